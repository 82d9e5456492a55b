// Stand-in for the game's player-profile and session-profile services (another party's servers):
// a small HTTP server on 127.0.0.1 that knows a few sample players and serves each a placeholder
// skin. Point the app at it with the settings skin.profile.url and skin.session.url (system
// properties) set to profileUrl() and sessionUrl().
package skinservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class SkinProfileServer {

    /** A sample player: the colour of the placeholder skin and whether it uses the slim arms. */
    private static final class Player {
        final String name;
        final String id;
        final int color;
        final boolean slim;

        Player(String name, int color, boolean slim) {
            this.name = name;
            this.id = UUID.nameUUIDFromBytes(name.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "");
            this.color = color;
            this.slim = slim;
        }
    }

    private final Map<String, Player> byName = new LinkedHashMap<>();
    private final Map<String, Player> byId = new LinkedHashMap<>();
    private HttpServer server;

    public SkinProfileServer() {
        for (Player p : new Player[]{
                new Player("alex", 0xFFE07020, true),
                new Player("steve", 0xFF2060C0, false),
                new Player("builder", 0xFF30A040, false)}) {
            byName.put(p.name, p);
            byId.put(p.id, p);
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/users/profiles/", this::profile);
        server.createContext("/session/profile/", this::session);
        server.createContext("/textures/", this::texture);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String profileUrl() {
        return base() + "/users/profiles/";
    }

    public String sessionUrl() {
        return base() + "/session/profile/";
    }

    /** GET /users/profiles/NAME: {id, name}, or 204 for a name nobody has. */
    private void profile(HttpExchange exchange) throws IOException {
        Player p = byName.get(lastSegment(exchange).toLowerCase(Locale.ROOT));
        if (p == null) {
            send(exchange, 204, null, null);
            return;
        }
        send(exchange, 200, "application/json", ("{\"id\":\"" + p.id + "\",\"name\":\"" + p.name + "\"}")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** GET /session/profile/ID: the profile with its textures property, base64 JSON. */
    private void session(HttpExchange exchange) throws IOException {
        Player p = byId.get(lastSegment(exchange));
        if (p == null) {
            send(exchange, 204, null, null);
            return;
        }
        String textures = "{\"profileId\":\"" + p.id + "\",\"profileName\":\"" + p.name + "\",\"textures\":{\"SKIN\":{\"url\":\""
                + base() + "/textures/" + p.id + "\"" + (p.slim ? ",\"metadata\":{\"model\":\"slim\"}" : "") + "}}}";
        String value = Base64.getEncoder().encodeToString(textures.getBytes(StandardCharsets.UTF_8));
        send(exchange, 200, "application/json", ("{\"id\":\"" + p.id + "\",\"name\":\"" + p.name
                + "\",\"properties\":[{\"name\":\"textures\",\"value\":\"" + value + "\"}]}").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * GET /textures/ID: a 64x64 PNG in the player's colour. A slim skin leaves the columns that its
     * narrower arm doesn't use (x 54-55, y 16-31) transparent, as real slim skins do.
     */
    private void texture(HttpExchange exchange) throws IOException {
        Player p = byId.get(lastSegment(exchange));
        if (p == null) {
            send(exchange, 404, null, null);
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                boolean unused = p.slim && x >= 54 && x <= 55 && y >= 16 && y <= 31;
                image.setRGB(x, y, unused ? 0 : p.color);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static String lastSegment(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }
}
