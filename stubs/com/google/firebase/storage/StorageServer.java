// Stand-in for the Firebase Storage server (not to be had): serves the files of a folder on this
// machine (stubs/storage holds a sample catalogue) in the storage's REST form:
//   GET /v0/b/<bucket>/o/<path, "/" as %2F>                       -> the file's metadata (JSON)
//   GET /v0/b/<bucket>/o/<path>?alt=media[&token=<download token>] -> the file
// Every bucket name reads the same folder. A file's download token is fixed by its path; a wrong
// token is refused. In a served .json file, "{base}" stands for this server's address.
// Start: StorageServer.start(port, folder), or `java StorageServer.java [port] [folder]`
// (defaults 9199 and stubs/storage).
package com.google.firebase.storage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class StorageServer {
    private final HttpServer server;
    private final File folder;

    private StorageServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v0/b/", this::handle);
        server.start();
    }

    /** Starts serving folder on 127.0.0.1; port 0 takes a free port. */
    public static StorageServer start(int port, File folder) throws IOException {
        return new StorageServer(port, folder);
    }

    public static void main(String[] args) throws IOException {
        StorageServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 9199,
                new File(args.length > 1 ? args[1] : "stubs/storage"));
        System.out.println("storage.url=" + server.url());
    }

    /** The address to give the setting "storage.url". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    static String token(String path) {
        return UUID.nameUUIDFromBytes(path.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawPath();
        int at = raw.indexOf("/o/");
        String path = at < 0 ? "" : URLDecoder.decode(raw.substring(at + 3), "UTF-8");
        File file = new File(folder, path);
        String query = exchange.getRequestURI().getRawQuery();
        query = query == null ? "" : "&" + query + "&";
        if (path.isEmpty() || path.contains("..") || !file.isFile()) {
            send(exchange, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"Not Found.\"}}".getBytes());
        } else if (!query.contains("&alt=media&")) {
            String metadata = "{\"name\":\"" + path + "\",\"size\":\"" + file.length()
                    + "\",\"downloadTokens\":\"" + token(path) + "\"}";
            send(exchange, 200, "application/json", metadata.getBytes(StandardCharsets.UTF_8));
        } else if (query.contains("&token=") && !query.contains("&token=" + token(path) + "&")) {
            send(exchange, 403, "application/json", "{\"error\":{\"code\":403,\"message\":\"Permission denied.\"}}".getBytes());
        } else if (path.endsWith(".json")) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            send(exchange, 200, "application/json", text.replace("{base}", url()).getBytes(StandardCharsets.UTF_8));
        } else {
            String type = Files.probeContentType(file.toPath());
            send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
