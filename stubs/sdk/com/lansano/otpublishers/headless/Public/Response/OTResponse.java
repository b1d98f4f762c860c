/*
 * Stand-in for the OneTrust headless SDK's Response.OTResponse, under the package name this app
 * gives it (not served by any registry): the result handed to OTCallback.
 */
package com.lansano.otpublishers.headless.Public.Response;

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
