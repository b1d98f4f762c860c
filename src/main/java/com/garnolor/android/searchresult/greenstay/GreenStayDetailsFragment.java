/*
 * Shows the details layout. A tap on the showMoreInfo view opens a fixed sustainability web page
 * in whatever app handles ACTION_VIEW for it. The listener is attached in onCreateView and handled
 * by the onClick switch.
 */
package com.garnolor.android.searchresult.greenstay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.app.BaseFragment;
import com.newrelic.agent.android.tracing.Trace;
import com.garnolor.cn.android.R;

import unnamed.ClickListenerFactory;
import unnamed.Logger;

public class GreenStayDetailsFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = GreenStayDetailsFragment.class.getSimpleName();
    private static final String GREEN_STAY_URL = "https://www.travelbooking.example/enterprise/sustainability/";

    public static GreenStayDetailsFragment newInstance() {
        return new GreenStayDetailsFragment();
    }

    @Override public void onClick(View view) {
        // Only the showMoreInfo id is handled, and clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.showMoreInfo:
                try {
                    // startActivity throws when no installed app can view the URI. The catch logs
                    // the error and leaves the screen unchanged, so the tap has no visible effect.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GREEN_STAY_URL)));
                } catch (Exception e) {
                    Logger.d(TAG, "Error while redirecting to url: " + GREEN_STAY_URL, e);
                }
                break;
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_green_stay_details, container, false);
        view.findViewById(R.id.showMoreInfo).setOnClickListener(ClickListenerFactory.wrap(this));
        return view;
    }

    @Override
    public void _nr_setTrace(Trace traceContext) {
        // no-op tracing hook
    }
}
