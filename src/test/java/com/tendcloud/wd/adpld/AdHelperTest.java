/*
 * Runs AdHelper and ReportHelper against a MockWebServer bound to the port of Constants.AD_URL. It
 * checks the request paths they send and what the listener gets for each kind of reply: an ad, a
 * message, or an I/O failure text.
 */
package com.tendcloud.wd.adpld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tendcloud.wd.adpld.bean.AdBean;
import com.tendcloud.wd.adpld.listener.AdDataListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    // One server for the class: the shared client never retries a connection that a restart closed.
    private static final MockWebServer server = new MockWebServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start(HttpUrl.get(Constants.AD_URL).port());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void forgetEarlierRequests() throws Exception {
        // With a zero timeout, takeRequest returns null once nothing is left. This clears the
        // requests of earlier tests from the shared server, so each test's takeRequest sees its
        // own request.
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
        }
    }

    /**
     * Queues one reply, then asks for an ad of type 3. It returns whatever the listener delivers
     * first, an AdBean or a message String, or null after 10 seconds. Each call waits for its
     * answer, so every reply pairs with its own request.
     */
    private static Object getAd(MockResponse response) throws Exception {
        server.enqueue(response);
        BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        AdHelper.getInstance().getAd(3, new AdDataListener() {
            @Override
            public void onSuccess(AdBean adBean) {
                result.add(adBean);
            }

            @Override
            public void onFail(String msg) {
                result.add(msg);
            }
        });
        return result.poll(10, TimeUnit.SECONDS);
    }

    private static Object getAd(String body) throws Exception {
        return getAd(new MockResponse().setBody(body));
    }

    @Test
    public void getAdHandsOnTheServersAd() throws Exception {
        AdBean ad = (AdBean) getAd("{\"code\":200,\"data\":{\"id\":7}}");
        assertEquals(7, ad.getId());
        // The query carries the type argument, so 3 becomes ad_type=3.
        assertEquals("/ad?ad_type=3", server.takeRequest(10, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void getAdFailures() throws Exception {
        // A 200 reply without data still counts as a failure, and the expected message names the
        // code and the absent error.
        assertEquals("data is null, code:200, error:null", getAd("{\"code\":200}"));
        assertEquals("code:403, error:forbidden", getAd("{\"code\":403,\"error\":\"forbidden\"}"));
        // For code 500 a different message text, containing the code, is expected instead of the
        // server's "down".
        assertEquals("未知错误，错误码：500", getAd("{\"code\":500,\"error\":\"down\"}"));
        // A cut-off JSON body and an empty body both give the same parse message.
        assertEquals("parse data failed", getAd("{\"code\":"));
        assertEquals("parse data failed", getAd(""));
        // DISCONNECT_AFTER_REQUEST closes the connection after reading the request. With retries
        // off in the shared client, OkHttp reports an IOException, and the message starts with its
        // class name.
        String failure = (String) getAd(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        assertTrue(failure, failure.startsWith("java.io.IOException"));
    }

    @Test
    public void reportAdEventSendsTheEvent() throws Exception {
        // The reply only keeps the server answering. The test checks the path, built from the
        // arguments 7, "u1" and 1.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        ReportHelper.getInstance().reportAdEvent(7, "u1", 1);
        assertEquals("/report?ad_id=7&uniqid=u1&event=1", server.takeRequest(10, TimeUnit.SECONDS).getPath());
    }
}
