/*
 * Wraps an existing PackageManager and passes each overridden call on to that instance, so the
 * wrapper can stand wherever a PackageManager is expected. Most methods forward once and return or
 * throw whatever pm does. A few lookups go through doWithRetry or
 * doWithRetryCanThrowNameNotFoundException instead: these repeat the call after a
 * RuntimeException, pause between tries, and rethrow the last failure once the tries run out.
 * NameNotFoundException is never retried by either helper, so a missing package is reported
 * without delay. The only state is the wrapped pm, fixed at construction and shared by every
 * method.
 */
package com.garnolor.android.common.app;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ChangedPackages;
import android.content.pm.FeatureInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;
import android.content.pm.VersionedPackage;
import android.content.pm.*;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.os.UserHandle;

import androidx.annotation.Keep;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.Logger;

@Keep
public class SafePackageManager extends PackageManager {

    /**
     * Resolves to "SafePackageManager" and is passed as the tag to Logger.log when the reflective
     * path in getUserBadgeForDensity fails.
     */
    private static final String TAG = SafePackageManager.class.getSimpleName();

    /**
     * Pause in milliseconds, as SystemClock.sleep expects, after each RuntimeException in the
     * retry helpers. The sleep also follows the final try, so a call that fails every time spends
     * 5 × 550 = 2750 ms asleep before its last exception is rethrown.
     */
    private static final int PAUSE_TIME = 550;
    /**
     * Counts total attempts, with the first call as try one, so a failing call runs five times
     * rather than six. It must stay above zero: otherwise exceptionToThrow is still null at the
     * final throw, and throwing null raises a NullPointerException.
     */
    private static final int MAX_TRIES = 5;

    /**
     * Every override delegates to this instance. Because the field is public, callers holding the
     * wrapper can reach the raw manager and bypass the retry helpers entirely.
     */
    public final PackageManager pm;

    /**
     * pm is not checked for null. With a null pm, plain forwards throw NullPointerException on
     * their first call. Retried methods catch that NullPointerException as a RuntimeException and
     * throw it only after all five tries and their sleeps.
     */
    public SafePackageManager(PackageManager pm) {
        this.pm = pm;
    }

    /**
     * Runs c up to MAX_TRIES times and returns the first successful result. Example: if the first
     * call throws IllegalStateException and the second returns a list, the caller gets the list
     * after one 550 ms pause. A checked exception ends the loop at once, wrapped in
     * RuntimeException, with no sleep. Errors are not caught by either clause, so they propagate
     * immediately from the first try.
     */
    private <T> T doWithRetry(Callable<T> c) {
        RuntimeException exceptionToThrow = null;
        for (int i = 0; i < MAX_TRIES; i++) {
            try {
                // A normal return leaves the loop immediately. A null result counts as success and
                // is returned as is; only a thrown exception causes another try.
                return c.call();
            } catch (RuntimeException e) {
                // Only the latest RuntimeException is kept, so exceptions from earlier tries are
                // dropped and never reach the caller.
                exceptionToThrow = e;
                // SystemClock.sleep blocks the calling thread for the full pause and ignores
                // interrupts, so a retried call made on a UI thread stalls that thread for each
                // pause.
                SystemClock.sleep(PAUSE_TIME);
            } catch (Exception e) {
                // A checked exception is treated as permanent. It is wrapped so the method can
                // keep its unchecked signature, and the break skips the remaining tries and the
                // sleep.
                exceptionToThrow = new RuntimeException(e);
                break;
            }
        }
        // Reached only after all tries failed with RuntimeExceptions, or after the break; in both
        // cases exceptionToThrow is non-null as long as MAX_TRIES is positive.
        throw exceptionToThrow;
    }

    /**
     * Same loop as doWithRetry, but NameNotFoundException is rethrown unchanged through the
     * declared throws clause. A caller can therefore tell a missing package apart from a failure
     * that outlasted every retry.
     */
    private <T> T doWithRetryCanThrowNameNotFoundException(Callable<T> c) throws NameNotFoundException {
        RuntimeException exceptionToThrow = null;
        for (int i = 0; i < MAX_TRIES; i++) {
            try {
                return c.call();
            } catch (RuntimeException e) {
                exceptionToThrow = e;
                SystemClock.sleep(PAUSE_TIME);
            } catch (NameNotFoundException e) {
                // NameNotFoundException is a checked Exception subclass, so its clause must come
                // before catch (Exception e); otherwise Java rejects this clause as unreachable.
                // Rethrowing here means no sleep and no further tries when the package is absent.
                throw e;
            } catch (Exception e) {
                // Any other checked exception, such as one thrown from an anonymous Callable, is
                // wrapped and ends the loop exactly as in doWithRetry.
                exceptionToThrow = new RuntimeException(e);
                break;
            }
        }
        throw exceptionToThrow;
    }

    @Override
    @Deprecated
    public void addPackageToPreferred(String packageName) {
        // Deprecated in the platform API. It is forwarded without retry, so any exception from pm
        // reaches the caller on the first failure.
        pm.addPackageToPreferred(packageName);
    }

    @Override
    public boolean addPermission(PermissionInfo info) {
        return pm.addPermission(info);
    }

    @Override
    public boolean addPermissionAsync(PermissionInfo info) {
        return pm.addPermissionAsync(info);
    }

    @Override
    @Deprecated
    public void addPreferredActivity(IntentFilter filter, int match, ComponentName[] set, ComponentName activity) {
        pm.addPreferredActivity(filter, match, set, activity);
    }

    @Override
    @TargetApi(26)
    public boolean canRequestPackageInstalls() {
        return pm.canRequestPackageInstalls();
    }

    @Override
    public String[] canonicalToCurrentPackageNames(String[] names) {
        return pm.canonicalToCurrentPackageNames(names);
    }

    @Override
    public int checkPermission(String permName, String pkgName) {
        return pm.checkPermission(permName, pkgName);
    }

    @Override
    public int checkSignatures(int uid1, int uid2) {
        return pm.checkSignatures(uid1, uid2);
    }

    @Override
    @TargetApi(26)
    public void clearInstantAppCookie() {
        pm.clearInstantAppCookie();
    }

    @Override
    public void clearPackagePreferredActivities(String packageName) {
        pm.clearPackagePreferredActivities(packageName);
    }

    @Override
    public String[] currentToCanonicalPackageNames(String[] names) {
        return pm.currentToCanonicalPackageNames(names);
    }

    @Override
    public void extendVerificationTimeout(int id, int verificationCodeAtTimeout, long millisecondsToDelay) {
        pm.extendVerificationTimeout(id, verificationCodeAtTimeout, millisecondsToDelay);
    }

    @Override
    public Drawable getActivityBanner(ComponentName activityName) throws NameNotFoundException {
        // Like the other plain forwards that declare NameNotFoundException, this passes pm's
        // exception straight through, without retry or wrapping.
        return pm.getActivityBanner(activityName);
    }

    @Override
    public Drawable getActivityIcon(ComponentName activityName) throws NameNotFoundException {
        return pm.getActivityIcon(activityName);
    }

    @Override
    public ActivityInfo getActivityInfo(ComponentName component, int flags) throws NameNotFoundException {
        return pm.getActivityInfo(component, flags);
    }

    @Override
    public Drawable getActivityLogo(ComponentName activityName) throws NameNotFoundException {
        return pm.getActivityLogo(activityName);
    }

    @Override
    public List<PermissionGroupInfo> getAllPermissionGroups(int flags) {
        return pm.getAllPermissionGroups(flags);
    }

    @Override
    public Drawable getApplicationBanner(ApplicationInfo info) {
        return pm.getApplicationBanner(info);
    }

    @Override
    public int getApplicationEnabledSetting(String packageName) {
        return pm.getApplicationEnabledSetting(packageName);
    }

    @Override
    public Drawable getApplicationIcon(ApplicationInfo info) {
        return pm.getApplicationIcon(info);
    }

    @Override
    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws NameNotFoundException {
        // Routed through the NameNotFoundException-aware helper: a RuntimeException from pm is
        // retried up to five times, while a missing package is thrown to the caller on the first
        // try.
        return doWithRetryCanThrowNameNotFoundException(() -> pm.getApplicationInfo(packageName, flags));
    }

    @Override
    public CharSequence getApplicationLabel(ApplicationInfo info) {
        return pm.getApplicationLabel(info);
    }

    @Override
    public Drawable getApplicationLogo(String packageName) throws NameNotFoundException {
        return pm.getApplicationLogo(packageName);
    }

    @Override
    @TargetApi(26)
    public ChangedPackages getChangedPackages(int sequenceNumber) {
        return pm.getChangedPackages(sequenceNumber);
    }

    @Override
    public int getComponentEnabledSetting(ComponentName component) {
        return pm.getComponentEnabledSetting(component);
    }

    @Override
    public Drawable getDefaultActivityIcon() {
        return pm.getDefaultActivityIcon();
    }

    @Override
    public Drawable getDrawable(String packageName, int resId, ApplicationInfo appInfo) {
        return pm.getDrawable(packageName, resId, appInfo);
    }

    @Override
    public List<ApplicationInfo> getInstalledApplications(int flags) {
        // Forwarded once. The retry wrapper used by getInstalledPackages below is not applied to
        // this listing.
        return pm.getInstalledApplications(flags);
    }

    @Override
    public List<PackageInfo> getInstalledPackages(int flags) {
        // Uses doWithRetry because this method declares no checked exception. pm's call throws
        // none either, so only RuntimeExceptions occur here, and each one leads to another try.
        return doWithRetry(() -> pm.getInstalledPackages(flags));
    }

    @Override
    public String getInstallerPackageName(String packageName) {
        return pm.getInstallerPackageName(packageName);
    }

    @Override
    @TargetApi(26)
    public byte[] getInstantAppCookie() {
        return pm.getInstantAppCookie();
    }

    @Override
    @TargetApi(26)
    public int getInstantAppCookieMaxBytes() {
        return pm.getInstantAppCookieMaxBytes();
    }

    @Override
    public InstrumentationInfo getInstrumentationInfo(ComponentName className, int flags) throws NameNotFoundException {
        return pm.getInstrumentationInfo(className, flags);
    }

    @Override
    public Intent getLaunchIntentForPackage(String packageName) {
        // The platform returns null when the package has no launcher entry point. That null is a
        // normal result, so it is returned at once rather than retried.
        return doWithRetry(() -> pm.getLaunchIntentForPackage(packageName));
    }

    @Override
    public Intent getLeanbackLaunchIntentForPackage(String packageName) {
        return pm.getLeanbackLaunchIntentForPackage(packageName);
    }

    @Override
    public String getNameForUid(int uid) {
        return pm.getNameForUid(uid);
    }

    @Override
    public PackageInfo getPackageArchiveInfo(String archiveFilePath, int flags) {
        return pm.getPackageArchiveInfo(archiveFilePath, flags);
    }

    @Override
    public int[] getPackageGids(String packageName) throws NameNotFoundException {
        return pm.getPackageGids(packageName);
    }

    @Override
    public PackageInfo getPackageInfo(String packageName, int flags) throws NameNotFoundException {
        // The String overload of getPackageInfo: RuntimeExceptions are retried, and
        // NameNotFoundException surfaces without delay.
        return doWithRetryCanThrowNameNotFoundException(() -> pm.getPackageInfo(packageName, flags));
    }

    @Override
    public PackageInstaller getPackageInstaller() {
        // The bound method reference targets the final pm field, so each retry calls the same
        // wrapped manager.
        return doWithRetry(pm::getPackageInstaller);
    }

    @Override
    @TargetApi(24)
    public int getPackageUid(String packageName, int flags) throws NameNotFoundException {
        // Marked for API 24, the level at which this overload exists; like other forwards it
        // performs no version check of its own.
        return pm.getPackageUid(packageName, flags);
    }

    @Override
    public String[] getPackagesForUid(int uid) {
        return pm.getPackagesForUid(uid);
    }

    @Override
    public List<PackageInfo> getPackagesHoldingPermissions(String[] permissions, int flags) {
        return pm.getPackagesHoldingPermissions(permissions, flags);
    }

    @Override
    public PermissionGroupInfo getPermissionGroupInfo(String name, int flags) throws NameNotFoundException {
        return pm.getPermissionGroupInfo(name, flags);
    }

    @Override
    public PermissionInfo getPermissionInfo(String name, int flags) throws NameNotFoundException {
        return pm.getPermissionInfo(name, flags);
    }

    @Override
    public int getPreferredActivities(List<IntentFilter> outFilters, List<ComponentName> outActivities, String packageName) {
        // The out lists are filled by pm itself, so this wrapper adds nothing to them and the
        // returned count comes straight from pm.
        return pm.getPreferredActivities(outFilters, outActivities, packageName);
    }

    @Override
    public List<PackageInfo> getPreferredPackages(int flags) {
        return pm.getPreferredPackages(flags);
    }

    @Override
    public ProviderInfo getProviderInfo(ComponentName component, int flags) throws NameNotFoundException {
        return pm.getProviderInfo(component, flags);
    }

    @Override
    public ActivityInfo getReceiverInfo(ComponentName component, int flags) throws NameNotFoundException {
        return pm.getReceiverInfo(component, flags);
    }

    @Override
    public Resources getResourcesForActivity(ComponentName activityName) throws NameNotFoundException {
        return pm.getResourcesForActivity(activityName);
    }

    @Override
    public Resources getResourcesForApplication(String appPackageName) throws NameNotFoundException {
        return pm.getResourcesForApplication(appPackageName);
    }

    @Override
    public ServiceInfo getServiceInfo(ComponentName component, int flags) throws NameNotFoundException {
        return pm.getServiceInfo(component, flags);
    }

    @Override
    @TargetApi(26)
    public List<SharedLibraryInfo> getSharedLibraries(int flags) {
        return pm.getSharedLibraries(flags);
    }

    @Override
    public FeatureInfo[] getSystemAvailableFeatures() {
        return pm.getSystemAvailableFeatures();
    }

    @Override
    public String[] getSystemSharedLibraryNames() {
        return pm.getSystemSharedLibraryNames();
    }

    @Override
    public CharSequence getText(String packageName, int resId, ApplicationInfo applicationInfo) {
        return pm.getText(packageName, resId, applicationInfo);
    }

    @Override
    @Keep
    public Drawable getUserBadgeForDensity(UserHandle user, int density) {
        // Called via reflection; any lookup or invocation failure is logged and yields null
        try {
            // getMethod searches only public methods, including inherited ones, of pm's runtime
            // class. If none matches this name and parameter list, NoSuchMethodException is logged
            // and null is returned.
            Method m = pm.getClass().getMethod("getUserBadgeForDensity", UserHandle.class, int.class);
            // The method's result is cast to Drawable. A ClassCastException from this cast, or a
            // runtime exception from getMethod, is not one of the caught types and propagates to
            // the caller.
            return (Drawable) m.invoke(pm, user, density);
        } catch (NoSuchMethodException e) {
            Logger.log(TAG, e.toString());
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps whatever pm's method threw; only this wrapper's
            // toString reaches the log.
            Logger.log(TAG, e.toString());
        } catch (IllegalAccessException e) {
            Logger.log(TAG, e.toString());
        }
        // Reached only through one of the three catch clauses, so callers must handle a null
        // Drawable here.
        return null;
    }

    @Override
    public Drawable getUserBadgedDrawableForDensity(Drawable drawable, UserHandle user, Rect badgeLocation, int badgeDensity) {
        return pm.getUserBadgedDrawableForDensity(drawable, user, badgeLocation, badgeDensity);
    }

    @Override
    public Drawable getUserBadgedIcon(Drawable drawable, UserHandle user) {
        return pm.getUserBadgedIcon(drawable, user);
    }

    @Override
    public CharSequence getUserBadgedLabel(CharSequence label, UserHandle user) {
        return pm.getUserBadgedLabel(label, user);
    }

    @Override
    public XmlResourceParser getXml(String packageName, int resId, ApplicationInfo appInfo) {
        return pm.getXml(packageName, resId, appInfo);
    }

    @Override
    public boolean hasSystemFeature(final String name) {
        // The lambda boxes pm's primitive boolean, so the Boolean from doWithRetry is never null
        // and unboxing on return cannot throw.
        return this.<Boolean>doWithRetry(() -> pm.hasSystemFeature(name));
    }

    @Override
    @TargetApi(26)
    public boolean isInstantApp() {
        return pm.isInstantApp();
    }

    @Override
    @TargetApi(23)
    public boolean isPermissionRevokedByPolicy(String permName, String packageName) {
        return pm.isPermissionRevokedByPolicy(permName, packageName);
    }

    @Override
    public boolean isSafeMode() {
        return pm.isSafeMode();
    }

    @Override
    public List<ResolveInfo> queryBroadcastReceivers(Intent intent, int flags) {
        return pm.queryBroadcastReceivers(intent, flags);
    }

    @Override
    public List<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
        return pm.queryContentProviders(processName, uid, flags);
    }

    @Override
    public List<InstrumentationInfo> queryInstrumentation(String targetPackage, int flags) {
        return pm.queryInstrumentation(targetPackage, flags);
    }

    @Override
    public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        // Retried like the other list lookups. An empty list from pm is a valid result and is
        // returned without a further try.
        return doWithRetry(() -> pm.queryIntentActivities(intent, flags));

    }

    @Override
    public List<ResolveInfo> queryIntentActivityOptions(ComponentName caller, Intent[] specifics, Intent intent, int flags) {
        return pm.queryIntentActivityOptions(caller, specifics, intent, flags);
    }

    @Override
    public List<ResolveInfo> queryIntentContentProviders(Intent intent, int flags) {
        return pm.queryIntentContentProviders(intent, flags);
    }

    @Override
    public List<ResolveInfo> queryIntentServices(Intent intent, int flags) {
        return pm.queryIntentServices(intent, flags);
    }

    @Override
    public List<PermissionInfo> queryPermissionsByGroup(String group, int flags) throws NameNotFoundException {
        return pm.queryPermissionsByGroup(group, flags);
    }

    @Override
    @Deprecated
    public void removePackageFromPreferred(String packageName) {
        pm.removePackageFromPreferred(packageName);
    }

    @Override
    public void removePermission(String name) {
        pm.removePermission(name);
    }

    @Override
    public ResolveInfo resolveActivity(Intent intent, int flags) {
        // Forwarded once. A null from pm when nothing resolves is returned to the caller
        // unchanged.
        return pm.resolveActivity(intent, flags);
    }

    @Override
    public ProviderInfo resolveContentProvider(String name, int flags) {
        return pm.resolveContentProvider(name, flags);
    }

    @Override
    public ResolveInfo resolveService(Intent intent, int flags) {
        return pm.resolveService(intent, flags);
    }

    @Override
    @TargetApi(26)
    public void setApplicationCategoryHint(String packageName, int categoryHint) {
        pm.setApplicationCategoryHint(packageName, categoryHint);
    }

    @Override
    public void setApplicationEnabledSetting(String packageName, int newState, int flags) {
        pm.setApplicationEnabledSetting(packageName, newState, flags);
    }

    @Override
    public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags) {
        pm.setComponentEnabledSetting(componentName, newState, flags);
    }

    @Override
    public void setInstallerPackageName(String targetPackage, String installerPackageName) {
        pm.setInstallerPackageName(targetPackage, installerPackageName);
    }

    @Override
    @TargetApi(26)
    public void updateInstantAppCookie(byte[] cookie) {
        pm.updateInstantAppCookie(cookie);
    }

    @Override
    public void verifyPendingInstall(int id, int verificationCode) {
        pm.verifyPendingInstall(id, verificationCode);
    }

    @Override
    public int checkSignatures(String pkg1, String pkg2) {
        return pm.checkSignatures(pkg1, pkg2);
    }

    @Override
    public Drawable getActivityBanner(Intent intent) throws NameNotFoundException {
        return pm.getActivityBanner(intent);
    }

    @Override
    public Drawable getActivityIcon(Intent intent) throws NameNotFoundException {
        return pm.getActivityIcon(intent);
    }

    @Override
    public Drawable getActivityLogo(Intent intent) throws NameNotFoundException {
        return pm.getActivityLogo(intent);
    }

    @Override
    public Drawable getApplicationBanner(String packageName) throws NameNotFoundException {
        return pm.getApplicationBanner(packageName);
    }

    @Override
    public Drawable getApplicationIcon(String packageName) throws NameNotFoundException {
        return pm.getApplicationIcon(packageName);
    }

    @Override
    public Drawable getApplicationLogo(ApplicationInfo info) {
        return pm.getApplicationLogo(info);
    }

    @Override
    @TargetApi(24)
    public int[] getPackageGids(String packageName, int flags) throws NameNotFoundException {
        return pm.getPackageGids(packageName, flags);
    }

    @Override
    @TargetApi(26)
    public PackageInfo getPackageInfo(final VersionedPackage versionedPackage, final int flags) throws NameNotFoundException {
        // An anonymous Callable is used instead of a lambda, with the same retry rules as the
        // String overload of getPackageInfo. The lookup goes through pm's name-based
        // getPackageInfo, passing versionedPackage.getPackageName() and flags.
        return doWithRetryCanThrowNameNotFoundException(new Callable<PackageInfo>() {
            @Override
            public PackageInfo call() throws Exception {
                // call() declares Exception, but the helper catches NameNotFoundException first
                // and rethrows it unwrapped, while other checked exceptions are wrapped and stop
                // the loop.
                return pm.getPackageInfo(versionedPackage.getPackageName(), flags);
            }
        });
    }

    @Override
    public Resources getResourcesForApplication(ApplicationInfo app) throws NameNotFoundException {
        return pm.getResourcesForApplication(app);
    }

    @Override
    @TargetApi(24)
    public boolean hasSystemFeature(final String name, final int version) {
        // The version-aware overload uses the same boxing and retry path as the single-argument
        // hasSystemFeature above.
        return this.<Boolean>doWithRetry(() -> pm.hasSystemFeature(name, version));
    }

    @Override
    @TargetApi(26)
    public boolean isInstantApp(String packageName) {
        return pm.isInstantApp(packageName);
    }

    // The platform class's other abstract methods (hidden or newer than this class) forward to pm once.
    @Override public void addCrossProfileIntentFilter(IntentFilter a0, int a1, int a2, int a3) { pm.addCrossProfileIntentFilter(a0, a1, a2, a3); }
    /**
     * A listener registered here is stored by pm, not by this wrapper, so removal must pass the
     * same listener object to removeOnPermissionsChangeListener.
     */
    @Override public void addOnPermissionsChangeListener(OnPermissionsChangedListener a0) { pm.addOnPermissionsChangeListener(a0); }
    @Override public boolean arePermissionsIndividuallyControlled() { return pm.arePermissionsIndividuallyControlled(); }
    @Override public void clearApplicationUserData(String a0, IPackageDataObserver a1) { pm.clearApplicationUserData(a0, a1); }
    @Override public void clearCrossProfileIntentFilters(int a0) { pm.clearCrossProfileIntentFilters(a0); }
    @Override public void deleteApplicationCacheFiles(String a0, IPackageDataObserver a1) { pm.deleteApplicationCacheFiles(a0, a1); }
    @Override public void deleteApplicationCacheFilesAsUser(String a0, int a1, IPackageDataObserver a2) { pm.deleteApplicationCacheFilesAsUser(a0, a1, a2); }
    @Override public void deletePackage(String a0, IPackageDeleteObserver a1, int a2) { pm.deletePackage(a0, a1, a2); }
    @Override public void deletePackageAsUser(String a0, IPackageDeleteObserver a1, int a2, int a3) { pm.deletePackageAsUser(a0, a1, a2, a3); }
    @Override public void flushPackageRestrictionsAsUser(int a0) { pm.flushPackageRestrictionsAsUser(a0); }
    /**
     * IntentSender and VolumeInfo are written fully qualified in these signatures because they are
     * not imported.
     */
    @Override public void freeStorage(String a0, long a1, android.content.IntentSender a2) { pm.freeStorage(a0, a1, a2); }
    @Override public void freeStorageAndNotify(String a0, long a1, IPackageDataObserver a2) { pm.freeStorageAndNotify(a0, a1, a2); }
    @Override public List<IntentFilter> getAllIntentFilters(String a0) { return pm.getAllIntentFilters(a0); }
    @Override public boolean getApplicationHiddenSettingAsUser(String a0, UserHandle a1) { return pm.getApplicationHiddenSettingAsUser(a0, a1); }
    /**
     * Unlike getApplicationInfo, this per-user lookup does not use the retry helper, so a
     * RuntimeException from pm reaches the caller on its first occurrence.
     */
    @Override public ApplicationInfo getApplicationInfoAsUser(String a0, int a1, int a2) throws NameNotFoundException { return pm.getApplicationInfoAsUser(a0, a1, a2); }
    @Override public Intent getCarLaunchIntentForPackage(String a0) { return pm.getCarLaunchIntentForPackage(a0); }
    @Override public String getDefaultBrowserPackageNameAsUser(int a0) { return pm.getDefaultBrowserPackageNameAsUser(a0); }
    @Override public ComponentName getHomeActivities(List<ResolveInfo> a0) { return pm.getHomeActivities(a0); }
    @Override public int getInstallReason(String a0, UserHandle a1) { return pm.getInstallReason(a0, a1); }
    @Override public List<ApplicationInfo> getInstalledApplicationsAsUser(int a0, int a1) { return pm.getInstalledApplicationsAsUser(a0, a1); }
    @Override public List<PackageInfo> getInstalledPackagesAsUser(int a0, int a1) { return pm.getInstalledPackagesAsUser(a0, a1); }
    @Override public String getInstantAppAndroidId(String a0, UserHandle a1) { return pm.getInstantAppAndroidId(a0, a1); }
    @Override public int getInstantAppCookieMaxSize() { return pm.getInstantAppCookieMaxSize(); }
    @Override public Drawable getInstantAppIcon(String a0) { return pm.getInstantAppIcon(a0); }
    @Override public ComponentName getInstantAppInstallerComponent() { return pm.getInstantAppInstallerComponent(); }
    @Override public ComponentName getInstantAppResolverSettingsComponent() { return pm.getInstantAppResolverSettingsComponent(); }
    @Override public List<InstantAppInfo> getInstantApps() { return pm.getInstantApps(); }
    @Override public List<IntentFilterVerificationInfo> getIntentFilterVerifications(String a0) { return pm.getIntentFilterVerifications(a0); }
    @Override public int getIntentVerificationStatusAsUser(String a0, int a1) { return pm.getIntentVerificationStatusAsUser(a0, a1); }
    @Override public KeySet getKeySetByAlias(String a0, String a1) { return pm.getKeySetByAlias(a0, a1); }
    @Override public int getMoveStatus(int a0) { return pm.getMoveStatus(a0); }
    @Override public String[] getNamesForUids(int[] a0) { return pm.getNamesForUids(a0); }
    @Override public List<android.os.storage.VolumeInfo> getPackageCandidateVolumes(ApplicationInfo a0) { return pm.getPackageCandidateVolumes(a0); }
    @Override public android.os.storage.VolumeInfo getPackageCurrentVolume(ApplicationInfo a0) { return pm.getPackageCurrentVolume(a0); }
    /**
     * The per-user counterpart of getPackageInfo; without retry, both NameNotFoundException and
     * runtime failures pass straight through.
     */
    @Override public PackageInfo getPackageInfoAsUser(String a0, int a1, int a2) throws NameNotFoundException { return pm.getPackageInfoAsUser(a0, a1, a2); }
    @Override public void getPackageSizeInfoAsUser(String a0, int a1, IPackageStatsObserver a2) { pm.getPackageSizeInfoAsUser(a0, a1, a2); }
    /**
     * This overload and the next are told apart only by their parameter lists; each forwards to
     * the pm overload with the same arguments.
     */
    @Override public int getPackageUidAsUser(String a0, int a1) throws NameNotFoundException { return pm.getPackageUidAsUser(a0, a1); }
    @Override public int getPackageUidAsUser(String a0, int a1, int a2) throws NameNotFoundException { return pm.getPackageUidAsUser(a0, a1, a2); }
    @Override public int getPermissionFlags(String a0, String a1, UserHandle a2) { return pm.getPermissionFlags(a0, a1, a2); }
    @Override public List<android.os.storage.VolumeInfo> getPrimaryStorageCandidateVolumes() { return pm.getPrimaryStorageCandidateVolumes(); }
    @Override public android.os.storage.VolumeInfo getPrimaryStorageCurrentVolume() { return pm.getPrimaryStorageCurrentVolume(); }
    @Override public Resources getResourcesForApplicationAsUser(String a0, int a1) throws NameNotFoundException { return pm.getResourcesForApplicationAsUser(a0, a1); }
    @Override public String getServicesSystemSharedLibraryPackageName() { return pm.getServicesSystemSharedLibraryPackageName(); }
    @Override public List<SharedLibraryInfo> getSharedLibrariesAsUser(int a0, int a1) { return pm.getSharedLibrariesAsUser(a0, a1); }
    @Override public String getSharedSystemSharedLibraryPackageName() { return pm.getSharedSystemSharedLibraryPackageName(); }
    @Override public KeySet getSigningKeySet(String a0) { return pm.getSigningKeySet(a0); }
    @Override public int getUidForSharedUser(String a0) throws NameNotFoundException { return pm.getUidForSharedUser(a0); }
    @Override public Drawable getUserBadgeForDensityNoBackground(UserHandle a0, int a1) { return pm.getUserBadgeForDensityNoBackground(a0, a1); }
    @Override public VerifierDeviceIdentity getVerifierDeviceIdentity() { return pm.getVerifierDeviceIdentity(); }
    @Override public void grantRuntimePermission(String a0, String a1, UserHandle a2) { pm.grantRuntimePermission(a0, a1, a2); }
    @Override public int installExistingPackage(String a0) throws NameNotFoundException { return pm.installExistingPackage(a0); }
    @Override public int installExistingPackage(String a0, int a1) throws NameNotFoundException { return pm.installExistingPackage(a0, a1); }
    @Override public int installExistingPackageAsUser(String a0, int a1) throws NameNotFoundException { return pm.installExistingPackageAsUser(a0, a1); }
    @Override public boolean isPackageAvailable(String a0) { return pm.isPackageAvailable(a0); }
    @Override public boolean isPackageSuspendedForUser(String a0, int a1) { return pm.isPackageSuspendedForUser(a0, a1); }
    @Override public boolean isSignedBy(String a0, KeySet a1) { return pm.isSignedBy(a0, a1); }
    @Override public boolean isSignedByExactly(String a0, KeySet a1) { return pm.isSignedByExactly(a0, a1); }
    @Override public boolean isUpgrade() { return pm.isUpgrade(); }
    @Override public boolean isWirelessConsentModeEnabled() { return pm.isWirelessConsentModeEnabled(); }
    @Override public Drawable loadItemIcon(PackageItemInfo a0, ApplicationInfo a1) { return pm.loadItemIcon(a0, a1); }
    @Override public Drawable loadUnbadgedItemIcon(PackageItemInfo a0, ApplicationInfo a1) { return pm.loadUnbadgedItemIcon(a0, a1); }
    @Override public int movePackage(String a0, android.os.storage.VolumeInfo a1) { return pm.movePackage(a0, a1); }
    @Override public int movePrimaryStorage(android.os.storage.VolumeInfo a0) { return pm.movePrimaryStorage(a0); }
    @Override public List<ResolveInfo> queryBroadcastReceiversAsUser(Intent a0, int a1, int a2) { return pm.queryBroadcastReceiversAsUser(a0, a1, a2); }
    /**
     * The per-user counterpart of queryIntentActivities, forwarded once, unlike the retried
     * single-user version.
     */
    @Override public List<ResolveInfo> queryIntentActivitiesAsUser(Intent a0, int a1, int a2) { return pm.queryIntentActivitiesAsUser(a0, a1, a2); }
    @Override public List<ResolveInfo> queryIntentContentProvidersAsUser(Intent a0, int a1, int a2) { return pm.queryIntentContentProvidersAsUser(a0, a1, a2); }
    @Override public List<ResolveInfo> queryIntentServicesAsUser(Intent a0, int a1, int a2) { return pm.queryIntentServicesAsUser(a0, a1, a2); }
    @Override public void registerDexModule(String a0, DexModuleRegisterCallback a1) { pm.registerDexModule(a0, a1); }
    @Override public void registerMoveCallback(MoveCallback a0, android.os.Handler a1) { pm.registerMoveCallback(a0, a1); }
    @Override public void removeOnPermissionsChangeListener(OnPermissionsChangedListener a0) { pm.removeOnPermissionsChangeListener(a0); }
    @Override public void replacePreferredActivity(IntentFilter a0, int a1, ComponentName[] a2, ComponentName a3) { pm.replacePreferredActivity(a0, a1, a2, a3); }
    /**
     * A null from pm when no activity matches is returned unchanged, as in resolveActivity.
     */
    @Override public ResolveInfo resolveActivityAsUser(Intent a0, int a1, int a2) { return pm.resolveActivityAsUser(a0, a1, a2); }
    @Override public ProviderInfo resolveContentProviderAsUser(String a0, int a1, int a2) { return pm.resolveContentProviderAsUser(a0, a1, a2); }
    @Override public ResolveInfo resolveServiceAsUser(Intent a0, int a1, int a2) { return pm.resolveServiceAsUser(a0, a1, a2); }
    @Override public void revokeRuntimePermission(String a0, String a1, UserHandle a2) { pm.revokeRuntimePermission(a0, a1, a2); }
    @Override public boolean setApplicationHiddenSettingAsUser(String a0, boolean a1, UserHandle a2) { return pm.setApplicationHiddenSettingAsUser(a0, a1, a2); }
    @Override public boolean setDefaultBrowserPackageNameAsUser(String a0, int a1) { return pm.setDefaultBrowserPackageNameAsUser(a0, a1); }
    /**
     * Returns pm's boolean as is; the wrapper does not inspect or store the cookie bytes.
     */
    @Override public boolean setInstantAppCookie(byte[] a0) { return pm.setInstantAppCookie(a0); }
    @Override public void setUpdateAvailable(String a0, boolean a1) { pm.setUpdateAvailable(a0, a1); }
    @Override public boolean shouldShowRequestPermissionRationale(String a0) { return pm.shouldShowRequestPermissionRationale(a0); }
    @Override public void unregisterMoveCallback(MoveCallback a0) { pm.unregisterMoveCallback(a0); }
    @Override public boolean updateIntentVerificationStatusAsUser(String a0, int a1, int a2) { return pm.updateIntentVerificationStatusAsUser(a0, a1, a2); }
    @Override public void updatePermissionFlags(String a0, String a1, int a2, int a3, UserHandle a4) { pm.updatePermissionFlags(a0, a1, a2, a3, a4); }
    /**
     * The List argument is handed to pm as the same reference; this wrapper neither copies nor
     * reads it.
     */
    @Override public void verifyIntentFilter(int a0, int a1, List<String> a2) { pm.verifyIntentFilter(a0, a1, a2); }
}
