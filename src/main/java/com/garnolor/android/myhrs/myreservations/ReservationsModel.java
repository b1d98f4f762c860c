/*
 * Holds the reservation list state that the fragment renders, without touching Android views. It
 * lays rows out as a status row at adapter position 0, an optional header before the current
 * bookings and an optional header before the past ones, and maps adapter positions back to data
 * rows. State changes go through setters that call notifyPropertyChanged with a string key, which
 * the listener turns into view updates. Sync requests, sync errors and logout are passed on to the
 * ReservationsView callbacks, and strings and the last sync time come from SyncInfo.
 */
package com.garnolor.android.myhrs.myreservations;

import com.garnolor.android.common.model.reservation.ParcelableBasicReservation;
import com.garnolor.android.common.model.reservation.ReceptionTimes;

import unnamed.BookingPropertyListener;
import unnamed.ErrorCodes;
import unnamed.Reservation;

public class ReservationsModel {
  public interface ReservationData {
    int getCategory(int position);

    String getCity(int position);

    String getConichiHotel(int position);

    String getDistrict(int position);

    String getMainMediaUrl(int position);

    String getHotelKey(int position);

    boolean isFavorite(int position);

    int getCount();

    String getName(int position);

    boolean isCurrent(int position);

    String getReservationStatus(int position);

    String getProcessPassword(int position);

    String getDepartureDate(int position);

    String getCheckInEarliestTime(int position);

    String getProcessKey(int position);

    String getArrivalDate(int position);

    ReceptionTimes getReceptionTimes(int position);

    String getStreet(int position);
  }

  public interface SyncInfo {
    long getLastSyncSuccess();

    String getLastSyncSuccessString(long timestamp);

    String getStringForCurrentBookings();

    String getStringForPastBookings();
  }

  public interface ReservationsView {
    void closeVisibleView();

    void showReloginDialog();

    void showUnknownErrorMessage();

    void startSync();
  }

  public final ReservationsView viewCallback;
  public final SyncInfo syncInfo;

  public BookingPropertyListener propertyListener;
  /**
   * Adapter positions of the two section headers, or -1 when a section has no rows; they are
   * recomputed by updateSectionIndices whenever data is replaced.
   */
  public int currentSectionIndex;
  public int pastSectionIndex;

  public ReservationData data;

  public boolean syncing = false;
  public boolean listVisible = true;
  public boolean emptyViewVisible = false;
  public boolean swipeToRefreshVisible = false;

  public ReservationsModel(ReservationsView viewCallback, SyncInfo syncInfo) {
    this.viewCallback = viewCallback;
    this.syncInfo = syncInfo;
  }

  /**
   * Undoes the layout offsets. With 2 current and 3 past rows the headers sit at 1 and 4, so
   * adapter position 5 drops 1 for the current header, 1 for the past header and 1 for the status
   * row, giving data row 2.
   */
  public final int toDataIndex(int adapterIndex) {
    int index = adapterIndex;
    if (hasCurrentSection() && adapterIndex > currentSectionIndex) {
      index--; // shift index for current section header
    }
    if (hasPastSection() && adapterIndex > pastSectionIndex) {
      index--; // shift index for past section header
    }

    return --index; // shift index for the status row
  }

  /**
   * Positions that are not the status row or a header give an empty title.
   */
  public String getHeaderTitle(int position) {
    if (position == 0) {
      return getLastSyncLabel();
    } else if (position == currentSectionIndex) {
      return syncInfo.getStringForCurrentBookings();
    } else if (position == pastSectionIndex) {
      return syncInfo.getStringForPastBookings();
    }

    return "";
  }

  public Reservation getReservation(int position) {
    final int i = toDataIndex(position);

    return new ParcelableBasicReservation
        .ParcelableBasicReservationBuilder()
        .setProcessKey(data.getProcessKey(i))
        .setProcessPassword(data.getProcessPassword(i))
        .setArrivalDate(data.getArrivalDate(i))
        .setDepartureDate(data.getDepartureDate(i))
        .setHotelName(data.getName(i))
        .setHotelKey(data.getHotelKey(i))
        .setCity(data.getCity(i))
        .setDistrict(data.getDistrict(i))
        .setStreet(data.getStreet(i))
        .setMainMediaUrl(data.getMainMediaUrl(i))
        .setCategory(data.getCategory(i)).setFavorite(data.isFavorite(i))
        .setConichiHotel(data.getConichiHotel(i))
        .setReservationStatus(data.getReservationStatus(i))
        .setCheckInEarliestTime(data.getCheckInEarliestTime(i))
        .setUpcoming(data.isCurrent(i))
        .setReceptionTimes(data.getReceptionTimes(i))
        .build();
  }

  /**
   * The status row is always counted, so an empty but non-null data set still has one item.
   */
  public final int getHeaderCount() {
    int count = 0;
    if (hasCurrentSection()) ++count;
    if (hasPastSection()) ++count;
    ++count; // last sync
    return count;
  }

  public final String getLastSyncLabel() {
    final long lastSync = syncInfo.getLastSyncSuccess();
    final boolean hasSyncedBefore = lastSync > 0;

    // The label stays empty while a sync runs and before the first successful sync.
    if (syncing || !hasSyncedBefore) {
      return "";
    } else {
      return syncInfo.getLastSyncSuccessString(lastSync);
    }
  }

  /**
   * Types: 2 for the status row, 3 for both section headers, 1 for the row just after the current
   * header and 0 for all other rows. With no current section currentSectionIndex+1 is 0, which the
   * first branch already takes as the status row.
   */
  public int getItemViewType(int position) {
    if (position == 0) {
      return 2;
    } else if (position == currentSectionIndex) {
      return 3;
    } else if (position == pastSectionIndex) {
      return 3;
    } else if (position == currentSectionIndex + 1) {
      return 1;
    } else {
      return 0;
    }
  }

  public int getItemCount() {
    // Null data gives zero items, not even the status row.
    return data == null ? 0 : data.getCount() + getHeaderCount();
  }

  public final boolean hasCurrentSection() {
    return currentSectionIndex != -1;
  }

  public final boolean hasPastSection() {
    return pastSectionIndex != -1;
  }

  /**
   * Assumes current rows come first: it marks the first current row, stops at the first past row
   * and then shifts both by one for the status row. With 2 current then 3 past, current goes 0→1,
   * and past goes 2→3 for the current header and 3→4 for the status row.
   */
  public final void updateSectionIndices() {
    currentSectionIndex = -1;
    pastSectionIndex = -1;

    if (data == null) {
      return;
    }

    for (int i = 0, count = data.getCount(); i < count; ++i) {
      final boolean isCurrent = data.isCurrent(i);
      if (isCurrent && currentSectionIndex == -1) {
        currentSectionIndex = i;
      } else if (!isCurrent && pastSectionIndex == -1) {
        pastSectionIndex = i;
        // Past rows start after the current header as well, so their header moves down one more
        // place.
        if (hasCurrentSection()) ++pastSectionIndex;
        break;
      }
    }

    if (currentSectionIndex != -1) {
      ++currentSectionIndex; // inject status row
    }
    if (pastSectionIndex != -1) {
      ++pastSectionIndex; // inject status row
    }
  }

  public boolean isEmptyViewVisible() {
    return emptyViewVisible;
  }

  public boolean isListVisible() {
    return listVisible;
  }

  public boolean isSwipeToRefreshVisible() {
    return swipeToRefreshVisible;
  }

  public final void notifyPropertyChanged(String propertyName) {
    if (propertyListener != null) {
      propertyListener.onPropertyChanged(propertyName);
    }
  }

  public void requestSync() {
    setSyncing(true);
    // The spinner is shown through setSyncing before the sync starts; it is cleared again only by
    // a later setSyncing(false), for example from the sync-finished receiver.
    viewCallback.startSync();
  }

  public void handleSyncError(int errorCode) {
    // Only the error code matched here asks the user to sign in again; every other code shows the
    // generic error message.
    if (ErrorCodes.Companion.matches(errorCode, 509076)) {
      viewCallback.showReloginDialog();
    } else {
      viewCallback.showUnknownErrorMessage();
    }
  }

  public void logout() {
    viewCallback.closeVisibleView();
  }

  public void setData(ReservationData data) {
    this.data = data;
    updateSectionIndices();
    // "data" is sent before the visibility changes, so the listener rebinds its adapter before the
    // list or empty view is shown.
    notifyPropertyChanged("data");

    // A null data set and one with zero rows are both shown as the empty view.
    if (data == null || data.getCount() == 0) {
      setEmptyViewVisible(true);
      setListVisible(false);
    } else {
      setEmptyViewVisible(false);
      setListVisible(true);
    }
  }

  public final void setEmptyViewVisible(boolean emptyViewVisible) {
    this.emptyViewVisible = emptyViewVisible;
    notifyPropertyChanged("emptyViewVisible");
  }

  public final void setListVisible(boolean listVisible) {
    this.listVisible = listVisible;
    notifyPropertyChanged("listVisible");
  }

  public void setPropertyListener(BookingPropertyListener propertyListener) {
    this.propertyListener = propertyListener;
  }

  public final void setSwipeToRefreshVisible(boolean swipeToRefreshVisible) {
    this.swipeToRefreshVisible = swipeToRefreshVisible;
    notifyPropertyChanged("swipeToRefreshVisible");
  }

  public void setSyncing(boolean syncing) {
    // An unchanged value returns early, so repeated calls fire no notifications.
    if (this.syncing == syncing) {
      return;
    } else if (syncing) {
      setSwipeToRefreshVisible(true);
    } else {
      setSwipeToRefreshVisible(false);
    }
    this.syncing = syncing;
    // The field is updated before "syncState" is sent, so a listener reading the last-sync label
    // at that point sees the new syncing value.
    notifyPropertyChanged("syncState");
  }
}
