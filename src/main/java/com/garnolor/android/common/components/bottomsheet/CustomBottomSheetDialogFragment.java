/*
 * Builds a bottom sheet from the default layout and places a subclass-supplied view into its
 * custom_view frame, which becomes visible only when that view is non-null. After the base class
 * has inflated and filled the layout, the subclass gets the whole root view through
 * onPostCreateCustomView.
 */
package com.garnolor.android.common.components.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garnolor.cn.android.R;

public abstract class CustomBottomSheetDialogFragment extends SimpleBottomSheetDialogFragment {

    /**
     * Runs after any custom view is inserted, even if onCreateCustomView returned null, but only
     * when the base layout was created.
     */
    public abstract void onPostCreateCustomView(View view);

    public abstract View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public int getLayout() {
        return R.layout.bottom_sheet_default;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (view != null) {
            View customView = onCreateCustomView(inflater, container, savedInstanceState);

            if (customView != null) {
                FrameLayout flCustomView = view.findViewById(R.id.custom_view);
                flCustomView.addView(customView);
                flCustomView.setVisibility(View.VISIBLE);
            }

            onPostCreateCustomView(view);
        }

        return view;
    }

}
