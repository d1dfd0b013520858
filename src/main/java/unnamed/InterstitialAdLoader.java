package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class InterstitialAdLoader extends BaseAdLoader {

    public UnifiedInterstitialAD ad;
    public static final int INITIAL_VALUE = 0;

    public InterstitialAdLoader(Context context, AdContext adContext, PositionConfigBean.PositionConfigItem configItem, AdListener listener, AdReport adReport, String channel) {
        super(context, adContext, configItem, listener, adReport, channel);
    }

    public static UnifiedInterstitialAD getAd(InterstitialAdLoader loader) {
        UnifiedInterstitialAD ad = loader.ad;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ad;
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (ad != null) {
            ad.destroy();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void reportWin() {
        if (ad != null) {
            ad.sendWinNotification(bidPrice);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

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
        for (int i=0; i<10;i++){

        }
    }

    @Override
    public boolean canShow() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public Object getRawInfo() throws Throwable {
        Object gdtAppSigService = ReflectUtil.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(), LogUtil.getString(""));
        Object proxy = ReflectUtil.getFieldValue(gdtAppSigService, gdtAppSigService.getClass(), LogUtil.getString(""));
        Object midService = ReflectUtil.getFieldValue(proxy, proxy.getClass(), LogUtil.getString(""));
        Object item = ReflectUtil.getFieldValue(midService, midService.getClass(), LogUtil.getString(""));
        JSONObject raw = (JSONObject) ReflectUtil.getFieldValue(item, item.getClass().getSuperclass(), LogUtil.getString(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return raw;
    }

    @Override
    public void loadAd() {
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
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        UnifiedInterstitialADListener gdtListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtil.getString("");
                int ecpm = getAd(InterstitialAdLoader.this).getECPM();
                int level = getAd(InterstitialAdLoader.this).getECPMLevel();
                setEcpm(ecpm, level);
                setExtraInfo(getAd(InterstitialAdLoader.this).getExtraInfo());
                loaded = true;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (listener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    listener.onAdLoaded();
                }
                getAd(InterstitialAdLoader.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtil.getString("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtil.getString("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        LogUtil.getString("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtil.getString("");
                        for (int i=0; i<10;i++){

                        }
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtil.getString("");
                        for (int i=0; i<10;i++){

                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.getString("");
                        int initialValue = InterstitialAdLoader.INITIAL_VALUE;
                        for (int i=0; i<10;i++){

                        }
                        if (listener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            listener.onVideoFinish();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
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
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtil.getString("");
                        for (int i=0; i<10;i++){

                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtil.getString("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoCached() {
                LogUtil.getString("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNoAD(final AdError error) {
                reportFail("", 0, 3);
                LogUtil.getString("");
                error.getErrorMsg();
                stopTimeout();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                notifyFailure((error.getErrorCode() + LogUtil.getString("") + error.getErrorMsg()));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADOpened() {
                LogUtil.getString("");
                for (int i=0; i<10;i++){

                }
            }

            @Override
            public void onADExposure() {
                LogUtil.getString("");
                AdListener listener = InterstitialAdLoader.this.listener;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (listener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    listener.onAdShowed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADClicked() {
                LogUtil.getString("");
                for (int i=0; i<10;i++){

                }
                if (listener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    listener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLeftApplication() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADClosed() {
                LogUtil.getString("");
                AdListener listener = InterstitialAdLoader.this.listener;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (listener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    listener.onRewardFinish();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    listener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRenderSuccess() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRenderFail() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };


        if (TextUtils.isEmpty(secondaryId)) {
            ad = new UnifiedInterstitialAD(getActivity(), appId, gdtListener);
        } else {
            ad = new UnifiedInterstitialAD(getActivity(), appId, gdtListener, null, secondaryId);
        }

        ad.loadFullScreenAD();
        for (int i=0; i<10;i++){
    
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (ad != null) {
            ad.showFullScreenAD(activity);
        }
        for (int i=0; i<10;i++){

        }
    }

    @Override
    public boolean isValid() {
        for (int i=0; i<10;i++){

        }
        return true;
    }
}
