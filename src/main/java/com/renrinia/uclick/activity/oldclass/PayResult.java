/*
 * Parses the semicolon-separated key={value} string that the Alipay SDK returns after a payment
 * into its status, memo and result values. All parsing happens in the constructor, and the getters
 * only return what it found.
 */
package com.renrinia.uclick.activity.oldclass;

/**
 * Splits the Alipay SDK result string "resultStatus={9000};memo={...};result={...}" into its
 * three values. A missing part reads as null.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Splitting on "};" turns "resultStatus={9000};memo={};result={ok}" into
        // "resultStatus={9000", "memo={" and "result={ok}"; only the last piece keeps its closing
        // brace, which the endsWith check below strips, and "memo={" gives an empty value.
        for (String part : rawResult.split("\\};")) {
            int open = part.indexOf("={");
            if (open < 0) {
                continue;
            }
            String key = part.substring(0, open);
            String value = part.substring(open + 2);
            if (value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            // Unknown keys are ignored, and a key that appears twice keeps its last value.
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
