/*
 * Banner view shown when a corporate profile failed to load, built from an inflated layout that
 * carries a try-again control.
 */
package com.garnolor.android.search.corporate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garnolor.cn.android.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CorporateFailedMoodBannerView extends LinearLayout {
	
	public Map<Integer, View> viewCache;
	
	/**
	 * Does nothing when the inflated layout has no try-again view, and passing null clears the
	 * listener.
	 */
	public final void setTryAgainClickListener(View.OnClickListener tryAgainClickListener) {
		View view = findViewById(R.id.corporate_profile_load_try_again);
		if (view != null) {
			view.setOnClickListener(tryAgainClickListener);
		}
	}
	
	public CorporateFailedMoodBannerView(Context context) {
		this(context, null, 0);
	}
	
	public CorporateFailedMoodBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CorporateFailedMoodBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.viewCache = new LinkedHashMap<>();
		// Inflating with this view as root attaches the layout's views directly to this
		// LinearLayout.
		LayoutInflater.from(context).inflate(R.layout.company_profile_failed_banner, this);
	}
}
