/*
 * Shows the summary layout, and a tap on its showMoreInfo view asks the host activity to switch to
 * the details screen.
 */
package com.garnolor.android.searchresult.greenstay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.app.BaseFragment;
import com.newrelic.agent.android.tracing.Trace;
import com.garnolor.cn.android.R;

import unnamed.ClickListenerFactory;

public class GreenStayFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = GreenStayFragment.class.getSimpleName();

    public static GreenStayFragment newInstance() {
        return new GreenStayFragment();
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            // The host is cast to GreenStayActivity so its showMoreInfo can be called, so this
            // fragment must be attached to that activity. That call replaces this fragment with
            // the details fragment.
            case R.id.showMoreInfo:
                ((GreenStayActivity) getActivity()).showMoreInfo();
                break;
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_green_stay, container, false);
        view.findViewById(R.id.showMoreInfo).setOnClickListener(ClickListenerFactory.wrap(this));
        return view;
    }

    @Override
    public void _nr_setTrace(Trace traceContext) {
        // no-op tracing hook
    }
}
