/*
 * Survey prompt that starts hidden and is shown or hidden through setSurveyVisible. Tapping its
 * button notifies the SurveyListener if one has been set.
 */
package com.garnolor.android.reservationinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garnolor.cn.android.R;

import unnamed.ClickListenerFactory;

public class UserSurveyView extends FrameLayout implements View.OnClickListener {

    public interface SurveyListener {
        void onStartSurvey();
    }

    public View rootView;
    public SurveyListener surveyListener;

    public UserSurveyView(Context context) {
        this(context, null);
    }

    public UserSurveyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserSurveyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        // A null context skips inflation and leaves rootView null.
        if (context == null) return;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_user_survey, this);
        View userSurveyButton = rootView.findViewById(R.id.user_survey_button);
        userSurveyButton.setOnClickListener(ClickListenerFactory.create(this));
        // inflate with a non-null root returns that root, so rootView is this frame and hiding it
        // hides the whole widget.
        rootView.setVisibility(GONE);
    }

    /**
     * Relies on rootView having been set by inflateLayout, which happens only when a non-null
     * context was given.
     */
    public void setSurveyVisible(boolean visible) {
        if (visible) {
            rootView.setVisibility(VISIBLE);
        } else {
            rootView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap with no listener set does nothing.
        if (surveyListener != null) {
            surveyListener.onStartSurvey();
        }
    }

    public void setOnStartSurvey(SurveyListener surveyListener) {
        this.surveyListener = surveyListener;
    }
}
