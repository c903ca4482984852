/*
 * Stand-in for the SDK-kit server (not the real server): answers the init handshake on loopback
 * from what each request carries. version: the latest version it is set to; init: result 0 for a
 * known appKey, 1 otherwise; gameconfig: the log level and upload flag it is set to; log: takes the
 * upload. It keeps every request it got as "action body".
 */
package sdkkit.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkKitServer {
    public String latestVersion = "2.0.1";
    public final Set<String> knownAppKeys = new HashSet<String>();
    public int logLevel = 1;
    public int uploadLog = 1;
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private final HttpServer server;

    public SdkKitServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String action = exchange.getRequestURI().getPath().substring(1);
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                requests.add(action + " " + body.toString("UTF-8"));
                byte[] reply;
                try {
                    reply = answer(action, new JSONObject(body.toString("UTF-8"))).getBytes("UTF-8");
                } catch (JSONException e) {
                    reply = "{}".getBytes("UTF-8");
                }
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private String answer(String action, JSONObject request) throws JSONException {
        JSONObject data = new JSONObject();
        int result = 0;
        if ("version".equals(action)) {
            data.put("latest_version", latestVersion);
        } else if ("init".equals(action)) {
            result = knownAppKeys.contains(request.optString("appKey")) ? 0 : 1;
        } else if ("gameconfig".equals(action)) {
            data.put("logLevel", logLevel).put("uploadLog", uploadLog);
        } else if (!"log".equals(action)) {
            result = 1;
        }
        return new JSONObject().put("info", new JSONObject().put("result", result)).put("data", data).toString();
    }
}
