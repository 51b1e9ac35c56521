/*
 * Runs an Alipay payV2 call on a new background thread, because PayTask blocks until the user
 * finishes paying. It then posts the outcome to the main looper, so a subclass's paysuccess or
 * payfail can touch the UI. Each payV2 call starts its own thread.
 */
package com.cyneno.teach.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起支付，回到主线程按结果 "9000" 调 paysuccess，否则调 payfail。
 */
public abstract class PayUtils {

    private final Activity activity;
    /**
     * Bound to the main looper whichever thread constructs this object, so results always come
     * back on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PayUtils(Activity activity) {
        this.activity = activity;
    }

    public void payV2(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calling "9000".equals(...) tolerates a missing resultStatus, which then
                        // counts as failure.
                        if ("9000".equals(result.get("resultStatus"))) {
                            paysuccess();
                        } else {
                            payfail();
                        }
                    }
                });
            }
        }).start();
    }

    protected abstract void paysuccess();

    protected abstract void payfail();
}
