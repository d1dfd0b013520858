/*
 * Robolectric tests for the four ad loaders: banner, interstitial, full-screen video and reward
 * video. Each test sets the network class's static ecpm before loading, then fires the callbacks
 * that the network object captured. It checks the ordered strings the shared listener recorded,
 * then the win and loss prices and, where the loader has one, destruction. A loader built with an
 * AdContext that has no activity fails its load with an empty message and creates no network
 * object.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoadersTest {
    /**
     * Every callback is recorded as a string in arrival order, so one equality check covers both
     * which callbacks fired and in what order; JUnit makes a new instance for each test, so the
     * list starts empty each time.
     */
    private final List<String> events = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailed(String message) { events.add("failed " + message); }
        public void onAdShowed() { events.add("showed"); }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
        public void onVideoFinish() { events.add("video"); }
        public void onRewardFinish() { events.add("rewardFinish"); }
        public void onStimulateSuccess() { events.add("reward"); }
    };
    private Activity activity;
    private FrameLayout container;
    private AdReport report;
    /**
     * Shared by all loaders in a test; tests set its fields before building a loader, because the
     * loader reads them during its load.
     */
    private final PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();

    @Before
    public void setUp() {
        // setup() takes the activity to the resumed state, and the container becomes its content
        // view, so a banner added to the container is inside a window and can later be detached
        // from it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // The report is bound to the same container that the banner attaches to, which the parent
        // check further down relies on.
        report = new AdReport(container, "position");
    }

    @Test
    public void bannerLoadsShowsInTheReportsContainerAndIsDestroyedWithIt() {
        // The banner reads this static price at load time; winPrice of 320 below is this value
        // copied over.
        UnifiedBannerView.ecpm = 320;
        BannerAd banner = new BannerAd(activity, new AdContext(activity), item, listener, report, "banner");
        banner.loadAd();
        assertEquals(320, banner.winPrice);
        assertEquals("banner", banner.extraInfo.get("posId"));

        // "loaded" is already recorded by loadAd, and attaching records "showed", so both come
        // before the click in the list below.
        banner.attachToContainer(activity);
        UnifiedBannerView view = banner.bannerView;
        assertSame(container, view.getParent());
        view.listener.onADClicked();
        view.listener.onADClosed();
        // The failure reaches the listener as code and message joined with nothing between them:
        // 5004 and "no ad" give "5004no ad".
        view.listener.onNoAD(new AdError(5004, "no ad"));
        // This second failure adds nothing to the list, which ends with the first failure only.
        view.listener.onNoAD(new AdError(5005, "again"));
        assertEquals(asList("loaded", "showed", "clicked", "closed", "failed 5004no ad"), events);

        // The win notice passes the loader's own price (320); the loss notice passes the
        // competitor's 500 through unchanged.
        banner.sendWinNotice();
        banner.sendLossNotice("other", 500);
        assertEquals(320, view.winPrice);
        assertEquals(500, view.lossPrice);

        ((ViewGroup) container.getParent()).removeView(container);
        assertTrue(view.destroyed);
    }

    @Test
    public void withoutAnActivityTheLoadFailsWithNoNetworkCall() {
        // An AdContext with no activity: every loader below stops before creating its network
        // object.
        AdContext none = new AdContext(null);
        BannerAd banner = new BannerAd(activity, none, item, listener, report, "banner");
        InterstitialAdLoader first = new InterstitialAdLoader(activity, none, item, listener, report, "first");
        FullScreenVideoAdLoader fullScreenVideo = new FullScreenVideoAdLoader(activity, none, item, listener, report, "second");
        banner.loadAd();
        first.loadAd();
        fullScreenVideo.loadAd();
        assertNull(banner.bannerView);
        assertNull(first.ad);
        assertNull(fullScreenVideo.interstitialAD);
        // Each loader relays exactly one failure, with an empty message.
        assertEquals(asList("failed ", "failed ", "failed "), events);
        assertEquals("", fullScreenVideo.lastErrorMessage);
    }

    @Test
    public void interstitialLoadsShowsAndRelaysItsEvents() {
        UnifiedInterstitialAD.ecpm = 150;
        // The item's secondId appears in the loader's extraInfo under the "token" key.
        item.secondId = "token";
        InterstitialAdLoader loader = new InterstitialAdLoader(activity, new AdContext(activity), item, listener,
                report, "inter");
        loader.loadAd();
        UnifiedInterstitialAD ad = loader.ad;
        assertEquals(150, loader.bidPrice);
        assertEquals("token", loader.extraInfo.get("token"));

        showAndRelayInterstitialEvents(loader, ad);

        loader.reportWin();
        loader.reportLoss("other", 200);
        assertEquals(150, ad.winPrice);
        assertEquals(200, ad.lossPrice);
        // destroyAd passes through to the network object's destroy.
        loader.destroyAd();
        assertTrue(ad.destroyed);
    }

    @Test
    public void fullScreenVideoAppliesItsVideoModeAndRelaysItsEvents() {
        UnifiedInterstitialAD.ecpm = 180;
        // A videoPlayMode of 1 turns into an auto-play-muted video option on the ad, as the
        // assertion below checks.
        item.videoPlayMode = 1;
        FullScreenVideoAdLoader loader = new FullScreenVideoAdLoader(activity, new AdContext(activity), item, listener,
                report, "inter2");
        loader.loadAd();
        UnifiedInterstitialAD ad = loader.interstitialAD;
        assertEquals(180, loader.winPrice);
        assertEquals("inter2", loader.extraInfo.get("posId"));
        assertTrue(ad.videoOption.autoPlayMuted);

        showAndRelayInterstitialEvents(loader, ad);

        loader.notifyWin();
        loader.notifyLoss("other", 210);
        assertEquals(180, ad.winPrice);
        assertEquals(210, ad.lossPrice);
    }

    /** Shows an interstitial, raises the network's events and checks what the listener heard. */
    private void showAndRelayInterstitialEvents(BaseAdLoader loader, UnifiedInterstitialAD ad) {
        loader.showAd(activity);
        ad.mediaListener.onVideoComplete();
        ad.listener.onADClicked();
        ad.listener.onADClosed();
        ad.listener.onNoAD(new AdError(5004, "no ad"));
        assertEquals(asList("loaded", "showed", "video", "clicked", "rewardFinish", "closed",
                "failed 5004no ad"), events);
    }

    @Test
    public void rewardVideoLoadsShowsOnceAndRelaysItsReward() {
        RewardVideoAD.ecpm = 900;
        item.userId = "user";
        // A soundMode of 1 makes the loader set the ad's volume off (volumeOn FALSE); userId goes
        // into the ad's server verification options.
        item.soundMode = 1;
        RewardVideoAdWrapper loader = new RewardVideoAdWrapper(activity, new AdContext(activity), item, listener,
                report, "reward");
        loader.loadAd();
        RewardVideoAD ad = loader.rewardVideoAd;
        assertEquals(900, loader.ecpmPrice);
        assertEquals("reward", loader.extraInfo.get("posId"));
        assertEquals("user", ad.verificationOptions.userId);
        assertEquals(Boolean.FALSE, ad.volumeOn);

        loader.show(activity);
        // Showing marks the report as cached.
        assertTrue(report.cached);
        ad.listener.onVideoComplete();
        ad.listener.onReward(new HashMap<>());
        ad.listener.onADClose();
        // A second show after the close adds no second "showed" to the list, but it does stamp the
        // report with the manager's current session id.
        loader.show(activity);
        assertEquals(AdManager.getInstance().getSessionId(), report.sessionId);
        // For a reward video, an error reaches the listener as its message only, with no code
        // before it: "failed expired", not "failed 4014expired".
        ad.listener.onError(new AdError(4014, "expired"));
        assertEquals(asList("loaded", "showed", "video", "reward", "rewardFinish", "closed", "failed expired"),
                events);

        loader.sendWinNotice();
        loader.sendLossNotice("other", 1000);
        assertEquals(900, ad.winPrice);
        assertEquals(1000, ad.lossPrice);
    }
}
