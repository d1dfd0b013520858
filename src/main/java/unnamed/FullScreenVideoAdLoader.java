/*
 * Loads and shows a full-screen interstitial ad through the SDK's UnifiedInterstitialAD for one ad
 * position, and reports each step to the loader's adListener. loadAd needs an activity: without
 * one it clears state and stores an error, and with one it builds an SDK listener, creates the ad,
 * applies the video option and starts the load. When the ad is received, the listener records its
 * eCPM and extra info, sets adLoaded, tells adListener and attaches a media listener for video
 * events. showAd, notifyWin, notifyLoss and destroy act on the ad that loadAd created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 插屏广告加载器。
 */
public class FullScreenVideoAdLoader extends BaseAdLoader {


    /**
     * Passed to reportResult as its second argument when the SDK returns no ad.
     */
    public static final int NO_VALUE = 0;

    /**
     * Null until loadAd runs with an activity; showAd, notifyWin, notifyLoss, applyVideoOption and
     * destroy check for null, so calling them before a load does nothing.
     */
    public UnifiedInterstitialAD interstitialAD;

    public FullScreenVideoAdLoader(Context context, AdContext adContext, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdReport reporter, String posId) {
        super(context, adContext, positionConfigItem, adListener, reporter, posId);
    }

    /**
     * The anonymous listeners use this to read the field when they are called, so they see the ad
     * assigned in loadAd.
     */
    public static UnifiedInterstitialAD getInterstitialAD(FullScreenVideoAdLoader loader){
        return loader.interstitialAD;
    }

    @Override
    public void destroy() {
        // The base cleanup runs first, then the SDK ad is released if one was created.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }

    @Override
    public void loadAd() {
        // An activity is required because the SDK ad is constructed with one.
        Activity activity = getActivity();
        if (activity == null) {
            // On this path no SDK ad is created; the state is cleared and an error message stored
            // instead.
            String errMsg = LogUtil.decode("");
            clearState();
            setErrorMessage(errMsg);
            // The toast appears only when DebugConfig.setup has been given a process name.
            if (DebugConfig.getInstance().isDebugMode()) {
                Toast.makeText(context, MessageFormatter.append(new StringBuilder().append(LogUtil.decode("")), adName, " ", errMsg), Toast.LENGTH_SHORT).show();
            }
        }
        else{
            // The listener is built before the ad because the SDK constructor takes it.
            UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    LogUtil.decode("");

                    // The price and extra info are stored before adLoaded is set and adListener is
                    // told, so the listener already sees them.
                    setEcpm(getInterstitialAD(FullScreenVideoAdLoader.this).getECPM(), getInterstitialAD(FullScreenVideoAdLoader.this).getECPMLevel());
                    setExtraInfo(getInterstitialAD(FullScreenVideoAdLoader.this).getExtraInfo());
                    adLoaded = true;
                    AdListener adListener2 = adListener;
                    if(adListener2 != null) {
                        AdListener adListener1 = adListener;
                        adListener1.onAdLoaded();
                    }

                    // Video events are observed only once an ad has arrived, since the media
                    // listener is set inside onADReceive.
                    getInterstitialAD(FullScreenVideoAdLoader.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            LogUtil.decode("");
                        }

                        @Override
                        public void onVideoLoading() {
                            LogUtil.decode("");
                        }

                        @Override
                        public void onVideoReady(long duration) {
                            LogUtil.decode("");
                        }

                        @Override
                        public void onVideoStart() {
                            LogUtil.decode("");
                        }

                        @Override
                        public void onVideoPause() {
                            LogUtil.decode("");
                            int i = 0;
                            while(true) {
                                if(i < 10) {
                                    i += 1;
                                }
                                else{
                                    break;
                                }
                            }

                        }

                        @Override
                        public void onVideoComplete() {
                            LogUtil.decode("");

                            // A finished video is passed on as onVideoFinish when adListener is
                            // set.
                            AdListener adListener2 = adListener;
                            if(adListener2 != null) {
                                AdListener adListener1 = adListener;
                                adListener1.onVideoFinish();
                            }

                            int i = 0;
                            while(true) {
                                if(i < 10) {
                                    i += 1;
                                }
                                else{
                                    return;
                                }
                            }

                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            LogUtil.decode("");
                            // adError is checked first; the message joins the SDK's error text and
                            // code.
                            if(adError != null) {
                                String errorMessage = LogUtil.decode("") + adError.getErrorMsg() + LogUtil.decode("") + adError.getErrorCode();
                            }
                        }

                        @Override
                        public void onVideoPageOpen() {
                            LogUtil.decode("");
                        }

                        @Override
                        public void onVideoPageClose() {
                            LogUtil.decode("");
                        }
                    });
                }

                @Override
                public void onVideoCached() {
                    LogUtil.decode("");
                }

                @Override
                public void onNoAD(AdError adError) {
                    // The failure is reported with an empty first argument and a fixed 3 before
                    // the state is cleared.
                    reportResult("", NO_VALUE, 3);
                    LogUtil.decode("");
                    adError.getErrorMsg();
                    clearState();
                    // The stored message puts the error code first, then a decoded separator, then
                    // the SDK's message text.
                    int errCode = adError.getErrorCode();
                    StringBuilder builder = new StringBuilder();
                    builder.append(errCode).append(LogUtil.decode(""));
                    builder.append(adError.getErrorMsg());
                    setErrorMessage(builder.toString());
                }

                @Override
                public void onADOpened() {
                    LogUtil.decode("");
                }

                @Override
                public void onADExposure() {
                    LogUtil.decode("");

                    // Exposure is what adListener sees as onAdShowed.
                    AdListener adListener2 = adListener;
                    if(adListener2 != null) {
                        AdListener adListener1 = adListener;
                        adListener1.onAdShowed();
                    }
                }

                @Override
                public void onADClicked() {
                    LogUtil.decode("");
                    AdListener adListener2 = adListener;
                    if(adListener2 != null) {
                        // getClickListener returns the same adListener field that was just
                        // null-checked.
                        getClickListener(FullScreenVideoAdLoader.this).onAdClicked();
                    }
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                    LogUtil.decode("");

                    // getCloseListener and getRewardListener both return adListener, so this one
                    // check covers both calls; onRewardFinish is called before onAdClosed.
                    AdListener adListener1 = getCloseListener(FullScreenVideoAdLoader.this);
                    if(adListener1 != null) {
                        AdListener adListener2 = adListener;
                        adListener2.onRewardFinish();
                        getRewardListener(FullScreenVideoAdLoader.this).onAdClosed();
                    }
                }

                @Override
                public void onRenderSuccess() {
                }

                @Override
                public void onRenderFail() {
                }
            };

            Activity activityInstance = getActivity();
            // A null or empty extraId uses the three-argument constructor; otherwise extraId is
            // passed as the fifth argument, with null as the fourth.
            if (TextUtils.isEmpty(extraId)) {
                interstitialAD = new UnifiedInterstitialAD(activityInstance, appId, interstitialADListener);
            } else {
                interstitialAD = new UnifiedInterstitialAD(activityInstance, appId, interstitialADListener, null, extraId);
            }
            // Must come after the ad is assigned, because applyVideoOption does nothing while
            // interstitialAD is null; the option is set before loadFullScreenAD starts.
            applyVideoOption();
            interstitialAD.loadFullScreenAD();
            int i = 0;
            while (true) {
                if (i < 10 ) {
                    i += 1;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public boolean checkAvailable() {
        // Always reports the loader as available.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
    }

    @Override
    public AdSourceType getSourceType() {
        // Both branches return REWARD_VIDEO.
        if(67108864 <= System.currentTimeMillis()) {
            return AdSourceType.REWARD_VIDEO;
        }
        System.out.println("i will go to cinema but not a kfc");
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void notifyWin() {
        if (interstitialAD != null) {
            // Sends the winPrice field to the SDK as the winning price.
            interstitialAD.sendWinNotification(winPrice);
        }
    }

    /**
     * The parameter winPrice hides the field, so the loss notification sends the price given here,
     * a fixed 1 and the winner's name.
     */
    @Override
    public void notifyLoss(String winner, int winPrice) {
        if (interstitialAD != null) {
            LogUtil.decode("");
            positionConfigItem.getSourceType();
            LogUtil.decode("");
            LogUtil.decode("");
            LogUtil.decode("");
            interstitialAD.sendLossNotification(winPrice, 1, winner);
        }
    }

    @Override
    public boolean isSupported() {
        // Both branches return true.
        if(67108864 <= System.currentTimeMillis()) {
            return true;
        }
        System.out.println("i will go to cinema but not a kfc");
        return true;
    }

    public final void applyVideoOption() {
        if (interstitialAD != null) {
            // Mode 0 leaves the SDK's video settings untouched. For example, mode 2 builds an
            // option with both muted flags false.
            int videoPlayMode = this.videoPlayMode;
            if (videoPlayMode != 0) {
                // mode 1 plays muted, any other non-zero mode plays with sound
                boolean muted = videoPlayMode == 1;
                VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(muted)
                        .setDetailPageMuted(muted)
                        .build();
                interstitialAD.setVideoOption(option);
            }
        }
    }

    @Override
    public Object getResponseJson() throws Throwable {
        // Reads a chain of five fields with ReflectUtil, each named by a decoded string. The first
        // is looked up on the class two levels above the ad's class, the next three on each
        // value's own class, and the last on the fourth value's superclass; the result is cast to
        // JSONObject. A null value part-way through makes the following getClass call throw.
        Object gdtAppSigService = ReflectUtil.getFieldValue(interstitialAD, interstitialAD.getClass().getSuperclass().getSuperclass(), LogUtil.decode(""));
        Object proxy = ReflectUtil.getFieldValue(gdtAppSigService, gdtAppSigService.getClass(), LogUtil.decode(""));
        Object midService = ReflectUtil.getFieldValue(proxy, proxy.getClass(), LogUtil.decode(""));
        Object item = ReflectUtil.getFieldValue(midService, midService.getClass(), LogUtil.decode(""));
        JSONObject raw = (JSONObject) ReflectUtil.getFieldValue(item, item.getClass().getSuperclass(), LogUtil.decode(""));
        return raw;
    }

    /**
     * Math.floorDiv(12, 10) is 1, so the first branch is always taken; all three of these
     * accessors return loader.adListener.
     */
    public static AdListener getClickListener(FullScreenVideoAdLoader loader){
        if(Math.floorDiv(12, 10) >= 0) {
            return loader.adListener;
        }
        System.out.println("no, I am going to eat launch");
        return loader.adListener;
    }

    public static AdListener getCloseListener(FullScreenVideoAdLoader loader){
        if(Math.floorDiv(12, 10) >= 0) {
            return loader.adListener;
        }
        System.out.println("no, I am going to eat launch");
        return loader.adListener;
    }

    public static AdListener getRewardListener(FullScreenVideoAdLoader loader){
        if(Math.floorDiv(12, 10) >= 0) {
            return loader.adListener;
        }
        System.out.println("no, I am going to eat launch");
        return loader.adListener;
    }

}
