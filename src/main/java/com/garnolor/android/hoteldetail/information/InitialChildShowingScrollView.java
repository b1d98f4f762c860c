/*
 * A ScrollView that, after each layout pass, scrolls to the top edge of a chosen view so that view
 * opens at the top of the viewport.
 */
package com.garnolor.android.hoteldetail.information;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class InitialChildShowingScrollView extends ScrollView {

  /**
   * Null means no forced position; once set it is never cleared, so the jump is repeated on every
   * later layout.
   */
  public View initialChildView;

  public InitialChildShowingScrollView(Context context) {
    super(context);
  }

  public InitialChildShowingScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InitialChildShowingScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    if (initialChildView != null) {
      // getTop is measured within the view's own parent, so it only matches the scroll offset when
      // that parent is the scrolled content.
      setScrollY(initialChildView.getTop());
    }
  }

  public void setInitialShowingChild(View initialChildView) {
    this.initialChildView = initialChildView;
  }
}
