/*
 * BooleanSource extension that declares a Listener taking the new boolean value.
 */
package unnamed;

import okhttp3.Callback;

public interface ValueObservable extends BooleanSource{

    public interface Listener {
        void onValueChanged(boolean newValue);
    }
}
