/*
 * Spring Boot tests of the whole client. A static block starts a plain socket target and a
 * HeartbeatServerStandIn on free ports, and dynamic properties point the client at them. The tests
 * then drive the server-properties REST API, heartbeat online and offline changes, and the
 * client-proxy-server, client-proxy-client and server-proxy-client paths. Every proxy test checks
 * the page the target returns and that closing the visitor also closes the target connection.
 */
package org.quademex.lazy.cloud.network.heartbeat.client;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.quademex.lazy.cloud.network.heartbeat.client.application.LazyNettyServerPropertiesApplication;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesQueryOneCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesStoryCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerProperties;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.NettyClientStatus;
import org.quademex.lazy.cloud.network.heartbeat.protocol.route.RouteContext;
import org.quademex.lazy.cloud.network.heartbeat.server.HeartbeatServerStandIn;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 程序整体：服务端配置存储、心跳连接、本地HTTP代理经服务端替身的三条代理路径
 */
@SpringBootTest
@AutoConfigureMockMvc
class HeartbeatClientApplicationTests {

    private static final String URL = "/lazy/netty/server/properties";
    private static final String CLIENT_ID = "test-client";
    /**
     * 目标的一个连接被对方关闭时释放一次
     */
    private static final Semaphore TARGET_CLOSED = new Semaphore(0);
    /**
     * Assigned in the static block once the target thread is listening.
     */
    private static final int TARGET_PORT;
    /**
     * Each port was free when chosen. The server, visitor and proxy ports are fixed before the
     * static block runs.
     */
    private static final int SERVER_PORT = freePort();
    private static final int VISITOR_PORT = freePort();
    private static final int PROXY_PORT = freePort();

    static {
        try {
            // Static initialisers cannot throw IOException, so it is wrapped in
            // IllegalStateException.
            TARGET_PORT = startTarget();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Route entries for the server: cps.invalid on any port, cpc.invalid and gone.invalid on
        // port 80, and a route keyed by VISITOR_PORT. The gone.invalid route names client
        // "nobody", which this test never connects.
        HeartbeatServerStandIn.start(SERVER_PORT, List.of("cps.invalid:*=127.0.0.1:" + TARGET_PORT,
                "cpc.invalid:80=" + CLIENT_ID + "@127.0.0.1:" + TARGET_PORT, "gone.invalid:80=nobody@127.0.0.1:" + TARGET_PORT,
                VISITOR_PORT + "=" + CLIENT_ID + "@127.0.0.1:" + TARGET_PORT));
    }

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private LazyNettyServerPropertiesApplication lazyNettyServerPropertiesApplication;

    @DynamicPropertySource
    static void properties(DynamicPropertyRegistry registry) {
        // Uses an in-memory H2 database, and points the client id, server port and local HTTP
        // proxy port at the values chosen above.
        registry.add("spring.datasource.url", () -> "jdbc:h2:mem:test");
        registry.add("spring.lazy.netty.client.client-id", () -> CLIENT_ID);
        registry.add("spring.lazy.netty.client.inet-port", () -> SERVER_PORT);
        registry.add("spring.lazy.netty.protocol.proxy.http-protocol-proxy.port", () -> PROXY_PORT);
    }

    @Test
    void storeThroughRest() throws Exception {
        // One template fills both rows. Both rows therefore get the same freshly freed port, where
        // nothing is expected to listen.
        String row = "{\"clientId\":\"%s\",\"inetHost\":\"127.0.0.1\",\"inetPort\":" + freePort() + ",\"type\":\"DB\"%s}";
        mockMvc.perform(post(URL + "/batchStory").contentType(MediaType.APPLICATION_JSON).content("[" + row.formatted("a", "") + "," + row.formatted("b", "") + "]"))
                .andExpect(jsonPath("$.data.length()").value(2));
        mockMvc.perform(get(URL + "/findList").param("type", "DB"))
                .andExpect(jsonPath("$.data.length()").value(2))
                .andExpect(jsonPath("$.data[1].clientId").value("b"));
        // Page 2 with size 1 of two rows must hold only "b", with a total of 2.
        mockMvc.perform(get(URL + "/findPage").param("type", "DB").param("pageNum", "2").param("pageSize", "1"))
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.record.length()").value(1))
                .andExpect(jsonPath("$.data.record[0].clientId").value("b"));
        // Updates "a" with a new appKey. findOne must then show the new key and still type DB.
        mockMvc.perform(put(URL + "/updateOne").contentType(MediaType.APPLICATION_JSON).content(row.formatted("a", ",\"appKey\":\"k2\"")));
        mockMvc.perform(get(URL + "/findOne").param("clientId", "a"))
                .andExpect(jsonPath("$.data.appKey").value("k2"))
                .andExpect(jsonPath("$.data.type").value("DB"));
        mockMvc.perform(delete(URL + "/remove").param("clientId", "a"));
        // After removal the lookup succeeds with code 0 but returns no data.
        mockMvc.perform(get(URL + "/findOne").param("clientId", "a")).andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.data").doesNotExist());
        // "b" should end OFF_LINE, because NettyClientSocket.start marks a server offline when its
        // connect fails.
        await(() -> status("b") == NettyClientStatus.OFF_LINE);
    }

    @Test
    void heartbeatConnections() throws Exception {
        // Waits for the heartbeat to the main server before adding a second one.
        await(() -> status(CLIENT_ID) == NettyClientStatus.ON_LINE);
        int port = freePort();
        HeartbeatServerStandIn second = HeartbeatServerStandIn.start(port, List.of());
        lazyNettyServerPropertiesApplication.story(new LazyNettyServerPropertiesStoryCommand().setClientId("second").setInetHost("127.0.0.1").setInetPort(port));
        await(() -> status("second") == NettyClientStatus.ON_LINE);
        LazyNettyServerProperties stored = new LazyNettyServerProperties().setClientId("second").setInetHost("127.0.0.1").setInetPort(port);
        // Destroying the socket for "second" must flip it offline, and starting it again must
        // bring it back online.
        lazyNettyServerPropertiesApplication.destroyOneClientSocket(stored);
        await(() -> status("second") == NettyClientStatus.OFF_LINE);
        lazyNettyServerPropertiesApplication.starterOneClientSocket(stored);
        await(() -> status("second") == NettyClientStatus.ON_LINE);
        // Stopping the second server must also show as OFF_LINE.
        second.stop();
        await(() -> status("second") == NettyClientStatus.OFF_LINE);
    }

    @Test
    void clientProxyServer() throws Exception {
        // 无路由：访问请求的地址；"*" 端口的路由：访问路由的目标
        assertPage(PROXY_PORT, "GET http://127.0.0.1:" + TARGET_PORT + "/ HTTP/1.1", "127.0.0.1:" + TARGET_PORT);
        assertPage(PROXY_PORT, "GET http://cps.invalid:8080/ HTTP/1.1", "cps.invalid:8080");
    }

    @Test
    void clientProxyClient() throws Exception {
        // cpc.invalid is routed through CLIENT_ID, so the request makes a round trip back into
        // this same client as the target client.
        assertPage(PROXY_PORT, "GET http://cpc.invalid/ HTTP/1.1", "cpc.invalid");
    }

    @Test
    void serverProxyClient() throws Exception {
        // A plain origin-form request to the visitor port reaches the target through the
        // server-proxy-client path.
        assertPage(VISITOR_PORT, "GET / HTTP/1.1", "127.0.0.1");
    }

    @Test
    void unreachableTargetsEndTheVisitor() throws Exception {
        // Waits until the routes are visible before fetching.
        await(() -> RouteContext.getRoute("gone.invalid", "80") != null);
        // An empty result means the connection ended before any byte arrived, because a read
        // timeout would throw instead.
        assertThat(fetch(PROXY_PORT, "GET http://gone.invalid/ HTTP/1.1", "gone.invalid")).isEmpty();
        String nothingListens = "127.0.0.1:" + freePort();
        // No listener on that port, so the real connect fails and the visitor must be closed with
        // no reply.
        assertThat(fetch(PROXY_PORT, "GET http://" + nothingListens + "/ HTTP/1.1", nothingListens)).isEmpty();
    }

    private static void assertPage(int port, String requestLine, String host) throws Exception {
        await(() -> RouteContext.getRoute("gone.invalid", "80") != null);
        // The target echoes the request line it received. The expected "GET / HTTP/1.1" means even
        // an absolute-URL request reaches the target in origin form.
        assertThat(fetch(port, requestLine, host)).endsWith("page:GET / HTTP/1.1\n");
        // 访客关闭后目标连接也被关闭
        assertThat(TARGET_CLOSED.tryAcquire(10, TimeUnit.SECONDS)).isTrue();
    }

    /**
     * The socket is closed on return, which is what later lets the target's read hit end of
     * stream.
     */
    private static String fetch(int port, String requestLine, String host) throws IOException {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            socket.setSoTimeout(10000);
            socket.getOutputStream().write((requestLine + "\r\nHost: " + host + "\r\n\r\n").getBytes());
            return read(socket.getInputStream(), "page:", "\n");
        }
    }

    private static String read(InputStream in, String part, String end) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Stops once the text contains part and ends with end, or at end of stream. With part ""
        // only the ending counts.
        for (int b; !(out.toString().contains(part) && out.toString().endsWith(end)) && (b = in.read()) != -1; ) {
            out.write(b);
        }
        return out.toString();
    }

    /**
     * 目标：以收到的请求行作页面，保持连接直到对方关闭
     */
    private static int startTarget() throws IOException {
        // Port 0 lets the OS pick a free port.
        ServerSocket serverSocket = new ServerSocket(0);
        Thread thread = new Thread(() -> {
            // Connections are served one at a time. A target connection left open by the proxy
            // therefore blocks all later fetches.
            while (true) {
                try (Socket socket = serverSocket.accept()) {
                    String request = read(socket.getInputStream(), "", "\r\n\r\n");
                    // Builds the page from the first request line, for example "page:GET /
                    // HTTP/1.1\n".
                    String page = "page:" + request.substring(0, request.indexOf("\r\n")) + "\n";
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + page.length() + "\r\n\r\n" + page).getBytes());
                    // Waits for the peer to close before releasing the semaphore.
                    while (socket.getInputStream().read() != -1) {
                    }
                    TARGET_CLOSED.release();
                } catch (IOException e) {
                    // Any I/O error ends the target thread.
                    return;
                }
            }
        });
        // As a daemon thread, the target does not keep the JVM alive after the tests.
        thread.setDaemon(true);
        thread.start();
        return serverSocket.getLocalPort();
    }

    private static int freePort() {
        // The socket is closed on return, so the port is free only at the moment it was chosen.
        try (ServerSocket serverSocket = new ServerSocket(0)) {
            return serverSocket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private NettyClientStatus status(String clientId) {
        // Reads the stored connect status for a client id.
        return lazyNettyServerPropertiesApplication.findOne(new LazyNettyServerPropertiesQueryOneCommand().setClientId(clientId)).getData().getConnectStatus();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 s in total, then asserts once more so that a
        // timeout fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertThat(condition.getAsBoolean()).isTrue();
    }
}
