package com.garnolor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnolor.cn.android.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Displays hotel rating as numeric and bar.
 */
public class RatingViewWithText extends LinearLayout
{
	public boolean hasRating = false;

	public ProgressBar progressBar;
	public TextView ratingText;

	/**
	 * Instantiates a new rating view with text.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public RatingViewWithText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	/**
	 * Instantiates a new rating view with text.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public RatingViewWithText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	public RatingViewWithText(Context context)
	{
		super(context);
		initView();
	}

	/**
	 * The layout is inflated into this view and its children are looked up right away.
	 */
	public final void initView(){
		setGravity(Gravity.CENTER_VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.rating_balken, this);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		ratingText = (TextView) findViewById(R.id.textPart);
	}

	@Override
	public void onFinishInflate()
	{
		super.onFinishInflate();
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		ratingText = (TextView) findViewById(R.id.textPart);

		if (isInEditMode())
		{
			setRating(10f);
		}
	}
	
	/**
	 * Sets the rating.
	 * 
	 * @param rating
	 *            the new rating
	 */
	public void setRating(float rating)
	{
		// Only ratings in (0, 10] are shown. Zero changes nothing, and negative values only clear
		// hasRating while leaving the old bar and text.
		if (rating > 0 && rating <= 10)
		{
			hasRating = true;
			// The 0–10 scale maps to bar progress 0–100, e.g. 7.5 gives 75. This assumes the bar
			// max is 100.
			float realRating = rating * 100 / 10;
			this.progressBar.setProgress((int) realRating);
			// One decimal is always shown, e.g. 8 gives "8.0". The decimal separator follows the
			// default locale.
			NumberFormat nf = new DecimalFormat(",##0.0");
			this.ratingText.setText(nf.format(rating));
		}
		else if (rating < 0)
		{
			hasRating = false;
		}
	}

	/**
	 * Sets the rating.
	 * 
	 * @param rating
	 *            the new rating
	 */
	public void setRating(int rating)
	{
		if (rating > 0 && rating <= 10)
		{
			hasRating = true;
			// Integer arithmetic is exact here, e.g. 7 gives 70.
			float realRating = rating * 100 / 10;
			this.progressBar.setProgress((int) realRating);
			this.ratingText.setText(String.valueOf(rating));
		}
		else if (rating < 0)
		{
			hasRating = false;
		}
	}

}
