/*
 * One callback per input change; a call with false means the state is not modified.
 */
package unnamed;

/**
 * Told when a custom booking attribute's input changes; the flag says whether the mask's state
 * counts as modified.
 */
public interface CustomAttributeListener {
    void onCustomAttributeModify(boolean modified);
}
