// Stand-in for the maker's promo servers (promo-api.example and promo-cdn.example), which are not
// rebuilt: an HTTPS server on this machine that serves anuncios.json and the PNG images beside it
// in stubs/, with the self-signed certificate in promo.p12. The JVM reaches it through stubs/hosts
// and stubs/truststore.p12 (README). Start: java stubs/PromoServer.java (port 443: as root).
package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PromoServer {
    private static final char[] PASSWORD = "promostub".toCharArray();

    public static HttpsServer start(int port, final Path dir) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("promo.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            Path name = Paths.get(exchange.getRequestURI().getPath()).getFileName();
            Path file = name == null ? null : dir.resolve(name);
            String type = name == null ? "" : name.toString().endsWith(".json") ? "application/json"
                    : name.toString().endsWith(".png") ? "image/png" : "";
            // A missing file gets a 404 with a short text body, as web servers send.
            boolean found = !type.isEmpty() && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "Not found".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", found ? type : "text/plain");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(443, Paths.get(args.length > 0 ? args[0] : "stubs"));
        System.out.println("Promo stand-in on https://127.0.0.1:443");
    }
}
