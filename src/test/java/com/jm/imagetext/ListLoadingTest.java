/*
 * Checks list loading against the stub backend and a local server. HttpUtil.getImageTextList and
 * both list interactors must report decoded pages through onSuccess, and any undecodable or failed
 * reply through onException. Each load gets a Recorder as its listener and waits in await until
 * the recorder holds data or an exception. The second test points the proxy at an in-process
 * HttpServer and changes its reply body between loads. It then stops that server so the same
 * loaders meet a failed connection.
 */
package com.jm.imagetext;

import android.content.Context;

import com.jm.imagetext.bean.ResponseImageTextCategoryEntity;
import com.jm.imagetext.interactor.impl.ImagesListInteractorImpl;
import com.jm.imagetext.interactor.impl.TextsListInteractorImpl;
import com.jm.imagetext.listeners.BaseMultiLoadedListener;
import com.jm.imagetext.utils.HttpUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ListLoadingTest extends AppTestBase {

    /**
     * Keeps the last success's tag and data and the last exception message. onError is ignored, so
     * a loader that reported only an error would leave both fields null, and the wait in load
     * would time out.
     */
    static class Recorder implements BaseMultiLoadedListener<ResponseImageTextCategoryEntity> {
        int tag;
        ResponseImageTextCategoryEntity data;
        String exception;

        @Override
        public void onSuccess(int event_tag, ResponseImageTextCategoryEntity data) {
            this.tag = event_tag;
            this.data = data;
        }

        @Override
        public void onError(String msg) {
        }

        @Override
        public void onException(String msg) {
            exception = msg;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    private static Recorder load(Consumer<Recorder> loader) throws InterruptedException {
        Recorder recorder = new Recorder();
        loader.accept(recorder);
        await(() -> recorder.data != null || recorder.exception != null);
        return recorder;
    }

    @Test
    public void httpUtilLoadsACatalogPageAndReportsThePageAfterTheLast() throws Exception {
        // Catalog 11 is expected to hold two items on page 2. Tag 7 must come back unchanged in
        // onSuccess, showing the tag is passed through rather than interpreted.
        Recorder page2 = load(r -> HttpUtil.getImageTextList(app, 7, "11", 2, r));
        assertEquals(7, page2.tag);
        assertEquals(2, page2.data.getList().size());
        assertEquals("http://imagetext.example/images/5.png", page2.data.getList().get(0).getImage());

        Recorder page3 = load(r -> HttpUtil.getImageTextList(app, 7, "11", 3, r));
        // Asking past the last page must not produce an empty success; it comes through
        // onException with the same decode message as a broken reply.
        assertNull(page3.data);
        assertEquals(app.getString(R.string.tips_decode_null), page3.exception);
    }

    @Test
    public void undecodableAndFailedRepliesReachOnException() throws Exception {
        // The same three loaders meet each reply: the direct HttpUtil call, and the image and text
        // interactors, which also take a sort argument.
        List<Consumer<Recorder>> loaders = List.of(
                r -> HttpUtil.getImageTextList(app, 1, "11", 1, r),
                r -> new ImagesListInteractorImpl(r).getCommonListData(app, 1, "11", "", 1),
                r -> new TextsListInteractorImpl(r).getCommonListData(app, 1, "21", "new", 1));
        // A one-element array so the handler lambda can read the body the loop sets for each
        // round.
        String[] reply = new String[1];
        HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        html.createContext("/", exchange -> {
            // getBytes uses the platform charset; both bodies are ASCII, so the length sent
            // matches in any charset.
            byte[] body = reply[0].getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        html.start();
        // Replaces the stub's proxy setting from startServer; the stub keeps running until
        // stopServer.
        proxyTo(html.getAddress().getPort());
        // not JSON, and JSON cut off
        for (String body : List.of("<html>busy</html>", "{\"list\":[{\"id\":\"3\",")) {
            reply[0] = body;
            for (Consumer<Recorder> loader : loaders) {
                assertEquals(app.getString(R.string.tips_decode_null), load(loader).exception);
            }
        }
        // After stop(0) the proxy properties still name the closed server's port, so every request
        // fails at the connection.
        html.stop(0);
        for (Consumer<Recorder> loader : loaders) {
            Recorder failed = load(loader);
            assertNotNull(failed.exception);
            // A connection failure must give a message other than the decode one, so the two
            // causes stay distinguishable.
            assertNotEquals(app.getString(R.string.tips_decode_null), failed.exception);
        }
    }
}
