/*
 * Builds and shows the material tap-target prompts that introduce features. Every public method
 * starts from the shared builder, which sets the title, the text and the three colours. It then
 * adds a target, either a view or a screen point, and calls show(), returning the shown prompt so
 * the caller can dismiss it later.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.garnolor.cn.android.R;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * The tap-target prompts that introduce new features, each over its target view, in the given
 * background, focal and text colours.
 */
public final class IntroductionPrompts {

    private IntroductionPrompts() {
    }

    /**
     * This target is a rectangle rather than a view, and the prompt is centred on its exact
     * centre. For example, Rect(0, 0, 100, 41) gives the point (50.0, 20.5).
     */
    public static MaterialTapTargetPrompt showHotelAutocompletionPrompt(Activity activity, Rect target, int backgroundColour, int focalColour, int textColour) {
        return builder(activity, R.string.Introduction_HotelAutocompletion_Title, R.string.Introduction_HotelAutocompletion_Text, backgroundColour, focalColour, textColour)
                .setTarget(target.exactCenterX(), target.exactCenterY())
                .show();
    }

    public static MaterialTapTargetPrompt showFlexRatePrompt(Activity activity, View target, int backgroundColour, int focalColour, int textColour) {
        return builder(activity, R.string.Introduction_FlexRate_Title, R.string.Introduction_FlexRate_Text, backgroundColour, focalColour, textColour)
                .setTarget(target)
                .show();
    }

    public static MaterialTapTargetPrompt showSafetyAndSustainabilityPrompt(Activity activity, View target, int backgroundColour, int focalColour, int textColour) {
        return builder(activity, R.string.Introduction_SafetyAndSustainability_Title, R.string.Introduction_SafetyAndSustainability_Text, backgroundColour, focalColour, textColour)
                .setTarget(target)
                .show();
    }

    /**
     * Only this prompt takes a state listener, which lets the caller react as the prompt changes
     * state, for example when it is dismissed.
     */
    public static MaterialTapTargetPrompt showShortcutPrompt(Activity activity, View target, int backgroundColour, int focalColour, int textColour, MaterialTapTargetPrompt.PromptStateChangeListener listener) {
        return builder(activity, R.string.Introduction_Shortcut_Title, R.string.Introduction_Shortcut_Text, backgroundColour, focalColour, textColour)
                .setTarget(target)
                .setPromptStateChangeListener(listener)
                .show();
    }

    /**
     * The title and text are string resource ids. The one text colour is used for both the primary
     * and the secondary text, so the two lines always match in colour.
     */
    private static MaterialTapTargetPrompt.Builder builder(Activity activity, int title, int text, int backgroundColour, int focalColour, int textColour) {
        return new MaterialTapTargetPrompt.Builder(activity)
                .setPrimaryText(title)
                .setSecondaryText(text)
                .setBackgroundColour(backgroundColour)
                .setFocalColour(focalColour)
                .setPrimaryTextColour(textColour)
                .setSecondaryTextColour(textColour);
    }
}
