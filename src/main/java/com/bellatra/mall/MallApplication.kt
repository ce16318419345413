/*
 * Runs the app's one-time setup at start, but only in the process whose name equals the package
 * name. Any other process of the app returns before AppSdk.init.
 */
package com.bellatra.mall

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import com.bellatra.mall.base.AppSdk

class MallApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Only the main process initializes the app, not its secondary processes
        if (!isMainProcess()) return
        AppSdk.init(this)
    }
    /**
     * Finds the current process name by matching this pid in the running-process list. If the pid
     * is not found, the name stays empty and the result is false.
     */
    protected fun isMainProcess(): Boolean {
        val pid = Process.myPid()
        var process = ""
        val am = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (info in am.runningAppProcesses) {
            if (info.pid == pid) {
                process = info.processName
                break
            }
        }

        return packageName == process
    }
}
