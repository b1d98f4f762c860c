package com.garnolor.android.common.soapcore.helpers;

import android.content.Context;

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

/**
 * The user-facing message for an error of a web-service answer.
 */
public final class HRSResponseErrorUtil {
    private HRSResponseErrorUtil() {
    }

    public static String getErrorMessage(HRSException exception, Context context) {
        return ExceptionMessages.getErrorMessage(exception, context);
    }
}
