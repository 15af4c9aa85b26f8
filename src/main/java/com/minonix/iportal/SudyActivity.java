/*
 * Lets a caller attach a listener to startActivityForResult; the listener is kept by its request
 * code and called once when that result arrives.
 */
package com.minonix.iportal;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

/**
 * The app's base Activity: hands an activity result back to the one (a page's service) that asked for it.
 */
public class SudyActivity extends Activity {

    public interface ResultListener {
        void onResult(int resultCode, Intent data);
    }

    /**
     * Keyed by request code; a second start with the same code replaces the earlier listener.
     */
    private final SparseArray<ResultListener> resultListeners = new SparseArray<ResultListener>();

    public void startActivityForResult(Intent intent, int requestCode, ResultListener listener) {
        resultListeners.put(requestCode, listener);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultListener listener = resultListeners.get(requestCode);
        if (listener != null) {
            // Removed before the call, so each listener fires at most once.
            resultListeners.remove(requestCode);
            listener.onResult(resultCode, data);
        }
    }
}
