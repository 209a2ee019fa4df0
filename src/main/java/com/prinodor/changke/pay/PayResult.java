package com.prinodor.changke.pay;

import java.util.Map;

/**
 * The answer of PayTask.payV2: resultStatus ("9000" paid) and memo (the reason shown on failure).
 */
public class PayResult {

    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
