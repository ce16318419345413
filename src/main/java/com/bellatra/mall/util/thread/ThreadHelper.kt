/*
 * Runs work on the main thread after a delay by posting it through a Handler on the main looper.
 */
package com.bellatra.mall.util.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

object ThreadHelper {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val singleExecutor = Executors.newSingleThreadExecutor()
    private val poolExecutor = Executors.newFixedThreadPool(5)


    fun postDelayed(millis:Long,runnable: ()->Unit){
        mainHandler.postDelayed(DelayedRunnable(runnable), millis)
    }

}
