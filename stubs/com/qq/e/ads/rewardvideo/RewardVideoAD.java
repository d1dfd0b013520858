// Stand-in for the ad network SDK (an outside ad service that can't be had here): only the members
// the app calls, so that its ad loaders run. A load succeeds at once; the listener stays reachable so
// that a caller can raise the network's other events.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A reward video ad: loads one ad for a placement, is shown and exposed when shown once, and keeps
 * the win and loss prices it is told.
 */
public class RewardVideoAD {
    /** The ECPM (in cents) the network bids for the next reward videos, set by whoever runs it. */
    public static int ecpm;
    /** The price level the network gives the next reward videos, set by whoever runs it. */
    public static int ecpmLevel;

    public final RewardVideoADListener listener;
    public final String posId;
    public final Boolean volumeOn;
    public final String userId;
    public ServerSideVerificationOptions verificationOptions;
    public boolean shown;
    public int winPrice;
    public int lossPrice;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, null, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, (Boolean) volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn,
                         String userId) {
        this(context, posId, listener, (Boolean) volumeOn, userId);
    }

    private RewardVideoAD(Context context, String posId, RewardVideoADListener listener, Boolean volumeOn,
                          String userId) {
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
        this.userId = userId;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void loadAD() {
        listener.onADLoad();
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        listener.onADShow();
        listener.onADExpose();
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
        info.put("userId", userId);
        return info;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
        lossPrice = price;
    }
}
