/*
 * Interface with onStart and onStop callbacks; it holds no state.
 */
package unnamed;

public interface Lifecycle2 {

    void onStart();

    void onStop();
}
