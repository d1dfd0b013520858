/*
 * Wraps one reward video ad from the com.qq.e SDK as a BaseAdLoader. loadAd builds the SDK object
 * with a listener and starts the request, and the listener's callbacks pass load, show, click,
 * reward and close events on to adListener and adReporter. The loaded and shown flags stop
 * repeated load callbacks and repeated show calls from acting twice. show registers cacheKey with
 * AdManager, and the show and error callbacks later poll that key, so showAD is meant to run only
 * after a successful load. Bidding results go back to the SDK through the win and loss notices.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWrapper extends BaseAdLoader {

    /**
     * SDK ad object, assigned near the end of loadAd just before loadAD runs; it is null until
     * then, which show, the notices and getRawResponse depend on.
     */
    public RewardVideoAD rewardVideoAd;

    /**
     * 是否加载成功
     */
    public boolean loaded = false;
    /**
     * 是否展示
     */
    public boolean shown = false;

    /**
     * Built from a decoded prefix, the position type and this object's hashCode, so each wrapper
     * instance gets its own key in AdManager's cache.
     */
    public String cacheKey;

    /**
     * Four decoded strings that show hands to AdManager together with cacheKey.
     */
    public ArrayList<String> keywords;

    public RewardVideoAdWrapper(Context context,
            AdContext adContext,
            PositionConfigBean.PositionConfigItem configItem,
            AdListener adListener,
            AdReport report,
            String posId) {
        super(context, adContext, configItem, adListener, report, posId);
        this.cacheKey = LogUtil.decode("") + configItem.getAdPositionType() + hashCode();
        this.keywords = new ArrayList<>();
        keywords.add(LogUtil.decode(""));
        keywords.add(LogUtil.decode(""));
        keywords.add(LogUtil.decode(""));
        keywords.add(LogUtil.decode(""));
    }

    @Override
    public void loadAd() {
        final RewardVideoADListener listener = new RewardVideoADListener() {
            /**
             * 激励视频广告点击
             */
            @Override
            public void onADClick() {
                LogUtil.decode("");
                // The reporter takes AdManager's current session id before the click is forwarded,
                // so the click is reported under that session.
                if (adListener != null) {
                    adReporter.setSessionId(AdManager.getInstance().getSessionId());
                    adListener.onAdClicked();
                }
            }

            /**
             * 视频奖励发放完成
             */
            @Override
            public void onVideoComplete() {
                LogUtil.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            /**
             * 激励视频广告加载成功
             */
            @Override
            public void onADLoad() {
                LogUtil.decode("");
                LogUtil.decode("");
                // Only the first onADLoad records price and extra info and notifies adListener;
                // any later call returns here.
                if (loaded) {
                    return;
                }
                loaded = true;
                // 获取价格信息
                setEcpmInfo(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                // 获取广告信息扩展字段
                setExtraInfo(rewardVideoAd.getExtraInfo());
                // The base-class adLoaded flag is set after the ecpm and extra info, so both are
                // in place when onAdLoaded runs.
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            /**
             * 激励视频广告加载失败(可通过该回调确定具体失败原因)
             */
            @Override
            public void onError(AdError adError) {
                int errCode;
                String errMsg;
                // A null error falls back to code 500 and an empty message, but the branch below
                // acts only on a non-null error, so a null error is only logged.
                if (adError != null) {
                    errCode = adError.getErrorCode();
                    errMsg = adError.getErrorMsg();
                } else {
                    errCode = 500;
                    errMsg = "";
                }
                LogUtil.decode("");
                LogUtil.decode("");
                LogUtil.decode("");
                if (adError != null) {
                    // After a successful load, an error counts as a show failure: the cache entry
                    // is polled and the failure recorded. Before load, it is reported as a load
                    // error, the failure is passed on, and loadNextOnFailure decides what to try
                    // next.
                    if (loaded) {
                        AdManager.getInstance().pollCache(cacheKey);
                        recordShowError(adError.getErrorCode() + LogUtil.decode("") + adError.getErrorMsg());
                        onShowFailed(errCode, errMsg);
                    } else {
                        // 请求错误上报
                        reportLoadError("", 0, 3);
                        // 失败处理
                        notifyFailure(adError.getErrorCode() + LogUtil.decode("") + adError.getErrorMsg());
                        // 失败抉择
                        loadNextOnFailure();
                    }
                }
            }

            /**
             * 激励视频广告曝光
             */
            @Override
            public void onADExpose() {
                LogUtil.decode("");
                LogUtil.decode("");
            }

            /**
             * 激励视频触发激励（观看视频大于一定时长或者视频播放完毕）
             */
            @Override
            public void onReward(Map<String, Object> map) {
                LogUtil.decode("");
                Object id = map.get(LogUtil.decode(""));
                if (adListener != null) {
                    // adListener is told of the reward whatever the map holds; the looked-up id is
                    // not passed on.
                    adListener.onStimulateSuccess();
                }
            }

            /**
             * 激励视频播放页关闭
             */
            @Override
            public void onADClose() {
                LogUtil.decode("");
                if (adListener != null) {
                    // onRewardFinish fires before onAdClosed, and the session id is refreshed
                    // between the two.
                    adListener.onRewardFinish();
                    adReporter.setSessionId(AdManager.getInstance().getSessionId());
                    adListener.onAdClosed();
                }
            }

            /**
             * 视频数据下载成功
             */
            @Override
            public void onVideoCached() {
                LogUtil.decode("");
            }

            /**
             * 视频播放页展示
             */
            @Override
            public void onADShow() {
                LogUtil.decode("");
                LogUtil.decode("");
                // pollCache tells the reporter whether the key registered in show was still in the
                // cache when the ad appeared.
                boolean isCache = AdManager.getInstance().pollCache(cacheKey);
                adReporter.setCached(isCache);
                AdManager adManager = AdManager.getInstance();
                String configKey = LogUtil.decode("");
                // The reporter records whether AdManager's config under the decoded key matches
                // this position id.
                boolean canShow = adManager.isConfigMatched(configKey, adReporter.getPositionId());

                adReporter.setConfigMatched(canShow);

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        };

        Application application = this.application;
        String posId = this.posId;
        String userId = this.userId;
        int soundMode = this.soundMode;
        Boolean volume = null;
        // soundMode picks the volume argument: 0 leaves it null so a constructor without it is
        // used, 1 gives false, and 2 or any other value gives true, so soundMode 5 gives true.
        switch (soundMode) {
            case 0:
                volume = null;
                break;
            case 1:
                volume = false;
                break;
            case 2:
            default:
                volume = true;
                break;
        }

        RewardVideoAD rewardVideoAD = null;
        // With no userId, the constructor without a user is used. With a userId but a null volume,
        // true is passed in the volume slot.
        if (TextUtils.isEmpty(userId)) {
            rewardVideoAD = volume == null ? new RewardVideoAD(application, posId, listener) :
                    new RewardVideoAD(application, posId, listener, volume);
        } else {
            rewardVideoAD = volume == null ? new RewardVideoAD(application, posId, listener, true, userId) :
                    new RewardVideoAD(application, posId, listener, volume, userId);
        }

        // The reward user id and custom data from the base class are attached to the ad before the
        // request starts.
        ServerSideVerificationOptions verificationOptions = new ServerSideVerificationOptions.Builder()
                .setUserId(getStimulateUserId())
                .setCustomData(getStimulateCustomData()).build();
        rewardVideoAD.setServerSideVerificationOptions(verificationOptions);

        // The field is set before loadAD so onADLoad can read price and extra info through
        // rewardVideoAd.
        rewardVideoAd = rewardVideoAD;
        rewardVideoAD.loadAD();
    }

    @Override
    public boolean isAvailable() {
        // Each of the three checks returns true without looking at any state.
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void show(Activity activity) {
        // shown is set before showAD, so a second call returns here; hasShown separately covers an
        // ad the SDK has already shown.
        if (shown) {
            LogUtil.decode("");
            return;
        }
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                shown = true;
                // The key is registered before showAD so that onADShow's pollCache can find it.
                AdManager.getInstance().putCacheKeys(cacheKey, keywords);
                rewardVideoAd.showAD();
            } else {
                LogUtil.decode("");
            }
        }
    }

    @Override
    public void sendWinNotice() {
        if (rewardVideoAd != null) {
            // The win is reported with the ecpmPrice held by the base class.
            rewardVideoAd.sendWinNotification(ecpmPrice);
        }
    }

    @Override
    public void sendLossNotice(String winner, int ecpm) {
        if (rewardVideoAd != null) {
            LogUtil.decode("");
            positionConfigItem.getSourceType();
            LogUtil.decode("");
            LogUtil.decode("");
            LogUtil.decode("");
            // 广点通竞技策略
            rewardVideoAd.sendLossNotification(ecpm, 1, winner);
        }
    }

    @Override
    public Object getRawResponse() throws Throwable {
        // Reads a chain of four fields by reflection: one declared two superclasses above the ad's
        // class, then one on the delegate, one on the adapter, and one on the holder's superclass,
        // which is cast to JSONObject. A null link makes the next getClass call throw
        // NullPointerException, which propagates to the caller.
        Object delegate = ReflectUtil.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), LogUtil.decode(""));
        Object adAdapter = ReflectUtil.getFieldValue(delegate, delegate.getClass(), LogUtil.decode(""));
        Object adHolder = ReflectUtil.getFieldValue(adAdapter, adAdapter.getClass(), LogUtil.decode(""));
        JSONObject responseJson = (JSONObject) ReflectUtil.getFieldValue(adHolder, adHolder.getClass().getSuperclass(), LogUtil.decode(""));
        return responseJson;
    }
}
