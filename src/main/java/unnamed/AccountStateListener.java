/*
 * One callback carries every kind of state, so implementations tell them apart by type.
 */
package unnamed;

/**
 * Receives the account states and events the app publishes.
 */
public interface AccountStateListener {

    void onStateChanged(AccountState state);
}
