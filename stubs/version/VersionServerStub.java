/*
 * Stand-in for the version server, which these machines lack: a small HTTP server on this machine
 * that serves the version_config.json file that it is given, read afresh on each request.
 */
package version;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class VersionServerStub implements AutoCloseable {
    private final HttpServer server;

    /** Serves the file as /version_config.json on the loopback address, on the port given (0: a free one). */
    public VersionServerStub(Path file, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/version_config.json", exchange -> {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base URL to give the app's version server setting. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new VersionServerStub(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0).baseUrl());
    }
}
