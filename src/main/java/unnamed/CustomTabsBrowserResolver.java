/*
 * Chooses the package name of an app to open http links with, in three passes over PackageManager
 * results. It first gets every activity that handles ACTION_VIEW on an http Uri and returns the
 * first whose own package also resolves the custom tabs service action. Failing that, it looks for
 * a default-only handler whose package is in customTabsBrowsers, then for any handler in that
 * list. In each pass the winner is set by the order PackageManager returns, not by the order of
 * the list, and null comes back when no pass matches.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Resolves the package of a browser app. Browsers that also offer a custom tabs service are
 * preferred; otherwise the first browser found in the customTabsBrowsers list is returned.
 */
public final class CustomTabsBrowserResolver {

    /**
     * Read only through contains, so being in the list matters and the position in it does not;
     * only the second and third passes use it.
     */
    public final List<String> customTabsBrowsers;

    public CustomTabsBrowserResolver() {
        customTabsBrowsers = CollectionsKt.listOf(
                "com.opera.browser",
                "com.mi.globalbrowser",
                "acr.browser.barebones",
                "com.aloha.browser",
                "com.apusapps.browser",
                "com.avast.android.secure.browser",
                "com.avg.android.secure.browser",
                "com.brave.browser",
                "com.browser.tssomas",
                "com.cloudmosa.puffinFree",
                "com.duckduckgo.mobile.android",
                "com.ecosia.android",
                "com.explore.web.browser",
                "com.microsoft.emmx",
                "com.mx.browser",
                "com.mycompany.app.soulbrowser",
                "com.naver.whale",
                "com.opera.mini.native",
                "com.opera.touch",
                "com.prism.download.adblock.privacy.flash.player.incognito.private_browser.browser",
                "com.transsion.phoenix",
                "com.ucturbo",
                "com.ume.browser.northamerica",
                "com.vivaldi.browser",
                "com.yandex.browser.alpha",
                "fast.explorer.web.browser",
                "iron.web.jalepano.browser",
                "mobi.mgeek.TunnyBrowser",
                "net.onecook.browser",
                "nu.tommie.inbrowser",
                "org.easyweb.browser",
                "org.mozilla.focus",
                "privacy.explorer.fast.safe.browser",
                "pure.lite.browser",
                "u.see.browser.for.uc.browser",
                "com.xbrowser.play",
                "com.baidu.browser.inter",
                "sogou.mobile.explorer",
                "com.wOppoBrowser_8506322",
                "com.browser2345",
                "com.ijinshan.browser_fast",
                "com.wOnePlusBrowser_7748895",
                "com.ksmobile.cb",
                "com.android.browser");
    }


    public String resolveBrowserPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        // Uri.fromParts with an empty scheme-specific part gives a bare http Uri, so the query
        // matches apps that handle the http scheme in general rather than one site.
        Intent activityIntent = new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.fromParts("http", "", null));
        // MATCH_ALL takes in more than the default handlers, and the third pass reuses this same
        // result.
        Iterable<ResolveInfo> resolvedActivities = pm.queryIntentActivities(activityIntent, PackageManager.MATCH_ALL);

        // 1. return the first app handling http links that also provides a custom tabs service
        for (ResolveInfo resolved : resolvedActivities) {
            Intent intent = new Intent();
            intent.setAction("android.support.customtabs.action.CustomTabsService");
            // Limiting the service intent to the candidate's package means a non-null
            // resolveService result shows that this same app exports a custom tabs service.
            intent.setPackage(resolved != null && resolved.activityInfo != null ? resolved.activityInfo.packageName : null);
            if (pm.resolveService(intent, 0) != null) {
                return resolved.activityInfo.packageName;
            }
        }

        Iterable<ResolveInfo> resolveInfoList;
        // 2. check if one of the default handlers is a known browser
        Iterable<ResolveInfo> browserInfo = pm.queryIntentActivities(activityIntent, PackageManager.MATCH_DEFAULT_ONLY);

        // Holds the first default handler, in query order, whose package is a known browser, and
        // stays null if there is none.
        Object firstOrNull = null;
        loop1:
        for (Object item : browserInfo) {
            if (customTabsBrowsers.contains(((ResolveInfo) item).activityInfo.packageName)) {
                firstOrNull = item;
                break loop1;
            }
        }
        ResolveInfo resolveInfo = (ResolveInfo) firstOrNull;
        String defaultPackage = resolveInfo != null && resolveInfo.activityInfo != null ? resolveInfo.activityInfo.packageName : null;

        if (defaultPackage != null) return defaultPackage;

        // The third pass falls back to the MATCH_ALL result, so a known browser that is not a
        // default handler can still be picked.
        resolveInfoList = resolvedActivities;
        // 3. check if any app handling http links is a known browser

        Object match = null;
        loop3:
        for (Object resolveInfoListItem : resolveInfoList) {
            ResolveInfo resolvedInfo = (ResolveInfo) resolveInfoListItem;
            if (customTabsBrowsers.contains(resolvedInfo.activityInfo.packageName)) {
                match = resolveInfoListItem;
                break loop3;
            }
        }

        ResolveInfo anyInfo = (ResolveInfo) match;
        // Null here means no http handler offers a custom tabs service and none is in
        // customTabsBrowsers, so callers must handle a null package.
        return anyInfo != null && anyInfo.activityInfo != null ? anyInfo.activityInfo.packageName : null;
    }
}
