/*
 * Contract for one HTTP exchange on an OkHttp RealConnection. It covers writing the request
 * headers and opening a body sink, flushing and finishing the request, then reading the response
 * headers, content length and body source, with cancel to abort.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.connection.RealConnection;

public interface HttpExchange {
    RequestSink createRequestBody(HttpRequest request, long contentLength) throws IOException;

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    HttpResponse.Builder readResponseHeaders(boolean keepAlive) throws IOException;

    long getContentLength(HttpResponse response) throws IOException;

    ResponseSource readResponse(HttpResponse response) throws IOException;

    RealConnection getConnection();

    void cancel();

    void writeRequestHeaders(HttpRequest request) throws IOException;
}
