/*
 * Wraps a Kotlin function as a Runnable so it can be posted to a Handler.
 */
package com.bellatra.mall.util.thread

internal class DelayedRunnable(private val function: ()->Unit) : Runnable {
    override fun run() {
        function()
    }
}
