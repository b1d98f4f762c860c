package unnamed;

import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

/**
 * Property holding the alpha applied to all children of a ViewGroup.
 */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
  // The view tag used to store the alpha last applied to the children
  private static final int CHILDREN_ALPHA_TAG = R.id.mtrl_internal_children_alpha_tag;

  public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
      new ChildrenAlphaProperty("childrenAlpha");

  public ChildrenAlphaProperty(String name) {
    super(Float.class, name);
  }

  @Override
  public Float get(ViewGroup object) {
    // Falls back to 1 (fully opaque) when this property never stored a value.
    Float alpha = (Float) object.getTag(CHILDREN_ALPHA_TAG);
    return alpha != null ? alpha : 1f;
  }

  @Override
  public void set(ViewGroup viewGroup, Float alpha) {
    // Stored on the parent so get returns it. Children added later do not receive this alpha.
    viewGroup.setTag(CHILDREN_ALPHA_TAG, Float.valueOf(alpha));
    int childCount = viewGroup.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = viewGroup.getChildAt(i);
      // Only direct children are changed.
      child.setAlpha(alpha);
    }
  }
}
