package unnamed;

import androidx.core.internal.view.SupportMenu;

import android.view.SubMenu;

/**
 * A SubMenu that is also an SupportMenu.
 */
public interface SubMenuCompat extends SubMenu, SupportMenu {
}
