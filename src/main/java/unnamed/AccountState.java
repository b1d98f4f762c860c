/*
 * A closed set of singleton types. The outer constructor is private, so only the nested classes
 * can extend it. Each nested class exposes one INSTANCE, so listeners can test with instanceof or
 * compare to INSTANCE by identity.
 */
package unnamed;

/**
 * The states and events of the user's account session that the app publishes to its listeners:
 * a refresh when the app comes to the foreground, the app going to the background, or the plain
 * active state.
 */
public abstract class AccountState {

    private AccountState() {
    }

    /** The app came to the foreground: account data should be refreshed. */
    public static final class AccountRefreshEvent extends AccountState {
        public static final AccountRefreshEvent INSTANCE = new AccountRefreshEvent();

        /**
         * Private like the others, so INSTANCE is the only object of its class.
         */
        private AccountRefreshEvent() {
        }
    }

    /** The account session is active; nothing needs to be done. */
    public static final class ActiveState extends AccountState {
        public static final ActiveState INSTANCE = new ActiveState();

        private ActiveState() {
        }
    }

    /** The app went to the background. */
    public static final class Background extends AccountState {
        public static final Background INSTANCE = new Background();

        private Background() {
        }
    }
}
