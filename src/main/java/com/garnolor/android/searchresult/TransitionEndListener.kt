/*
 * Runs when the fragment's transition ends and first detaches itself from that transition. If the
 * loading view is visible, or the error view is visible and errors are not being ignored, it fades
 * the result list out and hides it. It then clears the ignore-error flag and marks the initial
 * transition finished.
 */
package com.garnolor.android.searchresult

import android.transition.Transition
import android.view.View
import android.transition.TransitionListenerAdapter

class TransitionEndListener(
        private val transition: Transition,
        private val fragment: HotelSearchFragment
        ) :
        TransitionListenerAdapter() {
    override fun onTransitionEnd(transition: Transition) {
        this.transition.removeListener(this)

        // Fade the result list out while an error or loading view is shown
        if ((fragment.inPlaceErrorView!!.visibility == View.VISIBLE && !fragment.transitionShouldIgnoreError)
                || fragment.inPlaceLoadingView!!.visibility == View.VISIBLE) {
            fragment.resultList!!
                    .animate()
                    .alpha(0f)
                    .withEndAction { hideResultList(fragment) }
                    .start()
        }

        fragment.transitionShouldIgnoreError = false
        fragment.isInitialTransitionFinished = true
    }

    companion object {

        private fun hideResultList(fragment: HotelSearchFragment) {
            // Alpha is reset to 1 after hiding, so the list is opaque when it is shown again.
            fragment.resultList!!.visibility = View.INVISIBLE
            fragment.resultList!!.alpha = 1.0f;
        }
    }
}
