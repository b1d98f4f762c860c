/*
 * Wraps HTTP and HTTPS connections in matching wrapper types and passes any other connection
 * through unchanged; both methods apply the same dispatch.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public final class UrlConnectionWrapper {

    public static URLConnection wrapConnection(URLConnection connection) {
        // HTTPS is checked first because HttpsURLConnection extends HttpURLConnection; in reverse
        // order, HTTPS connections would get the plain HTTP wrapper.
        if (connection instanceof HttpsURLConnection) {
            return new HttpsConnectionWrapper((HttpsURLConnection) connection);
        } else if (connection instanceof HttpURLConnection) {
            return new HttpConnectionWrapper((HttpURLConnection) connection);
        } else {
            return connection;
        }
    }

    public static URLConnection wrapConnectionForTracing(URLConnection connection) {
        if (connection instanceof HttpsURLConnection) {
            return new HttpsConnectionWrapper((HttpsURLConnection) connection);
        } else if (connection instanceof HttpURLConnection) {
            return new HttpConnectionWrapper((HttpURLConnection) connection);
        } else {
            return connection;
        }
    }
}
