/*
 * Checks how MyOkHttp maps server answers to success or failure on a MyResonse. Every call goes
 * through answer(), which clears the shared buffer, starts the request and polls until a callback
 * has written to it. The FdcServer routes echo the posted state or code back into their JSON, so
 * one parameter map drives every case, and requests are answered by the route matching their path.
 */
package com.example.haitao.fdc.utils;

import static org.junit.Assert.assertEquals;

import com.example.haitao.fdc.App;
import com.example.haitao.fdc.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import fdcserver.FdcServer;

/** The three answer modes of MyOkHttp that every screen rests on, and a failed transport. */
@RunWith(RobolectricTestRunner.class)
public class MyOkHttpTest {
    /**
     * Shared by all calls in a test; answer() empties it first, so each result holds one
     * callback's output.
     */
    private final StringBuilder result = new StringBuilder();

    private final MyResonse record = new MyResonse() {
        @Override
        public void success(String json) {
            result.append("ok ").append(json);
        }

        @Override
        public void failure(String msg, int code) {
            result.append("fail ").append(code).append(' ').append(msg);
        }
    };

    /**
     * Calls must run one at a time: the buffer is reused and the wait ends at the first write.
     */
    private String answer(Runnable call) {
        result.setLength(0);
        call.run();
        Wait.until(() -> result.length() > 0);
        return result.toString();
    }

    @Test
    public void successAndFailureFollowEachEnvelope() throws Exception {
        FdcServer s = FdcServer.start();
        // Each route builds its envelope from a request parameter, so the test picks success or
        // failure by setting state or code in p.
        s.route("/t/new", r -> "{\"state\":" + r.get("state") + ",\"msg\":\"m\",\"data\":[]}");
        s.route("/t/old", r -> "{\"code\":\"" + r.get("code") + "\",\"msg\":\"m\"}");
        s.route("/t/cloth", r -> "{\"code\":\"" + r.get("code") + "\",\"message\":\"m\",\"value\":\"3\"}");
        s.route("/t/page", r -> "<html>");
        HashMap<String, String> p = new HashMap<>();

        p.put("state", "200");
        // With state 200 the whole JSON body reaches success unchanged.
        assertEquals("ok {\"state\":200,\"msg\":\"m\",\"data\":[]}", answer(() -> MyOkHttp.getResonse(App.mInstance, "https://x.example/t/new", p, false, record)));
        p.put("state", "400");
        // A non-200 state goes to failure with that number as code and the msg text as message.
        assertEquals("fail 400 m", answer(() -> MyOkHttp.getResonse(App.mInstance, "https://x.example/t/new", p, false, record)));

        // p still holds state=400 from before; the cloth route reads only code. The boolean true
        // in the next call selects this envelope, where code 0 counts as success.
        p.put("code", "0");
        assertEquals("ok {\"code\":\"0\",\"message\":\"m\",\"value\":\"3\"}", answer(() -> MyOkHttp.getResonse(App.mInstance, "https://x.example/t/cloth", p, true, record)));
        p.put("code", "10002");
        // In the old envelope 10002 fails with its code and msg, while 10000 below succeeds.
        assertEquals("fail 10002 m", answer(() -> MyOkHttp.getResonseForOld(App.mInstance, "https://x.example/t/old", p, record)));
        p.put("code", "10000");
        assertEquals("ok {\"code\":\"10000\",\"msg\":\"m\"}", answer(() -> MyOkHttp.getResonseForOld(App.mInstance, "https://x.example/t/old", p, record)));

        // An HTML page that is not JSON ends in failure with code -1; only the first seven
        // characters, exactly "fail -1", are compared, so the message may be anything.
        assertEquals("fail -1", answer(() -> MyOkHttp.getResonse(App.mInstance, "https://x.example/t/page", p, false, record)).substring(0, 7));
        // A path with no route is treated as a failed transport and reports MyOkHttp.NET_ERROR as
        // its code.
        assertEquals("fail " + MyOkHttp.NET_ERROR, answer(() -> MyOkHttp.getResonseForOld(App.mInstance, "https://x.example/t/none", p, record)).substring(0, 7));
    }
}
