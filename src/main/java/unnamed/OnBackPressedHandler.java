package unnamed;

/**
 * A fragment that may consume the back press of its activity, e.g. to confirm discarding edits.
 */
public interface OnBackPressedHandler {

    /**
     * @return true when the back press was handled and the activity must not go back
     */
    boolean handleOnBackPressed();
}
