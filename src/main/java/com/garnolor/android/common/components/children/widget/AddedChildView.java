/*
 * Shows one child as a single line of text, such as an age in years followed by where the child
 * sleeps. The view inflates its own layout and applies padding in every constructor. showChild
 * then fills the text and sets the view's ID from the accommodation value.
 */
package com.garnolor.android.common.components.children.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnolor.cn.android.R;

import java.util.Locale;

import unnamed.CountryNames;
import unnamed.DisplayUtils;

public class AddedChildView extends LinearLayout {

	public TextView childText;


	public AddedChildView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}


	public AddedChildView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}


	public AddedChildView(Context context) {
		super(context);
		initView();
	}


	public void showChild(int age, String room) {
		final String KOREAN_LANGUAGE_CODE = "kor";
		// Ages outside 0 to 17, or a missing text view, leave the view unchanged.
		if (childText != null && age >= 0 && age <= 17) {
			final String locale = CountryNames.getLanguageCode(Locale.getDefault());

			String text = "";

			// if locale = kor, than append Man in text before age
			if (KOREAN_LANGUAGE_CODE.equals(locale)) {
				text += "만 ";
			}

			text += age + " " + getResources().getString(R.string.Search_Child_Years);

			text += ", ";

			// Example: age 5 with "parentsBed" gives "5 " plus the years string, then ", " plus
			// the in-parents-bed string, and the ID in_parents_bed. An unknown room string leaves
			// the text ending in ", " and keeps the old ID.
			if (room == null) {
				text += getResources().getString(R.string.Search_Child_SeparateRoom);
				setId(R.id.separate_room);

			} else if (room.equals("parentsBed")) {
				text += getResources().getString(R.string.Search_Child_InParentsBed);
				setId(R.id.in_parents_bed);

			} else if (room.equals("childExtraBed")) {
				text += getResources().getString(R.string.Search_Child_ExtraBed);
				setId(R.id.extra_bed);
			}

			childText.setText(text);
		}
	}


	public final void initView() {
		this.setGravity(Gravity.BOTTOM);
		this.setOrientation(HORIZONTAL);

		// Two density-independent pixels, for example 4 px at density 2.0.
		int padding = DisplayUtils.roundToInt(2 * getResources().getDisplayMetrics().density);

		setPadding(padding, padding, padding, padding);
		LayoutInflater.from(getContext()).inflate(R.layout.added_child, this);
		childText = (TextView) findViewById(R.id.text);
	}

}
