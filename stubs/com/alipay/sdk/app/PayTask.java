// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), which is not served.
// Billing is not rebuilt: with no Alipay on this machine every payment answers unpaid
// (resultStatus 4000). Only a test's own call to setResultForTest may set another answer, and it
// holds for one payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    /**
     * The activity and isShowPayLoading are ignored; the SDK starts its checkout from that
     * activity and may show a loading dialog.
     */
    public PayTask(Activity activity) {
    }

    /** Answers the payment of the signed order string; unpaid unless a test set the next answer. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            Map<String, String> result = nextResult;
            nextResult = null;
            if (result != null) return new HashMap<>(result);
        }
        Map<String, String> unpaid = new HashMap<>();
        unpaid.put("resultStatus", "4000");
        unpaid.put("memo", "Alipay is not available on this machine");
        unpaid.put("result", "");
        return unpaid;
    }

    /** For tests only: the answer of the next payment. */
    public static synchronized void setResultForTest(Map<String, String> result) {
        nextResult = result;
    }
}
