package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * This class adds a click action with the given label to the view's accessibility node info.
 */
public class ClickableAccessibilityDelegate extends AccessibilityDelegateBase {

  public final NodeInfoCompat.Action clickAction;

  /**
   * The label string comes from resource id l, resolved once here.
   */
  public ClickableAccessibilityDelegate(Context context, int l) {
    clickAction = new NodeInfoCompat.Action(AccessibilityNodeInfo.ACTION_CLICK, context.getString(l));
  }

  /**
   * The base node info is built first so the click action is added on top of it.
   */
  @Override
  public void initNodeInfo(
      View host, NodeInfoCompat info) {
    super.initNodeInfo(host, info);
    info.b(clickAction);
  }
}
