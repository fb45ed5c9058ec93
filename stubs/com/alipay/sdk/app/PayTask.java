package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Alipay SDK (billing stand-in): nothing is paid. payV2 answers the result
 * string resultStatus={6001};memo={用户中途取消};result={} (not paid) split into its three keys.
 * Only a test may set another answer, with setResult.
 */
public class PayTask {

    /** Not paid: the payer left without paying. */
    public static final String UNPAID_RESULT = "resultStatus={6001};memo={用户中途取消};result={}";

    private static final Pattern PART = Pattern.compile("(resultStatus|memo|result)=\\{(.*?)\\}(?=;|$)");

    private static volatile String nextResult;

    public PayTask(Activity activity) {
        // the activity is not used: no payment page opens
    }

    /**
     * For tests: the result string (resultStatus={..};memo={..};result={..}) that payV2 answers
     * from now on; null goes back to the unpaid answer.
     */
    public static void setResult(String result) {
        nextResult = result;
    }

    /** Pays the order: answers the keys resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String answer = nextResult != null ? nextResult : UNPAID_RESULT;
        Map<String, String> result = new HashMap<>();
        Matcher m = PART.matcher(answer);
        while (m.find()) {
            result.put(m.group(1), m.group(2));
        }
        return result;
    }
}
