/*
 * Shows each result-list hint at most once per installation. Each public method maps one feature
 * to its preference key and message and goes through showOnce. showOnce checks the flag stored
 * under that key, records it and then shows a long Toast. The anchor view is only checked for
 * null; the Toast is not positioned on it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.garnolor.cn.android.R;

/**
 * Introduces a feature of the result list (shortcuts, filters, quick filters) once: the first time
 * its control is shown a short hint appears, and the hint is not shown again.
 */
public class FeatureIntroductionHelper {

    /**
     * Private preferences holding one boolean per feature key: "shortcut", "filter" and
     * "quick_filter". Renaming a key makes that hint appear once more.
     */
    private static final String PREFERENCES = "feature_introduction";

    private final SharedPreferences preferences;

    public FeatureIntroductionHelper(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void showShortcutIntroduction(Activity activity, View anchorView) {
        showOnce(activity, anchorView, "shortcut", R.string.Introduction_Shortcut_Text);
    }

    public void showFilterIntroduction(Activity activity, View anchorView) {
        showOnce(activity, anchorView, "filter", R.string.Feature_Introduction_Filter);
    }

    public void showQuickFilterIntroduction(Activity activity, View anchorView) {
        showOnce(activity, anchorView, "quick_filter", R.string.Feature_Introduction_Quick_Filter);
    }

    private void showOnce(Activity activity, View anchorView, String feature, int messageRes) {
        // Nothing to point at, nothing shown and nothing recorded.
        if (activity == null || anchorView == null || preferences.getBoolean(feature, false)) {
            return;
        }
        // The flag is written before the Toast is shown and is never cleared here, so the hint
        // counts as seen even if the user misses it. For example, the first showFilterIntroduction
        // stores filter=true and shows the text; every later call returns at the check above.
        preferences.edit().putBoolean(feature, true).apply();
        Toast.makeText(activity, messageRes, Toast.LENGTH_LONG).show();
    }
}
