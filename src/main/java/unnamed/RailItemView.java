/*
 * A navigation bar item that uses the Material navigation rail item layout and icon margin. When
 * the parent leaves the height unconstrained, it raises the measured height to the size hint in
 * the spec.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class RailItemView extends NavigationBarItemView {
  public RailItemView(Context context) {
    super(context);
  }

  @Override
  public int getItemLayoutResId() {
    return R.layout.mtrl_navigation_rail_item;
  }

  @Override
  public int getItemDefaultMarginResId() {
    return R.dimen.mtrl_navigation_rail_icon_margin;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // An UNSPECIFIED spec can still carry a size hint, so the larger of that hint and the
    // superclass's height is kept, and the superclass's width is unchanged.
    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
      int height =
          Math.max(getMeasuredHeight(), MeasureSpec.getSize(heightMeasureSpec));
      setMeasuredDimension(
          getMeasuredWidthAndState(),
          View.resolveSizeAndState(height, heightMeasureSpec, 0));
    }
  }
}
