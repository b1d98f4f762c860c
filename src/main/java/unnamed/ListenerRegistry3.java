/*
 * Keeps a process-wide list of Callback listeners and calls onComplete on each of them; the
 * copy-on-write list lets listeners be added or removed during notification.
 */
package unnamed;

import okhttp3.Callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry3 extends CardNumberFormatter {
    public static final List<Callback> LISTENERS = new CopyOnWriteArrayList<>();

    public static void notifyListeners() {
        for (Callback listener : LISTENERS) {
            listener.onComplete();
        }
    }
}
