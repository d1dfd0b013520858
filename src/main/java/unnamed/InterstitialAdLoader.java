/*
 * Wraps the imported SDK's full-screen interstitial ad as a BaseAdLoader. loadAd builds the SDK ad
 * with an anonymous listener that records eCPM and extra info, marks the loader loaded and
 * forwards load, exposure, click, close and video-complete events to the shared AdListener;
 * failures go through stopTimeout and notifyFailure. The ad field is the state every other method
 * shares: it stays null until loadAd runs with an activity, and showAd, reportWin, reportLoss and
 * destroyAd each skip the SDK call while it is null. getRawInfo reads a JSONObject out of the SDK
 * ad's private fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class InterstitialAdLoader extends BaseAdLoader {

    /**
     * Assigned only in loadAd, and only after an activity was found.
     */
    public UnifiedInterstitialAD ad;
    public static final int INITIAL_VALUE = 0;

    public InterstitialAdLoader(Context context, AdContext adContext, PositionConfigBean.PositionConfigItem configItem, AdListener listener, AdReport adReport, String posId) {
        super(context, adContext, configItem, listener, adReport, posId);
    }

    /**
     * The anonymous listeners call this so that they read the field when each callback fires
     * rather than when the listener was built.
     */
    public static UnifiedInterstitialAD getAd(InterstitialAdLoader loader) {
        UnifiedInterstitialAD ad = loader.ad;
        return ad;
    }

    /**
     * The base cleanup runs first, and the SDK ad is destroyed only if loadAd created one.
     */
    @Override
    public void destroyAd() {
        super.destroyAd();
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public void reportWin() {
        if (ad != null) {
            // bidPrice is inherited from BaseAdLoader and is reported as the winning price.
            ad.sendWinNotification(bidPrice);
        }
    }

    /**
     * The caller's price and winner are passed on with a fixed reason code of 1; the logging and
     * getSourceType results are discarded, so they do not change the notification.
     */
    @Override
    public void reportLoss(String winner, int price) {
        if (ad != null) {
            LogUtil.getString("");
            sourceInfo.getSourceType();
            LogUtil.getString("");
            LogUtil.getString("");
            LogUtil.getString("");
            ad.sendLossNotification(price, 1, winner);
        }
    }

    /**
     * Returns true whether or not an ad has loaded.
     */
    @Override
    public boolean canShow() {
        return true;
    }

    @Override
    public Object getRawInfo() throws Throwable {
        // Each call reads one field of the object found by the call before it, five levels deep;
        // the first lookup starts at the ad's grandparent class and the last at the item's
        // superclass, where those fields are declared. A null ad or a null field along the way
        // ends in a thrown exception, which callers receive as a Throwable.
        Object gdtAppSigService = ReflectUtil.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(), LogUtil.getString(""));
        Object proxy = ReflectUtil.getFieldValue(gdtAppSigService, gdtAppSigService.getClass(), LogUtil.getString(""));
        Object midService = ReflectUtil.getFieldValue(proxy, proxy.getClass(), LogUtil.getString(""));
        Object item = ReflectUtil.getFieldValue(midService, midService.getClass(), LogUtil.getString(""));
        JSONObject raw = (JSONObject) ReflectUtil.getFieldValue(item, item.getClass().getSuperclass(), LogUtil.getString(""));
        return raw;
    }

    @Override
    public void loadAd() {
        // Without an activity the SDK ad cannot be built, so the load fails at once; a toast
        // naming placementId and the error is shown only in debug mode.
        final Activity activity = getActivity();
        if (activity == null) {
            String errMsg = LogUtil.getString("");
            stopTimeout();
            notifyFailure(errMsg);

            DebugConfig debugConfig = DebugConfig.getInstance();
            if (debugConfig.isDebug()) {
                Toast.makeText(context, MessageFormatter.format(
                        new StringBuilder().append(LogUtil.getString("")),
                        placementId, " ", errMsg
                ), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The ad field is assigned below, after this listener exists, so the callbacks read it
        // through getAd instead of capturing it.
        UnifiedInterstitialADListener gdtListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtil.getString("");
                // eCPM, its level and extra info are stored before onAdLoaded, so the listener
                // sees a bid price when it is told about the load.
                int ecpm = getAd(InterstitialAdLoader.this).getECPM();
                int level = getAd(InterstitialAdLoader.this).getECPMLevel();
                setEcpm(ecpm, level);
                setExtraInfo(getAd(InterstitialAdLoader.this).getExtraInfo());
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // The media listener is attached only once the ad is received; of its callbacks,
                // only video completion reaches the AdListener.
                getAd(InterstitialAdLoader.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtil.getString("");
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtil.getString("");
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        LogUtil.getString("");
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtil.getString("");
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtil.getString("");
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.getString("");
                        if (listener != null) {
                            listener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        LogUtil.getString("");
                        if (adError != null) {
                            String errMsg = LogUtil.getString("")
                                    + adError.getErrorMsg()
                                    + LogUtil.getString("")
                                    + adError.getErrorCode();
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtil.getString("");
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtil.getString("");
                    }
                });
            }

            @Override
            public void onVideoCached() {
                LogUtil.getString("");
            }

            @Override
            public void onNoAD(final AdError error) {
                // The failure is reported with fixed arguments, then the timeout is stopped and
                // the message is built from the error code followed by the SDK message.
                reportFail("", 0, 3);
                LogUtil.getString("");
                error.getErrorMsg();
                stopTimeout();
                notifyFailure((error.getErrorCode() + LogUtil.getString("") + error.getErrorMsg()));
            }

            @Override
            public void onADOpened() {
                LogUtil.getString("");
            }

            @Override
            public void onADExposure() {
                LogUtil.getString("");
                AdListener listener = InterstitialAdLoader.this.listener;
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtil.getString("");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                LogUtil.getString("");
                AdListener listener = InterstitialAdLoader.this.listener;
                if (listener != null) {
                    // On close the listener hears reward-finish before closed.
                    listener.onRewardFinish();
                    listener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };

        // An empty or null secondaryId selects the three-argument constructor; otherwise it is
        // passed on with a null fourth argument.
        if (TextUtils.isEmpty(secondaryId)) {
            ad = new UnifiedInterstitialAD(getActivity(), appId, gdtListener);
        } else {
            ad = new UnifiedInterstitialAD(getActivity(), appId, gdtListener, null, secondaryId);
        }

        // The result arrives later through gdtListener's onADReceive or onNoAD.
        ad.loadFullScreenAD();
    }

    @Override
    public void showAd(Activity activity) {
        // Shows in the caller's activity, which may differ from the one the ad was built with.
        if (ad != null) {
            ad.showFullScreenAD(activity);
        }
    }

    /**
     * Always reports valid, whether or not an ad exists.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
