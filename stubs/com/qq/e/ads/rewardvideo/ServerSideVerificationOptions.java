// Stand-in for the ad network SDK (an outside ad service that can't be had here): only the members
// the app calls, so that its ad loaders run.
package com.qq.e.ads.rewardvideo;

/**
 * The user id and custom data the network hands on to the app's server when it rewards a user.
 */
public class ServerSideVerificationOptions {
    public final String userId;
    public final String customData;

    private ServerSideVerificationOptions(Builder builder) {
        userId = builder.userId;
        customData = builder.customData;
    }

    public static class Builder {
        private String userId;
        private String customData;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}
