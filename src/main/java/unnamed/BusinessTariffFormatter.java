/*
 * Picks the text shown for the business tariff rate and caches it for the current locale.
 * getRateLabel tries three sources in order: a device-specific string chosen by the injected
 * eligibility checks, then a string looked up by name in another installed package's resources,
 * then the app's own default string. The chosen label and the locale string are stored together,
 * so later calls in the same locale return at once without any lookups.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.garnolor.android.common.R$string;

/**
 * Helper formatting the business tariff accordingly for display.
 */
public class BusinessTariffFormatter {

  public static final String TAG = "th";

  public final PolandEligibility deviceInfo;

  public String cachedLabel = null;

  public String cachedLocale = null;

  public BusinessTariffFormatter(PolandEligibility deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  public String getRateLabel(Context context) {
    String currentLocale = context.getResources().getConfiguration().locale.toString();

    // The cache is used only while the locale string matches the stored one; after a language
    // change the label is looked up again and both fields are overwritten.
    if (currentLocale.equals(cachedLocale) && cachedLabel != null) {
      return cachedLabel;
    }

    String rateLabel = getSamsungRateLabel(context);

    // TextUtils.isEmpty treats null and "" alike, so an empty string from either source also falls
    // through to the next one.
    if (TextUtils.isEmpty(rateLabel)) {
      rateLabel = getKeySourceLabel(context);
    }

    if (TextUtils.isEmpty(rateLabel)) {
      rateLabel = context.getString(R$string.rate_label_business_tariff);
    }

    this.cachedLabel = rateLabel;
    this.cachedLocale = currentLocale;

    return rateLabel;
  }

  public final String getSamsungRateLabel(Context context) {
    // Both eligibility checks must pass; otherwise null is returned so getRateLabel moves on to
    // the next source.
    return deviceInfo.isListedLegacySamsung() && deviceInfo.isXeoSalesCode()
           ? context.getString(R$string.rate_label_samsung_rate)
            : null;
  }

  public final String getKeySourceLabel(Context context) {
    try {
      Resources keySourceResources =
              context.getPackageManager().getResourcesForApplication("b2b.hrs.android.lib");
      int rateLabelId =
              keySourceResources.getIdentifier("businessTariffLabel", "string", "b2b.hrs.android.lib");
      // getIdentifier returns 0 when the package has no string resource with that name, so this
      // also yields null and the default label is used.
      if (rateLabelId != 0) {
        return keySourceResources.getString(rateLabelId);
      }
    }
    catch(PackageManager.NameNotFoundException e) {
      // use default rate label
      Logger.log(TAG, "Failed to access key source resources - seems we are operating without key source. " +
               "Seeing this a lot of times indicates we might consider caching it.");
    }
    return null;
  }

}
