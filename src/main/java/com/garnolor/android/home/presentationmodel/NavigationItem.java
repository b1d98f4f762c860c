/*
 * A drawer row: resource ids for title, color, background and icon, an expandable flag, and
 * optional subtitle and badge text, built through the nested NavigationItemBuilder. hasBadge is a
 * cached flag recomputed from badge by the constructor and by setBadge, so badge must change only
 * through setBadge for hasBadge() to stay right.
 */
package com.garnolor.android.home.presentationmodel;

import android.text.TextUtils;

public class NavigationItem {
  public final int backgroundRes;
  public int iconRes;
  public int titleRes;
  public final int colorRes;
  public final boolean expandable;
  public String badge;
  public String subtitle;
  public boolean hasBadge;

  public NavigationItem(int aTitleRes, int aColorRes, int aBackgroundRes, int aIconRes, boolean aExpandable, String aSubtitle) {
    titleRes = aTitleRes;
    colorRes = aColorRes;
    backgroundRes = aBackgroundRes;
    iconRes = aIconRes;
    expandable = aExpandable;
    subtitle = aSubtitle;
    // badge is not a constructor parameter, so every new item starts without a badge and with
    // hasBadge false.
    updateBadgeFlag();
  }

  public final void updateBadgeFlag() {
    // TextUtils.isEmpty treats null and "" alike, so both hide the badge.
    hasBadge = !(TextUtils.isEmpty(badge));
  }

  public int getBackgroundRes() {
    return backgroundRes;
  }

  public int getIconRes() {
    return iconRes;
  }

  public String getBadge() {
    return badge;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public int getColorRes() {
    return colorRes;
  }

  public int getTitleRes() {
    return titleRes;
  }

  public boolean isExpandable() {
    return expandable;
  }

  public void setBadge(String aBadge) {
    badge = aBadge;
    updateBadgeFlag();
  }

  public void setSubtitle(String aSubtitle) {
    subtitle = aSubtitle;
  }

  public void setTitleRes(int aTitleRes) {
    titleRes = aTitleRes;
  }

  public boolean hasBadge() {
    return hasBadge;
  }

  /**
   * Unset fields default to 0 ids and a null subtitle; expandable can only be switched on, and
   * build can be called more than once, each call producing a new item.
   */
  public static class NavigationItemBuilder {
    public int titleRes;
    public int colorRes;
    public int backgroundRes;
    public int iconRes;
    public String subtitle;
    public boolean expandable = false;

    public NavigationItem build() {
      return new NavigationItem(titleRes,colorRes,backgroundRes,iconRes,expandable,subtitle);
    }

    public NavigationItemBuilder setBackgroundRes(final int aBackgroundRes) {
      backgroundRes = aBackgroundRes;
      return this;
    }

    public NavigationItemBuilder setExpandable() {
      expandable = true;
      return this;
    }

    public NavigationItemBuilder setIconRes(final int aIconRes) {
      iconRes = aIconRes;
      return this;
    }

    public NavigationItemBuilder setSubtitle(final String aSubtitle) {
      subtitle = aSubtitle;
      return this;
    }

    public NavigationItemBuilder setTitleRes(final int aTitleRes) {
      titleRes = aTitleRes;
      return this;
    }

    public NavigationItemBuilder setColorRes(final int aColorRes) {
      colorRes = aColorRes;
      return this;
    }
  }
}
