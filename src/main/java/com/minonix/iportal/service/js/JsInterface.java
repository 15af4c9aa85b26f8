/*
 * Bridge that WebView JavaScript calls in both directions. exec parses a JSON command into
 * service, action, params and callback, looks up the JsCall registered under the service name and
 * returns that handler's immediate result as a string. Results that come later go back through the
 * handler's Callback, which loads "javascript:callback(result);" in the WebView on the UI thread.
 * sendReuslt is the reverse path: JavaScript delivers a result for an id registered with
 * addReceiver, and that receiver is removed and invoked once.
 */
package com.minonix.iportal.service.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.minonix.iportal.service.async.AsyncUtil;
import com.minonix.iportal.util.SeuLogUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JsInterface {

    // receive response
    private Map<String, JsReceiver> receivers;

    /**
     * Keys must match the command's "service" field; an unknown name yields null, and the
     * exception this causes in exec is caught and returned as a status-0 Result.
     */
    private Map<String, JsCall> callService;

    {
        callService = new HashMap<String, JsCall>();

        callService.put("Ajax", new AjaxCall());
        callService.put("WindowService", new WindowServiceCall());
        callService.put("PhotoService", new PhotoServiceCall());
        callService.put("LocationService", new CurrentPositionServiceCall());
        callService.put("NewsService", new WidgetGetNewsCall());
        callService.put("LogService", new ErrorLogCall());
        callService.put("PhoneService", new PhoneCall());
        callService.put("MessageService", new MessageSendCall());
        callService.put("UserService", new OpenUserInfoCall());
        callService.put("ScanService", new ScanServiceCall());
        callService.put("SystemService", new SystemCall());
        callService.put("IMService", new IMCall());
        callService.put("CryptorService", new EncryptorCall());
        callService.put("AppService", new AppCall());
        callService.put("PayService", new PayCall());
        callService.put("EventListenerService", new EventListenerCall());

        receivers = new HashMap<String, JsReceiver>();
    }

    private WebView webView;

    public JsInterface(WebView webView) {
        this.webView = webView;
    }

    public interface JsReceiver {
        void onResult(String result);
    }

    /**
     * A HashMap put, so registering an id again replaces the earlier receiver.
     */
    public void addReceiver(String id, JsReceiver receiver) {
        receivers.put(id, receiver);
    }

    @JavascriptInterface
    public String sendReuslt(final String receiverId, final String result) {
        // The lookup and call are handed to AsyncUtil.runOnMainThread, and the empty string is
        // returned without waiting for the receiver.
        AsyncUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                JsReceiver receiver = receivers.get(receiverId);
                if (receiver != null) {
                    receivers.remove(receiverId);
                    receiver.onResult(result);
                }
            }
        });
        return "";
    }

    @JavascriptInterface
    public String exec(final String cmdJson) {

        // If parsing fails, the Cmd fields not yet read stay null.
        final Cmd cmd = new Cmd(cmdJson);
        JsCall call = getJsCall(cmd.service);
        // Holds the handler's immediate result; it stays null for handlers such as PayCall that
        // answer only through the callback.
        final JsCall.Result[] resultA = new JsCall.Result[1];

        try {
            resultA[0] = call.call(webView, cmd.action, cmd.params, new JsCall.Callback() {

                private static final long serialVersionUID = 1L;

                @Override
                public void sendResult(final JsCall.Result result) {

                        // This cast requires the WebView to have been created with an Activity as
                        // its context.
                        Activity activity = (Activity) webView.getContext();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With callback "onPay" and a result whose toString is R, this
                                // loads "javascript:onPay(R);"; a null result becomes the text
                                // null.
                                webView.loadUrl(MessageFormat.format("javascript:{0}({1});", cmd.callback, String.valueOf(result)));
                            }
                        });

                }
            });
        } catch (Exception e) {
            SeuLogUtil.error(e);
            // The error is reported to JavaScript in the same shape, status 0 with a message, that
            // handlers use for refusals.
            resultA[0] = new JsCall.Result(0, e.getMessage(), null);
        }

        // An empty string tells the JavaScript side that no immediate result exists.
        return  resultA[0] == null ? "" : resultA[0].toString();


    }

    private JsCall getJsCall(String service) {
        return callService.get(service);
    }

    class Cmd {
        private String service; // service type
        private String action; // service action
        private Map<String, String> params; // service parameters
        private String callback;

        /**
         * parse json command
         *
         * @param json json command string
         */
        Cmd(String json) {
            parse(json);
        }

        private void parse(String json) {
            try {
                JSONObject jo = new JSONObject(json);

                service = jo.getString("service");
                action = jo.getString("action");
                // getString throws when a key is missing, so a missing service, action or callback
                // ends parsing early and leaves params null as well.
                callback = jo.getString("callback");
                params = new HashMap<String, String>();
                if (jo.has("params")) {
                    JSONObject paras = jo.getJSONObject("params");
                    Iterator<?> iter = paras.keys();
                    while (iter.hasNext()) {
                        String key = (String) iter.next();
                        // Every parameter value is stored as a string; getString coerces numbers
                        // and booleans to their text form.
                        params.put(key, paras.getString(key));
                    }
                }
            } catch (Exception e) {
                // Parse errors are only logged; exec goes on with whatever fields were set.
                SeuLogUtil.error(e);
            }
        }

    }

    /**
     * Implemented single thread synchronization control
     */
    class Sync {
        private boolean waiting; // wait flag
        private Thread waitingThread; // the waiting thread
        private volatile boolean end; // the end of the wait

        /**
         * Blocking current thread(Can only be used in child threads)
         */
        public void block() {
            // Polls every 50 ms until wakeUp; end is never reset, so after one wakeUp any later
            // block returns at once and a Sync serves a single wait.
            waiting = true;
            waitingThread = Thread.currentThread();
            while (waiting && !end)
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    SeuLogUtil.error(e);
                }
        }

        /**
         * Wake up has been in the blocking thread
         */
        public void wakeUp() {
            // end is set before the interrupt so the loop sees it once the interrupted sleep
            // throws and is logged.
            end = true;
            waiting = false;
            if (waitingThread != null)
                waitingThread.interrupt();
        }

    }


}
