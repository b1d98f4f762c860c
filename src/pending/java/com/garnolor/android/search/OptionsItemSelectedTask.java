package com.garnolor.android.search;

import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LimitedTask;

/**
 * Menu handling run through the execution limiter: the hotline item places a call, every other
 * item goes back to the fragment.
 */
public final class OptionsItemSelectedTask implements LimitedTask<Boolean> {
    public final SearchMaskFragment fragment;
    public final MenuItem item;

    public OptionsItemSelectedTask(MenuItem menuItem, SearchMaskFragment searchMaskFragment) {
        this.item = menuItem;
        this.fragment = searchMaskFragment;
    }

    @Override
    public Boolean run() {
        if (Intrinsics.c(this.item, this.fragment.mCallHotlineMenuItem)) {
            this.fragment.callHotline();
            return Boolean.TRUE;
        }
        // This re-enters the fragment's onOptionsItemSelected, which queues a new task for the
        // same item.
        return Boolean.valueOf(this.fragment.onOptionsItemSelected(this.item));
    }
}
