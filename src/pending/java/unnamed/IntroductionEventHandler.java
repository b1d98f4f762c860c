/*
 * Use case that, on each Unit trigger, asks the ViewHighlighter to update the shortcut
 * introduction state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class IntroductionEventHandler implements UseCase {
    public final ViewHighlighter featureIntroductionHelper;

    public IntroductionEventHandler(ViewHighlighter featureIntroductionHelper) {
        Intrinsics.checkNotNullParameter(featureIntroductionHelper, "featureIntroductionHelper");
        this.featureIntroductionHelper = featureIntroductionHelper;
    }

    public void onTrigger(Unit event) {
        this.featureIntroductionHelper.updateShortcutIntroductionState();
    }

    @Override
    public Object apply(Object o) {
        // Adapts the untyped UseCase call by casting to Unit, so an argument of any other type
        // throws ClassCastException; the result is always Unit.INSTANCE.
        onTrigger((Unit) o);
        return Unit.INSTANCE;
    }
}
