package com.zhy.http.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The okhttputils replacement: with fdc.server set, requests reach this machine with path and
 * query kept, and answers come back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    /**
     * Created again before each test, on a new port.
     */
    private HttpServer server;
    /** Each request the server saw: "METHOD path?query|header|body". */
    private final List<String> seen = new ArrayList<>();
    /**
     * Read by the handler on each request, so a test sets it before sending; JUnit makes a new
     * instance per test, which brings it back to 200.
     */
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for a free port, and backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = ex.getRequestBody();
                // The body is read to its end before answering, so the form fields can be
                // recorded.
                for (int b; (b = in.read()) != -1; ) {
                    body.write(b);
                }
                // The handler runs on a server thread, not the test thread, so the list is locked
                // while it is added to.
                synchronized (seen) {
                    seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + "|"
                            + ex.getRequestHeaders().getFirst("accessToken") + "|" + body.toString("UTF-8"));
                }
                byte[] answer = "{\"state\":200}".getBytes(StandardCharsets.UTF_8);
                // The length is the exact byte count; the same body is sent even with an error
                // status.
                ex.sendResponseHeaders(status, answer.length);
                OutputStream out = ex.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        // Only scheme, host and port are given; the tests expect the original path and query to be
        // kept on the redirected request.
        System.setProperty("fdc.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Cleared so the property does not carry over to other tests in the same JVM.
        System.clearProperty("fdc.server");
        server.stop(0);
    }

    /** Records what reached the callback and on which thread. */
    private static class Recorder extends StringCallback {
        String response;
        Exception error;
        /**
         * Set last in each callback and polled by await as the sign that a callback arrived.
         */
        Thread thread;

        @Override
        public void onError(Call call, Exception e, int id) {
            error = e;
            thread = Thread.currentThread();
        }

        @Override
        public void onResponse(String response, int id) {
            this.response = response;
            thread = Thread.currentThread();
        }

        /**
         * Waits up to ten seconds: idling the main looper runs any callback posted there, and the
         * sleep gives the network thread time. The thread check then fails both when no callback
         * came (null) and when it came on another thread.
         */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (thread == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertSame("callback on the main thread", Looper.getMainLooper().getThread(), thread);
        }
    }

    @Test
    public void postGoesToFdcServerKeepingPathAndQuery() throws Exception {
        Recorder cb = new Recorder();
        // The params of a POST become the urlencoded form body, while act stays in the URL's
        // query.
        OkHttpUtils.post().url("https://www.shop.example/group_user.php?act=order_list")
                .addParams("user_id", "7").addParams("status", "0").build().execute(cb);
        cb.await();
        assertEquals("{\"state\":200}", cb.response);
        // The header part is null because no accessToken header was added.
        assertEquals("POST /group_user.php?act=order_list|null|user_id=7&status=0", seen.get(0));
    }

    @Test
    public void getPutsParamsInTheQueryOfAUrlEndingInQuestionMark() throws Exception {
        Recorder cb = new Recorder();
        // The URL ends in '?', and the expected line shows the params appended with no extra '?'
        // or '&'; the space in "A 1" is expected as %20, not '+'.
        OkHttpUtils.get().url("https://napi.textile-mall.example/lib/saveLibOrder?")
                .addParams("libid", "3").addParams("orderid", "A 1").addHeader("accessToken", "tk")
                .build().execute(cb);
        cb.await();
        assertEquals("{\"state\":200}", cb.response);
        // The body part is empty because a GET sends none.
        assertEquals("GET /lib/saveLibOrder?libid=3&orderid=A%201|tk|", seen.get(0));
    }

    @Test
    public void nonSuccessAnswerGoesToOnError() throws Exception {
        // The handler reads this field, so the next answer carries status 500.
        status = 500;
        Recorder cb = new Recorder();
        OkHttpUtils.post().url("https://api.shop.example/index.php?s=apiv1/User/saveMessage").build().execute(cb);
        cb.await();
        assertNull(cb.response);
        // The error message is expected to name the status, and it also serves as the assertion's
        // failure text.
        assertTrue(cb.error.getMessage(), cb.error.getMessage().contains("500"));
    }
}
