package unnamed;

/**
 * What an ad loader tells the ad module that asked it for an ad.
 */
public interface AdListener {
    void onAdLoaded();

    /** The load failed, with its message. */
    void onAdFailed(String message);

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();

    void onVideoFinish();

    void onRewardFinish();

    void onStimulateSuccess();
}
