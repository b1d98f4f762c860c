/*
 * Item-click version of the single-click listener: a null view is ignored, and otherwise
 * onSingleItemClick runs through runLimitedBlock, so a click within 600 ms of the previous limited
 * run is skipped.
 */
package com.garnolor.android.common.util

import android.view.View
import android.widget.AdapterView

abstract class OnSingleItemClickListener : AdapterView.OnItemClickListener {

    protected abstract fun onSingleItemClick(
            parent: AdapterView<*>?, view: View, position: Int, id: Long)

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        view ?: return

        runLimitedBlock {
            onSingleItemClick(parent, view, position, id)
        }
    }
}
