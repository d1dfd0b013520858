/*
 * Tests LaunchModule against a local ConfigServer on a free port, reached through the
 * RequestFactory system property. Each request gets an Answer, which polls the main looper until a
 * JSON answer or a failure text arrives. The server counts the requests it receives. requestsSoFar
 * sends one more config request and reads that count back, so queued requests are waited on and
 * included. Before each test, CoreInitTask runs on the single worker thread so the key-value store
 * is ready.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.TimeUtils;
import com.blizzard.tool.network.response.IResponse;
import com.gmiles.base.CommonApp;
import com.gmiles.cleaner.R;
import com.gmiles.server.ConfigServer;
import com.velratix.notification.PushConfigSaver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;

/** The launch module against the server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LaunchModuleTest {
    /**
     * One hour in milliseconds, for setting a stored time back.
     */
    private static final long HOUR = 3_600_000L;

    private final LaunchModule launch = new LaunchModule();
    private Application app;
    private ConfigServer server;

    /** Keeps the answer (JSON) or the failure (text) that a request brings. */
    private static class Answer implements IResponse {
        /**
         * Volatile, because a callback may set it on another thread while await polls it.
         */
        volatile Object value;

        @Override
        public void onSuccess(JSONObject answer) {
            value = answer;
        }

        @Override
        public void onFailure(String message) {
            value = message;
        }

        /**
         * Polls up to 500 × 20 ms = 10 seconds, idling the main looper each time so callbacks
         * posted there run. It returns null if nothing arrives.
         */
        Object await() throws InterruptedException {
            for (int i = 0; value == null && i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return value;
        }

        JSONObject json() throws InterruptedException {
            Object answer = await();
            // On failure the assertion message shows the failure text.
            assertTrue(String.valueOf(answer), answer instanceof JSONObject);
            return (JSONObject) answer;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.Holder.INSTANCE.context = app;
        // Open the store after any work still queued on the worker
        CountDownLatch opened = new CountDownLatch(1);
        ThreadHelper.run(new CoreInitTask(app));
        // The worker runs tasks in turn, so this countdown happens only after CoreInitTask has
        // finished.
        ThreadHelper.run(opened::countDown);
        opened.await();
        // Port 0 takes any free port; getPort gives the one chosen.
        server = new ConfigServer(0);
        server.start();
        System.setProperty(RequestFactory.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared, so that later tests do not send to a stopped server.
        System.clearProperty(RequestFactory.SERVER_PROPERTY);
    }

    /** The server's request count for "/", asked after the requests already queued. */
    private int requestsSoFar() throws InterruptedException {
        Answer answer = new Answer();
        launch.requestConfig(answer);
        return answer.json().optInt("requests");
    }

    @Test
    @Config(application = CommonApp.class)
    public void startInitialisesConfigAndPreloads() {
        // The CommonApp application starts the launch at app creation, so the config is already
        // filled in when the test begins.
        SdkConfig config = SdkInitializer.config;
        assertSame(app, SdkInitializer.application);
        assertEquals(app.getString(R.string.app_name), config.appName);
        assertEquals(app.getString(R.string.launch_channel), config.channel);
        assertEquals(100, config.versionCode);
        assertEquals(1, config.serverType);
        assertEquals(0, config.channelFlag);
        assertTrue(config.logEnabled && config.showNotice && config.useCache);
        assertFalse(config.autoStart || config.testMode || config.debug);
        assertTrue(LaunchState.isInitialized());

        // In dev mode there is no preload
        LaunchState.initialized = false;
        launch.initConfig(app, true);
        assertTrue(SdkInitializer.devMode);
        assertFalse(LaunchState.isInitialized());
    }

    @Test
    public void requestsBringTheServersAnswerOrAFailure() throws Exception {
        Answer config = new Answer();
        Answer user = new Answer();
        Answer review = new Answer();
        Answer event = new Answer();
        launch.requestConfig(config);
        launch.requestUserInfo(user);
        launch.requestReviewStatus(app, review);
        launch.reportEvent(app, false, "boom", false, event);
        assertEquals("GET", config.json().getString("method"));
        // The config request was made first, so the user request is the server's second.
        assertEquals(2, user.json().getInt("requests"));
        assertEquals("/review/status", review.json().getString("path"));
        JSONObject report = event.json();
        assertEquals("POST", report.getString("method"));
        // One POST body was received, carrying the event report.
        assertEquals(1, report.getJSONArray("posts").length());
        // The report's fields share the hidden (empty) key: the last one, isUseDoor false, is 1
        assertEquals(1, new JSONObject(report.getJSONObject("params").getString("")).getInt(""));

        // With the server stopped, the request ends in failure, which Answer keeps as a String.
        server.stop();
        Answer failed = new Answer();
        launch.requestConfig(failed);
        assertTrue(failed.await() instanceof String);
    }

    @Test
    public void dailyReportIsSentOnceIn12Hours() throws Exception {
        launch.uploadDailyReport();
        launch.uploadDailyReport();
        // Worked count: the first upload sends one request, the second one sends nothing, and this
        // count request is the second.
        assertEquals(2, requestsSoFar());
        // The last report 13 hours ago: it is sent again
        KvStore.mmkv.encode("", TimeUtils.getNowMills() - 13 * HOUR);
        launch.uploadDailyReport();
        // The stored time is 13 hours back, so the upload is sent: 2 + 1 upload + 1 count request
        // = 4.
        assertEquals(4, requestsSoFar());
    }

    @Test
    public void refreshEventListTakesTheFullPathFirstThenTheShortOne() throws Exception {
        launch.refreshEventList();
        // Waits, through a request sent after it, for the refresh's own request to be handled.
        requestsSoFar();
        long recorded = KvStore.getLong("", 0L);
        assertTrue(recorded > 0);
        launch.refreshEventList();
        requestsSoFar();
        // The second refresh takes the short path and leaves the recorded time as it was.
        assertEquals(recorded, KvStore.getLong("", 0L));
    }

    @Test
    public void pushConfigValueReadsBackFromTheStore() {
        // The value is stored in the "launch_store" shared preferences, which is where the
        // assertion reads it back.
        PushConfigSaver.INSTANCE.invoke("night");
        assertEquals("night", app.getSharedPreferences("launch_store", 0).getString("", null));
        // A time read on the same key gives its default instead of failing on the text
        assertEquals(7L, KvStore.getLong("", 7L));
    }
}
