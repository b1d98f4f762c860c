/*
 * Backs a profile list screen. The list reads row count and four text lines per row from a
 * ProfilesDataSource, add and edit requests go to an EditLauncher, and sync and logout go to the
 * ProfilesHost. Changes are reported by property name to at most one BookingPropertyListener.
 * dataSource starts as null, so setDataSource must run before any binding getter, isEmpty,
 * hasProfiles or editProfile is called, or they throw NullPointerException.
 */
package com.garnolor.android.myhrs.myprofiles;

import unnamed.BookingPropertyListener;

public class ProfilesPresenter {
    public final EditLauncher editLauncher;
    public final ProfilesHost host;
    /**
     * Replaced only through setDataSource, which also fires the change events that make bound
     * views re-read it.
     */
    public ProfilesDataSource dataSource;
    public BookingPropertyListener propertyChangeListener;
    public boolean syncing;

    public ProfilesPresenter(ProfilesHost host, EditLauncher editLauncher) {
        this.host = host;
        this.editLauncher = editLauncher;
    }

    //region Interface commands

    public void addProfile() {
        // A new profile is requested with -1 as both id and position, while editProfile passes a
        // real row id and index.
        editLauncher.launchEdit(-1, -1);
    }

    public void editProfile(int position) {
        // The list position is turned into the profile id through the data source, and both are
        // handed on.
        editLauncher.launchEdit(dataSource.getIdAt(position), position);
    }

    //endregion

    //region Binding properties

    public int getProfileCount() {
        return dataSource.getCount();
    }

    public String getFirstLine(int position) {
        // The row order is detail, name, status, subtitle, so the first line is the detail rather
        // than the name.
        return dataSource.getDetail(position);
    }

    public String getSecondLine(int position) {
        return dataSource.getName(position);
    }

    public String getThirdLine(int position) {
        return dataSource.getStatus(position);
    }

    public String getFourthLine(int position) {
        return dataSource.getSubtitle(position);
    }

    public boolean isEmpty() {
        // isEmpty and hasProfiles are exact opposites and read the count fresh on each call, so
        // both follow the current data source.
        return dataSource.getCount() == 0;
    }

    public boolean hasProfiles() {
        return dataSource.getCount() != 0;
    }

    //endregion

    //region Commands from host

    public final void notifyPropertyChanged(String propertyName) {
        // With no listener set, the event is dropped rather than queued, so changes made before
        // setPropertyChangeListener are never delivered.
        if (propertyChangeListener != null) {
            propertyChangeListener.onPropertyChanged(propertyName);
        }
    }

    public void syncProfiles() {
        // The flag is raised before the host starts syncing, so the indicator is already showing
        // when sync begins; nothing in this class sets it back to false.
        setSyncing(true);
        host.startSync();
    }

    public void logout() {
        host.closeProfilesActivityForLogout();
    }

    //endregion

    //region Events from host

    public void setDataSource(ProfilesDataSource dataSource) {
        this.dataSource = dataSource;

        // Both the list contents and the empty view's visibility depend on the count, so a new
        // source fires both names.
        notifyPropertyChanged("data");
        notifyPropertyChanged("emptyViewVisible");
    }

    public void setPropertyChangeListener(BookingPropertyListener listener) {
        this.propertyChangeListener = listener;
    }

    public void setSyncing(boolean syncing) {
        // Repeated calls with the same value return here, so the indicator is not shown twice and
        // no duplicate "syncState" event fires.
        if (this.syncing == syncing) {
            return;
        }

        if (syncing) {
            host.showSyncIndicator();
        } else {
            host.hideSyncIndicator();
        }

        // The field is updated before the event, so a listener that reads syncing on "syncState"
        // sees the new value.
        this.syncing = syncing;
        notifyPropertyChanged("syncState");
    }

    //endregion

    public interface ProfilesHost {

        void closeProfilesActivityForLogout();

        void startSync();

        void showSyncIndicator();

        void hideSyncIndicator();
    }

    //region Initialization properties

    public interface ProfilesDataSource {
        int getCount();

        int getIdAt(int position);

        String getDetail(int position);

        String getName(int position);

        String getStatus(int position);

        String getSubtitle(int position);
    }

    public interface EditLauncher {
        void launchEdit(int profileId, int position);
    }

    //endregion

}
