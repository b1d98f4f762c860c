/*
 * Static helpers that parse and format dates in yyyy-MM-dd and localized forms, count days between
 * dates, launch activities with slide or transition animations, and map hotel rating, breakfast
 * and reservation codes to string resources. The launch helpers share one path: each passes its
 * target intent through addNavigationHistory before starting it, so the started activity receives
 * the component names of the activities that led to it. Localized formats use Locale.US or the
 * device locale, chosen by the isDefaultLanguage boolean resource. Other members read device
 * traits from resources, build map, contact and link intents or URLs, and split or round prices.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.model.myhrs.HotelModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateUtils2 {
    /**
     * Log tag passed to Logger.d by parseDate and readAssetText.
     */
    public static final String TAG = "y71";
    /**
     * Pads to at least two digits, so 5 becomes "05"; splitPrice uses it for the cents part.
     */
    public static final DecimalFormat twoDigitFormat = new DecimalFormat("00");
    /**
     * Whole-number pattern with no decimals and no grouping, used for the units part in
     * splitPrice.
     */
    public static final DecimalFormat integerFormat = new DecimalFormat("0");

    /**
     * Only ParseException is caught here, so other exceptions propagate, unlike the two variants
     * below that catch every Exception. Each call builds its own formatter, so no formatter state
     * is shared, and the result is midnight in the default time zone.
     */
    public static Date parseDateOrNull(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Falls back to the current instant, including its time of day, when parsing fails for any
     * reason.
     */
    public static Date parseDateOrNow(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * Logs the failure at debug level through Logger and returns null; parseIsoDateTime relies on
     * it as its fallback.
     */
    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
        } catch (Exception e) {
            Logger.d(TAG, "Unable to parse date " + text, e);
            return null;
        }
    }

    /**
     * Tries a full timestamp with milliseconds and a numeric zone offset first, which keeps the
     * time of day; plain yyyy-MM-dd text lacks the literal T, fails this pattern and is reparsed
     * by parseDate as midnight in the default zone.
     */
    public static Date parseIsoDateTime(String text) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        try {
            return simpleDateFormat.parse(text);
        } catch (Exception unused) {
            return parseDate(text);
        }
    }

    /**
     * Takes its pattern from the Date_Format_With_WeekDay string resource, with the locale chosen
     * by createDateFormat.
     */
    public static String formatWeekDay(Context ctx, Date date) {
        return createDateFormat(ctx, ctx.getString(R.string.Date_Format_With_WeekDay)).format(date);
    }

    public static String formatCalendarWeekDay(Context ctx, Calendar cal) {
        return formatWeekDay(ctx, cal.getTime());
    }

    /**
     * Wraps the date in a Calendar with the default zone and locale, then defers to
     * formatCalendarDate.
     */
    public static String formatLocalizedDate(boolean isUsFormat, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return formatCalendarDate(isUsFormat, calendar);
    }

    /**
     * Uses MEDIUM style, forced to Locale.US when isUsFormat is true and the device default locale
     * otherwise.
     */
    public static String formatCalendarDate(boolean isUsFormat, Calendar cal) {
        DateFormat dateInstance;
        if (isUsFormat) {
            dateInstance = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US);
        } else {
            dateInstance = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        }
        // Setting the calendar makes the formatter use cal's time zone and calendar system instead
        // of its own defaults.
        dateInstance.setCalendar(cal);
        // Each ordinary space becomes char 160, the non-breaking space, so a text view keeps the
        // formatted date on one line.
        return dateInstance.format(cal.getTime()).replace(' ', (char) 160);
    }

    /**
     * Parses yyyy-MM-dd text and reformats it in MEDIUM style; any exception during parsing or
     * formatting yields null.
     */
    public static String formatDateString(boolean isUsFormat, String dateStr) {
        try {
            return formatLocalizedDate(isUsFormat, new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateStr));
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Same as formatWeekDay, but with the Date_Format_Very_Short_Year_Weekday pattern.
     */
    public static String formatShortYearWeekday(Context context, Date date) {
        return createDateFormat(context, context.getString(R.string.Date_Format_Very_Short_Year_Weekday)).format(date);
    }

    /**
     * A US-locale number format keeps the digits ASCII; the ##00 pattern pads to two digits and,
     * having no comma, adds no grouping separator, so the year prints in full. Calendar.MONTH is
     * zero-based, hence the + 1: month index 0 prints as 01. A null calendar gives null.
     */
    public static String formatDashDate(Calendar cal) {
        if (cal == null) {
            return null;
        }
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        decimalFormat.applyPattern("##00");
        return decimalFormat.format(cal.get(Calendar.YEAR)) + "-" + decimalFormat.format(cal.get(Calendar.MONTH) + 1) + "-" + decimalFormat.format(cal.get(Calendar.DATE));
    }

    /**
     * Returns a new formatter on each call, so callers may change it without affecting one
     * another.
     */
    public static SimpleDateFormat createDateFormat(Context ctx, String pattern) {
        return isDefaultLanguage(ctx) ? new SimpleDateFormat(pattern, Locale.US) : new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the default time zone; the Calendar round trip
     * keeps the same instant, and any exception gives null.
     */
    public static String formatIsoDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date date = new Date(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return simpleDateFormat.format(calendar.getTime());
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Centres a geo: URI on lat,lng and appends a q= query from buildLocationQuery, so a hotel at
     * 1.5, 2.5 gives geo:1.5,2.5?q= followed by street, postal code and city joined with +.
     */
    public static void openMap(Context ctx, float lat, float lng, HotelModel hotel) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("geo:" + lat + "," + lng + "?q=" + buildLocationQuery(hotel)));
        // FLAG_ACTIVITY_NEW_TASK is needed when ctx is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when no app handles geo: URIs; isMapAppAvailable can be
        // checked first.
        ctx.startActivity(intent);
    }

    /**
     * Counts one-day steps from start until the cursor is no longer before end, so the result is 0
     * when end is not after start, and a leftover part of a day adds one more step: 10:00 to 11:00
     * two days later gives 3. The loop runs once per day counted.
     */
    public static int daysBetweenDates(Date start, Date end) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(start);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(end);
        int count = 0;
        Calendar temp = (Calendar) startCal.clone();
        while (temp.before(endCal)) {
            temp.add(Calendar.DAY_OF_MONTH, 1);
            count++;
        }
        return count;
    }

    /**
     * Works on copies with hour, minute and second cleared, so the callers' calendars are
     * untouched, then steps the start copy one date at a time while its year, month or
     * day-of-month is below the end's. From the last day of a month to the second day of the next
     * gives 2, and two calendars on the same day give 0.
     */
    public static int daysBetweenCalendars(Calendar start, Calendar end) {
        Calendar cloneStart = (Calendar) start.clone();
        cloneStart.set(Calendar.HOUR_OF_DAY, 0);
        cloneStart.set(Calendar.MINUTE, 0);
        cloneStart.set(Calendar.SECOND, 0);
        Calendar cloneEnd = (Calendar) end.clone();
        cloneEnd.set(Calendar.HOUR_OF_DAY, 0);
        cloneEnd.set(Calendar.MINUTE, 0);
        cloneEnd.set(Calendar.SECOND, 0);
        int count = 0;
        while (cloneStart.get(Calendar.YEAR) < cloneEnd.get(Calendar.YEAR) || cloneStart.get(Calendar.MONTH) < cloneEnd.get(Calendar.MONTH) || cloneStart.get(Calendar.DATE) < cloneEnd.get(Calendar.DATE)) {
            cloneStart.add(Calendar.DATE, 1);
            count++;
        }
        return count;
    }

    /**
     * Only acts when ctx is an Activity: it copies that activity's incoming history array, appends
     * its own ComponentName and stores the result on the outgoing intent. A starting B, then B
     * starting C, gives C the array [A, B]. Other contexts leave the intent unchanged.
     */
    public static void addNavigationHistory(Context ctx, Intent intent) {
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            ComponentName componentName = activity.getComponentName();
            Parcelable[] historyArray;
            // With no incoming history, this activity becomes the first entry.
            if (activity.getIntent().getParcelableArrayExtra("com.garnolor.android.navigation_history_extra") == null) {
                historyArray = new Parcelable[]{componentName};
            } else {
                // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList
                // before appending.
                ArrayList history = new ArrayList(Arrays.asList(activity.getIntent().getParcelableArrayExtra("com.garnolor.android.navigation_history_extra")));
                history.add(componentName);
                // The sized Parcelable[] argument gives toArray the element type that putExtra
                // needs for a Parcelable array extra.
                historyArray = (Parcelable[]) history.toArray(new Parcelable[history.size()]);
            }
            intent.putExtra("com.garnolor.android.navigation_history_extra", historyArray);
        }
    }

    /**
     * Does nothing when any argument is null. Unlike startActivityForResultWithTransition, it does
     * not check for a null Bundle, which then reaches ActivityCompat as empty options.
     */
    public static void startActivityForResultNullable(Activity activity, Intent intent, int requestCode, ActivityOptionsCompat transition) {
        if (activity == null || intent == null || transition == null) {
            return;
        }
        addNavigationHistory(activity, intent);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, transition.toBundle());
    }

    /**
     * Skips the launch without error when the transition yields no Bundle, so no activity starts
     * in that case.
     */
    public static void startActivityForResultWithTransition(Activity activity, Intent intent, int requestCode, ActivityOptionsCompat transition) {
        if (activity == null || intent == null || transition == null || transition.toBundle() == null) {
            return;
        }
        addNavigationHistory(activity, intent);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, transition.toBundle());
    }

    /**
     * History is recorded from the fragment's host context, which adds an entry only when that
     * context is an Activity. Starting through the fragment delivers the result to the fragment's
     * onActivityResult.
     */
    public static void startFragmentActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        if (fragment == null || intent == null) {
            return;
        }
        addNavigationHistory(fragment.getContext(), intent);
        fragment.startActivityForResult(intent, requestCode, makeSlideBundle(fragment.getContext()));
    }

    /**
     * Uses the slide-in and scale-down pair from makeSlideBundle; the result returns to this
     * activity.
     */
    public static void startActivityForResultWithAnimation(Activity activity, Intent intent, int requestCode) {
        if (activity == null || intent == null) {
            return;
        }
        addNavigationHistory(activity, intent);
        activity.startActivityForResult(intent, requestCode, makeSlideBundle(activity));
    }

    /**
     * Null or empty input launches nothing. Only the first intent receives the navigation history,
     * and FLAG_ACTIVITY_NEW_TASK is added to the last intent only, for non-Activity contexts; the
     * last intent is the one shown on top once all are started.
     */
    public static void startActivitiesWithAnimation(Context ctx, Intent[] intents) {
        if (ctx == null || intents == null) {
            return;
        }
        if (intents.length == 0) {
            return;
        }
        addNavigationHistory(ctx, intents[0]);
        Intent last = intents[intents.length - 1];
        if (!(ctx instanceof Activity)) {
            last.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivities(intents, makeSlideBundle(ctx));
    }

    /**
     * Has the same null and empty-Bundle guards as startActivityForResultWithTransition, but
     * starts without requesting a result.
     */
    public static void startActivityWithTransition(Activity activity, Intent intent, ActivityOptionsCompat transition) {
        if (activity == null || intent == null || transition == null || transition.toBundle() == null) {
            return;
        }
        addNavigationHistory(activity, intent);
        ContextCompat.startActivity(activity, intent, transition.toBundle());
    }

    public static void startActivityWithDefaultAnimation(Context ctx, Intent intent) {
        startActivityWithBundle(ctx, intent, makeSlideBundle(ctx));
    }

    /**
     * Pairs act_enter_slide_in for the new activity with act_exit_scale_down for the one being
     * left; applyScaleTransition uses the reverse pair for going back.
     */
    public static Bundle makeSlideBundle(Context ctx) {
        return ActivityOptions.makeCustomAnimation(ctx, R.anim.act_enter_slide_in, R.anim.act_exit_scale_down).toBundle();
    }

    /**
     * A null ctx or intent is ignored without error, and a null bundle starts the activity with
     * default animations.
     */
    public static void startActivityWithBundle(Context ctx, Intent intent, Bundle bundle) {
        if (ctx == null || intent == null) {
            return;
        }
        addNavigationHistory(ctx, intent);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent, bundle);
    }

    /**
     * Splits a price into whole units and two-digit cents. For 12.345, parts are "12" and "35".
     * Negative input gives a negative cents part, and 12.999 gives "13" and "00" because the
     * rounding carries into the whole part.
     */
    public static String[] splitPrice(double price) {
        NumberFormat numberFormat = integerFormat;
        // The cast truncates toward zero, so -12.34 gives -12 and leaves the fraction negative.
        int primary = (int) price;
        int secondary = (int) Math.round((price - ((double) primary)) * 100.0d);
        // For negative prices Math.round can reach -100: -12.999 gives whole part -12 and cents
        // -100, and the signed division and remainder turn that into -13 and 0.
        if (Math.abs(secondary) >= 100) {
            primary += secondary / 100;
            secondary %= 100;
        }
        String formattedPrimary = numberFormat.format((long) primary);
        // twoDigitFormat pads 5 cents to "05"; a negative cents value keeps its minus sign.
        return new String[]{formattedPrimary, twoDigitFormat.format((long) secondary)};
    }

    /**
     * Each non-null argument is URL-encoded as UTF-8, so spaces become +, and a null leaves its
     * query parameter empty. UTF-8 is a charset every Java platform must support, so the wrapping
     * RuntimeException is not expected to fire.
     */
    public static String buildHotelUrl(String hotelNumber, String hotelName) {
        String encodedName = "";
        if (hotelName != null) {
            try {
                encodedName = URLEncoder.encode(hotelName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e.getMessage());
            }
        }
        String encodedNumber = "";
        if (hotelNumber != null) {
            try {
                encodedNumber = URLEncoder.encode(hotelNumber, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e.getMessage());
            }
        }
        return "http://applink.example/APP_LINK_ID?hotelname=" + encodedName + "&hotelnumber=" + encodedNumber;
    }

    /**
     * A null context gives false instead of throwing. True when the device_sw_type integer
     * resource is 2 or more, while isLargeTablet needs 3 or more and isNotHandset any value other
     * than 1.
     */
    public static boolean isTablet(Context ctx) {
        return ctx != null && ctx.getResources().getInteger(R.integer.device_sw_type) >= 2;
    }

    public static boolean isLargeTablet(Context ctx) {
        return ctx.getResources().getInteger(R.integer.device_sw_type) >= 3;
    }

    public static boolean isNotHandset(Context ctx) {
        return ctx.getResources().getInteger(R.integer.device_sw_type) != 1;
    }

    /**
     * Read by createDateFormat to choose between Locale.US and the device locale.
     */
    public static boolean isDefaultLanguage(Context ctx) {
        return ctx.getResources().getBoolean(R.bool.isDefaultLanguage);
    }

    /**
     * True only when the running package name equals the fixed package name given to isPackage.
     */
    public static boolean isMainApp(Context ctx) {
        return isPackage(ctx, "com.garnolor.android");
    }

    /**
     * True only when the landscape integer resource is exactly 1.
     */
    public static boolean isLandscape(Context ctx) {
        return ctx.getResources().getInteger(R.integer.landscape) == 1;
    }

    /**
     * A null or empty package name gives false before equals is reached.
     */
    public static boolean isPackage(Context ctx, String packageName) {
        return !TextUtils.isEmpty(ctx.getPackageName()) && ctx.getPackageName().equals(packageName);
    }

    public static boolean isDensityAtLeast(Context ctx, int dpi) {
        return ctx.getResources().getDisplayMetrics().densityDpi >= dpi;
    }

    /**
     * Multiplies dp by the display density before rounding through DisplayUtils.roundToInt; 16 dp
     * at density 2.0 is 32.0 before that call.
     */
    public static int dpToPx(Context ctx, int dp) {
        return DisplayUtils.roundToInt(ctx.getResources().getDisplayMetrics().density * ((float) dp));
    }

    /**
     * Returns false when there is no EditText. Otherwise it is true when value is null or empty,
     * or when value is non-empty but the field currently shows an error.
     */
    public static boolean isInvalidInput(String value, EditText edText) {
        return edText == null ? false : TextUtils.isEmpty(value) || (value != null && value.length() > 0 && !TextUtils.isEmpty(edText.getError()));
    }

    /**
     * Sizes a single read by available() and decodes the bytes as UTF-8. On IOException it logs
     * and returns an empty string, not null.
     */
    public static String readAssetText(Context ctx, String assetPath) {
        try {
            InputStream open = ctx.getAssets().open(assetPath);
            byte[] buffer = new byte[open.available()];
            open.read(buffer);
            open.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            Logger.d(TAG, "Unable to load text from assets:" + assetPath, e);
            return "";
        }
    }

    /**
     * Like any overridePendingTransition call, it must follow startActivity or finish; it pairs
     * the scale-up enter with the slide-out exit, the reverse of makeSlideBundle.
     */
    public static void applyScaleTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.act_enter_scale_up, R.anim.act_exit_slide_out);
    }

    /**
     * The fade runs only when flagger.isEnabled() is true; otherwise no override is made.
     */
    public static void applyFadeTransition(Activity activity, FeatureFlagger flagger) {
        if (flagger.isEnabled()) {
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Matches each known rating code to its string resource, exactly and case-sensitively; null or
     * any other code gives an empty string.
     */
    public static String getRatingLabel(Context ctx, String type) {
        return "average".equals(type) ? ctx.getString(R.string.Hotel_Detail_Rating_OverallRating) : "unknown".equals(type) ? ctx.getString(R.string.Hotel_Detail_Rating_Unknown) : "private".equals(type) ? ctx.getString(R.string.Hotel_Detail_Rating_Private) : "youngCouple".equals(type) ? ctx.getString(R.string.Hotel_Detail_Rating_YoungCouple) : "elderCouple".equals(type) ? ctx.getString(R.string.Hotel_Detail_Rating_ElderCouple) : "familyWithSmallChildren".equals(type) ? ctx.getString(R.string.Hotel_Detail_Rating_FamilyWithSmallChildren) : "familyWithOlderChildren".equals(type) ? ctx.getString(R.string.Hotel_Detail_Rating_FamilyWithOlderChildren) : "group".equals(type) ? ctx.getString(R.string.Hotel_Detail_Rating_Group) : "business".equals(type) ? ctx.getString(R.string.Hotel_Detail_Rating_Business) : "conference".equals(type) ? ctx.getString(R.string.Hotel_Detail_Rating_Conference) : "";
    }

    /**
     * Truncates the fraction, then rounds to the nearest multiple of ten, with a remainder of 5
     * rounding up: 14.9 gives 10 and 25 gives 30. An exact zero returns 0 at once, even with
     * ensureMinimumTen; otherwise that flag lifts any result under 10, such as 3 rounded down to
     * 0, to 10.
     */
    public static int roundToTen(double value, boolean ensureMinimumTen) {
        if (value == 0.0d) {
            return 0;
        }
        int intValue = (int) value;
        int remainder = intValue % 10;
        if (remainder >= 5) {
            intValue += 10;
        }
        int rounded = intValue - remainder;
        return ensureMinimumTen && rounded < 10 ? 10 : rounded;
    }

    /**
     * Uses a fresh Calendar for the current moment, and only the date fields are compared.
     */
    public static boolean isBeforeToday(Calendar cal) {
        return isDateBefore(cal, Calendar.getInstance());
    }

    /**
     * Compares only the year, month and day-of-month fields and ignores time of day, so a target
     * on the same day as the reference is not before it.
     */
    public static boolean isDateBefore(Calendar target, Calendar reference) {
        return reference.get(Calendar.YEAR) > target.get(Calendar.YEAR) || (reference.get(Calendar.MONTH) > target.get(Calendar.MONTH) && reference.get(Calendar.YEAR) >= target.get(Calendar.YEAR)) || (reference.get(Calendar.DAY_OF_MONTH) > target.get(Calendar.DAY_OF_MONTH) && reference.get(Calendar.MONTH) >= target.get(Calendar.MONTH) && reference.get(Calendar.YEAR) >= target.get(Calendar.YEAR));
    }

    /**
     * Walks the list in order and returns the first entry that either has a non-empty type other
     * than "video", or has a null type with a non-empty media URL and, when mainOnly is set, is
     * marked as main media. Entries typed "video" or with an empty type are passed over. A null
     * list or no match gives null.
     */
    public static HotelModel.MediaModel findDisplayMedia(List<HotelModel.MediaModel> mediaList, boolean mainOnly) {
        if (mediaList == null) {
            return null;
        }
        for (HotelModel.MediaModel media : mediaList) {
            if (TextUtils.isEmpty(media.getTypeValue()) || "video".equals(media.getTypeValue())) {
                if (media.getTypeValue() == null && media.getMediaURL() != null && !"".equals(media.getMediaURL()) && (!mainOnly || media.getMainMedia())) {
                    return media;
                }
            } else {
                return media;
            }
        }
        return null;
    }

    /**
     * Fills an insert-or-edit contact intent with name, phone, postal address and email; a
     * non-null photo is PNG-encoded into a photo data row under the data extra.
     */
    public static boolean addContact(Activity activity, String name, String address, String phone, String email, Bitmap photo) {
        ArrayList dataRows = new ArrayList();
        Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
        intent.setType("vnd.android.cursor.item/contact");
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("postal", address);
        intent.putExtra("email", email);
        if (photo != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("mimetype", "vnd.android.cursor.item/photo");
            contentValues.put("data15", toPngBytes(photo));
            dataRows.add(contentValues);
            intent.putParcelableArrayListExtra("data", dataRows);
        }
        // Returns false without launching when no contacts app handles the intent.
        List<ResolveInfo> queryIntentActivities = activity.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (queryIntentActivities == null || queryIntentActivities.isEmpty()) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    /**
     * For PNG the quality value 100 is ignored because the format is lossless; the whole encoded
     * image is held in memory.
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Null, notAvailable and any unrecognised code give null; variant and unknown share the
     * see-details label.
     */
    public static String getBreakfastLabel(Context ctx, String type) {
        if (type == null || "notAvailable".equals(type)) {
            return null;
        }
        if ("exclusive".equals(type)) {
            return ctx.getString(R.string.Hotel_Detail_Offer_Breakfast_exclusive);
        }
        if ("inclusive".equals(type)) {
            return ctx.getString(R.string.Hotel_Detail_Offer_Breakfast_Inclusive_label);
        }
        if ("allInclusive".equals(type)) {
            return ctx.getString(R.string.Hotel_Detail_Offer_Breakfast_allinclusive);
        }
        if ("inclusiveFullBoard".equals(type)) {
            return ctx.getString(R.string.Hotel_Detail_Offer_Breakfast_fullboard_noun);
        }
        if ("inclusiveHalfBoard".equals(type)) {
            return ctx.getString(R.string.Hotel_Detail_Offer_Breakfast_halfboard_noun);
        }
        if ("variant".equals(type) || "unknown".equals(type)) {
            return ctx.getString(R.string.Hotel_Detail_Offer_Breakfast_SeeDetails);
        }
        return null;
    }

    /**
     * True only when both are non-null and agree on year, month and day-of-month, each read in its
     * own calendar's time zone; time of day is not compared.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        return (cal1 == null || cal2 == null || cal2.get(Calendar.YEAR) != cal1.get(Calendar.YEAR) || cal2.get(Calendar.MONTH) != cal1.get(Calendar.MONTH) || cal2.get(Calendar.DAY_OF_MONTH) != cal1.get(Calendar.DAY_OF_MONTH)) ? false : true;
    }

    /**
     * Known status codes map to string resources; null or any other status is returned unchanged.
     */
    public static String getReservationStatusText(Context ctx, String status) {
        if (status != null) {
            if (status.equals("canceled")) {
                return ctx.getString(R.string.Reservation_History_Cancelled);
            }
            if (status.equals("reserved")) {
                return ctx.getString(R.string.Reservation_History_Reserved);
            }
            if (status.equals("reservedChanged")) {
                return ctx.getString(R.string.Reservation_History_ReservationChanged);
            }
            if (status.equals("variant")) {
                return ctx.getString(R.string.Reservation_History_StatusVariant);
            }
        }
        return status;
    }

    /**
     * Abbreviated labels joined by ", " are used whenever children are present or both room kinds
     * are booked: 1 single, 2 double and 1 child give the single abbreviation, the double
     * abbreviation and the child label in that order. Otherwise only one kind is written, with
     * full singular or plural labels. A null context gives an empty string.
     */
    public static String describeRooms(Context ctx, int singleRooms, int doubleRooms, int children) {
        if (ctx == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean useShortFormat = children > 0 || (singleRooms > 0 && doubleRooms > 0);
        if (useShortFormat) {
            if (singleRooms > 0) {
                sb.append(singleRooms);
                sb.append(" ");
                sb.append(ctx.getString(R.string.Hotel_Detail_SingleRoom_Abbr));
                // With singles and children but no doubles, this comma leads straight into the
                // child part.
                sb.append(", ");
            }
            if (doubleRooms > 0) {
                sb.append(doubleRooms);
                sb.append(" ");
                sb.append(ctx.getString(R.string.Hotel_Detail_DoubleRoom_Abbr));
                if (children > 0) {
                    sb.append(", ");
                }
            }
            if (children == 1) {
                sb.append(children);
                sb.append(" ");
                sb.append(ctx.getString(R.string.Search_Child_Child));
            } else if (children > 1) {
                sb.append(children);
                sb.append(" ");
                sb.append(ctx.getString(R.string.Search_Child_Children));
            }
        } else if (doubleRooms == 0) {
            if (singleRooms == 1) {
                sb.append(singleRooms);
                sb.append(" ");
                sb.append(ctx.getString(R.string.Reservation_Information_SingleRoom));
            } else {
                sb.append(singleRooms);
                sb.append(" ");
                sb.append(ctx.getString(R.string.Reservation_Information_SingleRooms));
            }
        } else if (singleRooms == 0) {
            if (doubleRooms == 1) {
                sb.append(doubleRooms);
                sb.append(" ");
                sb.append(ctx.getString(R.string.Reservation_Information_DoubleRoom));
            } else if (doubleRooms > 1) {
                sb.append(doubleRooms);
                sb.append(" ");
                sb.append(ctx.getString(R.string.Reservation_Information_DoubleRooms));
            }
        }
        return sb.toString();
    }

    /**
     * Resolves a sample geo: VIEW intent through WrappedContext's package manager; a null result
     * means no installed app handles the map links that openMap sends.
     */
    public static boolean isMapAppAvailable(Context ctx) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("geo:q=Example+Street+1,+12345+Sampletown"));
        return intent.resolveActivity(new WrappedContext(ctx).getPackageManager()) != null;
    }

    /**
     * Throws ActivityNotFoundException when no installed app handles the parsed URL.
     */
    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Joins street, postal code and city, skipping nulls, with spaces turned into +; a missing
     * street leaves a leading +, so postal code "12 34" and city "X" give "+12+34+X".
     */
    public static String buildLocationQuery(HotelModel hotel) {
        StringBuilder sb = new StringBuilder();
        if (hotel.getStreet() != null) {
            sb.append(hotel.getStreet().replace(' ', '+'));
        }
        if (hotel.getPostalCode() != null) {
            sb.append("+" + hotel.getPostalCode().replace(' ', '+'));
        }
        if (hotel.getCity() != null) {
            sb.append("+" + hotel.getCity().replace(' ', '+'));
        }
        return sb.toString();
    }

    /**
     * Removes every +, then one leading 00, and prefixes a single +: "0012345" and "+12345" both
     * give "+12345". Null or empty input gives an empty string.
     */
    public static String toPhoneNumber(String rawPhone) {
        if (TextUtils.isEmpty(rawPhone)) {
            return "";
        }
        String stripped = rawPhone.replace("+", "");
        if (stripped.startsWith("00")) {
            stripped = stripped.substring(2);
        }
        return "+" + stripped;
    }
}
