package unnamed;

import com.newrelic.agent.android.FeatureFlag;
import com.newrelic.agent.android.analytics.AnalyticsEventCategory;
import com.newrelic.agent.android.distributedtracing.DistributedTracing;
import com.newrelic.agent.android.distributedtracing.UserActionType;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

public class UserActionTracker {
    public static final AtomicReference<UserActionTracker> instanceRef = new AtomicReference<UserActionTracker>(null);
    /**
     * Initialised once when the class loads.
     */
    public static Tracer tracer = DistributedTracing.g();

    /**
     * Returns singleton instance.
     *
     * @return the singleton instance.
     */
    public static UserActionTracker getInstance() {
        // A new tracker is built on every call, but only the first successful set wins; all
        // callers get the same stored instance.
        instanceRef.compareAndSet(null, new UserActionTracker());
        UserActionTracker instance = instanceRef.get();
        return instance;
    }

    /**
     * Tracks a user action.
     *
     * @param actionType user action type.
     */
    public void trackUserAction(UserActionType actionType) {
        trackUserActionWithAttributes(actionType, null);
    }

    /**
     * Tracks a user action with optional arguments.
     *
     * @param actionType user action type.
     * @param attributes optional custom attributes for this user action. Pass null for no attributes.
     */
    public void trackUserActionWithAttributes(UserActionType actionType, Map<String, Object> attributes) {
        if (FeatureFlag.featureEnabled(FeatureFlag.DistributedTracing)) {
            Map<String, Object> attributeMap = new TreeMap<String, Object>();
            attributeMap.put("actionType", actionType.toString());
            if (attributes != null) {
                attributeMap.putAll(attributes);
            }
            com.newrelic.agent.android.analytics.a.B().J(AnalyticsEvents.userActionEventType, AnalyticsEventCategory.UserAction, "MobileUserAction", attributeMap);
        }
    }
}
