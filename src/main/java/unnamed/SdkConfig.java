/*
 * Holds the SDK's settings as final fields set once in the constructor, with a Builder whose
 * public fields collect what the launch module chooses. Most primitive Builder values are paired
 * with a ...Set flag, so a value left at zero or false can be told apart from one set to it.
 * SdkInitializer.init keeps an instance as shared static state and calls its init listener
 * straight away. getProcessTag works out the current process name each time it is called.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The SDK's config. The constructor takes the SDK's 82 values in order and keeps the ones the
 * launch module gives, under the Builder's names; the options it leaves unset (null, false, 0 or
 * -1, named here by their position) are taken and not kept.
 */
public class SdkConfig {
    public final int serverType;
    public final boolean debug;
    public final String productId;
    public final String appKey;
    public final String platform;
    public final String tag;
    public final String serverUrl;
    public final String channel;
    public final String appName;
    public final String appVersion;
    public final int versionCode;
    public final String packageId;
    public final String configType;
    public final EventCallback eventCallback;
    /**
     * SdkInitializer.init calls onInitFinished on this listener with no null check, so a config
     * built without one fails there with a NullPointerException.
     */
    public final InitListener initListener;
    public final String extraKey;
    public final String statKey;
    public final String deviceTag;
    public final boolean logEnabled;
    public final String configKey;
    public final String processTag;
    public final String secondaryKey;
    public final boolean testMode;
    public final boolean showNotice;
    public final Class<?> targetClass;
    public final PolicyCallback policyCallback;
    public final int channelFlag;
    /**
     * Kept as the caller's own list object, not a copy, so later changes to that list show up in
     * this config; extras is kept the same way.
     */
    public final List<String> idList;
    public final boolean autoStart;
    public final boolean useCache;
    public final Map<String, List<String>> extras;

    /**
     * Only a parameter's position decides which field it fills. Many neighbouring parameters share
     * the type String or boolean, so two of them passed in swapped order still compile and
     * silently mix fields up. Nothing here reads the optionN, flagN and numberN parameters.
     */
    public SdkConfig(int serverType, boolean debug, Object option3, String productId, String appKey,
            String platform, String tag, String serverUrl, Object option9, Object option10,
            String channel, Object option12, String appName, Object option14, String appVersion,
            int versionCode, int number17, String packageId, String configType,
            EventCallback eventCallback, InitListener initListener, Object option22,
            Object option23, String extraKey, Object option25, String statKey, Object option27,
            String deviceTag, Object option29, Object option30, Object option31, Object option32,
            Object option33, Object option34, Object option35, Object option36, boolean logEnabled,
            String configKey, String processTag, Object option40, Object option41, boolean flag42,
            boolean flag43, Object option44, Object option45, Object option46, Object option47,
            Object option48, boolean flag49, Object option50, Object option51, String secondaryKey,
            Object option53, boolean flag54, boolean testMode, int number56, boolean showNotice,
            boolean flag58, Object option59, boolean flag60, int number61, Object option62,
            Class<?> targetClass, Object option64, Object option65, PolicyCallback policyCallback,
            Object option67, Object option68, Object option69, Object option70, Object option71,
            Object option72, Object option73, boolean flag74, int channelFlag, List<String> idList,
            int number77, Object option78, boolean autoStart, boolean useCache, boolean flag81,
            Map<String, List<String>> extras) {
        // Each field is assigned once from its same-named parameter, with no check or default, so
        // null strings and callbacks pass straight through.
        this.serverType = serverType;
        this.debug = debug;
        this.productId = productId;
        this.appKey = appKey;
        this.platform = platform;
        this.tag = tag;
        this.serverUrl = serverUrl;
        this.channel = channel;
        this.appName = appName;
        this.appVersion = appVersion;
        this.versionCode = versionCode;
        this.packageId = packageId;
        this.configType = configType;
        this.eventCallback = eventCallback;
        this.initListener = initListener;
        this.extraKey = extraKey;
        this.statKey = statKey;
        this.deviceTag = deviceTag;
        this.logEnabled = logEnabled;
        this.configKey = configKey;
        this.processTag = processTag;
        this.secondaryKey = secondaryKey;
        this.testMode = testMode;
        this.showNotice = showNotice;
        this.targetClass = targetClass;
        this.policyCallback = policyCallback;
        this.channelFlag = channelFlag;
        this.idList = idList;
        this.autoStart = autoStart;
        this.useCache = useCache;
        this.extras = extras;
    }

    /** The tag of this process: its name. */
    public static String getProcessTag() {
        // Worked out afresh on each call rather than read from the processTag field; it reads
        // AppContextHolder's context at call time, so the result depends on that holder being
        // filled first.
        return ProcessScanner.getProcessName(AppContextHolder.Holder.INSTANCE.context);
    }

    /** The SDK's defaults are the constructor's own: nothing to prepare beforehand. */
    public static void prepareDefaults() {
    }

    /** The SDK's extras come in the constructor's map: nothing to prepare beforehand. */
    public static void prepareExtras() {
    }

    /** The values the launch module sets; a value whose ...Set flag stays false takes its default. */
    public static class Builder {
        public boolean debug;
        public int serverType;
        /**
         * Both a chosen serverType of 0 and one never set leave the int at 0, and only this flag
         * tells them apart.
         */
        public boolean serverTypeSet;
        public String productId;
        public String appKey;
        public String deviceTag;
        public String tag;
        public String platform;
        public String serverUrl;
        public String channel;
        public String appVersion;
        public int versionCode;
        public String appName;
        public String packageId;
        public String configType;
        public String statKey;
        public InitListener initListener;
        public Class<?> targetClass;
        public boolean logEnabled;
        /**
         * The flags here and below follow the same pattern; fields with no flag, such as debug,
         * versionCode and the strings, carry no separate marker.
         */
        public boolean logEnabledSet;
        public boolean testMode;
        public boolean testModeSet;
        public EventCallback eventCallback;
        public String extraKey;
        public String secondaryKey;
        public int channelFlag;
        public boolean channelFlagSet;
        public PolicyCallback policyCallback;
        public List<String> idList;
        public boolean autoStart;
        public boolean autoStartSet;
        public boolean showNotice;
        public boolean showNoticeSet;
        public boolean useCache;
        public boolean useCacheSet;

        /**
         * Overwrites any earlier tag, and with no tagSet flag a later call with null simply clears
         * it.
         */
        public void applyTag(String tag) {
            this.tag = tag;
        }

        /**
         * Replaces any listener applied before, so only the most recent one is kept in the
         * builder.
         */
        public void applyInitListener(InitListener initListener) {
            this.initListener = initListener;
        }
    }
}
