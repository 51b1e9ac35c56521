// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): answers unpaid unless a test sets paid; when paid it calls the order's notify_url.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Set by tests only: whether the next payments succeed. */
    public static boolean paid;

    public PayTask(Activity activity) {
    }

    /** Blocks on the network when paid: call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("result", "");
        if (!paid) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            return result;
        }
        try {
            String notifyUrl = null;
            for (String pair : orderInfo.split("&")) {
                if (pair.startsWith("notify_url=")) {
                    notifyUrl = URLDecoder.decode(pair.substring("notify_url=".length()), "UTF-8");
                }
            }
            if (notifyUrl != null) {
                HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
                connection.getResponseCode();
                connection.disconnect();
            }
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } catch (IOException e) {
            result.put("resultStatus", "6002");
            result.put("memo", "网络连接出错");
        }
        return result;
    }
}
