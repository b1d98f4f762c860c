/*
 * Singleton factory that builds a FirebaseInstanceId from three dependencies fetched by class from
 * the container.
 */
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;

public final class FirebaseInstanceIdComponent implements ComponentFactory {
    public static final ComponentFactory INSTANCE = new FirebaseInstanceIdComponent();

    @Override
    public final Object create(ComponentContainer container) {
        return new FirebaseInstanceId(container.get(RepoInfo.class), container.get(EventHandlerRegistry.class), container.get(Labeled.class));
    }
}
