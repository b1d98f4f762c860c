/*
 * Builds intents for an app's settings page and store listing, and checks which store app is
 * installed. getMarketPackageInfo looks up one of two market packages and feeds both
 * createMarketIntent and isLicensedInstall. isWhitelistedProduct and isSamsungAppsInstalled
 * together switch createMarketIntent to another store's URL scheme, and they also widen
 * isStoreAvailable. enableStrictMode stands apart and is gated by a feature flag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.Settings;

import com.garnolor.android.common.app.SafePackageManager;

import java.util.ArrayList;

public final class PlayStoreUtils {

    public static Intent createAppSettingsIntent() {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI names a fixed package, so the settings page shown is for it and not for
        // context.getPackageName().
        intent.setData(Uri.fromParts("package", "com.garnolor.android", null));
        return intent;
    }

    public static PackageInfo getMarketPackageInfo(final Context context) {

        final SafePackageManager pm = new SafePackageManager(context.getPackageManager());

        // Tries the first market package, then the second, and returns null when neither is
        // installed; callers must handle null.
        try {
            return pm.getPackageInfo("com.android.vending", 0);
        } catch (final PackageManager.NameNotFoundException e1) {
            try {
                return pm.getPackageInfo("com.google.market", 0);
            } catch (final PackageManager.NameNotFoundException e2) {
                return null;
            }
        }
    }

    public static Intent createMarketIntent(final Context context, ResettableValue pplat, final boolean isB2C) {

        final Intent intent = new Intent(Intent.ACTION_VIEW);

        final PackageInfo info = getMarketPackageInfo(context);
        // The other store is used only when the product matches and that store's app is installed.
        final boolean useSamsungApps = isWhitelistedProduct(pplat) && isSamsungAppsInstalled(context);

        String url;
        if (useSamsungApps) {
            url = "samsungapps://ProductDetail/";
        } else {
            url = "market://details?id=";

            // Pinning the intent to the found market app keeps other handlers of the market scheme
            // from taking it.
            if (info != null) {
                intent.setPackage(info.packageName);
            }
        }

        if (isB2C) {
            intent.setData(Uri.parse(url + "com.garnolor.b2c.android"));
        } else {
            intent.setData(Uri.parse(url + context.getPackageName()));
        }

        return intent;
    }

    public static boolean isLicensedInstall(final Context context) {

        final PackageInfo pi = getMarketPackageInfo(context);

        //Return true only if we have found an installed Market version that is
        //not the Market from LicenseChecker test.
        return pi != null && !pi.applicationInfo.publicSourceDir.endsWith("/LicenseChecker.apk");
    }

    public static boolean isSamsungAppsInstalled(Context context) {
        SafePackageManager pm = new SafePackageManager(context.getPackageManager());
        try {
            // Only whether the lookup succeeds matters; the package info returned is discarded.
            pm.getPackageInfo("com.sec.android.app.samsungapps", 0);
            return true;
        } catch (final PackageManager.NameNotFoundException e1) {
            return false;
        }
    }

    public static boolean isStoreAvailable(final Context context, ResettableValue pplat) {
        // && binds tighter than ||, so this reads as licensed install, or whitelisted product with
        // that store installed.
        return isLicensedInstall(context)
                || isWhitelistedProduct(pplat) && isSamsungAppsInstalled(context);
    }

    public static boolean isWhitelistedProduct(ResettableValue pplat) {
        // The list is rebuilt on every call and matched by exact string equality with pplat.get(),
        // so a null or differently written value yields false.
        ArrayList<String> whitelistedProducts = new ArrayList<>(16);
        whitelistedProducts.add("1007882002");
        whitelistedProducts.add("424316557");
        whitelistedProducts.add("1007890001");
        whitelistedProducts.add("1007891001");
        whitelistedProducts.add("1004794001");
        whitelistedProducts.add("1007892001");
        whitelistedProducts.add("1004794002");
        whitelistedProducts.add("1007892001");
        whitelistedProducts.add("1007885001");
        whitelistedProducts.add("1007893001");
        whitelistedProducts.add("1007882001");
        whitelistedProducts.add("1007892001");
        whitelistedProducts.add("1007884001");
        whitelistedProducts.add("1063139002");
        whitelistedProducts.add("1007894001");
        whitelistedProducts.add("1007883999");
        return whitelistedProducts.contains(pplat.get());
    }

    public static void enableStrictMode() {
        if (FeatureFlags2.STRICT_MODE) {
            // Both policies detect every check but only log violations, so they never stop the
            // app.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
        }
    }
}
