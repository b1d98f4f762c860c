/*
 * WorkManager constraint controller fed by the privacy mode tracker from TrackerProvider. A work
 * spec matches when its constraints require privacy mode. invert returns the negation of the
 * tracked Boolean.
 */
package unnamed;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.model.WorkSpec;

import android.content.Context;

public class PrivacyModeFilter extends ConstraintController<Boolean> {

    public PrivacyModeFilter(Context context, TaskExecutor2 taskExecutor) {
        super(TrackerProvider.getInstance(context, taskExecutor).getPrivacyModeTracker());
    }

    @Override
    public boolean matches(WorkSpec spec) {
        return spec.constraints.requiresPrivacyMode();
    }

    @Override
    public boolean invert(Boolean value) {
        return !value;
    }
}
