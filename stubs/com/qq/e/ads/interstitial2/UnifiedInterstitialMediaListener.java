// Stand-in for the ad network SDK (an outside ad service that can't be had here): only the members
// the app calls, so that its ad loaders run.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/**
 * What an interstitial ad's video tells its caller.
 */
public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long duration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError adError);

    void onVideoPageOpen();

    void onVideoPageClose();
}
