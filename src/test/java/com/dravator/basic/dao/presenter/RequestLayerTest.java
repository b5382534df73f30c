/*
 * Exercises the request path from BasePresenter down to the backend and back. Each test gets a
 * fresh RecordingPresenter after Host.start(). It sends params with a logic class and polls with
 * Host.await until the presenter's lists change. Replies, errors and download progress land in
 * separate lists. offMainThread records whether any reply or error callback ran off the main
 * looper. WaitingLogic blocks in a concurrent task so the test can check that destroy interrupts
 * it. The batch download test points BatchDownloadLogic at two icon URLs on the content server.
 */
package com.dravator.basic.dao.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.logic.main.BatchDownloadLogic;
import com.dravator.basic.dao.logic.main.RequestChannelInfoLogic;
import com.dravator.basic.dao.logic.news.RequestNewsListResultLogic;
import com.dravator.basic.dao.model.params.main.ChannelInfoParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ContentServer;

/**
 * A presenter's request goes through ALogicService and a logic to the content server stand-in,
 * and the parsed reply (or the server's refusal) comes back on the main thread; destroying the
 * presenter cancels its requests still running.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    /** Records what reaches the presenter, and on which thread. */
    static class RecordingPresenter extends BasePresenter<Object> {
        /**
         * Holds three entries per reply, in order: the logic's name, the parsed response and the
         * params sent. Indices 0 to 2 therefore describe the first reply.
         */
        final List<Object> replies = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        final List<String> downloads = new ArrayList<>();
        /**
         * A sticky flag: once any callback runs off the main looper, the |= keeps it true for the
         * rest of the test.
         */
        boolean offMainThread;

        RecordingPresenter(Context context) {
            super(context, new Object());
        }

        @Override
        public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String who, T response, P params) {
            offMainThread |= Looper.myLooper() != Looper.getMainLooper();
            replies.add(who);
            replies.add(response);
            replies.add(params);
        }

        @Override
        public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
            offMainThread |= Looper.myLooper() != Looper.getMainLooper();
            errors.add(isServiceException + " " + errorMsg + " " + code);
        }

        @Override
        public void handleDownloadProcess(String tag, long current, long total, boolean done) {
            // Each progress report becomes "current/total done". For example, "1/2 true" means the
            // batch finished with one of its two files saved.
            downloads.add(current + "/" + total + " " + done);
        }
    }

    /** A logic whose task waits until it is interrupted, and notes that it was. */
    public static class WaitingLogic extends BaseLogic {
        /**
         * These are static and volatile because the test only passes the class, never holds the
         * instance, and polls these flags from a different thread than the task that sets them.
         */
        static volatile boolean waiting;
        static volatile boolean interrupted;

        public WaitingLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
            super(context, remoteCallbackList, param);
        }

        @Override
        public void invokeLogic() {
            // waiting is set before the sleep so the test knows the task has started. The
            // 60-second sleep ends early only through interruption, which sets interrupted and
            // reports the exception through defaultCallBack.
            fireConcurrenceTask(() -> {
                waiting = true;
                try {
                    Thread.sleep(60_000L);
                } catch (InterruptedException e) {
                    interrupted = true;
                    defaultCallBack.onError(e);
                }
            });
        }
    }

    private RecordingPresenter presenter;

    @Before
    public void setUp() {
        Host.start();
        presenter = new RecordingPresenter(RuntimeEnvironment.getApplication());
    }

    @Test
    public void newsListReplyReachesPresenterParsed() {
        NewsContentListParams params = new NewsContentListParams();
        params.setChannelId("101");
        params.setPageNum(2);
        params.setPageSize(3);
        // Asks for page 2 with page size 3 in channel 101. The checks below expect exactly 3
        // items, all in channel 101, and pageNum 2 echoed in both the result and the returned
        // params.
        presenter.request(params, RequestNewsListResultLogic.class);

        assertTrue(Host.await(() -> !presenter.replies.isEmpty() || !presenter.errors.isEmpty()));
        assertEquals(new ArrayList<>(), presenter.errors);
        assertEquals(RequestNewsListResultLogic.class.getName(), presenter.replies.get(0));
        NewsContentResult result = (NewsContentResult) presenter.replies.get(1);
        assertTrue(result.isSuccess());
        assertEquals(3, result.getList().size());
        assertEquals(2, result.getPageNum());
        for (int i = 0; i < 3; i++) {
            assertEquals("101", result.getList().get(i).getChannelId());
        }
        assertEquals(2, ((NewsContentListParams) presenter.replies.get(2)).getPageNum());
        assertTrue(!presenter.offMainThread);
        // Once the reply has been delivered, the presenter's requestingList is expected to hold
        // nothing.
        assertTrue(presenter.requestingList.isEmpty());
    }

    @Test
    public void destroyingThePresenterCancelsItsRunningRequest() {
        presenter.request(WaitingLogic.class);
        // Destroying only after the task has begun means the test covers a request that is
        // actually running, not one still waiting to start.
        assertTrue(Host.await(() -> WaitingLogic.waiting));

        presenter.destroy();

        assertTrue(Host.await(() -> WaitingLogic.interrupted));
    }

    @Test
    public void serverRefusalReachesHandleError() {
        ChannelInfoParams params = new ChannelInfoParams();
        params.setId("no-such-channel");
        // The id names no channel, so the server refuses the request. The expected error string is
        // the flag true, then the logic's class name passed as the message, then the server's own
        // text passed as the code.
        presenter.request(params, RequestChannelInfoLogic.class);

        assertTrue(Host.await(() -> !presenter.replies.isEmpty() || !presenter.errors.isEmpty()));
        assertTrue(presenter.replies.isEmpty());
        assertEquals(1, presenter.errors.size());
        assertEquals("true " + RequestChannelInfoLogic.class.getName() + " 栏目不存在", presenter.errors.get(0));
        assertTrue(!presenter.offMainThread);
    }

    /** Of two icons, the one the server answers 404 for is not reported as downloaded. */
    @Test
    public void batchDownloadDoesNotCountAFileTheServerRefused() {
        String base = ContentServer.start();
        Bundle bundle = new Bundle();
        // The bundle gives the request layer the target directory under the app's files dir, the
        // URLs to fetch and the class name of the logic to run.
        bundle.putString("download_file_path", new File(RuntimeEnvironment.getApplication().getFilesDir(), "icons").getPath());
        // The final expected progress line, "1/2 true", counts one saved file out of these two
        // URLs.
        bundle.putStringArrayList("download_url", new ArrayList<>(Arrays.asList(base + "icons/home.png", base + "icons/home.svg")));
        bundle.putString("request_logic", BatchDownloadLogic.class.getName());
        presenter.requestData(bundle);

        // Waits for any report marked done, then reads the last one, because progress lines can
        // arrive before it.
        assertTrue(Host.await(() -> presenter.downloads.stream().anyMatch(d -> d.endsWith("true"))));
        assertEquals("1/2 true", presenter.downloads.get(presenter.downloads.size() - 1));
    }
}
