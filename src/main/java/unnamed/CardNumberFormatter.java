/*
 * Holds one shared instance, built as ListenerRegistry3, and declares a one-method completion
 * callback.
 */
package unnamed;

public abstract class CardNumberFormatter {
    public static final CardNumberFormatter instance = new ListenerRegistry3();

    public static interface Callback {
        public void onComplete();
    }
}
