/*
 * Checks both HttpUtils copies against a MockWebServer. Each callback result, a response body or
 * an exception text, goes onto a queue. The answer helper compares the request the server
 * recorded, then hands back what the callback delivered. This is plain JUnit with no Robolectric,
 * because only OkHttp is involved.
 */
package com.tendcloud.wd;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class HttpUtilsTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own server; server.url
     * starts it on first use.
     */
    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
    /**
     * Both paths add to the queue, so a failed call yields the exception text instead of leaving
     * poll to time out.
     */
    private final Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            bodies.add(e.toString());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            bodies.add(response.body().string());
        }
    };

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private static RequestBody text(String text) {
        return RequestBody.create(MediaType.get("text/plain"), text);
    }

    /**
     * Flattens the recorded request to "method path body", e.g. a POST of hello to /post gives
     * "POST /post hello". takeRequest returns null after 10 seconds, which makes the assertion
     * throw. The result is null if the callback never arrives.
     */
    private String answer(String expectedRequest) throws Exception {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals(expectedRequest, request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
        return bodies.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void admixSendsGetAndPost() throws Exception {
        // MockWebServer serves queued responses in order, so "got" answers the first request and
        // "posted" the second.
        server.enqueue(new MockResponse().setBody("got"));
        server.enqueue(new MockResponse().setBody("posted"));
        com.tendcloud.wd.admix.utils.HttpUtils http = com.tendcloud.wd.admix.utils.HttpUtils.getInstance();
        http.sendGETRequest(server.url("/get").toString(), callback);
        // The trailing space stands for the empty body of a GET.
        assertEquals("got", answer("GET /get "));
        // The POST is sent only after the GET was answered, so the responses cannot be matched to
        // the wrong requests.
        http.sendPOSTRequest(server.url("/post").toString(), text("hello"), callback);
        assertEquals("posted", answer("POST /post hello"));
    }

    @Test
    public void adpldSendsPost() throws Exception {
        server.enqueue(new MockResponse().setBody("posted"));
        com.tendcloud.wd.adpld.utils.HttpUtils.getInstance()
                .sendPOSTRequest(server.url("/post").toString(), text("hello"), callback);
        assertEquals("posted", answer("POST /post hello"));
    }
}
