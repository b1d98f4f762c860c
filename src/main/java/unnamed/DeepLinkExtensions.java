/*
 * Reports whether a deep link is complete, which requires it to be both a widget deep link and a
 * search start.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.garnolor.android.deeplink.DeepLink;

public final class DeepLinkExtensions {
    public static final boolean isDeepLinkComplete(DeepLink link) {
        Intrinsics.checkNotNullParameter(link, "<this>");
        return link.isWidgetDeepLink() && link.isStartSearch();
    }
}
