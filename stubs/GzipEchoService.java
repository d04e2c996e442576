/*
 * Stand-in for the SOAP service that GZIPSOAPConnection talks to; not part of the library.
 * JDK only: it un-gzips each request body and answers with that envelope as text/xml, until stopped.
 * Run: java stubs/GzipEchoService.java <port>
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.GZIPInputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class GzipEchoService {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = new GZIPInputStream(exchange.getRequestBody());
                ByteArrayOutputStream envelope = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    envelope.write(buffer, 0, n);
                }
                System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI()
                        + ": " + envelope.size() + " bytes");
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                exchange.sendResponseHeaders(200, envelope.size());
                OutputStream out = exchange.getResponseBody();
                envelope.writeTo(out);
                out.close();
            }
        });
        server.start();
        System.out.println("GzipEchoService listening on port " + port);
    }
}
