/*
 * Analytics event in the Interaction category, passing its name and attributes plus the fixed
 * string "Mobile" to the AnalyticsEvent constructor.
 */
package unnamed;

import com.newrelic.agent.android.analytics.AnalyticsAttribute;
import com.newrelic.agent.android.analytics.AnalyticsEventCategory;

import java.util.Set;

public class InteractionEvent extends AnalyticsEvent {
    public InteractionEvent(String name, Set<AnalyticsAttribute> attributes) {
        super(name, AnalyticsEventCategory.Interaction, "Mobile", attributes);
    }
}
