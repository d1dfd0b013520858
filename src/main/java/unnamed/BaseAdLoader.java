package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.Map;

/**
 * Loads one ad from an ad network for a position and tells its listener what becomes of it.
 * Java has no field aliases: where the loaders read one thing under several names, those are final
 * fields set once from the one argument; the prices are set together by setEcpm only.
 */
public abstract class BaseAdLoader {
    public final Context context;
    public final Application application;
    public final AdContext adContext;

    public final AdListener listener;
    public final AdListener adListener;

    public final AdReport adReport;
    public final AdReport adReporter;

    public final PositionConfigBean.PositionConfigItem positionConfigItem;
    public final PositionConfigBean.PositionConfigItem adResponse;
    public final PositionConfigBean.PositionConfigItem sourceInfo;

    /** The placement the network is asked for. */
    public final String posId;
    public final String appId;
    public final String placementId;
    public final String adName;

    /** The second id the network is given with the placement, if any. */
    public final String pangolinPosId;
    public final String secondaryId;
    public final String extraId;

    public final String userId;
    public final int soundMode;
    public final int videoPlayMode;

    /** The ad's price (ECPM) as the network bid it. */
    public int winPrice;
    public int bidPrice;
    public int ecpmPrice;
    public Map<String, Object> extraInfo;

    public boolean loaded;
    public boolean adLoaded;
    public String lastErrorMessage;

    public BaseAdLoader(Context context, AdContext adContext, PositionConfigBean.PositionConfigItem configItem,
                        AdListener listener, AdReport adReport, String posId) {
        this.context = context;
        this.application = (Application) context.getApplicationContext();
        this.adContext = adContext;
        this.listener = this.adListener = listener;
        this.adReport = this.adReporter = adReport;
        this.positionConfigItem = this.adResponse = this.sourceInfo = configItem;
        this.posId = this.appId = this.placementId = this.adName = posId;
        this.pangolinPosId = this.secondaryId = this.extraId = configItem.secondId;
        this.userId = configItem.userId;
        this.soundMode = configItem.soundMode;
        this.videoPlayMode = configItem.videoPlayMode;
    }

    public abstract void loadAd();

    /** The activity that shows the ad, or null when the loader has none. */
    public Activity getActivity() {
        return adContext == null ? null : adContext.activity;
    }

    /** The load has ended without an ad: the loader holds none. */
    public void clearState() {
        loaded = false;
        adLoaded = false;
    }

    public void onLoadBegin() {
        clearState();
    }

    public void stopTimeout() {
        clearState();
    }

    /** The load failed: the message is kept and the listener hears it. */
    public void notifyFailed(String message) {
        lastErrorMessage = message;
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    public void notifyFailure(String message) {
        notifyFailed(message);
    }

    public void setErrorMessage(String message) {
        notifyFailed(message);
    }

    /** Reports a request's result (its message, code and state) to the log. */
    public void reportResult(String message, int code, int state) {
        LogUtil.log(getClass().getSimpleName(), posId + " " + state + " " + code + " " + message);
    }

    public void reportFail(String message, int code, int state) {
        reportResult(message, code, state);
    }

    public void reportLoadError(String message, int code, int state) {
        reportResult(message, code, state);
    }

    /** The loaded ad failed as it was shown: the message is kept. */
    public void recordShowError(String message) {
        lastErrorMessage = message;
    }

    /** The loaded ad failed as it was shown: the listener hears it as a failure. */
    public void onShowFailed(int code, String message) {
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    /** A failed load leaves the loader free for the next one. */
    public void loadNextOnFailure() {
        clearState();
    }

    /** Takes the price the network bid for the ad. */
    public void setEcpm(int ecpm, int level) {
        winPrice = bidPrice = ecpmPrice = ecpm;
    }

    public void setEcpmInfo(int ecpm, int level) {
        setEcpm(ecpm, level);
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getStimulateUserId() {
        return userId;
    }

    public String getStimulateCustomData() {
        return positionConfigItem.customData;
    }

    public AdSourceType getSourceType() {
        return positionConfigItem.getSourceType();
    }

    /** Whether the ad can be shown; the other names reach this one. */
    public boolean canShow() {
        return true;
    }

    public boolean isValid() {
        return canShow();
    }

    public boolean isReady() {
        return canShow();
    }

    public boolean isAvailable() {
        return canShow();
    }

    public boolean checkAvailable() {
        return canShow();
    }

    public boolean isSupported() {
        return canShow();
    }

    /** Shows the loaded ad; each loader shows its own kind. The other names reach this one. */
    public void show(Activity activity) {
    }

    public void showAd(Activity activity) {
        show(activity);
    }

    public void attachToContainer(Activity activity) {
        show(activity);
    }

    /** Tells the network its ad won, at the ad's price. The other names reach this one. */
    public void sendWinNotice() {
    }

    public void reportWin() {
        sendWinNotice();
    }

    public void notifyWin() {
        sendWinNotice();
    }

    /** Tells the network its ad lost to the winner's price. The other names reach this one. */
    public void sendLossNotice(String winner, int winPrice) {
    }

    public void reportLoss(String winner, int winPrice) {
        sendLossNotice(winner, winPrice);
    }

    public void notifyLoss(String winner, int winPrice) {
        sendLossNotice(winner, winPrice);
    }

    /** The network's raw answer for the ad, where a loader can read it. The other names reach this one. */
    public Object getRawResponse() throws Throwable {
        return null;
    }

    public Object getExtraInfo2() throws Throwable {
        return getRawResponse();
    }

    public Object getRawInfo() throws Throwable {
        return getRawResponse();
    }

    public Object getResponseJson() throws Throwable {
        return getRawResponse();
    }

    /** Ends the loader: it holds no ad. */
    public void destroy() {
        destroyAd();
    }

    public void destroyAd() {
        clearState();
    }
}
