/*
 * Static helpers that set an action provider, keyboard shortcuts, a content description, icon tint
 * and a tooltip on menu items. Each setter first checks for the support-library SupportMenuItem
 * and uses its method when present. Otherwise it calls the framework MenuItem method only on
 * Android O (API 26) and later, and on older platforms does nothing. setActionProvider has no
 * framework fallback: it logs a warning and returns the item unchanged.
 */
package unnamed;

import androidx.core.view.ActionProvider;
import androidx.core.internal.view.SupportMenuItem;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

public final class MenuItemCompat {

    private static final String TAG = "MenuItemCompat";

    public static MenuItem setActionProvider(MenuItem item,
            ActionProvider actionProvider) {
        // Returns what the support item returns from setting the provider, so callers can chain
        // calls.
        if (item instanceof SupportMenuItem) {
            return ((SupportMenuItem) item).setSupportActionProvider(actionProvider);
        }
        // if item belongs to native package we don't set action provider
        Log.w(TAG, "setActionProvider: item does not implement SupportMenuItem; ignoring");
        return item;
    }

    public static void setAlphabeticShortcut2(MenuItem item,
            char alphaChar,
            int alphaModifiers) {
        // The framework overload that takes modifier flags exists only from API 26, so on older
        // platforms a plain MenuItem gets no shortcut and nothing is logged.
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setAlphabeticShortcut(alphaChar, alphaModifiers);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setAlphabeticShortcut(alphaChar, alphaModifiers);
        }
    }

    public static void setContentDescription2(MenuItem item, CharSequence contentDescription) {
        // A plain MenuItem below API 26 keeps its old description silently.
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setContentDescription(contentDescription);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setContentDescription(contentDescription);
        }
    }

    public static void setIconTintList2(MenuItem item, ColorStateList iconTintList) {
        // The tint list and tint mode setters follow the same order; framework icon tinting needs
        // API 26.
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintList(iconTintList);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setIconTintList(iconTintList);
        }
    }

    public static void setIconTintMode2(MenuItem item, PorterDuff.Mode iconTintMode) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintMode(iconTintMode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setIconTintMode(iconTintMode);
        }
    }

    public static void setNumericShortcut2(MenuItem item,
            char numericChar,
            int numericModifiers) {
        // Same order as the alphabetic shortcut: support item first, then the API 26 framework
        // overload.
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setNumericShortcut(numericChar, numericModifiers);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setNumericShortcut(numericChar, numericModifiers);
        }
    }

    public static void setTooltipText2(MenuItem item, CharSequence tooltipText) {
        // Before API 26, a plain MenuItem gets no tooltip.
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setTooltipText(tooltipText);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setTooltipText(tooltipText);
        }
    }
}
