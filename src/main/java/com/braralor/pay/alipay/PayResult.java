package com.braralor.pay.alipay;

import java.util.Map;

/**
 * The result map returned by the Alipay SDK's payV2: resultStatus ("9000" = paid, "8000" =
 * processing, "6001" = cancelled by the user, ...) and result (the signed reply).
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
