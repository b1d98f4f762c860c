/*
 * Stand-in for the OneTrust headless SDK's OTCallback, under its real package
 * (not served by any registry): the two results of startSDK.
 */
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse response);

    void onFailure(OTResponse response);
}
