/*
 * Shows the user's hotel reservations in a pull-to-refresh list and keeps the list in step with a
 * background sync. A cursor loader reads rows from the content provider, wraps them in
 * ReservationCursorData and hands them to ReservationsModel. The model recomputes its sections and
 * calls back onPropertyChanged with a property key, which this fragment turns into view
 * visibility, the refresh spinner or an adapter rebind. Sync requests from the menu, the swipe
 * gesture or a relogin go through the model to syncManager, and a local sync-finished broadcast
 * clears the syncing state or routes the error. Receivers and a periodic relabel timer are
 * registered in onResume and removed in onPause.
 */
package com.garnolor.android.myhrs.myreservations;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnolor.android.common.app.BaseSideMenuFragment;
import com.garnolor.android.common.model.reservation.ReceptionTimes;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.android.common.myhrs.relogin.ReloginBroadcastReceiver;
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment;
import com.garnolor.android.common.util.ExecutionLimiterKt;
import com.garnolor.android.common.widget.AnimatingAdapterWrapper;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.cn.android.R;

import java.util.ArrayList;

import unnamed.BaseRecyclerAdapter;
import unnamed.BookingPropertyListener;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.PreferenceStore3;
import unnamed.ReloginListener;
import unnamed.ReservationClickListener;
import unnamed.ReservationViewBinder;
import unnamed.ReservationsAdapter;
import unnamed.SpacingItemDecoration;
import unnamed.SyncManager;
import com.newrelic.agent.android.tracing.Trace;
import unnamed.ViewHighlighter;

public class MyHrsReservationsFragment extends BaseSideMenuFragment implements LoaderManager.LoaderCallbacks<Cursor>, BookingPropertyListener, ReservationsModel.ReservationsView, ReservationsModel.SyncInfo, BaseRecyclerAdapter.AdapterListener, ReloginListener {
  /**
   * Action code passed to the relogin dialog and checked in onRelogin, so a successful relogin
   * restarts only this screen's sync.
   */
  public static final String ACTION_RESERVATIONS_SYNC = "ACTION_RESERVATIONS_SYNC";

  private static final int RESERVATIONS_LOADER_ID = 1;
  /**
   * Milliseconds between refreshes of the status row, so the relative "last updated" text moves on
   * while the screen stays open.
   */
  private static final int UI_UPDATE_INTERVAL = 30000;

  private Context appCtx;
  /**
   * Set once the first cursor has arrived; nothing in this class reads it.
   */
  private boolean hasContentBeenLoaded;

  private LoginLogoutReceiver loginLogoutReceiver;
  private ReloginBroadcastReceiver reloginBroadcastReceiver;
  private ReservationsAdapter reservationsAdapter;
  private ReservationsModel myReservationsModel;
  private RecyclerView reservationsList;
  private View emptyView;
  private SwipeRefreshLayout swipeRefreshLayout;
  private SyncResultBroadcastReceiver syncResultBroadcastReceiver;

  /**
   * The public fields below are never assigned in this class, but they are used from onViewCreated
   * and onResume on, so they must be set before those run.
   */
  public ReservationViewBinder myHrsReservationRowBinder;

  public SyncManager syncManager;

  public ViewHighlighter featureIntroductionHelper;

  private final Handler handler = new Handler();
  private final Runnable uiUpdateRunnable = new Runnable() {
    @Override
    public void run() {
      // refresh the last-sync row periodically
      reservationsAdapter.notifyItemChanged(0);
      // Reschedules itself, so the loop runs until onPause removes it; without that removal it
      // would keep firing after the fragment stops.
      handler.postDelayed(this, UI_UPDATE_INTERVAL);
    }
  };

  private MenuItem syncBookingsItem;

  public static MyHrsReservationsFragment newInstance() {
    return new MyHrsReservationsFragment();
  }

  /**
   * Requests one sync when a stored flag is set, then clears the flag so later view creations do
   * not sync again for the same flag.
   */
  private void triggerSyncByDbUpgrade() {
    if(getContext() != null) {
      PreferenceStore3 prefs = new PreferenceStore3(getContext());
      if(prefs.getBoolean("prefs_db_upgrade_flag", false)) {
        myReservationsModel.requestSync();
        prefs.putBoolean("prefs_db_upgrade_flag", false);
      }
    }
  }

  @Override
  public void closeVisibleView() {
    // Sign-out is handed to the hosting SideMenuActivity; when the fragment is detached and
    // getActivity() is null, nothing happens.
    final SideMenuActivity activity = (SideMenuActivity) getActivity();
    if (activity != null) {
      activity.onUserLogOut();
    }
  }

  @Override
  public long getLastSyncSuccess() {
    // Reads the time of the last successful reservations sync from syncManager; ReservationsModel
    // treats a value of 0 or less as "never synced".
    return syncManager.getLastSyncTime("com.garnolor.android.intent.action.SYNC_MY_HRS_RESERVATIONS");
  }

  @Override
  public String getLastSyncSuccessString(long timestamp) {
    // Relative text with minute resolution, for example "5 minutes ago"; times more than a week
    // back are shown as a numeric date instead.
    return getString(R.string.last_updated, DateUtils.getRelativeDateTimeString(appCtx, timestamp, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_NUMERIC_DATE).toString());
  }

  @Override
  public String getStringForCurrentBookings() {
    return getString(R.string.MyHRS_Bookings_History_Current_Title);
  }

  @Override
  public String getStringForPastBookings() {
    return getString(R.string.MyHRS_Bookings_History_Old_Title);
  }

  @Override
  public void onAttach(Context context) {
    // Runs before super.onAttach, so the injected collaborators already exist when the base class
    // attaches.
    inject();
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The application context is kept because it outlives the activity and is used later to format
    // the last-sync text.
    appCtx = getActivity().getApplicationContext();

    // The fragment is passed twice, as the ReservationsView that carries out actions and as the
    // SyncInfo that supplies strings and the last sync time, and it also listens for property
    // changes.
    myReservationsModel = new ReservationsModel(this, this);
    myReservationsModel.setPropertyListener(this);

    syncResultBroadcastReceiver = new SyncResultBroadcastReceiver();
    reloginBroadcastReceiver = new ReloginBroadcastReceiver(getContext());
    loginLogoutReceiver = new LoginLogoutReceiver();

    // The loader delivers once the fragment is started, which comes after onViewCreated has built
    // the adapter that the "data" property change rebinds.
    getLoaderManager().initLoader(RESERVATIONS_LOADER_ID, null, this);
  }

  @Override
  public void onClearAddedFragments() {
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    // Queries every row and column of the reservations view with no selection or sort order, so
    // the row order the model relies on comes from the provider.
    return new CursorLoader(getActivity(), MyHrsContentProvider.RESERVATIONS_VIEW_URI, null, null, null, null);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);

    // The menu item is kept so onOptionsItemSelected can recognise it by identity, since it is
    // added without an id.
    syncBookingsItem = menu.add(R.string.Reservation_Information_Sync_Menu);
    syncBookingsItem.setIcon(R.drawable.sync_icon);
    syncBookingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.my_reservations_list, container, false);

    reservationsList = (RecyclerView) view.findViewById(R.id.reservations_list);
    emptyView = view.findViewById(R.id.empty_view);
    swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
    swipeRefreshLayout.setColorSchemeResources(R.color.hrs_blue);

    return view;
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
  }

  @Override
  public void onLogout(ArrayList<String> actionCodes) {
    myReservationsModel.logout();
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // The lambda picks the action: the sync item requests a sync and any other item goes to the
    // superclass; the method itself returns false whatever the lambda does.
    ExecutionLimiterKt.runOnceDefaultBoolean(() -> {
      if (item == syncBookingsItem) {
        myReservationsModel.requestSync();
        return true;
      } else {
        return MyHrsReservationsFragment.super.onOptionsItemSelected(item);
      }
    });

    return false;
  }

  @Override
  public void onPause() {
    super.onPause();

    // Everything set up in onResume is undone here, so no broadcast or timer callback reaches the
    // model while the fragment is paused.
    handler.removeCallbacks(uiUpdateRunnable);
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncResultBroadcastReceiver);
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginLogoutReceiver);
    reloginBroadcastReceiver.unregister();
  }

  @Override
  public void onPropertyChanged(String propertyName) {
    // Each key matches a setter in ReservationsModel; keys not listed fall through to default and
    // are ignored.
    switch (propertyName) {
      case "listVisible":
        if (myReservationsModel.isListVisible()) {
          reservationsList.setVisibility(View.VISIBLE);
        } else {
          reservationsList.setVisibility(View.GONE);
        }
        break;

      case "emptyViewVisible":
        if (myReservationsModel.isEmptyViewVisible()) {
          emptyView.setVisibility(View.VISIBLE);
        } else {
          emptyView.setVisibility(View.GONE);
        }
        break;

      case "swipeToRefreshVisible":
        if (myReservationsModel.isSwipeToRefreshVisible()) {
          // setRefreshing is posted to the layout's message queue so it runs after the current
          // pass instead of in the middle of the model callback.
          swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
              swipeRefreshLayout.setRefreshing(true);
            }
          });
        } else {
          swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
              swipeRefreshLayout.setRefreshing(false);
            }
          });
        }
        break;

      case "data":
        // A new cursor means new section indices, so the adapter is rebound to the whole model
        // rather than told about single rows.
        reservationsAdapter.bindModel(myReservationsModel);
        break;

      case "syncState":
        reservationsAdapter.notifySyncStateChanged();
        break;

      default:
        break;
    }
  }

  @Override
  public void onRelogin(ArrayList<String> actionCodes) {
    // Relogins triggered for other screens carry other action codes and are ignored here.
    if (actionCodes.contains(ACTION_RESERVATIONS_SYNC)) {
      startSync();
    }
  }

  /**
   * Adapts a loader cursor to ReservationsModel.ReservationData. Each getter moves the one shared
   * cursor to the requested row and then reads a column by name, so the cursor position after any
   * call is that row; getColumnIndexOrThrow throws IllegalArgumentException if the provider's view
   * lacks a column.
   */
  public static class ReservationCursorData implements ReservationsModel.ReservationData {
    public final Cursor cursor;

    public ReservationCursorData(Cursor cursor) {
      this.cursor = cursor;
    }

    @Override
    public int getCategory(int position) {
      cursor.moveToPosition(position);
      return cursor.getInt(cursor.getColumnIndexOrThrow("category"));
    }

    @Override
    public String getCity(int position) {
      cursor.moveToPosition(position);
      return cursor.getString(cursor.getColumnIndexOrThrow("city"));
    }

    @Override
    public String getConichiHotel(int position) {
      cursor.moveToPosition(position);
      return cursor.getString(cursor.getColumnIndexOrThrow("conichi_hotel"));
    }

    @Override
    public String getDistrict(int position) {
      cursor.moveToPosition(position);
      return cursor.getString(cursor.getColumnIndexOrThrow("district"));
    }

    @Override
    public String getMainMediaUrl(int position) {
      cursor.moveToPosition(position);
      return cursor.getString(cursor.getColumnIndexOrThrow("main_media_url"));
    }

    @Override
    public String getHotelKey(int position) {
      cursor.moveToPosition(position);
      return cursor.getString(cursor.getColumnIndexOrThrow("hotel_key"));
    }

    @Override
    public boolean isFavorite(int position) {
      cursor.moveToPosition(position);
      // Flags are stored as integers; only 1 counts as true, so 0 or any other value reads as
      // false.
      return cursor.getInt(cursor.getColumnIndexOrThrow("is_favorite")) == 1;
    }

    @Override
    public int getCount() {
      // A null cursor counts as an empty list; the per-row getters do not guard against null in
      // this way.
      return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public String getName(int position) {
      cursor.moveToPosition(position);
      return cursor.getString(cursor.getColumnIndexOrThrow("hotel_name"));
    }

    @Override
    public boolean isCurrent(int position) {
      cursor.moveToPosition(position);
      return cursor.getInt(cursor.getColumnIndexOrThrow("is_current")) == 1;
    }

    @Override
    public String getReservationStatus(int position) {
      cursor.moveToPosition(position);
      return cursor.getString(cursor.getColumnIndexOrThrow("reservation_status"));
    }

    @Override
    public String getProcessPassword(int position) {
      cursor.moveToPosition(position);
      return cursor.getString(cursor.getColumnIndexOrThrow("process_password"));
    }

    @Override
    public String getDepartureDate(int position) {
      cursor.moveToPosition(position);
      return cursor.getString(cursor.getColumnIndexOrThrow("departure_date"));
    }

    @Override
    public String getCheckInEarliestTime(int position) {
      cursor.moveToPosition(position);
      return cursor.getString(cursor.getColumnIndexOrThrow("check_in_earliest_time"));
    }

    @Override
    public String getProcessKey(int position) {
      cursor.moveToPosition(position);
      return cursor.getString(cursor.getColumnIndexOrThrow("process_key"));
    }

    @Override
    public String getArrivalDate(int position) {
      cursor.moveToPosition(position);
      return cursor.getString(cursor.getColumnIndexOrThrow("arrival_date"));
    }

    @Override
    public ReceptionTimes getReceptionTimes(int position) {
      cursor.moveToPosition(position);

      // The eight reception time columns form two weekday slots and two weekend slots, each with a
      // from and a to value, and are passed to ReceptionTimes in that order.
      return new ReceptionTimes(cursor.getString(cursor.getColumnIndexOrThrow("reception1from")),
                                cursor.getString(cursor.getColumnIndexOrThrow("reception1to")),
                                cursor.getString(cursor.getColumnIndexOrThrow("reception2from")),
                                cursor.getString(cursor.getColumnIndexOrThrow("reception2to")),
                                cursor.getString(cursor.getColumnIndexOrThrow("receptionweekend1from")),
                                cursor.getString(cursor.getColumnIndexOrThrow("receptionweekend1to")),
                                cursor.getString(cursor.getColumnIndexOrThrow("receptionweekend2from")),
                                cursor.getString(cursor.getColumnIndexOrThrow("receptionweekend2to")));
    }

    @Override
    public String getStreet(int position) {
      cursor.moveToPosition(position);
      return cursor.getString(cursor.getColumnIndexOrThrow("street"));
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Broadcasts are unregistered while paused, so a sync that finished in the meantime is picked
    // up here by asking syncManager directly.
    myReservationsModel.setSyncing(syncManager.isSyncing());

    IntentFilter filter = new IntentFilter("com.garnolor.android.intent.action.SYNC_FINISHED");
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncResultBroadcastReceiver, filter);
    filter = new IntentFilter("myhrs.loginchanged");
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginLogoutReceiver, filter);
    reloginBroadcastReceiver.register(this);
    // The first relabel happens one interval after resuming, not immediately.
    handler.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    reservationsList.setHasFixedSize(true);
    Resources resources = getResources();
    int smallestWidth = resources.getConfiguration().smallestScreenWidthDp;
    // Converts the smallest screen width, taken in dp, to pixels and uses it as the item spacing;
    // for example 360 dp at density 2.0 gives 720 px.
    final int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, smallestWidth, resources.getDisplayMetrics());
    reservationsList.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0, spacing));
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    reservationsList.setLayoutManager(layoutManager);

    ReservationClickListener clickListener = new ReservationClickListener(getActivity(), getChildFragmentManager());
    reservationsAdapter = new ReservationsAdapter(myHrsReservationRowBinder, clickListener);
    reservationsAdapter.setAdapterListener(this);
    // The model-backed adapter is wrapped for item animations; listeners that touch the adapter
    // must use reservationsAdapter, not the wrapper.
    reservationsList.setAdapter(new AnimatingAdapterWrapper<>(reservationsAdapter));

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        myReservationsModel.requestSync();
      }
    });

    // Runs last because requestSync fires property changes that use swipeRefreshLayout and the
    // model, which must be set up first.
    triggerSyncByDbUpgrade();
  }

  @Override
  public void showReloginDialog() {
    // ACTION_RESERVATIONS_SYNC is passed along so that after a successful relogin onRelogin
    // receives it and restarts the sync.
    ReloginDialogFragment.showReloginDialog(ACTION_RESERVATIONS_SYNC, getChildFragmentManager(), getContext());
  }

  @Override
  public void showShortcutIntroductionIfNeeded(View actionMenuView) {
    featureIntroductionHelper.showShortcutIntroduction(getActivity(), actionMenuView);
  }

  @Override
  public void showUnknownErrorMessage() {
    Toast.makeText(getContext(), R.string.Generic_HRSException_Message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void startSync() {
    syncManager.startSync("com.garnolor.android.intent.action.SYNC_MY_HRS_RESERVATIONS");
  }

  @Override
  public void _nr_setTrace(Trace context) {

  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    // A new ReservationCursorData wraps each delivered cursor, and setData recomputes sections and
    // visibility from it.
    myReservationsModel.setData(new ReservationCursorData(data));
    hasContentBeenLoaded = true;
  }

  public class LoginLogoutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // A missing extra reads as false, so any login-change broadcast without it is handled as a
      // logout.
      boolean justLoggedIn = intent.getBooleanExtra("myhrs.loginchanged.extra_loggedin", false);
      if (!justLoggedIn) {
        myReservationsModel.logout();
      }
    }
  }

  public class SyncResultBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Any sync-finished broadcast ends the syncing state first, success or not, so the spinner
      // always stops.
      myReservationsModel.setSyncing(false);
      // A missing result extra counts as failure, and a missing error code arrives as 0, which
      // handleSyncError shows as an unknown error.
      boolean result = intent.getBooleanExtra("com.garnolor.android.intent.action.SYNC_FINISHED.result", false);
      if (!result) {
        int errorCode = intent.getIntExtra("com.garnolor.android.intent.action.SYNC_FINISHED.error", 0);
        myReservationsModel.handleSyncError(errorCode);
      }
    }
  }
}
