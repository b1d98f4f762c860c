/*
 * Holds the navigation drawer state: the NavigationItem rows, which row is selected, a lock that
 * blocks repeat selections, and badge and user-name text. The inner DrawerContentImpl owns the
 * rows and works with fixed logical indices 0 to 8 (search, deals, holidays, the holidayConfig
 * row, bookings, favourites, account, settings, information), translating to and from positions in
 * the rows actually built, since two rows depend on login and config. The outer model forwards
 * calls to it and tells a single BookingPropertyListener which of drawer.content, drawer.selection
 * or drawer.lock changed, while DrawerListener receives the click for the chosen logical index.
 */
package com.garnolor.android.home.presentationmodel;

import com.garnolor.cn.android.R;

import java.util.ArrayList;

import unnamed.BookingPropertyListener;
import unnamed.HolidayConfig;
import unnamed.LoginState;
import unnamed.MyHrsSessionManager;
import unnamed.StringUtils;

public class NavigationDrawerPresentationModel {

  /**
   * Set true by selectItem and cleared only by unlock(); while true, selectItem ignores input.
   */
  public boolean locked = false;

  public DrawerContent drawerContent;
  public MyHrsSessionManager accountManager;

  /**
   * Rows are built inside DrawerContentImpl before the name is known, so the account row starts
   * with the login title and setUserName retitles it when a profile exists; the full name is
   * preferred, and the username is used when it is null or empty.
   */
  public NavigationDrawerPresentationModel(MyHrsSessionManager aAccountManager, HolidayConfig aHolidayConfig, LoginState aLoginState) {
    accountManager = aAccountManager;
    drawerContent = new DrawerContentImpl(aHolidayConfig, aLoginState);
    if(accountManager.getProfile() != null){
      String nameToDisplay = accountManager.getProfile().getFullName();
      if (nameToDisplay == null || nameToDisplay.isEmpty()) {
        nameToDisplay = accountManager.getProfile().getUsername();
      }
      drawerContent.setUserName(nameToDisplay);
    }

  }

  public int getSelectedPosition() {
    return drawerContent.getSelectedPosition();
  }

  public ArrayList<NavigationItem> getItems() {
    return drawerContent.getItems();
  }

  public boolean isLocked() {
    return locked;
  }

  /**
   * Unlike the constructor, a missing profile clears the name to "", which sets the account row
   * back to the login title. The selection then goes through the suggestion enum and back: logical
   * 0, 1, 2, 4 and 5 map to themselves, anything else becomes SUGGEST_NO_CHANGES, which
   * setSuggestion ignores.
   */
  public void refresh() {
    if(accountManager.getProfile() != null) {
      String nameToDisplay = accountManager.getProfile().getFullName();
      if (nameToDisplay == null || nameToDisplay.isEmpty()) {
        nameToDisplay = accountManager.getProfile().getUsername();
      }
      drawerContent.setUserName(nameToDisplay);
    }else{
      drawerContent.setUserName("");
    }
    DrawerContent.SelectionSuggestion lCurrentSelection = drawerContent.getSelectionSuggestion();
    drawerContent.setSuggestion(lCurrentSelection);

    notifyPropertyChanged("drawer.content");
    notifyPropertyChanged("drawer.selection");
  }

  public final void notifyPropertyChanged(String aPropertyName) {
    // The field is read once so the null check and the call use the same reference.
    BookingPropertyListener lListener = propertyListener;
    if(lListener != null) {
      lListener.onPropertyChanged(aPropertyName);
    }
  }

  public BookingPropertyListener propertyListener;

  /**
   * aPosition is a position in the built rows. The lock is taken even when no DrawerListener is
   * set and dispatchSelection does nothing, so unlock() has to run before the next selection
   * counts.
   */
  public void selectItem(int aPosition) {
    if(!locked) {
      drawerContent.dispatchSelection(aPosition);
      notifyPropertyChanged("drawer.selection");
      locked = true;
      notifyPropertyChanged("drawer.lock");
    }
  }

  /**
   * Sends drawer.content only when the rows were actually rebuilt.
   */
  public void refreshContent() {
    if(drawerContent.refreshItemsIfLoginChanged()) {
      notifyPropertyChanged("drawer.content");
    }
  }

  public void setBookingsBadge(int aNumber) {
    drawerContent.setBookingsBadge(aNumber);
    notifyPropertyChanged("drawer.content");
  }

  /**
   * The value is kept as a logical index, which getSelectedPosition converts, and nothing is
   * notified.
   */
  public void setSelection(int aSelection) {
    drawerContent.setSelection(aSelection);
  }

  public void setFavouritesBadge(int aNumber) {
    drawerContent.setFavouritesBadge(aNumber);
    notifyPropertyChanged("drawer.content");
  }

  public void setListener(DrawerListener aListener) {
    drawerContent.setListener(aListener);
  }

  public void setPropertyListener(BookingPropertyListener aListener) {
    propertyListener = aListener;
  }
  
  public void selectMyBookings() {
    drawerContent.setSuggestion(DrawerContent.SelectionSuggestion.SUGGEST_SHOW_MY_BOOKINGS_POSITION);
    notifyPropertyChanged("drawer.selection");
  }

  /**
   * Unlike selectMyBookings, this and selectHrsHolidays change the selection without notifying;
   * views see it on the next drawer.selection notice.
   */
  public void selectDeals() {
    drawerContent.setSuggestion(DrawerContent.SelectionSuggestion.SUGGEST_SHOW_DEALS_POSITION);
  }

  public void selectHrsHolidays() {
    drawerContent.setSuggestion(DrawerContent.SelectionSuggestion.SUGGEST_SHOW_HRS_HOLIDAYS_POSITION);
  }

  public void unlock() {
    locked = false;
    notifyPropertyChanged("drawer.lock");
  }

  public static class DrawerContentImpl implements DrawerContent {

    public final HolidayConfig holidayConfig;
    public final LoginState loginState;

    public ArrayList<NavigationItem> items;
    public DrawerListener listener;

    /**
     * Records the login state the current rows were built for; createItems sets it and both index
     * mappings read it, so it stays in step with items.
     */
    public boolean loggedIn;
    /**
     * Logical index of the selected row, not a row position.
     */
    public int selection;
    public String userName;

    public DrawerContentImpl(HolidayConfig aHolidayConfig, LoginState aLoginState) {
      holidayConfig = aHolidayConfig;
      loginState = aLoginState;
      items = createItems();
      selection = 0;
    }

    @Override
    public void setSelection(int aSelection) {
      selection = aSelection;
    }

    /**
     * Logical 4 is mapped to its row position; for example, logged out with holidays disabled,
     * both shifts apply and bookings sits at row 2.
     */
    @Override
    public void setBookingsBadge(int aNumber) {
      items.get(toSelectionIndex(4)).setBadge(formatBadge(aNumber));
    }

    /**
     * The account row is logical 6; an empty name shows the login title, otherwise the account
     * title, with the name as subtitle either way.
     */
    @Override
    public void setUserName(String aUserName) {
      userName = aUserName;
      NavigationItem lAccountItem = items.get(toSelectionIndex(6));
      lAccountItem.setSubtitle(aUserName);
      if(StringUtils.isEmpty(aUserName)){
        lAccountItem.setTitleRes(R.string.MyHrs_Login_PageTitle);

      }else{
        lAccountItem.setTitleRes(R.string.Menu_My_HRS_Account);

      }
    }

    @Override
    public void setListener(DrawerListener aListener) {
      listener = aListener;
    }

    /**
     * Logical 3 (the holidayConfig row) and 6 (account) have no suggestion, so they map to
     * SUGGEST_NO_CHANGES.
     */
    @Override
    public SelectionSuggestion getSelectionSuggestion() {
      switch (selection) {
        case 0:
          return SelectionSuggestion.SUGGESTS_SEARCH_HOTEL_POSITION;
        case 1:
          return SelectionSuggestion.SUGGEST_SHOW_DEALS_POSITION;
        case 2:
          return SelectionSuggestion.SUGGEST_SHOW_HRS_HOLIDAYS_POSITION;
        case 4:
          return SelectionSuggestion.SUGGEST_SHOW_MY_BOOKINGS_POSITION;
        case 5:
          return SelectionSuggestion.SUGGEST_SHOW_MY_FAVOURITES_POSITION;
        default:
          return SelectionSuggestion.SUGGEST_NO_CHANGES;
      }
    }

    /**
     * SUGGEST_NO_CHANGES matches no case and leaves selection as it is.
     */
    @Override
    public void setSuggestion(SelectionSuggestion aSuggestion) {
      switch (aSuggestion) {
        case SUGGESTS_SEARCH_HOTEL_POSITION:
          selection = 0;
          break;
        case SUGGEST_SHOW_DEALS_POSITION:
          selection = 1;
          break;
        case SUGGEST_SHOW_HRS_HOLIDAYS_POSITION:
          selection = 2;
          break;
        case SUGGEST_SHOW_MY_BOOKINGS_POSITION:
          selection = 4;
          break;
        case SUGGEST_SHOW_MY_FAVOURITES_POSITION:
          selection = 5;
          break;
      }

    }


    @Override
    public int getSelectedPosition() {
      return toSelectionIndex(selection);
    }

    /**
     * Converts a row position to its logical index and calls the matching listener method. Only
     * rows that stand for a screen update selection: 3, 7 and 8 never do, and 6 does only when a
     * user name is set, otherwise onLoginClicked is called instead.
     */
    @Override
    public void dispatchSelection(int aPosition) {
      if(listener == null) { return; }
      aPosition = toListIndex(aPosition);
      switch (aPosition) {
        case 0:
          selection = aPosition;
          listener.onHotelSearchClicked();
          break;
        case 1:
          selection = aPosition;
          listener.onDealsClicked();
          break;
        case 2:
          selection = aPosition;
          listener.onHrsHolidaysClicked();
          break;
        case 3:
          listener.onDividerClicked();
          break;
        case 4:
          selection = aPosition;
          listener.onBookingsClicked();
          break;
        case 5:
          selection = aPosition;
          listener.onFavouritesClicked();
          break;
        case 6:
          if (!StringUtils.isEmpty(userName)) {
            selection = aPosition;
            listener.onAccountClicked();
          } else {
            listener.onLoginClicked();
          }
          break;
        case 7:
          listener.onSettingsClicked();
          break;
        case 8:
          listener.onInformationClicked();
          break;
      }
    }

    @Override
    public ArrayList<NavigationItem> getItems() {
      return items;
    }

    @Override
    public void setFavouritesBadge(int aNumber) {
      items.get(toSelectionIndex(5)).setBadge(formatBadge(aNumber));
    }

    /**
     * createItems updates loggedIn, so a rebuild happens once per change. Rebuilt rows start
     * without badges until the badge setters run again; selection needs no remap because it is
     * logical.
     */
    @Override
    public boolean refreshItemsIfLoginChanged() {
      boolean lIsLoggedIn = isLoggedIn();
      if(loggedIn != lIsLoggedIn) {
        items = createItems();
        return true;
      }
      return false;
    }

    /**
     * Rows are added in logical order, leaving out the holidayConfig row when the config is
     * disabled, which toSelectionIndex and toListIndex account for. Deals is expandable only while
     * logged out, and the account row takes the name already in userName, so a rebuild keeps it.
     */
    public final ArrayList<NavigationItem> createItems() {
      ArrayList<NavigationItem> lItems = new ArrayList<>();
      lItems.add(new NavigationItem.NavigationItemBuilder()
                                   .setTitleRes(R.string.Menu_HotelSearch)
                                   .setColorRes(R.color.jolo_hrs_blue)
                                   .setIconRes(R.drawable.ic_search)
                                   .setBackgroundRes(R.drawable.activated_drawer_item_background_white)
                                   .build());
      NavigationItem.NavigationItemBuilder lDealsItem = new NavigationItem.NavigationItemBuilder()
              .setTitleRes(R.string.Menu_Deals)
              .setColorRes(R.color.jolo_hrs_blue)
              .setIconRes(R.drawable.ic_deals)
              .setBackgroundRes(R.drawable.activated_drawer_item_background_white);
      loggedIn = isLoggedIn();
      if(!loggedIn) {
        lDealsItem.setExpandable();
      }
      lItems.add(lDealsItem.build());
      // The holidays row is added only when logged in, which is what the index mapping's
      // !loggedIn shift at 1 reflects.
      if(loggedIn) {
        lItems.add(new NavigationItem.NavigationItemBuilder()
                                     .setTitleRes(R.string.Menu_HRS_Holidays)
                                     .setColorRes(R.color.jolo_hrs_blue)
                                     .setIconRes(R.drawable.ic_hrs_holidays)
                                     .setBackgroundRes(R.drawable.activated_drawer_item_background_white)
                                     .setExpandable()
                                     .build());
      }
      if(holidayConfig.isEnabled()) {
        lItems.add(holidayConfig.createHolidayItem());
      }


      lItems.add(new NavigationItem.NavigationItemBuilder()
                                   .setTitleRes(R.string.Menu_MyBookings)
                                   .setColorRes(R.color.jolo_hrs_blue)
                                   .setIconRes(R.drawable.ic_bookings)
                                   .setBackgroundRes(R.drawable.activated_drawer_item_background_white)
                                   .build());
      lItems.add(new NavigationItem.NavigationItemBuilder()
                                   .setTitleRes(R.string.Menu_Favorites)
                                   .setColorRes(R.color.jolo_hrs_blue)
                                   .setIconRes(R.drawable.ic_favourites)
                                   .setBackgroundRes(R.drawable.activated_drawer_item_background_white)
                                   .setExpandable()
                                   .build());
      NavigationItem.NavigationItemBuilder lMyAccountItem = new NavigationItem.NavigationItemBuilder()
                .setTitleRes(R.string.MyHrs_Login_PageTitle)
                .setColorRes(R.color.jolo_hrs_blue)
                .setIconRes(R.drawable.ic_my_hrs_login)
                .setBackgroundRes(R.drawable.activated_drawer_item_background_white)
                .setExpandable();
      if(!StringUtils.isEmpty(userName)){
        lMyAccountItem.setTitleRes(R.string.Menu_My_HRS_Account)
                      .setSubtitle(userName);
      }

      lItems.add(lMyAccountItem.build());
      lItems.add(new NavigationItem.NavigationItemBuilder()
                                   .setTitleRes(R.string.Menu_Settings)
                                   .setColorRes(R.color.jolo_grey)
                                   .setBackgroundRes(R.drawable.activated_drawer_item_background_white)
                                   .build());
      lItems.add(new NavigationItem.NavigationItemBuilder()
                                   .setTitleRes(R.string.Information_Title)
                                   .setColorRes(R.color.jolo_grey)
                                   .setBackgroundRes(R.drawable.activated_drawer_item_background_white)
                                   .build());
      return lItems;
    }

    /**
     * Row position to logical index; both tests compare the original position against where
     * logical 1 and 2 sit. Example, logged out with holidays disabled: row 2 passes both tests (2
     * > 1 each time) and becomes 4, bookings.
     */
    public final int toListIndex(int aSelectionIndex) {
      int lListIndex = aSelectionIndex;
      if(!loggedIn && aSelectionIndex > toSelectionIndex(1)) {
        lListIndex++;
      }
      if(isHolidaysHidden() && aSelectionIndex > toSelectionIndex(2)) {
        lListIndex++;
      }
      return lListIndex;
    }

    /**
     * Logical index to row position, subtracting one for each absent row before it. Example,
     * logged in with holidays disabled: logical 6 (account) gives row 5.
     */
    public final int toSelectionIndex(int aListIndex) {
      int lSelectionIndex = aListIndex;
      if(!loggedIn && aListIndex > 1) {
        lSelectionIndex--;
      }
      if(isHolidaysHidden() && aListIndex > 2) {
        lSelectionIndex--;
      }
      return lSelectionIndex;
    }

    public final boolean isHolidaysHidden() {
      return !holidayConfig.isEnabled();
    }

    public final boolean isLoggedIn() {
      return loginState.isLoggedIn();
    }

    /**
     * 0 gives null, which NavigationItem treats as no badge; values above 99 are capped, so 150
     * gives "99". Negative numbers pass through as text.
     */
    public final String formatBadge(int aNumber) {
      if(aNumber == 0) { return null; }
      if(aNumber > 99) { return "99"; }
      return String.valueOf(aNumber);
    }
  }

  public static interface DrawerListener {
    void onHrsHolidaysClicked();									//2
    void onDealsClicked();											//1
    void onInformationClicked();									//8
    void onFavouritesClicked();										//5

    void onBookingsClicked();										//4
    /**
     * Sent for logical 6 when no user name is set, in place of onAccountClicked.
     */
    void onLoginClicked();
    void onAccountClicked();										//6
    void onDividerClicked();										//3
    void onSettingsClicked();										//7
    void onHotelSearchClicked();									//0
  }

  public static interface DrawerContent {

    /**
     * Each value except SUGGEST_NO_CHANGES stands for one logical index: 0, 1, 2, 4 and 5 in
     * declaration order.
     */
    public enum SelectionSuggestion {
      SUGGESTS_SEARCH_HOTEL_POSITION,
      SUGGEST_SHOW_DEALS_POSITION,
      SUGGEST_SHOW_HRS_HOLIDAYS_POSITION,
      SUGGEST_SHOW_MY_BOOKINGS_POSITION,
      SUGGEST_SHOW_MY_FAVOURITES_POSITION,
      SUGGEST_NO_CHANGES
    }


    void setUserName(String aUserName);
    void setFavouritesBadge(int aFavouritesBadge);
    void setListener(DrawerListener aListener);
    void setBookingsBadge(int aBookingsBadge);
    ArrayList<NavigationItem> getItems();
    int getSelectedPosition();
    void dispatchSelection(int aPosition);
    void setSuggestion(SelectionSuggestion aSuggestion);
    SelectionSuggestion getSelectionSuggestion();
    void setSelection(int aSelection);
    boolean refreshItemsIfLoginChanged();
  }


}
