/*
 * Holds a vertical list of AddedChildView rows, one for each child criterion. Rows can be
 * appended, put first, replaced as a whole list, or removed from the end. Each row gets matching
 * top and bottom margins.
 */
package com.garnolor.android.common.components.children.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;

import java.util.List;

import unnamed.DisplayUtils;

public class AddedChildrenView extends LinearLayout {

	public AddedChildrenView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AddedChildrenView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AddedChildrenView(Context context) {
		super(context);
	}

	public void addChild(HRSHotelChildAccommodationCriterion criterion) {
		insertChild(criterion, false);
	}

	public void insertChild(HRSHotelChildAccommodationCriterion criterion, boolean insertOnTop) {
		AddedChildView addedChildView = new AddedChildView(getContext());

		// Four density-independent pixels, for example 8 px at density 2.0.
		int margin = DisplayUtils.roundToInt(4 * getResources().getDisplayMetrics().density);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = margin;
		layoutParams.bottomMargin = margin;

		addedChildView.setLayoutParams(layoutParams);

		Integer age = criterion.getChildAge();
		String room = criterion.getChildAccommodation();

		// a null room stands for a separate room
		if (age != null) {
			addedChildView.showChild(age, room);
		}

		if (insertOnTop) {
			// Index 0 puts the row above the existing ones.
			addView(addedChildView, 0);

		} else {
			addView(addedChildView);
		}
	}

	/**
	 * Rows keep the list order. A null list throws.
	 */
	public final void addAllChildren(List<HRSHotelChildAccommodationCriterion> criteria) {
		for (int i = 0; i < criteria.size(); i++) {
			insertChild(criteria.get(i), false);
		}
	}

	public void setChildren(List<HRSHotelChildAccommodationCriterion> criteria) {
		// Old rows are removed first, so repeated calls do not pile up duplicates.
		removeAllViews();
		addAllChildren(criteria);
	}

	public void removeLastChild() {
		// Does nothing when there are no rows.
		if (getChildCount() > 0) {
			removeViewAt(getChildCount() - 1);
		}
	}

}
