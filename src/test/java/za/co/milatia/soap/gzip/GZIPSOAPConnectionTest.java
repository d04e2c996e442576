/*
 * Starts an in-process JDK HttpServer on a free loopback port, sends a SOAP message through a GZIP
 * connection, and checks both sides. The handler records the request path, the Content-Encoding
 * header and the decompressed body into seen before sending its response, then answers with the
 * same envelope where ping becomes pong. Because those writes happen before the reply is sent, the
 * assertions can read seen once call returns.
 */
package za.co.milatia.soap.gzip;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.GZIPInputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import static org.junit.Assert.*;

public class GZIPSOAPConnectionTest {

    @Test
    public void callPostsGzipToTheEndpointAndReturnsTheReply() throws Exception {
        // Slots: request path, Content-Encoding value, decompressed request body.
        final String[] seen = new String[3];
        // Port 0 lets the system pick a free port; getAddress reports it later.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                seen[0] = exchange.getRequestURI().getPath();
                seen[1] = exchange.getRequestHeaders().getFirst("Content-Encoding");
                // Reading through GZIPInputStream makes the handler fail if the body arrived
                // uncompressed.
                InputStream in = new GZIPInputStream(exchange.getRequestBody());
                ByteArrayOutputStream request = new ByteArrayOutputStream();
                for (int b = in.read(); b != -1; b = in.read()) {
                    request.write(b);
                }
                seen[2] = request.toString("UTF-8");
                // Turning ping into pong gives a reply distinct from the request, proving the
                // client parsed the server's answer.
                byte[] reply = seen[2].replace("ping", "pong").getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/xml");
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
        try {
            SOAPMessage message = MessageFactory.newInstance().createMessage();
            message.getSOAPBody().addChildElement("ping").addTextNode("1");
            // The /svc path checks that the connection posts to the endpoint's full path, not just
            // its host.
            String endpoint = "http://127.0.0.1:" + server.getAddress().getPort() + "/svc";
            SOAPMessage reply = GZIPSOAPConnectionFactory.newInstance().createConnection().call(message, endpoint);

            assertEquals("/svc", seen[0]);
            assertEquals("GZIP", seen[1]);
            assertTrue(seen[2].contains("<ping>1</ping>"));
            assertEquals("pong", reply.getSOAPBody().getFirstChild().getLocalName());
        } finally {
            // Stopping with zero delay in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
