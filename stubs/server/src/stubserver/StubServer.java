// Stand-in server for the app's web services (stubs/server): listens on 127.0.0.1 and the port
// given as the first argument, reads the data file given as the second (default
// stubs/server/data.xml), and sends SOAP envelopes to Soap and the JSON/REST calls to Rest.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public final class StubServer {
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubServer <port> [data.xml]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Data data = new Data(Path.of(args.length > 1 ? args[1] : "stubs/server/data.xml"));
        Soap soap = new Soap(data);
        Rest rest = new Rest(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                byte[] body = ex.getRequestBody().readAllBytes();
                data.base = "http://" + ex.getRequestHeaders().getFirst("Host");
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                boolean isSoap = "POST".equals(ex.getRequestMethod())
                        && (type.contains("soap") || new String(body, 0, Math.min(body.length, 400), StandardCharsets.UTF_8).contains("Envelope"));
                Object[] r = isSoap ? soap.handle(body) : rest.handle(ex.getRequestMethod(), ex.getRequestURI(), body);
                String ct = isSoap ? "application/soap+xml;charset=UTF-8" : (String) r[2];
                send(ex, (Integer) r[0], ct, (byte[]) r[1]);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/");
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }
}
