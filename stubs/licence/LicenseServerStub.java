/*
 * Stand-in for the licence server, which these machines cannot reach. It answers the licence
 * verification call in the server's form, and refuses every key: success is always false.
 */
package licence;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class LicenseServerStub implements AutoCloseable {
    private final HttpServer server;

    /** Serves on the loopback address, on a free port. */
    public LicenseServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/v2/licenses/verify", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body = "{\"success\":false,\"message\":\"That license does not exist for the provided product.\"}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base URL to give the app's licence server setting. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new LicenseServerStub().baseUrl());
    }
}
