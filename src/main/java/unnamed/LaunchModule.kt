/*
 * Serves as the LaunchApi start-up layer: it configures and starts an SDK, schedules core, delayed
 * and feature initialisation, and sends statistics and config requests. initConfig fills an
 * SdkConfig.Builder, resolves each optional value against its set flag and passes the results
 * positionally into SdkConfig. It then hands that config to SdkInitializer, preloads only outside
 * dev mode and signals readiness. The config, user-info, daily-report and event requests are built
 * by RequestFactory and answer either the caller's IResponse or a fixed callback. refreshEventList
 * and uploadDailyReport gate their work on timestamps kept in KvStore, using a one-day and a
 * twelve-hour window.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.TimeUtils
import com.blizzard.tool.network.response.IResponse
import com.gmiles.base.CommonApp
import com.noah.tool.launch.FullEventListRefresh
import com.noah.tool.launch.PushRegistrationTask
import com.noah.tool.launch.ReviewStatusRelay
import com.noah.tool.launch.ShortEventListRefresh
import com.qq.e.R
import org.json.JSONException
import org.json.JSONObject
import java.util.Objects

class LaunchModule : LaunchApi {

    override fun initCore(application: Application) {
        // The application is captured by CoreInitTask, so the work sees the same instance passed
        // here.
        ThreadHelper.run(CoreInitTask(application))
    }


    override fun requestReviewStatus(context: Context, response: IResponse) {
        LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""))
        val service = RouterManager.getInstance().getLaunchModuleService()
        // When getLaunchModuleService returns null, the ?. skips the check, so this method never
        // calls back on response.
        service?.checkReviewStatus(ReviewStatusRelay(response))
    }

    override fun initConfig(application: Application?, devMode: Boolean) {
        if (AppEnv.isDebug()) {
            // Only debug builds run DebugConfig.setup, keyed by the current process name.
            DebugConfig.setup(ProcessScanner.getProcessName(application))
        }
        val build = SdkConfig.Builder()
        build.debug = AppEnv.isDebug()
        // Maps the environment to a server type: 1 when ServerEnv is not online, 0 when it is.
        build.serverType = if (!ServerEnv.isOnline()) 1 else 0
        build.serverTypeSet = true
        build.productId = ""
        build.appKey = StringDecoder.decode("")
        build.deviceTag = ""
        build.applyTag(StringDecoder.decode(""))
        build.platform = StringDecoder.decode("")
        build.serverUrl = StringDecoder.decode("")
        build.channel = ChannelUtil.getChannel(application)
        build.appVersion = StringDecoder.decode("")
        build.versionCode = 100
        // appName ends up null when application is null, because of the ?. calls on application
        // and resources.
        build.appName = application?.resources?.getString(R.string.app_name)
        build.packageId = StringDecoder.decode("")
        build.configType = StringDecoder.decode("")
        build.statKey = StringDecoder.decode("")
        build.applyInitListener(InitListener.INSTANCE)
        build.targetClass = LaunchTarget::class.java
        build.logEnabled = true
        build.logEnabledSet = true
        build.testMode = AppEnv.isDebug()
        build.testModeSet = true
        build.eventCallback = EventCallback.INSTANCE
        build.extraKey = StringDecoder.decode("")
        build.secondaryKey = StringDecoder.decode("")
        build.channelFlag = getChannelFlag()
        build.channelFlagSet = true
        build.policyCallback = PolicyCallback.INSTANCE
        // idList is built from a one-element array holding a single decoded entry.
        build.idList = ListHelper.toList(arrayOf(StringDecoder.decode("")))
        build.autoStart = false
        build.autoStartSet = true
        build.showNotice = true
        build.showNoticeSet = true
        build.useCache = true
        build.useCacheSet = true
        // Values whose "set" flag is false fall back to their defaults
        var serverType = build.serverType
        // Every set flag is assigned true above, so each of these branches keeps the builder
        // value; for example, offline serverType stays 1 and online it stays 0, rather than the
        // fallback 1.
        if (!build.serverTypeSet) {
            serverType = 1
        }
        var logEnabled = build.logEnabled
        if (!build.logEnabledSet) {
            logEnabled = true
        }
        val configKey = StringDecoder.decode("")
        val processTag = SdkConfig.getProcessTag()
        var testMode = build.testMode
        if (!build.testModeSet) {
            testMode = false
        }
        var showNotice = build.showNotice
        if (!build.showNoticeSet) {
            showNotice = false
        }
        SdkConfig.prepareDefaults()
        SdkConfig.prepareExtras()
        var channelFlag = build.channelFlag
        if (!build.channelFlagSet) {
            channelFlag = 0
        }
        var autoStart = build.autoStart
        if (!build.autoStartSet) {
            autoStart = true
        }
        var useCache = build.useCache
        if (!build.useCacheSet) {
            useCache = false
        }
        // Passed empty as the last constructor argument.
        val map = HashMap<String, List<String>>()
        // Arguments are positional, so their order must match the SdkConfig constructor exactly;
        // the resolved locals (serverType, logEnabled, testMode, showNotice, channelFlag,
        // autoStart, useCache) take the place of the raw builder fields.
        val config = SdkConfig(
            serverType, build.debug, null, build.productId, build.appKey, build.platform, build.tag, build.serverUrl, null,
            null, build.channel, null, build.appName, null, build.appVersion, build.versionCode, 0, build.packageId, build.configType, build.eventCallback,
            build.initListener, null, null, build.extraKey, null, build.statKey, null, build.deviceTag, null, null, null, null, null, null,
            null, null, logEnabled, configKey, processTag, null, null, false, false, null, null, null, null, null, false, null, null,
            build.secondaryKey, null, false, testMode, -1, showNotice, false, null, false, 0, null, build.targetClass, null, null,
            build.policyCallback, null, null, null, null, null, null, null, false, channelFlag, build.idList, 0, null, autoStart,
            useCache, false, map
        )
        // devMode goes to SdkInitializer and also decides the preload below.
        SdkInitializer.init(application, devMode, config)
        // Preload runs only when not in dev mode and LaunchState does not yet report
        // initialisation.
        if (!devMode && !LaunchState.isInitialized()) {
            LaunchPreloader.preload(application)
        }
        // Readiness is signalled after init whichever branch ran.
        InitNotifier.notifyReady()
    }

    override fun requestConfig(response: IResponse) {
        val manager = StatisticsManager.getInstance()
        // requireNonNull throws NullPointerException if getInstance returned null, before any
        // request is built.
        Objects.requireNonNull(manager)
        val path = StringDecoder.decode("")
        // Builds a GET for the decoded path and enqueues it; the result is delivered to response.
        RequestFactory.get(RequestFactory.buildUrl(path)).enqueue(response)
    }


    /**
     * Returns 1 when the channel of the app context equals a decoded value, otherwise 0;
     * initConfig stores this as channelFlag.
     */
    fun getChannelFlag(): Int {
        val attributionInfo = ChannelUtil.getChannel(CommonApp.Companion.getInstance().getAppContext())
        return if (attributionInfo.equals(StringDecoder.decode(""))) {
            1
        } else {
            0
        }
    }


    override fun registerPush(application: Application?) {
        // Throws NullPointerException before launching anything if PushHelper.instance is null.
        Objects.requireNonNull(PushHelper.instance)
        // PushRegistrationTask runs in PushHelper.scope, with null as the second launch argument.
        TaskLauncher.launch(PushHelper.scope, null, PushRegistrationTask())
    }

    override fun requestUserInfo(response: IResponse) {
        val manager = StatisticsManager.getInstance()
        Objects.requireNonNull(manager)
        val path = StringDecoder.decode("")
        RequestFactory.get(RequestFactory.buildUrl(path)).enqueue(response)
    }


    override fun refreshEventList() {
        val fullRefresh = FullEventListRefresh.INSTANCE
        val shortRefresh = ShortEventListRefresh.INSTANCE
        val lastTimeKey = StringDecoder.decode("")
        // A missing key reads as 0, so a first run always sees more than a day elapsed and takes
        // the full path.
        val lastInitPermanentTime = KvStore.getLong(lastTimeKey, 0L)
        // More than a day since the last run: take the full path, otherwise the short one
        if (TimeUtils.getNowMills() - lastInitPermanentTime > 86400000L) {
            fullRefresh.invoke()
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            shortRefresh.invoke()
        }
    }

    override fun uploadDailyReport() {
        // A missing timestamp defaults to 0, so the first call always reports.
        val lastReportTime = KvStore.getLong(StringDecoder.decode(""), 0L)
        val nowMills = TimeUtils.getNowMills()
        // Report at most once every 12 hours
        if (nowMills - lastReportTime > 43200000) {
            val reportTimeKey = StringDecoder.decode("")
            // The timestamp is stored before the request is sent, so even a failing request blocks
            // another report for 12 hours.
            KvStore.mmkv.encode(reportTimeKey, nowMills)
            val statistical = StatisticsManager.getInstance()

            // The result goes to DailyReportCallback, never to any caller.
            val callback = DailyReportCallback()
            Objects.requireNonNull(statistical)


            RequestFactory.get(RequestFactory.buildUrl(StringDecoder.decode(""))).enqueue(callback)
        }
    }

    override fun delayedInit(application: Application, devMode: Boolean) {
        // Deferred by 3000 ms through ThreadHelper.runDelayed, with devMode and application
        // captured by the task.
        ThreadHelper.runDelayed(DelayedInitTask(devMode, application), 3000L)
    }


    override fun initFeature(application: Application) {
        FeatureInitializer.init(application)
    }

    override fun initStatistics(context: Context) {
        // Initialises statistics with the given context and null as the second argument.
        StatisticsManager.getInstance().init(context, null)
    }

    override fun reportEvent(
        context: Context,
        success: Boolean,
        error: String,
        isUseDoor: Boolean,
        response: IResponse
    ) {
        // The decoded log key is chosen by success before the event is built.
        val eventKey = StringDecoder.decode(if (success) "" else "")
        LogUtil.log(eventKey, StringDecoder.decode(""))
        val manager = StatisticsManager.getInstance()
        Objects.requireNonNull(manager)
        // The payload carries error, success, the current wall-clock time and a door flag that is
        // 0 when isUseDoor is true and 1 otherwise.
        val jsonObject = JSONObject()
        try {
            jsonObject.put(StringDecoder.decode(""), error)
            jsonObject.put(StringDecoder.decode(""), success)
            jsonObject.put(StringDecoder.decode(""), System.currentTimeMillis())
            jsonObject.put(StringDecoder.decode(""), if (isUseDoor) 0 else 1)
            // The JSON text is encoded by DebugConfig.encode and sent as a single parameter of a
            // POST.
            val encodedEvent = DebugConfig.encode(jsonObject.toString())
            val request = RequestFactory.post(RequestFactory.buildUrl(StringDecoder.decode("")))
            request.addParam(StringDecoder.decode(""), encodedEvent)
            request.enqueue(response)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Resuming the app triggers no work here.
     */
    override fun onAppResume(application: Application?) {

    }
}
