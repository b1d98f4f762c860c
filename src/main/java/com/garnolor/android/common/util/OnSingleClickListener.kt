/*
 * Forwards clicks with a non-null view to onSingleClick through runLimitedBlock, which drops any
 * click within 600 ms of the last limited run.
 */
package com.garnolor.android.common.util

import android.view.View

abstract class OnSingleClickListener : View.OnClickListener {

    protected abstract fun onSingleClick(view: View)

    override fun onClick(view: View?) {
        view ?: return

        runLimitedBlock {
            onSingleClick(view)
        }
    }
}
