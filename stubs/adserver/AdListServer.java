/*
 * Stand-in of the ad list server that ScreenWellcome.GetDataQC asks: a plain JDK HttpServer on
 * this machine, at the port of Module_Service_QC.DUONG_DAN_QC, that answers GET /quangcao with
 * the list in stubs/adserver/quangcao.json (app id, banner unit, interstitial unit).
 */
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class AdListServer {
    public static final int PORT = 18089;

    private AdListServer() {
    }

    /**
     * Starts the server; the caller stops it with stop(0).
     */
    public static HttpServer start() throws IOException {
        final byte[] body = Files.readAllBytes(Paths.get("stubs", "adserver", "quangcao.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/quangcao", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
