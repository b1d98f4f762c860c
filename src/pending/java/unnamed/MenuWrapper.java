/*
 * Maps support-library menu items and submenus to platform MenuItem and SubMenu wrappers. It
 * caches one wrapper per source object, so repeated calls return the same instance. Both caches
 * are created on first use, clearCaches empties them, and the removal methods drop cached item
 * wrappers by group or by id.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {

  public final Context context;

  public IndexedArrayMap<CompatMenuItem, MenuItem> menuItems;

  public IndexedArrayMap<CompatSubMenu, SubMenu> subMenus;

  public MenuWrapper(Context context) {
    this.context = context;
  }

  public final MenuItem wrapMenuItem(MenuItem menuItem) {
    if (!(menuItem instanceof CompatMenuItem)) {
      // Objects that are not CompatMenuItem are returned unchanged and are never cached.
      return menuItem;
    }
    CompatMenuItem supportItem = (CompatMenuItem) menuItem;
    if (this.menuItems == null) {
      this.menuItems = new IndexedArrayMap<>();
    }
    // Lookup is keyed by the original item; a miss builds a wrapper bound to the context and
    // stores it, so later calls reuse that wrapper.
    MenuItem menuItem2 = this.menuItems.get(menuItem);
    if (menuItem2 == null) {
      menuItem2 = new MenuItemWrapper(this.context, supportItem);
      this.menuItems.put(supportItem, menuItem2);
    }
    return menuItem2;
  }

  public final SubMenu wrapSubMenu(SubMenu subMenu) {
    // As with items, a plain SubMenu passes through unwrapped and uncached.
    if (!(subMenu instanceof CompatSubMenu)) {
      return subMenu;
    }
    CompatSubMenu supportMenu = (CompatSubMenu) subMenu;
    if (this.subMenus == null) {
      this.subMenus = new IndexedArrayMap<>();
    }
    SubMenu subMenu2 = this.subMenus.get(supportMenu);
    if (subMenu2 == null) {
      subMenu2 = new SubMenuWrapper(this.context, supportMenu);
      this.subMenus.put(supportMenu, subMenu2);
    }
    return subMenu2;
  }

  public final void clearCaches() {
    IndexedArrayMap<CompatMenuItem, MenuItem> menuItems = this.menuItems;
    if (menuItems != null) {
      menuItems.clear();
    }
    IndexedArrayMap<CompatSubMenu, SubMenu> subMenus = this.subMenus;
    if (subMenus != null) {
      subMenus.clear();
    }
  }

  public final void removeItemsByGroup(int groupId) {
    if (this.menuItems == null) {
      return;
    }
    int i = 0;
    while (i < this.menuItems.size()) {
      if (this.menuItems.keyAt(i).getGroupId() == groupId) {
        this.menuItems.removeAt(i);
        // removeAt shifts later entries down one index, so the counter steps back to recheck the
        // same slot. For example, after removing at index 2, the old index 3 is the new index 2.
        i--;
      }
      i++;
    }
  }

  public final void removeItemById(int id) {
    if (this.menuItems == null) {
      return;
    }
    for (int i = 0; i < this.menuItems.size(); i++) {
      if (this.menuItems.keyAt(i).getItemId() == id) {
        this.menuItems.removeAt(i);
        // The loop stops at the first match, so only one cached wrapper with that id is removed
        // even if several keys share it.
        return;
      }
    }
  }
}
