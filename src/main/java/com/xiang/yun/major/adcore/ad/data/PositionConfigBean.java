package com.xiang.yun.major.adcore.ad.data;

import com.xiang.yun.major.adcore.global.AdSourceType;

/**
 * An ad position's configuration.
 */
public class PositionConfigBean {

    /**
     * One ad source configured for a position: its kind, the position's type, the second id the
     * network is given, the rewarded user and how the video sounds and plays.
     */
    public static class PositionConfigItem {
        public AdSourceType sourceType;
        public int adPositionType;
        public String secondId;
        public String userId;
        public String customData;
        public int soundMode;
        public int videoPlayMode;

        public AdSourceType getSourceType() {
            return sourceType;
        }

        public int getAdPositionType() {
            return adPositionType;
        }
    }
}
