/*
 * Turns the numeric code of an HRSException into localized dialog text read from Android string
 * resources. getErrorMessageForArea is a single switch in which several codes, negative and
 * six-digit alike, share one message, and only the -7200, -7000 and 509076 group looks at the
 * request area; getErrorTitle picks a title the same way. hasErrorCode searches the exception text
 * for a code, while isCredentialsError and isLoginAttemptsExceeded classify codes so
 * HRSExceptionVisualizer can decide whether to log the user out. Both lookups return null when the
 * exception or its code is null, and the caller supplies fallback text.
 */
package com.garnolor.android.common.soapcore.helpers;

import android.content.Context;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

import java.util.ArrayList;

import unnamed.ErrorCodes;

public final class ExceptionMessages   {
    /**
     * Uses RequestArea.DEFAULT, so the -7200/-7000/509076 group yields the outdated-credentials
     * text when called through here.
     */
    public static String getErrorMessage(HRSException exception, Context context) {
        return getErrorMessageForArea(exception, context,  HRSExceptionVisualizer.RequestArea.DEFAULT);
    }

    public static String getErrorMessageForArea(HRSException exception, Context context, HRSExceptionVisualizer.RequestArea requestArea) {

        // The null check on getCode must come first because the switch unboxes the Integer; a code
        // with no case leaves the switch and reaches the null return below.
        if (exception != null && exception.getCode() != null) {
            switch (exception.getCode()) {
                case -99999:
                    return context.getString(R.string.Dialog_Error_UnknownError);
                case -99980:
                    return context.getString(R.string.Dialog_Error_Corporate_CompanyCodeInvalid);
                case -7200:
                case -7000:
                case 509076:
                    // Only the login screen reports these codes as a wrong username or password;
                    // every other area, DEFAULT included, reports the stored credentials as
                    // outdated.
                    if (requestArea == HRSExceptionVisualizer.RequestArea.MY_HRS_LOGIN) {
                        return context.getString(R.string.Dialog_Error_UsernamePasswordWrong);
                    }

                    return context.getString(R.string.Dialog_Error_MyHRSCredentialsOutdated);
                case -7101:
                    return context.getString(R.string.Dialog_Error_RegistrationFailed);
                case -7100:
                case 509061:
                    return context.getString(R.string.Dialog_Error_UsernameAlreadyTaken);
                case -7006:
                case 509077:
                    return context.getString(R.string.Dialog_Error_ExceededMaximumLoginAttempts);
                case -7001:
                case 509064:
                    return context.getString(R.string.Dialog_Error_MyHRS_EmailAdressNotFound);
                case -5202:
                    // The reservation-not-found text is a format string whose argument is the
                    // office e-mail address, itself read from resources; -5101, -5100 and 5500
                    // build the same message.
                    return context.getString(R.string.Dialog_Error_ReservationNotFoundMessage, context.getString(R.string.HRS_Office_Email));
                case -5203:
                case -5200:
                case 5400:
                case 505061:
                    return context.getString(R.string.Dialog_Error_CancelationNotPossibleTryHotline);
                case -5101:
                    return context.getString(R.string.Dialog_Error_ReservationNotFoundMessage, context.getString(R.string.HRS_Office_Email));
                case -5100:
                    return context.getString(R.string.Dialog_Error_ReservationNotFoundMessage, context.getString(R.string.HRS_Office_Email));
                case -5010:
                    return context.getString(R.string.Dialog_Error_Corporate_PaymentEmbargo_Message);
                case -5006:
                case 503061:
                    return context.getString(R.string.Dialog_Error_Corporate_PaymentModeNotAllowed_Message);
                case -5005:
                case 503059:
                    return context.getString(R.string.Dialog_Error_Corporate_InvalidCustomerKey_Message);
                case -5004:
                case 503062:
                    return context.getString(R.string.Dialog_Error_ReservationFailed);
                case -5003:
                case 503063:
                    return context.getString(R.string.Dialog_Error_ReservationFailed);
                case -5002:
                case 503064:
                case 503043:
                case 4703:
                    return context.getString(R.string.Dialog_Error_ReservationRateMismatch);
                case -5001:
                    return context.getString(R.string.Dialog_Error_ReservationStatusNotFound);
                case -5000:
                case 503000:
                    return context.getString(R.string.Dialog_Error_ReservationFailed);
                case -4500:
                    // For -4500 the exception text decides the result: if it mentions 501038 or
                    // its status form, the travel-dates message is used, otherwise the raw
                    // exception message is passed through, which may be null.
                    if (ExceptionMessages.hasErrorCode(exception, 501038)) {
                        return context.getResources().getString(R.string.Invalid_Travel_Dates_Error);
                    }

                    return exception.getMessage();
                // 4140 and 503140 are also the codes that get a dedicated title in getErrorTitle,
                // so message and title stay paired.
                case 4140:
                case 503140:
                    return context.getResources().getString(R.string.LoyaltyProgram_InvalidBonusCard_ErrorDialogMessage);
                case 4108:
                case 503139:
                    return context.getResources()
                            .getString(R.string.Reservation_Not_Possible_With_Saved_Credit_Card_Error_Message);
                case 4100:
                case 503057:
                    return context.getString(R.string.Dialog_Error_CreditCard_Error);
                case 4102:
                case 503051:
                    return context.getString(R.string.Dialog_Error_CreditCard_CardNumber_Invalid_Message);
                case 4104:
                case 503052:
                    return context.getString(R.string.Dialog_Error_CreditCard_Error);
                case 4105:
                case 503053:
                    return context.getString(R.string.Dialog_Error_CreditCardCVC);
                case 4107:
                case 503037:
                    return context.getString(R.string.Dialog_Error_MyHRS_CreditCard_Expired);
                case 5001:
                case 509050:
                case 503133:
                case 509139:
                case 509146:
                case 6104:
                case 6303:
                case 6310:
                    return context.getString(R.string.Dialog_Error_InvalidEmailAddress_Message);
                case 5203:
                case 503034:
                    return context.getString(R.string.Dialog_Error_Corporate_InvalidCustomerKey_Message);
                case 5208:
                case 503138:
                    return context.getResources()
                            .getString(R.string.Custom_Booking_Attribute_Input_Fields_Error_Message);
                case 5301:
                case 5401:
                case 5501:
                case 503149:
                case 505030:
                case 507030:
                    return context.getString(R.string.Dialog_Error_ReservationKeyInvalid);
                case 5302:
                case 5402:
                case 5502:
                case 5503:
                case 503150:
                case 503151:
                case 505031:
                case 507031:
                    return context.getString(R.string.Dialog_Error_ReservationPasswordInvalid);
                case 5500:
                    return context.getString(R.string.Dialog_Error_ReservationNotFoundMessage, context.getString(R.string.HRS_Office_Email));
                case 6100:
                case 509046:
                    return context.getString(R.string.Dialog_Error_RegistrationFailed);
                case 6101:
                case 509047:
                    return context.getString(R.string.Dialog_Error_MyHRS_UsernameInvalid);
                case 6102:
                case 509048:
                    return context.getString(R.string.Dialog_Error_PasswordInvalid);
                case 6200:
                case 509058:
                    return context.getString(R.string.Dialog_Error_MyHRS_CreditCard_Expired);
                case 6204:
                case 509132:
                    return context.getResources()
                            .getString(R.string.Reservation_Profile_Update_Not_Possible_With_Credit_Card_Error_Message);
                case 8000:
                case 509074:
                    return context.getString(R.string.Dialog_Error_MyHRS_SME_User_Already_Exisits);
                case 8001:
                    return context.getString(R.string.Dialog_Error_MyHRS_SME_Unspecific_Failure);
                case 8002:
                    return context.getString(R.string.MyHRS_SME_Advanced_Information);
                case 8003:
                case 8004:
                case 509246:
                case 509247:
                    return context.getString(R.string.Dialog_Error_MyHRS_SME_Unspecific_Failure);
                // 9900 and 10100 both give the no-connection text here; in the BOOKING area the
                // visualizer handles 10100 itself before this method is consulted.
                case 9900:
                case 10100:
                    return context.getString(R.string.Dialog_Error_Network_NoConnection);
                case 10101:
                    return context.getString(R.string.Dialog_Error_HotelSearch_UnknownLocation);
                case 10102:
                    return context.getString(R.string.Dialog_Error_HotelSearch_NoContent);
                case 10103:
                    return context.getString(R.string.Dialog_Error_HotelDetail_SoldOut);
                case 10200:
                    return context.getString(R.string.Dialog_Error_Corporate_InvalidCustomerKey);
                case 10210:
                    // Passes the exception's own message through unchanged, so it can be null or
                    // empty, in which case the visualizer substitutes its unknown-error text.
                    return exception.getMessage();
                case 509079:
                    return context.getResources().getString(R.string.Access_Token_Is_Expired);
            }
        }

        // Reached for a null exception, a null code, or any code without a case, such as 0;
        // showErrorDialog treats null as an unknown error.
        return null;
    }

    /**
     * Matches by text, not by the code field: it is true when the message, or failing that the
     * detailed message, contains the decimal form of errorCode or of the status code ErrorCodes
     * derives from it. The test is a plain substring search, so 501038 also matches inside a
     * longer run of digits, and exception must be non-null because getMessage is called without a
     * check.
     */
    public static boolean hasErrorCode(HRSException exception, int errorCode) {
        Integer statusErrorCode = ErrorCodes.Companion.getStatusErrorCode(errorCode);

        if (exception.getMessage() != null
                && (exception.getMessage().contains(String.valueOf(errorCode)) || exception.getMessage()
                .contains(String.valueOf(statusErrorCode)))) {
            return true;
        }

        // The detailed message is consulted only when the plain message is null or contains
        // neither number.
        return ((exception.getDetailedMessage() != null

                && (exception.getDetailedMessage().contains(String.valueOf(errorCode)) || exception
                .getDetailedMessage().contains(String.valueOf(statusErrorCode)))));
    }

    /**
     * Every non-null code gets a title: three reservation codes, the two bonus-card codes and
     * -99980 have their own, and all others fall to the default title, so null comes back only for
     * a null exception or code.
     */
    public static String getErrorTitle(HRSException exception, Context context) {

        if (exception != null && exception.getCode() != null) {

            int errorCode = exception.getCode();

            switch (errorCode) {
                case -5202:
                case -5101:
                case -5100:
                    return context.getString(R.string.Dialog_Error_ReservationNotFoundTitle);
                case 4140:
                case 503140:
                    return context.getResources()
                            .getString(R.string.LoyaltyProgram_InvalidBonusCard_ErrorDialogTitle);
                case -99980:
                    return context.getString(R.string.Dialog_Error_Corporate_CompanyCodeInvalid_Title);
                default:
                    return context.getString(R.string.Dialog_Error_Title_Sorry);
            }
        }

        return null;
    }



    /**
     * Builds a new list on each call, holding exactly the four codes that getErrorMessageForArea
     * maps to the cancelation-not-possible text, in a different order from the switch.
     */
    public static ArrayList<Integer> getCancellationNotPossibleCodes() {
        ArrayList codesList = new ArrayList();
        codesList.add(505061);
        codesList.add(-5203);
        codesList.add(-5200);
        codesList.add(5400);
        return codesList;
    }

    /**
     * Marks the eleven codes after which the visualizer logs the user out outside the login
     * screen; a null code counts as false rather than failing on unboxing.
     */
    public static boolean isCredentialsError(Integer code) {
        if (code == null) {
            return false;
        }
        switch (code) {
            case -7200:
            case -7100:
            case -7006:
            case -7000:
            case 6101:
            case 6102:
            case 509047:
            case 509048:
            case 509061:
            case 509076:
            case 509077:
                return true;
            default:
                return false;
        }
    }

    /**
     * Both codes are also credentials errors, so this only chooses which message the logout dialog
     * shows: the maximum-login-attempts text instead of the outdated-credentials text.
     */
    public static boolean isLoginAttemptsExceeded(Integer code) {
        if (code == null) {
            return false;
        }
        int value = code;
        return value == -7006 || value == 509077;
    }
}
