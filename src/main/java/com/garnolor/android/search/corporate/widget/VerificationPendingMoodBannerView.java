/*
 * Banner shown while a corporate verification is pending: a frame holding one inflated layout
 * whose message text callers set.
 */
package com.garnolor.android.search.corporate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnolor.cn.android.R;

public class VerificationPendingMoodBannerView extends FrameLayout {
	
	public VerificationPendingMoodBannerView(Context context) {
		this(context, null);
	}
	
	public VerificationPendingMoodBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(LayoutInflater.from(context).inflate(R.layout.verification_pending_mood_banner, this, false));
	}

	/**
	 * The text is shown as given, without the bold formatting or the label that the corporate mood
	 * banner adds.
	 */
	public void setMoodBannerHeaderText(String moodBannerHeaderText) {	
		((TextView) findViewById(R.id.moodBannerText)).setText(moodBannerHeaderText);
	}

}
