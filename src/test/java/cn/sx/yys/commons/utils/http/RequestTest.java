/*
 * Starts one plain and one TLS server on free local ports, each echoing method, raw query, the
 * X-Trace header and body joined by bars, then checks what the HttpUtil and HttpsUtil calls
 * return. Setup builds a keystore with keytool and points the default SSL properties at it before
 * the TLS server takes the default context.
 */
package cn.sx.yys.commons.utils.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.net.ssl.SSLContext;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.*;

/**
 * @program: yys
 * @description: 请求本机服务的测试
 *
 **/
public class RequestTest {

    private static String http, https;

    @BeforeClass
    public static void start() throws Exception {
        // nanoTime gives each run a fresh store path under target, so keytool, which must exit
        // with 0, never meets an existing store.
        String store = "target/" + System.nanoTime();
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore",
                store, "-storepass", "secret", "-keyalg", "RSA", "-dname", "CN=localhost").start().waitFor());
        // These must be set before SSLContext.getDefault() below, since the default context reads
        // them when it is first created.
        System.setProperty("javax.net.ssl.keyStore", store);
        System.setProperty("javax.net.ssl.keyStorePassword", "secret");
        // Port 0 asks the system for any free port; start reads the bound port back to build each
        // URL.
        InetSocketAddress local = new InetSocketAddress("localhost", 0);
        HttpsServer secure = HttpsServer.create(local, 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        http = start(HttpServer.create(local, 0), "http");
        https = start(secure, "https");
    }

    private static String start(HttpServer server, String scheme) {
        server.createContext("/", RequestTest::echo);
        server.start();
        return scheme + "://localhost:" + server.getAddress().getPort() + "/";
    }

    private static void echo(HttpExchange exchange) throws java.io.IOException {
        Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        // Absent parts print as null, so a GET with no query, no X-Trace header and no body echoes
        // GET|null|null|.
        byte[] reply = (exchange.getRequestMethod() + "|" + exchange.getRequestURI().getRawQuery() + "|"
                + exchange.getRequestHeaders().getFirst("X-Trace") + "|" + (body.hasNext() ? body.next() : "")).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    @Test
    public void sendPost() {
        assertEquals("POST|null|t1|数据 a&b", HttpUtil.sendPost(http, "数据 a&b", "Content-Type", "text/plain", "X-Trace", "t1"));
    }

    @Test
    public void sendGet() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("z", "1 2");
        map.put("a", "中&");
        // LinkedHashMap keeps z before a, fixing the expected order; 中 becomes three
        // percent-encoded UTF-8 bytes and & becomes %26.
        assertEquals("GET|z=1+2&a=%E4%B8%AD%26|null|", HttpUtil.sendGet(http, map));
        assertEquals("GET|null|null|", HttpUtil.sendGet(http, null));
    }

    @Test
    public void sendSslPost() {
        assertEquals("POST|null|null|数据", HttpsUtil.sendSslPost(https, "数据"));
    }

    @Test
    public void sendSslGet() {
        assertEquals("GET|k=v|null|", HttpsUtil.sendSslGet(https, Collections.singletonMap("k", "v")));
    }

    @Test
    public void refusedConnectionGivesExceptionText() throws Exception {
        // Binding port 0 and closing it yields a port with no listener, so the post is refused
        // and, as asserted, the exception text is returned.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        assertTrue(HttpUtil.sendPost("http://localhost:" + socket.getLocalPort(), "x").startsWith("java.net.ConnectException"));
    }
}
