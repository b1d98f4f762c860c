package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.garnolor.cn.android.R;

/**
 * A layout wrapping a {@link CardView}. Child views are added to the card view, unless a content layout is given with the cardViewContentLayout attribute; that layout is then inflated into the card
 * view. The cardViewId attribute sets the id of the card view.
 */
public class SensitiveCardView extends LinearLayout
{

	public CardView cardView;
	public int contentLayoutId;

	/**
	 * Instantiates a new sensitive card view.
	 * 
	 * @param context
	 *            the context
	 */
	public SensitiveCardView(Context context)
	{
		super(context);
		initView(context, null);
	}

	/**
	 * Instantiates a new sensitive card view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public SensitiveCardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context, attrs);
	}

	/**
	 * Instantiates a new sensitive card view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */

	public SensitiveCardView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	/**
	 * Inits the view.
	 */
	public final void initView(Context context, AttributeSet attrs)
	{
		// Inflating into this view calls addView while cardView is still null, so those children
		// go to this layout.
		LayoutInflater.from(getContext()).inflate(R.layout.sensitive_card_view, this);

		int cardViewId = R.id.cardView;
		cardView = (CardView) findViewById(cardViewId);

		// In the layout editor no attributes are applied, so the card keeps its default id and no
		// content layout is inflated.
		if (attrs != null && isInEditMode() == false)
		{
			TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SensitiveCardView);

			int inputID = arr.getResourceId(R.styleable.SensitiveCardView_cardViewId, cardViewId);
			cardView.setId(inputID);

			// A non-zero content layout id also switches addView to add children to this layout
			// instead of the card.
			contentLayoutId = arr.getResourceId(R.styleable.SensitiveCardView_cardViewContentLayout, 0);
			
			if (contentLayoutId != 0)
			{
				// Inflating into the card calls the card's own addView, not this override.
				LayoutInflater.from(getContext()).inflate(contentLayoutId, cardView);
			}

			arr.recycle();
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params)
	{
		// XML children of this view are placed into the card once the card exists, unless a
		// content layout was given.
		if (cardView == null || contentLayoutId != 0)
		{
			// the card view does not exist yet or its content comes from a layout: add to this layout
			super.addView(child, index, params);
		}
		else
		{
			// forward children into the card view
			cardView.addView(child, index, params);
		}
	}

}
