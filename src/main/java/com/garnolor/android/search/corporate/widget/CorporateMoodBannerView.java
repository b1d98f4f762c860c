/*
 * Corporate mood banner whose inflated layout holds a header with an underline and a secondary
 * logo block. Callers set the header text, the underline colour and the logo block's visibility,
 * and can switch the banner to a light theme.
 */
package com.garnolor.android.search.corporate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnolor.cn.android.R;

import unnamed.DateUtils2;
import unnamed.TextFormatter;

public class CorporateMoodBannerView extends FrameLayout {
	
	public CorporateMoodBannerView(Context context) {
		this(context, null);
	}
	
	public CorporateMoodBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated without attaching and then added, so the layout's root becomes this frame's
		// only child.
		addView(LayoutInflater.from(context).inflate(R.layout.corporate_business_mood_banner, this, false));
	}

	/**
	 * Builds HTML so the trimmed name is bold and followed by the title label: "  Example "
	 * becomes "<b>Example</b> " plus the label text. The argument must not be null, because trim
	 * is called on it.
	 */
	public void setMoodBannerHeaderText(String moodBannerHeaderText) {
		((TextView) findViewById(R.id.moodBanner_text_header)).setText(TextFormatter.fromHtml("<b>" + moodBannerHeaderText.trim() + "</b> " + getContext().getString(R.string.Corporate_Label_Title)));
	}

	public void setConcurVisibility(boolean visible) {
		// GONE rather than INVISIBLE, so the hidden block gives up its space in the layout.
		findViewById(R.id.concur_layout).setVisibility(visible ? VISIBLE : GONE);
	}

	public void setMoodBannerHeaderUnderLineColor(int color) {
		findViewById(R.id.moodBanner_text_header_underline).setBackgroundColor(color);
	}

	/**
	 * Recolours the logo, texts and divider for a light background. The banner background is
	 * transparent in landscape and white otherwise.
	 */
	public void setWhiteThemeForTablets() {
		((ImageView) findViewById(R.id.concur_banner_image)).setImageResource(R.drawable.concur_logo);
		((TextView) findViewById(R.id.concur_banner_text)).setTextColor(getResources().getColor(R.color.jolo_darkgrey));
		((TextView) findViewById(R.id.moodBanner_text_header)).setTextColor(getResources().getColor(R.color.jolo_darkgrey));
		findViewById(R.id.concur_banner_divider).setBackgroundColor(getResources().getColor(R.color.bright_grey));

		findViewById(R.id.corporate_banner_layout).setBackgroundColor(getResources().getColor(DateUtils2.isLandscape(getContext()) ? R.color.transparent : R.color.white));
	}
}
