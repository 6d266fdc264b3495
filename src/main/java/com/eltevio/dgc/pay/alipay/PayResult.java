/*
 * Splits the raw result on ";" and keeps the values of the resultStatus and result parts. A null
 * input leaves both null, and a part with any other key, such as memo, is skipped.
 */
package com.eltevio.dgc.pay.alipay;

/**
 * The Alipay SDK's result string, "resultStatus={..};memo={..};result={..}", in its parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with "result"; in the other
            // order it would take the result branch.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            }
        }
    }

    /**
     * Takes the text between the key's "={" and the last "}", so "resultStatus={42}" gives "42".
     */
    private static String value(String part, String key) {
        String prefix = key + "={";
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
