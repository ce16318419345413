/*
 * ScrollView that stretches a header by rewriting its layout height while the content is at the
 * top and the finger moves down. onInterceptTouchEvent records where a touch went down and claims
 * downward pulls. onTouchEvent grows the header and keeps the move from scrolling, and springBack
 * animates the header home on release. The stretched flag and the saved heights are shared by both
 * handlers and by the animator's listener.
 */
package com.bellatra.mall.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView

/**
 * A ScrollView whose header (setDampView) grows by half the distance the user pulls down past the
 * top, and springs back to its own height on release.
 */
class DampScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    constructor(context: Context) : this(context, null)

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var dampView: View? = null

    /** The header's laid-out height and its layout height, kept from before the first stretch. */
    private var dampHeight = 0
    private var dampParamHeight = 0
    /**
     * Set on the first stretch and cleared only when a spring back ends uncancelled; while it is
     * set, the saved heights are not read again.
     */
    private var stretched = false

    private var downY = 0f
    private var startY = 0f
    private var pulling = false
    private var animator: ValueAnimator? = null

    fun setDampView(view: View) {
        dampView = view
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downY = ev.y
            // A touch that starts at the top pulls from where it went down.
            startY = ev.y
            // A touch that starts below the top has no pull yet; onTouchEvent starts one where the
            // content reaches the top.
            pulling = scrollY == 0
        }
        if (super.onInterceptTouchEvent(ev)) {
            return true
        }
        // A pull down at the top is taken even when the content is too short to scroll.
        return dampView != null && scrollY == 0 && ev.actionMasked == MotionEvent.ACTION_MOVE && ev.y - downY > touchSlop
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val view = dampView ?: return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (scrollY == 0) {
                if (!pulling) {
                    pulling = true
                    startY = ev.y
                }
                val distance = ev.y - startY
                if (distance > 0) {
                    animator?.cancel()
                    // The heights are saved before the first change, so growth is measured from
                    // the header's own size rather than a stretched one.
                    if (!stretched) {
                        stretched = true
                        dampHeight = view.height
                        dampParamHeight = view.layoutParams.height
                    }
                    // The header grows by half the finger's travel, so a 120 px pull adds 60 px.
                    // Returning true keeps ScrollView from handling the same move.
                    setDampHeight(view, dampHeight + (distance / 2).toInt())
                    return true
                }
                // Pushed back above where the pull began: the content scrolls as usual.
                if (distance < 0) {
                    pulling = false
                    if (stretched) {
                        animator?.cancel()
                        // Snaps to the saved height. stretched stays set, so the release still
                        // runs springBack and restores the layout height.
                        setDampHeight(view, dampHeight)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pulling = false
                if (stretched) {
                    springBack(view)
                }
            }
        }
        // Moves below the top, pushes back and releases all reach ScrollView, which scrolls and
        // ends its own gesture tracking.
        return super.onTouchEvent(ev)
    }

    private fun setDampHeight(view: View, height: Int) {
        val params = view.layoutParams
        params.height = height
        view.layoutParams = params
    }

    private fun springBack(view: View) {
        animator?.cancel()
        val back = ValueAnimator.ofInt(view.layoutParams.height, dampHeight)
        back.duration = 300
        back.addUpdateListener { setDampHeight(view, it.animatedValue as Int) }
        back.addListener(object : AnimatorListenerAdapter() {
            // ValueAnimator.cancel also calls onAnimationEnd, so this flag lets the end handler
            // skip a cancelled spring.
            private var canceled = false

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // A new pull cancels the spring and goes on from the height reached.
                if (!canceled) {
                    stretched = false
                    // The saved layout height may be a value such as WRAP_CONTENT rather than the
                    // pixel size the spring ended on.
                    setDampHeight(view, dampParamHeight)
                }
            }
        })
        animator = back
        back.start()
    }
}
