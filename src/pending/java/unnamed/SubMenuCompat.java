package unnamed;

import android.view.SubMenu;

/**
 * A SubMenu that is also an sc3.
 */
public interface SubMenuCompat extends SubMenu, sc3 {
}
