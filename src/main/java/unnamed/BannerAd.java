/*
 * Adapts the com.qq.e UnifiedBannerView to the BaseAdLoader flow. loadAd builds the view with an
 * anonymous listener that turns SDK events into AdListener calls and fills in price and extra info
 * on receipt. attachToContainer puts the loaded view into the container held by adReport.
 * sendWinNotice and sendLossNotice pass bidding results back to the view, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class BannerAd extends BaseAdLoader {

    /**
     * Set by the first onNoAD so that later no-ad callbacks do not report or notify a failure
     * again.
     */
    public boolean loadFailed;

    public UnifiedBannerView bannerView;

    public BannerAd(Context mContext, AdContext adContext, PositionConfigBean.PositionConfigItem adConfig,
                    AdListener loaderListener, AdReport adReport, String posId) {
        super(mContext, adContext, adConfig, loaderListener, adReport, posId);

    }

    @Override
    public void loadAd() {

        // With no activity the load fails at once, calling onLoadBegin and notifyFailed in the
        // same order as the SDK failure path, and in debug builds also shows a toast with
        // placementId.
        Activity activity = getActivity();
        if (activity == null) {
            String errorMsg = LogUtil.getText("");
            onLoadBegin();
            notifyFailed(errorMsg);
            if (DebugConfig.getInstance().isDebug()) {
                Toast.makeText(context, StringBuilderHelper.appendAll(new StringBuilder().append(LogUtil.getText("")),
                        placementId, " ", errorMsg), Toast.LENGTH_SHORT).show();
            }
            return;
        }


        UnifiedBannerADListener unifiedBannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                String errorMsg = lastErrorMessage;
                LogUtil.getText("");
                adError.getErrorCode();
                // Only the first failure reports and notifies; the failure text joins the SDK
                // error code and message around a separator.
                if (!isLoadFailed(BannerAd.this)) {
                    reportResult("", 0, 3);
                    onLoadBegin();
                    notifyFailed(adError.getErrorCode() + LogUtil.getText("") + adError.getErrorMsg());
                    BannerAd.this.loadFailed = true;
                }
            }

            @Override
            public void onADReceive() {
                // ECPM, ECPM level and extra info are stored before onAdLoaded fires, so the
                // listener can already read them.
                setEcpmInfo(getBannerView(BannerAd.this).getECPM(), getBannerView(BannerAd.this).getECPMLevel());
                setExtraInfo(getBannerView(BannerAd.this).getExtraInfo());
                if (BannerAd.this.listener != null) {
                    BannerAd.this.listener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                if (BannerAd.this.listener != null) {
                BannerAd.getListener(BannerAd.this).onAdShowed();
            }
            }

            @Override
            public void onADClosed() {
                if (BannerAd.this.listener != null) {
                    getListenerRef(BannerAd.this).onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClicked() {
                if (BannerAd.this.listener != null) {
                    BannerAd.this.listener.onAdClicked();
                }
            }
        };

        Activity activityRef = getActivity();
        // With no pangolinPosId the three-argument constructor is used; otherwise the
        // five-argument one gets null plus that id.
        if (TextUtils.isEmpty(pangolinPosId)) {
            bannerView = new UnifiedBannerView(activityRef,
                    posId,
                    unifiedBannerADListener);
        } else {
            bannerView = new UnifiedBannerView(activityRef, posId, unifiedBannerADListener, null, pangolinPosId);
        }

        // Refresh is set before loadAD, so it applies to this load.
        bannerView.setRefresh(0);


        bannerView.loadAD();
    }

    @Override
    public void destroy() {
        super.destroy();
        LogUtil.getText("");
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public boolean canShow() {
        return true;
    }

    @Override
    public void attachToContainer(Activity activity) {
        if (bannerView != null) {
            // The view is added only when a container exists and the view has no parent yet, so
            // repeated calls do not add it twice; ViewHelper is given destroy as its callback.
            if (adReport != null && adReport.getContainer() != null && bannerView.getParent() == null) {
                adReport.getContainer().addView(bannerView);
                ViewHelper.INSTANCE.attachView(adReport.getContainer(), bannerView, BannerAd.this::destroy);
            }
        }
    }

    @Override
    public void sendLossNotice(String winPosition, int winPrice) {
        if (bannerView != null) {
            LogUtil.getText("");
            adResponse.getSourceType();
            LogUtil.getText("");
            LogUtil.getText("");
            LogUtil.getText("");
            // Forwards the winning price and position given by the caller, with a fixed 1 as the
            // middle argument.
            bannerView.sendLossNotification(winPrice, 1, winPosition);
        }
    }

    @Override
    public void sendWinNotice() {
        if (bannerView != null) {
            // Uses the winPrice held by the base loader, not a value passed in.
            bannerView.sendWinNotification(winPrice);
        }
    }

    @Override
    public Object getExtraInfo2() throws Throwable {
        // Walks a chain of private fields by reflection, some read on the class and some on its
        // superclass or the superclass above that, ending with a JSONObject; if any step yields
        // null, the next getClass call throws a NullPointerException.
        Object target = ReflectUtil.getFieldValue(bannerView, bannerView.getClass(), LogUtil.getText(""));
        target = ReflectUtil.getFieldValue(target, target.getClass().getSuperclass()
                .getSuperclass(), LogUtil.getText(""));
        target = ReflectUtil.getFieldValue(target, target.getClass(), LogUtil.getText(""));
        target = ReflectUtil.getFieldValue(target, target.getClass(), LogUtil.getText(""));
        target = ReflectUtil.getFieldValue(target, target.getClass().getSuperclass(), LogUtil.getText(""));
        target = ReflectUtil.getFieldValue(target, target.getClass(), LogUtil.getText(""));
        target = ReflectUtil.getFieldValue(target, target.getClass(), LogUtil.getText(""));
        target = ReflectUtil.getFieldValue(target, target.getClass(), LogUtil.getText(""));
        target = ReflectUtil.getFieldValue(target, target.getClass().getSuperclass(), LogUtil.getText(""));
        JSONObject result = (JSONObject) ReflectUtil.getFieldValue(target, target.getClass().getSuperclass(),
                LogUtil.getText(""));
        return result;
    }

    /**
     * Static accessors let the anonymous listener read the loader's state; getListener and
     * getListenerRef return the same field.
     */
    public static UnifiedBannerView getBannerView(BannerAd bannerAd) {
        return bannerAd.bannerView;
    }

    public static boolean isLoadFailed(BannerAd bannerAd) {
        return bannerAd.loadFailed;
    }

    public static AdListener getListenerRef(BannerAd bannerAd) {
        return bannerAd.listener;
    }

    public static AdListener getListener(BannerAd bannerAd) {
        return bannerAd.listener;
    }
}
