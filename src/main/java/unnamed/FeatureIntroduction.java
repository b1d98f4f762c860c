/*
 * Builds and shows a small popup below an anchor view. The content is a vertical layout of a title
 * and a text, both taken from the shortcut introduction strings, in the colours the caller passes.
 * The popup is returned so the caller can close it early, and the caller's dismiss listener runs
 * however it closes.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnolor.cn.android.R;

/**
 * Shows a feature introduction under its anchor view in the given colours; a tap closes it.
 */
public final class FeatureIntroduction {

    private FeatureIntroduction() {
    }

    public static PopupWindow show(Activity activity, View anchor, int primaryTextColor, int secondaryTextColor,
                                   int backgroundColor, PopupWindow.OnDismissListener onDismiss) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(backgroundColor);
        TextView title = new TextView(activity);
        title.setText(R.string.DevOptions_ShortcutIntroductionTitle);
        title.setTextColor(primaryTextColor);
        TextView text = new TextView(activity);
        text.setText(R.string.Introduction_Shortcut_Text);
        text.setTextColor(secondaryTextColor);
        content.addView(title);
        content.addView(text);
        // The popup is created focusable, so it takes key input such as Back while shown.
        PopupWindow popup = new PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(onDismiss);
        // Tapping anywhere on the content dismisses the popup, which in turn calls the onDismiss
        // given by the caller.
        content.setOnClickListener(v -> popup.dismiss());
        // The anchor must already be attached to a window for the popup to be placed below it.
        popup.showAsDropDown(anchor);
        return popup;
    }
}
