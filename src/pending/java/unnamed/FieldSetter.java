package unnamed;

/**
 * Helper that assigns the callback field of a {@link BaseNavigator}.
 */
public final class FieldSetter {

    public static void assignCallback(BaseNavigator navigator, NavigationCallback callback) {
        // Assigns directly with no check, so null clears the callback.
        navigator.callback = callback;
    }
}
