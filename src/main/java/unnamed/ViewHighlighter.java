/*
 * Shows one-off feature introduction prompts anchored to views, coloured with the style from the
 * overlay style store. Each prompt has a "Shown" preference that is checked before the prompt is
 * shown and set to true afterwards, so later calls return early. The shortcut prompt reads only
 * the preferences that updateShortcutIntroductionState copies from the profile's shortcut flags,
 * so that method must run first.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * 介绍
 * <p>
 * 负责显示几个新功能的提示，每个提示只显示一次
 */
public class ViewHighlighter {

    public MyHrsSessionManager mUserSettings;
    public PreferenceStore3 mPreferences;
    public final OverlayStyleStore mStorage;

    /**
     * Passed only to the shortcut prompt; it forwards each state change to the static
     * onPromptStateChanged.
     */
    public MaterialTapTargetPrompt.PromptStateChangeListener mPromptListener = (prompt, state) -> onPromptStateChanged(prompt, state);

    public ViewHighlighter(MyHrsSessionManager mUserSettings, PreferenceStore3 mPreferences, OverlayStyleStore mStorage) {
        this.mUserSettings = mUserSettings;
        this.mPreferences = mPreferences;
        this.mStorage = mStorage;
    }

    /**
     * Copies the profile's shortcut state into preferences; it returns early once the shown flag
     * is set, when logged out, without a profile, or when the flags are null or 0.
     */
    public void updateShortcutIntroductionState() {
        if (mPreferences.getBoolean("shortcutIntroductionShown", false)) {
            return;
        }

        if (mUserSettings.isLoggedIn() && mUserSettings.getProfile() != null) {
            Integer shortcutConfig = mUserSettings.getProfile().getShortcutFlags();
            if (shortcutConfig == null || shortcutConfig == 0) {
                return;
            }

            Pair<Boolean, Boolean> stateBits = ShortcutFlags.decode(shortcutConfig);
            Boolean shortcutEnabled = stateBits.first;
            Boolean shortcutShown = stateBits.second;
            // decode yields an enabled and a shown value, and a null enabled value counts as
            // false.
            if (shortcutEnabled == null) {
                shortcutEnabled = false;
            }

            // Enabled is always written, but shown is written only when enabled is true and shown
            // is non-null, so a disabled shortcut leaves the shown preference as it was.
            mPreferences.putBoolean("shortcutIntroductionEnabled", shortcutEnabled);
            if (shortcutEnabled && shortcutShown != null) {
                mPreferences.putBoolean("shortcutIntroductionShown", shortcutShown);
            }
        }
    }

    public void showHotelAutocompletionIntroduction(Activity activity, View targetView) {
        if (mPreferences.getBoolean("hotelAutocompletionIntroductionShown", false) || FeatureFlags2.introductionsDisabled) {
            return;
        }

        // The prompt needs the target's on-screen rectangle, which is known only after layout, so
        // the work waits for a global layout pass.
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect targetViewRect = new Rect();
                targetView.getGlobalVisibleRect(targetViewRect);

                ThemeColors colors = mStorage.getStyle();
                IntroductionPrompts.showHotelAutocompletionPrompt(
                        activity,
                        targetViewRect,
                        colors.getSecondary(),
                        colors.getAccent(),
                        colors.getPrimary());

                // The listener removes itself so the prompt appears once; the observer is fetched
                // again and checked with isAlive, because removing a listener from a dead observer
                // throws.
                ViewTreeObserver observer = targetView.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(this);
                }

                // The flag is set only inside the callback, so until a layout pass runs, each call
                // adds another listener.
                mPreferences.putBoolean("hotelAutocompletionIntroductionShown", true);
            }
        });
    }

    public void showFlexRateIntroduction(Activity activity, View targetView) {
        if (mPreferences.getBoolean("flexRateIntroductionShown", false)) {
            return;
        }

        ThemeColors colors = mStorage.getStyle();
        // Unlike the autocompletion prompt, this one is shown at once against the view itself.
        IntroductionPrompts.showFlexRatePrompt(
                activity,
                targetView,
                colors.getSecondary(),
                colors.getAccent(),
                colors.getPrimary());

        mPreferences.putBoolean("flexRateIntroductionShown", true);
    }

    public void showSafetyAndSustainabilityIntroduction(Activity activity, View targetView) {
        if (mPreferences.getBoolean("safetyAndSustainabilityIntroductionShown", false)) {
            return;
        }

        ThemeColors colors = mStorage.getStyle();
        IntroductionPrompts.showSafetyAndSustainabilityPrompt(
                activity,
                targetView,
                colors.getSecondary(),
                colors.getAccent(),
                colors.getPrimary());

        mPreferences.putBoolean("safetyAndSustainabilityIntroductionShown", true);
    }

    /**
     * Shows the prompt only for a logged-in user with a profile, and only when
     * updateShortcutIntroductionState has stored enabled as true and shown as false.
     */
    public void showShortcutIntroduction(Activity activity, View targetView) {
        if (!mUserSettings.isLoggedIn() || mUserSettings.getProfile() == null) {
            return;
        }

        boolean shortcutEnabled = mPreferences.getBoolean("shortcutIntroductionEnabled", false);
        boolean shortcutShown = mPreferences.getBoolean("shortcutIntroductionShown", false);
        if (!shortcutEnabled || shortcutShown) {
            return;
        }

        ThemeColors colors = mStorage.getStyle();
        IntroductionPrompts.showShortcutPrompt(
                activity,
                targetView,
                colors.getSecondary(),
                colors.getAccent(),
                colors.getPrimary(),
                mPromptListener);

        mPreferences.putBoolean("shortcutIntroductionShown", true);

        // The flags go to onIntroductionShown only when they are non-null and non-zero, the same
        // guard that updateShortcutIntroductionState uses.
        Integer shortcutConfig = mUserSettings.getProfile().getShortcutFlags();
        if (shortcutConfig != null && shortcutConfig != 0) {
            ShortcutFlags.onIntroductionShown(shortcutConfig);
        }
    }

    public static void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
    }
}
