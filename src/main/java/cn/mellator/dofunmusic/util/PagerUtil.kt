/*
 * Animates a ViewPager2 page change by driving its fake-drag API from a ValueAnimator.
 */
package cn.mellator.dofunmusic.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2

object PagerUtil {
    /**
     * Moves the pager to item by a fake drag lasting duration ms, which works while user input is
     * off; e.g. from page 0 to page 2 of a 500 px pager the drag covers 1000 px.
     */
    @JvmStatic
    fun smoothScrollTo(pager: ViewPager2, item: Int, duration: Long) {
        // Negative when moving back, so the drag runs the other way.
        val distance = pager.width * (item - pager.currentItem)
        var dragged = 0
        val animator = ValueAnimator.ofInt(0, distance)
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            // Each frame drags only by the change since the last frame, negated because dragging
            // left advances; e.g. values 300 then 1000 drag by -300 then -700.
            pager.fakeDragBy(-(value - dragged).toFloat())
            dragged = value
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                pager.beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                // endFakeDrag lets the pager settle on a page.
                pager.endFakeDrag()
            }
        })
        animator.duration = duration
        animator.start()
    }
}
