/*
 * Abstract base for search fragments that keeps the current keyword, a load-dialog callback and a
 * flag for whether the empty state is shown. Searching by keyword or by key, and showing the empty
 * state, are left to subclasses.
 */
package com.garnolor.android.search.searchlocation;

import com.garnolor.android.common.dependencyinjection.BaseDiFragment;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LoadDialogView;

public abstract class BaseSearchFragment extends BaseDiFragment {
    private LoadDialogView events;
    private boolean emptyShown;
    /**
     * Starts empty rather than null, and the setter rejects null, so getKeyword never returns
     * null.
     */
    private String keyword = "";

    public final LoadDialogView getEvents() {
        return events;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final boolean getEmptyShown() {
        return emptyShown;
    }

    public final void setEvents(LoadDialogView loadDialogView) {
        events = loadDialogView;
    }

    public final void setKeyword(String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "<set-?>");
        this.keyword = keyword;
    }

    public final void setEmptyShown(boolean emptyShown) {
        this.emptyShown = emptyShown;
    }

    public abstract void onSearch(String keyword);

    public abstract void onSearchByHKey(String hkey);

    public abstract void showEmpty();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void showHistory() {
    }
}
