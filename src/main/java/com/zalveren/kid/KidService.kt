/*
 * Background service that polls lock status while youth mode is on. Starting it sets
 * KidSdk.isYouthMode true and stopping sets it false, either way optionally finishing the calling
 * Activity. A Timer fires after the interval and then every interval, and each tick launches a
 * main-scope coroutine that calls upLockStatus(3). onDestroy cancels the scope, the task and the
 * timer.
 */
package com.zalveren.kid

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.zalveren.http.ApiException
import com.zalveren.http.KidHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext

class KidService : Service(), CoroutineScope {
    companion object {
        /**
         * Read once when the companion is initialized, so isTestMode must be set before first use:
         * 10 seconds in test mode, otherwise 300 seconds.
         */
        private var time = if (KidSdk.isTestMode) 10 * 1000L else 300 * 1000L

        internal fun startService(context: Context?, isClose: Boolean = true) {
            context ?: return

            KidSdk.isYouthMode = true
            if (context is Activity && isClose)
                context.finish()
            if (KidSdk.isDebug)
                Log.d("kid", "青少年模式后台服务启动")
            context.startService(Intent(context, KidService::class.java))
        }

        internal fun stopService(context: Context?, isClose: Boolean = true) {
            context ?: return

            KidSdk.isYouthMode = false
            if (context is Activity && isClose)
                context.finish()
            accountStop(context)
        }

        internal fun accountStop(context: Context) {
            if (KidSdk.isDebug)
                Log.d("kid", "青少年模式后台服务停止")
            context.stopService(Intent(context, KidService::class.java))
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = MainScope()

    private lateinit var timer: Timer
    private lateinit var task: TimerTask

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        timer = Timer()
        task = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's thread; launch moves the work onto the main dispatcher of
                // the scope.
                upLockStatus()
            }
        }
        timer.schedule(task, time, time)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        task.cancel()
        timer.cancel()
    }

    private fun upLockStatus() {
        launch {
            try {
                val result = KidHttp.instance.upLockStatus(3)
                result.run {
                    // Code 1 with flag 1 hands the detail to the callback and stops the service;
                    // code 1 with another flag keeps polling; any other code stops it.
                    if (code == 1) {
                        if (flag == 1) {
                            if (KidSdk.callback != null)
                                KidSdk.callback(this@KidService, detail)
                            stopSelf()
                        }
                    } else {
                        stopSelf()
                    }
                }
            } catch (e: ApiException) {
                if (KidSdk.isDebug)
                    Log.d("kid", e.toString())
            }
        }
    }
}
