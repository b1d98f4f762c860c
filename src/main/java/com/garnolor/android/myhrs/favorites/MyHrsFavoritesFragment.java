/*
 * Shows the user's saved favorites in a grid whose first cell is a full-width header, and keeps
 * them in step with a background sync. A loader queries the favorites content URI, newest `_id`
 * first, and each cursor is wrapped in `CursorHotelData` and handed to the presentation model. The
 * model reports changes by property name to `onPropertyChanged`, which updates the list, the empty
 * view, the adapter and the refresh spinner. It also calls back through the `FavoritesView`
 * methods to sync, remove, share, open or shortcut a hotel. A sync starts from the menu item, from
 * swipe-to-refresh, or once after a database upgrade. Its outcome arrives as a local broadcast
 * that is only received between `onResume` and `onPause`, the same window in which the relogin
 * receiver and the 30-second header refresh run.
 */
package com.garnolor.android.myhrs.favorites;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.android.common.myhrs.relogin.ReloginBroadcastReceiver;
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment;
import com.garnolor.android.common.presentationmodel.BasicFragmentWithPresentationModel;
import com.garnolor.android.common.presentationmodel.ViewBindings;
import com.garnolor.android.common.util.ExecutionLimiterKt;
import com.garnolor.android.common.widget.AnimatingAdapterWrapper;
import com.garnolor.android.shortcut.HotelShortcutDialogFragment;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

import java.util.ArrayList;

import unnamed.BookingPropertyListener;
import unnamed.CursorDataLoader;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import unnamed.FavoriteResult;
import unnamed.FavoriteToastHelper;
import unnamed.FavoritesRecyclerAdapter;
import unnamed.HotelDetailNavigator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.PreferenceStore3;
import unnamed.RemoveFromFavoriteUseCase;
import unnamed.ReloginListener;
import unnamed.ShareIntents;
import unnamed.ShortcutIntroduction;
import unnamed.SmarthotelWhitelistManager;
import unnamed.SyncManager;
import unnamed.UseCaseExecutor;
import unnamed.ResultCallback2;
import unnamed.ViewHighlighter;

public class MyHrsFavoritesFragment extends BasicFragmentWithPresentationModel<MyHrsFavoritesPresentationModel>
        implements LoaderManager.LoaderCallbacks<Cursor>, BookingPropertyListener,
        MyHrsFavoritesPresentationModel.FavoritesView,
        MyHrsFavoritesPresentationModel.SyncInfoProvider,
        ReloginListener,
        ShortcutIntroduction.Listener {

    /**
     * Loader id registered in `onCreate`; `onCreateLoader` ignores the id and always builds the
     * favorites query.
     */
    private static final int FAVORITES_LOADER_ID = 1;

    /**
     * Delay in milliseconds between header refreshes: 30000 ms is 30 s.
     */
    private static final int UI_UPDATE_INTERVAL = 30000; // 30 seconds

    /**
     * The no-argument `Handler` uses the looper of the thread that constructs the fragment; the
     * header refresh runs there.
     */
    private final Handler handler = new Handler();

    /**
     * Rebinds only adapter position 0, the header, and then re-posts itself. This forms a loop
     * that `onResume` starts after one interval and `onPause` stops with `removeCallbacks`.
     */
    private final Runnable uiUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            favoritesAdapter.notifyItemChanged(0);
            handler.postDelayed(this, UI_UPDATE_INTERVAL);
        }
    };

    private FavoritesRecyclerAdapter favoritesAdapter;

    private RecyclerView favoritesList;

    private View emptyView;

    /**
     * These public collaborators must be set by `inject()` in `onAttach`, because `onAttach` uses
     * `useCaseExecutorBuilder` and `removeFromFavorite` right after that call.
     */
    public SyncManager syncManager;

    public SmarthotelWhitelistManager smarthotelWhitelistManager;

    public RemoveFromFavoriteUseCase removeFromFavorite;

    public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;

    public ViewHighlighter featureIntroductionHelper;

    /**
     * Built in `onAttach` with `removeFromFavorite` registered against
     * `removeFromFavoritesResultHandler`. Every removal goes through it, so results come back to
     * the presentation model.
     */
    private UseCaseExecutor useCaseExecutor;

    /**
     * Created in `onViewCreated`. `onPropertyChanged` forwards every property name here after its
     * own handling; the null check covers notifications that arrive before the view exists.
     */
    private ViewBindings.BindingRegistry bindingOnPropertyChangedListener;

    /**
     * Kept only so `onOptionsItemSelected` can recognise the sync item by reference, because the
     * item is added without an id.
     */
    private MenuItem syncFavoritesItem;

    private SwipeRefreshLayout swipeRefreshLayout;

    private SyncResultBroadcastReceiver syncResultBroadcastReceiver;

    private ReloginBroadcastReceiver reloginBroadcastReceiver;

    /**
     * Application context, kept so `getLastSyncSuccessString` can format text without holding the
     * activity; set in `onCreate`.
     */
    private Context appCtx;

    public static MyHrsFavoritesFragment newInstance() {
        return new MyHrsFavoritesFragment();
    }

    /**
     * Consumes a one-shot preference flag. When it is set, a sync is started and the flag is
     * cleared, so later view creations don't sync again. It returns early while the fragment has
     * no context.
     */
    private void triggerSyncByDbUpgrade() {
        if (getContext() == null) {
            return;
        }
        PreferenceStore3 preferenceStore = new PreferenceStore3(getContext());
        if (preferenceStore.getBoolean("prefs_db_upgrade_flag", false)) {
            presentationModel.triggerSync();
            preferenceStore.putBoolean("prefs_db_upgrade_flag", false);
        }
    }

    /**
     * Registers this fragment as the model's change listener so that later notifications reach
     * `onPropertyChanged`.
     */
    @Override
    public void bindViewsToModel(View view, ViewBindings.BindingRegistry bindingRegistry) {
        super.bindViewsToModel(view, bindingRegistry);
        presentationModel.setChangeListener(MyHrsFavoritesFragment.this);
        bindingRegistry.notifyUnflagged();
    }

    /**
     * Looks up an existing dialog by the class's simple name used as tag. A new one is created and
     * shown only when none is present, so repeated taps don't stack dialogs.
     */
    @Override
    public void createShortcut(String hotelKey, String hotelName, String mainMediaUrl) {
        HotelShortcutDialogFragment dialogFragment = (HotelShortcutDialogFragment) getFragmentManager()
                .findFragmentByTag(HotelShortcutDialogFragment.class.getSimpleName());
        if (dialogFragment == null) {
            dialogFragment = HotelShortcutDialogFragment.newInstance(getContext(), hotelKey, hotelName,
                    mainMediaUrl);
            dialogFragment.show(getFragmentManager(), HotelShortcutDialogFragment.class.getSimpleName());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.my_favorites_list;
    }

    /**
     * This method returns the time, at which the favorites have been synchronized the last time in
     * a successful manner.
     */
    @Override
    public long getLastSyncSuccess() {
        // Same action string that `startSync` passes, so the timestamp belongs to the favorites
        // sync.
        return syncManager.getLastSyncSuccess("com.garnolor.android.intent.action.SYNC_MY_HRS_FAVORITES");
    }

    /**
     * Formats the timestamp relative to now, with a resolution of one minute. Times older than a
     * week switch to a numeric date. The text is then placed into the `last_updated` string.
     */
    @Override
    public String getLastSyncSuccessString(long lastSyncSuccess) {
        String relativeSyncTimeString = DateUtils.getRelativeDateTimeString(appCtx, lastSyncSuccess,
                DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_NUMERIC_DATE).toString();
        return appCtx.getString(R.string.last_updated, relativeSyncTimeString);
    }

    /**
     * Wires this fragment into the model twice: as the view it calls back and as the source of
     * sync timestamps that `getLastSyncText` needs.
     */
    @Override
    public void initPresentationModel(Bundle savedState) {
        super.initPresentationModel(savedState);
        presentationModel.setModel(this);
        presentationModel.setSyncInfoProvider(this);
    }

    /**
     * `inject()` runs before `super.onAttach` and before the executor is built from the injected
     * builder and use case, with this fragment passed to `build`.
     */
    @Override
    public void onAttach(Context context) {
        inject();
        super.onAttach(context);
        useCaseExecutor = useCaseExecutorBuilder.register(removeFromFavorite, removeFromFavoritesResultHandler)
                .build(this);
    }

    /**
     * Creates both receivers here but registers them only in `onResume`. `appCtx` is set before
     * any sync text can be formatted, and the loader started here later delivers its cursor to
     * `onLoadFinished`.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        appCtx = getActivity().getApplicationContext();
        syncResultBroadcastReceiver = new SyncResultBroadcastReceiver();
        reloginBroadcastReceiver = new ReloginBroadcastReceiver(getActivity());
        getLoaderManager().initLoader(FAVORITES_LOADER_ID, null, this);
    }

    /**
     * Ignores `id` and `args`. It queries the favorites URI with null projection, selection and
     * selection arguments, sorted by `_id` descending.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorDataLoader(getActivity(), MyHrsContentProvider.FAVORITES_URI, null, null, null,
                "_id DESC");
    }

    /**
     * The sync entry is added with a title only; its reference is stored for matching in
     * `onOptionsItemSelected`.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        syncFavoritesItem = menu.add(R.string.Reservation_Information_Sync_Menu);
    }

    /**
     * The superclass inflates the layout from `getLayoutRes`. The views looked up here are used by
     * `onViewCreated` and `onPropertyChanged`, so they must exist before either runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        emptyView = view.findViewById(R.id.empty_view);
        favoritesList = view.findViewById(R.id.hotel_list);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.hrs_blue);
        return view;
    }

    /**
     * The selection is handled inside `runOnceDefaultBoolean`; whatever the lambda returns, this
     * method itself reports false.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        ExecutionLimiterKt.runOnceDefaultBoolean(() -> {
            if (item == syncFavoritesItem) {
                presentationModel.triggerSync();
                return true;
            }
            else {
                return super.onOptionsItemSelected(item);
            }
        });
        return false;
    }

    /**
     * Undoes each registration made in `onResume`: the relogin receiver, the header refresh loop,
     * and the sync result receiver.
     */
    @Override
    public void onPause() {
        super.onPause();
        reloginBroadcastReceiver.unregister();
        handler.removeCallbacks(uiUpdateRunnable);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncResultBroadcastReceiver);
    }

    /**
     * Maps model property names to view updates. Names without a case here are still forwarded to
     * the binding registry below.
     */
    @Override
    public void onPropertyChanged(String propertyName) {

        // Handle generic property changes
        switch (propertyName) {
            case "listVisible":
                if (presentationModel.isListVisible()) {
                    favoritesList.setVisibility(View.VISIBLE);
                }
                else {
                    favoritesList.setVisibility(View.GONE);
                }
                break;
            case "emptyViewVisible":
                if (presentationModel.isEmptyViewVisible()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                else {
                    emptyView.setVisibility(View.GONE);
                }
                break;
            // New data is pushed by passing the whole presentation model to the adapter, which
            // reads rows through it.
            case "data":
                favoritesAdapter.updateData(presentationModel);
                break;
            // A change in sync state redraws every item, not only the header.
            case "syncState":
                favoritesAdapter.notifyDataSetChanged();
                break;
            case "swipeToRefreshVisible":
                if (presentationModel.isSwipeToRefreshVisible()) {
                    // `setRefreshing` is posted to the layout's message queue rather than called
                    // directly, in both branches.
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    });
                }
                else {
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
                break;
        }
        if (bindingOnPropertyChangedListener != null) {
            bindingOnPropertyChangedListener.onPropertyChanged(propertyName);
        }
    }

    /**
     * Forwards the pending actions. The model retries a stored removal and/or restarts the sync,
     * depending on which actions are listed.
     */
    @Override
    public void onRelogin(ArrayList<String> actions) {
        presentationModel.handleRelogin(actions);
    }

    @Override
    public void onLogout(ArrayList<String> actions) {
        // No OP
    }

    /**
     * The sync state is re-read from `syncManager` because a sync may have started or ended while
     * paused and the receiver was off. The first header refresh follows one interval later.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloginBroadcastReceiver.register(this);
        presentationModel.setSyncState(syncManager.isSyncRunning());
        IntentFilter syncResultIntentFilter = new IntentFilter("com.garnolor.android.intent.action.SYNC_FINISHED");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncResultBroadcastReceiver,
                syncResultIntentFilter);
        handler.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
    }

    /**
     * Sets up the grid using the span count from resources, with `FavoritesSpanSizeLookup` giving
     * the header the full row. It wraps the adapter for animation and hooks swipe-to-refresh.
     * Binding to the model comes last, so the views and adapter exist before notifications arrive.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        favoritesList.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),
                getResources().getInteger(R.integer.my_favorites_span_count));
        layoutManager.setSpanSizeLookup(
                new FavoritesSpanSizeLookup(getResources().getInteger(R.integer.my_favorites_span_count)));
        favoritesList.setLayoutManager(layoutManager);

        favoritesAdapter = new FavoritesRecyclerAdapter(getActivity(), smarthotelWhitelistManager);
        favoritesAdapter.setListener(this);
        favoritesList.setAdapter(new AnimatingAdapterWrapper<>(favoritesAdapter));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presentationModel.triggerSync();
            }
        });

        // Sync once after a database upgrade
        triggerSyncByDbUpgrade();

        // Bind the view to the model for notifications.
        bindingOnPropertyChangedListener = new ViewBindings.BindingRegistry();
        bindViewsToModel(view, bindingOnPropertyChangedListener);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // No OP
    }

    /**
     * Each load replaces the data source. The cursor is wrapped, not copied, so rows are read from
     * it on demand.
     */
    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        presentationModel.setHotelData(new CursorHotelData(data));
    }

    @Override
    public void openHotelDetail(final String hotelKey, final HotelDetailsModel hotelSummary) {
        HotelDetailNavigator.openHotelDetail(getActivity(), 100, hotelKey, hotelSummary, null, false);
    }

    @Override
    public void openReloginDialog(String pendingAction) {
        ReloginDialogFragment.showReloginDialog(pendingAction, getFragmentManager(), getActivity());
    }

    @Override
    public MyHrsFavoritesPresentationModel createPresentationModel() {
        return new MyHrsFavoritesPresentationModel();
    }

    /**
     * The result returns asynchronously to `removeFromFavoritesResultHandler`, which passes it to
     * `handleRemoveResult`.
     */
    @Override
    public void removeHotelFromFavorite(final String hotelKey) {
        useCaseExecutor.execute(removeFromFavorite, hotelKey);
    }

    @Override
    public void shareHotel(String hotelKey, String hotelName, String city) {
        Intent chooserIntent = ShareIntents.createHotelShareChooser(getActivity(), hotelKey, hotelName, city);
        ShareIntents.startActivitySafely(getActivity(), chooserIntent);
    }

    @Override
    public void showFavoriteRemovedResultToast(String hotel, boolean success) {
        FavoriteToastHelper.showFavoriteToast(getActivity(), hotel, false, success);
    }

    @Override
    public void showShortcutIntroductionIfNeeded(View shortcutButton) {
        featureIntroductionHelper.showShortcutIntroduction(getActivity(), shortcutButton);
    }

    @Override
    public void showUnexpectedErrorToast() {
        Toast.makeText(getActivity(), R.string.MyHRS_Favorite_sync_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the same action string that `getLastSyncSuccess` reads. Completion is reported through
     * the `SYNC_FINISHED` broadcast handled below.
     */
    @Override
    public void startSync() {
        syncManager.startSync("com.garnolor.android.intent.action.SYNC_MY_HRS_FAVORITES");
    }

    /**
     * This will update the UI based on the broadcast's Status.
     */
    public class SyncResultBroadcastReceiver extends BroadcastReceiver {

        /**
         * Every finish broadcast first clears the sync state. An error is passed on only when the
         * result extra is false or missing, and a missing error code is read as 0.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Set state to sync IDLE
            presentationModel.setSyncState(false);

            if (!intent.getBooleanExtra("com.garnolor.android.intent.action.SYNC_FINISHED.result", false)) {
                int errorCode = intent.getIntExtra("com.garnolor.android.intent.action.SYNC_FINISHED.error", 0);
                presentationModel.handleSyncError(errorCode);
            }
        }
    }

    /**
     * A field initializer, so it is assigned during construction, before `onAttach` registers it
     * with the executor.
     */
    private ResultCallback2<FavoriteResult> removeFromFavoritesResultHandler =
            result -> presentationModel.handleRemoveResult(result);

    /**
     * Adapts a cursor to `HotelDataSource`. Each getter moves the shared cursor to the row and
     * reads a named column; `getColumnIndexOrThrow` throws `IllegalArgumentException` when that
     * column is absent.
     */
    public static class CursorHotelData implements MyHrsFavoritesPresentationModel.HotelDataSource {

        public final Cursor cursor;

        public CursorHotelData(final Cursor cursor) {
            this.cursor = cursor;
        }

        @Override
        public Integer getCategory(int position) {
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
        public Double getAverageRating(int position) {
            cursor.moveToPosition(position);
            // `getDouble` returns a primitive that is boxed here, so this implementation never
            // yields a null rating.
            return cursor.getDouble(cursor.getColumnIndexOrThrow("average_rating"));
        }

        @Override
        public int getCount() {
            // Only `getCount` tolerates a null cursor, returning 0; the row getters need a
            // non-null cursor.
            return cursor != null ? cursor.getCount() : 0;
        }

        @Override
        public String getName(int position) {
            cursor.moveToPosition(position);
            return cursor.getString(cursor.getColumnIndexOrThrow("hotel_name"));
        }
    }

    /**
     * Makes position 0 span the whole row. For example, with a span count of 2, position 0 gets
     * size 2 and every later position gets size 1, giving two favorites per row under the header.
     */
    public static class FavoritesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        public final int spanCount;

        public FavoritesSpanSizeLookup(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public int getSpanSize(int position) {
            if (position == 0) {
                return spanCount;
            }
            else {
                return 1;
            }
        }
    }

    @Override
    public void _nr_setTrace(Trace traceContext) {
    }
}
