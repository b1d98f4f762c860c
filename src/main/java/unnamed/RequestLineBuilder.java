/*
 * Builds the first line of an HTTP/1.1 request from method, target and version. The target is the
 * full URL for a plain HTTP request sent through an HTTP proxy, and the encoded path plus query
 * otherwise.
 */
package unnamed;

import okhttp3.HttpUrl;
import okhttp3.Request;

import java.net.Proxy;

public final class RequestLineBuilder {

    public static final RequestLineBuilder INSTANCE = new RequestLineBuilder();

    public final String requestLine(Request request, Proxy.Type proxyType) {
        StringBuilder sb = new StringBuilder();
        sb.append(request.method());
        sb.append(' ');
        RequestLineBuilder requestLineBuilder = INSTANCE;
        if (requestLineBuilder.shouldUseAbsoluteUrl(request, proxyType)) {
            sb.append(request.url());
        } else {
            sb.append(requestLineBuilder.pathAndQuery(request.url()));
        }
        sb.append(" HTTP/1.1");
        return sb.toString();
    }

    public final boolean shouldUseAbsoluteUrl(Request request, Proxy.Type proxyType) {
        // Any HTTPS request, and any proxy type other than HTTP, yields false.
        return !request.isHttps() && proxyType == Proxy.Type.HTTP;
    }

    public final String pathAndQuery(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        // Path /a with query b=1 gives /a?b=1; a null query leaves just /a.
        if (query != null) {
            return path + "?" + query;
        }
        return path;
    }
}
