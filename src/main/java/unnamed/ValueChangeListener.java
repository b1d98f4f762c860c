/*
 * Callback receiving the slider, its new float value and a fromUser flag.
 */
package unnamed;

public interface ValueChangeListener<S> {
    void onValueChanged(S slider, float value, boolean fromUser);
}
