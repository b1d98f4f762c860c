/*
 * Stand-in for the OneTrust headless SDK's OTCallback, under the package name this app gives it
 * (not served by any registry): the two results of startSDK.
 */
package com.lansano.otpublishers.headless.Public;

import com.lansano.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse response);

    void onFailure(OTResponse response);
}
