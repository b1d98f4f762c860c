/*
 * A RecyclerView scroll listener that only forwards onScrolled to its base class.
 */
package com.garnolor.android.searchresult

import androidx.recyclerview.widget.RecyclerView

class ScrollListener: RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
