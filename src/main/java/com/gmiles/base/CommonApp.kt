/*
 * Application entry point. onCreate records the instance and the application context, then runs
 * the launch module's setup steps in a fixed order.
 */
package com.gmiles.base

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import unnamed.AppContextHolder
import unnamed.LaunchModule

/**
 * The app's Application: keeps its instance and context, then sets the launch module going.
 */
class CommonApp : Application() {

    fun getAppContext(): Context = applicationContext

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Filled before the launch steps run, because code such as AppEnv and PushRegistrationTask
        // reads this holder and fails on a null context.
        AppContextHolder.Holder.INSTANCE.context = applicationContext
        Utils.init(this)
        val launch = LaunchModule()
        launch.initCore(this)
        launch.initConfig(this, false)
        launch.initStatistics(this)
        launch.initFeature(this)
        launch.registerPush(this)
        launch.delayedInit(this, false)
    }

    companion object {
        private lateinit var instance: CommonApp

        /**
         * Throws until onCreate has run, because instance is lateinit.
         */
        fun getInstance(): CommonApp = instance
    }
}
