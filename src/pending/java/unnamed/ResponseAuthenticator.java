package unnamed;

import java.io.IOException;

/**
 * Answers a response with a follow-up request, or with {@code null} if none should be sent.
 */
public interface ResponseAuthenticator {
    /**
     * Returns the request to send in answer to {@code response}.
     *
     * @param route the route of the response
     * @param response the response to answer
     * @return the follow-up request, or {@code null} to send none
     */
    HttpRequest authenticate(RouteInfo route, HttpResponse response) throws IOException;

    /**
     * Single shared Companion instance. It holds the nested NoOpAuthenticator.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Never sends a follow-up request.
     */
    ResponseAuthenticator NO_OP = new Companion.NoOpAuthenticator();

    ResponseAuthenticator DEFAULT = new DefaultResponseAuthenticator(null, 1, null);

    final class Companion {
        public static final Companion INSTANCE = new Companion();

        public static final class NoOpAuthenticator implements ResponseAuthenticator {
            @Override
            public HttpRequest authenticate(RouteInfo route, HttpResponse response) {
                // Throws on a null response before returning null, so misuse fails even though
                // nothing is sent.
                NullChecks.checkParameterNotNull(response, "response");
                return null;
            }
        }
    }
}
