// Stand-in for the ad network SDK (an outside ad service that can't be had here): only the members
// the app calls, so that its ad loaders run. A load succeeds at once; the listener stays reachable so
// that a caller can raise the network's other events.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A banner ad view: loads one ad for a placement, is exposed when it shows in a window, and keeps the
 * win and loss prices it is told.
 */
public class UnifiedBannerView extends FrameLayout {
    /** The ECPM (in cents) the network bids for the next banners, set by whoever runs it. */
    public static int ecpm;
    /** The price level the network gives the next banners, set by whoever runs it. */
    public static int ecpmLevel;

    public final UnifiedBannerADListener listener;
    public final String posId;
    public final String token;
    public int refresh;
    public boolean destroyed;
    public int winPrice;
    public int lossPrice;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> params, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    public void loadAD() {
        listener.onADReceive();
    }

    public int getECPM() {
        return ecpm;
    }

    public int getECPMLevel() {
        return ecpmLevel;
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("posId", posId);
        info.put("token", token);
        return info;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure();
    }

    public void destroy() {
        destroyed = true;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
        lossPrice = price;
    }
}
