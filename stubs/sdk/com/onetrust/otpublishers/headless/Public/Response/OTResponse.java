/*
 * Stand-in for the OneTrust headless SDK's Response.OTResponse, under its real
 * package (not served by any registry): the result handed to OTCallback.
 */
package com.onetrust.otpublishers.headless.Public.Response;

public class OTResponse {
    private final String responseType;
    private final int responseCode;
    private final String responseMessage;

    public OTResponse(String responseType, int responseCode, String responseMessage) {
        this.responseType = responseType;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    @Override
    public String toString() {
        return "OTResponse(" + responseType + ", " + responseCode + ", " + responseMessage + ")";
    }
}
