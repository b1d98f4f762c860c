/*
 * Interceptor contract. Each interceptor receives a Chain exposing the current request, call and
 * cache, and calls proceed with a request to continue.
 */
package unnamed;

import java.io.IOException;

public interface CallInterceptor {
    HttpResponse intercept(Chain chain) throws IOException;

    public interface Chain {
        HttpRequest request();

        InstrumentedCall call();

        ProtocolSource getCache();

        HttpResponse proceed(HttpRequest request) throws IOException;
    }
}
