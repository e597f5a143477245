// Stand-in for the offers server (https://offers.example/apis/offers.php, not reachable here): serves
// GET /apis/offers.php?action=X on 127.0.0.1 from a JSON data file holding offers per action.
package bradano.freeamazongiftcards.amazongiftcards;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class BradanoAmazon_OffersServer {

    /**
     * Starts the server on the given port (0: any free one). An action the data file lists gets
     * {"STATUS":1,"DATA":[...]}; any other action gets STATUS 0.
     */
    public static HttpServer start(String dataFile, int port) throws IOException {
        final JsonObject offers = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/apis/offers.php", exchange -> {
            String action = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("action="))
                    action = URLDecoder.decode(pair.substring("action=".length()), "UTF-8");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("STATUS", offers.has(action) ? 1 : 0);
            answer.add("DATA", offers.has(action) ? offers.get(action) : new JsonArray());
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Arguments: the data file, then the port. */
    public static void main(String[] args) throws Exception {
        HttpServer server = start(args[0], Integer.parseInt(args[1]));
        System.out.println("Offers at http://127.0.0.1:" + server.getAddress().getPort() + "/apis/offers.php");
        Thread.currentThread().join();
    }
}
