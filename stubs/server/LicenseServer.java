// Stand-in for the licence server (app.remote.LicenseApiClient / LicenseService, used through
// app.remote.ApiClient queryLicense and activate; setting license_base_url). It holds no licence and
// makes none: every check and every activation is refused, with a non-zero errorCode and no licence
// data, which the app reads as "not licensed".
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Map;

public final class LicenseServer {
    /** The refusal: code 101, an authorisation failure other than 102 (licence already used). */
    static final int REFUSED = 101;

    private HttpServer server;

    /** Starts the server on loopback and returns its base URL. */
    public String start() throws IOException {
        server = StubHttp.create();
        server.createContext("/web.php/tranplug/checkLicense", this::checkLicense);
        server.start();
        return StubHttp.base(server);
    }

    private void checkLicense(HttpExchange exchange) throws IOException {
        Map<String, String> form = StubHttp.form(exchange);
        String mac = form.getOrDefault("mac", "");
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", REFUSED);
        reply.addProperty("message", form.containsKey("license")
                ? "activation refused for device " + mac
                : "no licence for device " + mac);
        reply.addProperty("data", "");
        reply.addProperty("licenseType", "0");
        StubHttp.send(exchange, 200, reply);
    }
}
