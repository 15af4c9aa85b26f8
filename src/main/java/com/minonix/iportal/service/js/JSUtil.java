package com.minonix.iportal.service.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class JSUtil {

    /** Starts the activity; outside an Activity it gets a task of its own. */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting from a non-Activity context without NEW_TASK makes startActivity throw.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
