// Stand-in for the ad network SDK (an outside ad service that can't be had here): only the members
// the app calls, so that its ad loaders run. A load succeeds at once; the listeners stay reachable so
// that a caller can raise the network's other events.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;

import java.util.HashMap;
import java.util.Map;

/**
 * A full-screen interstitial ad: loads one ad for a placement, is exposed when shown, and keeps the
 * win and loss prices it is told.
 */
public class UnifiedInterstitialAD {
    /** The ECPM (in cents) the network bids for the next interstitials, set by whoever runs it. */
    public static int ecpm;
    /** The price level the network gives the next interstitials, set by whoever runs it. */
    public static int ecpmLevel;

    public final UnifiedInterstitialADListener listener;
    public final String posId;
    public final String token;
    public UnifiedInterstitialMediaListener mediaListener;
    public VideoOption videoOption;
    public boolean destroyed;
    public int winPrice;
    public int lossPrice;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void loadFullScreenAD() {
        listener.onADReceive();
    }

    public void showFullScreenAD(Activity activity) {
        listener.onADOpened();
        listener.onADExposure();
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

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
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
