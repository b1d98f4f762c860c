/*
 * Contract for one HTTP call that can run synchronously or with a callback, be cancelled and be
 * cloned, plus a factory building calls from requests.
 */
package unnamed;

import java.io.IOException;

public interface InstrumentedCall extends Cloneable {
    void cancel();

    InstrumentedCall clone();

    HttpResponse execute() throws IOException;

    void enqueue(HttpCallback callback);

    boolean isExecuted();

    HttpRequest request();

    public static interface Factory {
        InstrumentedCall newCall(HttpRequest request);
    }
}
