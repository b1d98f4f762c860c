/*
 * A screen binder whose state is always the shared DefaultInstance, a ViewState with no data of
 * its own.
 */
package unnamed;

public class DefaultScreen extends ViewBinder2<ViewState> {

    public static final class DefaultInstance extends ViewState {

        public static final DefaultInstance INSTANCE = new DefaultInstance();

        private DefaultInstance() {

        }
    }

    public DefaultScreen() {
        super(DefaultInstance.INSTANCE, null, 2, null);
    }
}
