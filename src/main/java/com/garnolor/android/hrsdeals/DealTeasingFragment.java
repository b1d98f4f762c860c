/*
 * Shows a deal teaser screen: a pager or a list gets the first deals from a loader, plus a teaser
 * block built from login state, the next reservation and the newest favorite hotel. Deals come
 * from a loader on the activity's loader manager (id 0) that onStart forces to reload and that is
 * destroyed once its result has been shown. The favorite comes from a cursor loader (id 1) whose
 * callbacks this fragment implements. Reservations come from a use-case executor run on start and
 * after each sync broadcast. Each source stores its result and calls initMyHrsTeaser, which
 * rebuilds the teaser. A remote Christmas flag fetched in the background switches the footer
 * decoration and the bell sound.
 */
package com.garnolor.android.hrsdeals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.model.Deal;
import com.garnolor.android.common.model.ParcelableHotel;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.android.common.widget.SensitiveListView;
import com.garnolor.android.hrsdeals.teaser.MyHrsTeaserView;
import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickListenerFactory;
import unnamed.ContentQueryBuilder;
import unnamed.DealHelper;
import unnamed.HotelDetailNavigator;
import unnamed.DealSelectListener;
import unnamed.DealTeaserAdapter;
import unnamed.DealsLoader;
import unnamed.DealsManager;
import unnamed.BluetoothHelper;
import unnamed.DateUtils2;
import unnamed.DepthPageTransformer;
import unnamed.FavoriteHotel;
import unnamed.FragmentHelper;
import unnamed.FurtherDealsListener;
import unnamed.HotelDetailsModelBuilder;
import unnamed.LatestReservationQuery;
import unnamed.ListUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Logger;
import unnamed.MyHrsSessionManager;
import unnamed.MyHrsTeaserData;
import unnamed.RemoteConfigManager;
import unnamed.ReservationClickListener;
import unnamed.Reservation;
import unnamed.ShareIntents;
import unnamed.UseCaseExecutor;

/**
 * Either teaserPager or teaserList may be absent from the inflated layout, so every view-related
 * step checks which one exists and skips the other.
 */
public class DealTeasingFragment extends BaseDiFragment implements DealSelectListener, FurtherDealsListener, LoaderManager.LoaderCallbacks<Cursor>, FlyingView.OnFlyOutListener {
   public static final String TAG = DealTeasingFragment.class.getSimpleName();
   private static final int MAX_VISIBLE_DEALS = 4;
   private static final int LOADER_ID_LATEST_FAVORITE = 1;
   private static final String MORE_DEALS_VIEW_TAG = "MoreDealsViewTag";
   private SensitiveListView teaserList;
   private DealTeaserAdapter teaserListAdapter;
   private FrameLayout teaserListHeader;
   private DealsPager teaserPager;
   private MediaPlayer mPlayer;
   /**
    * Cached results of the reservation use case and the favorites cursor; getMyHrsTeaserData reads
    * them each time the teaser is rebuilt.
    */
   private Reservation latestReservation;
   private ParcelableHotel latestFavoriteHotel;
   /**
    * Stays false until the remote config result arrives, so a footer built before then gets the
    * non-Christmas decoration and is reconfigured later.
    */
   private boolean isChristmas;
   public MyHrsSessionManager myHrsAccountManager;
   public BluetoothHelper trackingPreferences;
   public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;
   public DealsManager dealsManager;
   public LatestReservationQuery loadNextReservationUseCase;
   private UseCaseExecutor useCaseExecutor;
   private MyHrsLoginStateReceiver loginStateChangedReceiver;
   private BroadcastReceiver syncResultBroadcastReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         // After a sync finishes, the reservation use case runs again; its result reaches
         // handleNextReservation through the callback registered in onCreate.
         DealTeasingFragment.this.useCaseExecutor.execute(DealTeasingFragment.this.loadNextReservationUseCase);
      }
   };
   /**
    * The deal callbacks live in a separate object because the fragment itself already implements
    * the Cursor loader callbacks for favorites.
    */
   private final LoaderManager.LoaderCallbacks<List<Deal>> mLoaderCallback = new LoaderManager.LoaderCallbacks<List<Deal>>() {
      @Override
      public Loader<List<Deal>> onCreateLoader(int id, Bundle args) {
         return new DealsLoader(DealTeasingFragment.this.getActivity(), null, DealTeasingFragment.this.dealsManager);
      }

      @Override
      public void onLoadFinished(Loader<List<Deal>> loader, List<Deal> deals) {
         // The load can finish after the fragment has left its activity; then nothing is touched,
         // not even the loader.
         if (DealTeasingFragment.this.getActivity() != null) {
            if (deals != null && deals.size() >= 1) {
               // ListUtils.limit is given 4, and the rest of the list only counts toward the
               // remainder. For example, 10 deals with 4 kept give a remainder of 6.
               List<Deal> shownDeals = new ArrayList(ListUtils.limit(deals, 4));
               int numberOfRemainingDeals = deals.size() - shownDeals.size();
               // The pager takes priority. The list path runs only when the layout has no pager
               // and the list adapter was created in initListView.
               if (DealTeasingFragment.this.teaserPager != null) {
                  DealTeasingFragment.this.teaserPager.setTotalNumberOfDeals(numberOfRemainingDeals);
                  DealTeasingFragment.this.teaserPager.setDeals(shownDeals);
                  DealTeasingFragment.this.teaserPager.setVisibility(View.VISIBLE);
                  // Touch was disabled in initViewPager; it is turned on only once real deals are
                  // present.
                  DealTeasingFragment.this.teaserPager.setTouchEnabled(true);
               } else if (DealTeasingFragment.this.teaserList != null && DealTeasingFragment.this.teaserListAdapter != null) {
                  DealTeasingFragment.this.teaserListAdapter.setDeals(shownDeals);
                  // The footer is inflated only on the first load with deals. Later loads only
                  // replace the adapter's deals, so the footer text keeps the count from that
                  // first load.
                  if (DealTeasingFragment.this.teaserList.getFooterViewsCount() == 0) {
                     View v = LayoutInflater.from(DealTeasingFragment.this.getActivity()).inflate(R.layout.jolo_view_more_deals, DealTeasingFragment.this.teaserList, false);
                     v.setTag("MoreDealsViewTag");
                     v.findViewById(R.id.explore_now_button).setOnClickListener(ClickListenerFactory.wrap((it) -> {
                        this.onMoreDealsClicked(it);
                     }));
                     TextView firstLineTextView = (TextView)v.findViewById(R.id.more_deals_text_first_line);
                     TextView secondLineTextView = (TextView)v.findViewById(R.id.more_deals_text_second_line);
                     // The formatted string is split on a line break, with an optional carriage
                     // return, into the two text views; the first part goes to the upper line and
                     // the second to the lower.
                     String[] textParts = String.format(DealTeasingFragment.this.getResources().getString(R.string.Deal_More_Deals_Available_Text), numberOfRemainingDeals).split("\\r?\\n");
                     firstLineTextView.setText(textParts[0]);
                     secondLineTextView.setText(textParts[1]);
                     // Applies the current Christmas flag. If the flag arrives later,
                     // onChristmasConfigFetched finds this view by its tag and applies it again.
                     DealTeasingFragment.this.configureMoreDealsView(DealTeasingFragment.this.isChristmas, v);
                     // Passing false makes the footer non-selectable as a list item; only its
                     // button reacts to clicks.
                     DealTeasingFragment.this.teaserList.addFooterView(v, (Object)null, false);
                  }
               }
            }

            if (DealTeasingFragment.this.getActivity() != null) {
               // The deals loader is destroyed after each delivery, so the next onStart's
               // initLoader creates a fresh one instead of reusing the old result.
               DealTeasingFragment.this.getActivity().getSupportLoaderManager().destroyLoader(0);
            }

         }
      }

      private void onMoreDealsClicked(View v) {
         DealTeasingFragment.this.onFurtherDealsButtonClicked();
      }

      @Override
      public void onLoaderReset(Loader<List<Deal>> loader) {
      }
   };

   @Override
   public void onAttach(Context context) {
      // Injection runs before super.onAttach so the public injected fields are set before onCreate
      // uses useCaseExecutorBuilder and loadNextReservationUseCase.
      this.inject();
      super.onAttach(context);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The executor must be built here, before onStart calls execute. Each result goes to
      // handleNextReservation, and build(this) binds the executor to this fragment.
      this.useCaseExecutor = this.useCaseExecutorBuilder.register(this.loadNextReservationUseCase, (reservation) -> {
         this.handleNextReservation(reservation);
      }).build(this);
      // Starts the favorites query; the results come back through this fragment's onCreateLoader
      // and onLoadFinished below.
      this.getLoaderManager().initLoader(1, (Bundle)null, this);
      this.loginStateChangedReceiver = new MyHrsLoginStateReceiver();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.jolo_view_deal_teaser_fragment, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.teaserPager = (DealsPager)view.findViewById(R.id.teaser_pager);
      this.teaserList = (SensitiveListView)view.findViewById(R.id.teaser_list);
      this.initViewPager();
      this.initListView();
      this.initMyHrsTeaser();
      MyHrsTeaserView.TeaserPrefs teaserPrefs = new MyHrsTeaserView.TeaserPrefs(this.getActivity());
      // The teaser text index advances only on a fresh creation, not when the view is recreated
      // from saved state, so a rotation keeps the same text.
      if (savedInstanceState == null) {
         teaserPrefs.incrementTeaserTextIndex();
      }

      this.fetchChristmasConfig();
   }

   private void fetchChristmasConfig() {
      // The remote flag is read off the main path by mapResult. onDelivered hands it to the
      // fragment instance supplied by the helper rather than a captured reference.
      FragmentHelper.prepare(this.getContext(), "checkChristmasConfig", DealTeasingFragment.class, Object.class).mapResult((context, ignored, taskId) -> {
         return RemoteConfigManager.getBoolean("christmas");
      }).onDelivered((fragment, result) -> {
         fragment.onChristmasConfigFetched(result);
      }).start((Object)null, TAG);
   }

   private void onChristmasConfigFetched(boolean isChristmas) {
      this.isChristmas = isChristmas;
      if (isChristmas) {
         // The player exists only in Christmas mode, so playBellSound does nothing in any other
         // case.
         this.mPlayer = MediaPlayer.create(this.getActivity().getApplicationContext(), R.raw.bell);
      }

      if (this.teaserPager != null) {
         this.teaserPager.setChristmas(isChristmas);
      }

      // A non-null adapter implies the list exists, because initListView creates the adapter only
      // when teaserList is present.
      if (this.teaserListAdapter != null) {
         View footerView = this.teaserList.findViewWithTag("MoreDealsViewTag");
         // The footer only exists once the deals have been loaded
         if (footerView != null) {
            this.configureMoreDealsView(isChristmas, footerView);
         }
      }

   }

   private void initViewPager() {
      if (this.teaserPager != null) {
         this.teaserPager.setViewPagerViewType(0);
         DepthPageTransformer mDepthPageTransformer = new DepthPageTransformer();
         this.teaserPager.getPager().setPageTransformer(true, mDepthPageTransformer);
         this.teaserPager.setDealSelectListener(this);
         this.teaserPager.setFurtherDealsButtonClicked(this);
         this.teaserPager.setTouchEnabled(false);
         this.teaserPager.setBellRotateAnimationListener(this);
      }

   }

   private void configureMoreDealsView(boolean isChristmas, View footerView) {
      // All four decorations are hidden first, so calling this again with a different flag
      // switches cleanly between the bell pair and the percentage pair.
      footerView.findViewById(R.id.christmas_bell).setVisibility(View.GONE);
      footerView.findViewById(R.id.christmas_pin).setVisibility(View.GONE);
      footerView.findViewById(R.id.percentage_label).setVisibility(View.GONE);
      footerView.findViewById(R.id.percentage_pin).setVisibility(View.GONE);
      FlyingView flyingView;
      View deco1;
      View deco2;
      if (isChristmas) {
         deco1 = footerView.findViewById(R.id.christmas_bell);
         deco2 = footerView.findViewById(R.id.christmas_pin);
         // Only the Christmas bell gets this fragment as its fly-out listener; the percentage
         // label flies without any callback.
         flyingView = new FlyingView(deco1);
         flyingView.setOnFlyOutListener(this);
      } else {
         deco1 = footerView.findViewById(R.id.percentage_label);
         deco2 = footerView.findViewById(R.id.percentage_pin);
         flyingView = new FlyingView(deco1);
      }

      deco1.setVisibility(View.VISIBLE);
      deco2.setVisibility(View.VISIBLE);
      // Each call replaces the list's swipe listener with the newest FlyingView, so only the
      // latest decoration reacts to scrolling.
      this.teaserList.setOnSensitiveViewPagerSwipeListener(flyingView);
   }

   private void initListView() {
      if (this.teaserList != null) {
         this.teaserListHeader = new FrameLayout(this.getActivity());
         // The header is added before setAdapter, which older list views require. The empty
         // FrameLayout is a slot that initMyHrsTeaser fills or clears.
         this.teaserList.addHeaderView(this.teaserListHeader, null, false);
         this.teaserListAdapter = new DealTeaserAdapter(this.getActivity(), null);
         this.teaserList.setAdapter(this.teaserListAdapter);
         this.teaserListAdapter.setDealSelectListener(this);
         this.teaserList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
               if (DealTeasingFragment.this.teaserList != null) {
                  // Not laid out yet
                  if (DealTeasingFragment.this.teaserList.getMaxScrollAmount() == 0) {
                     return;
                  }

                  View child = view.getChildAt(0);
                  // Estimates the scroll offset by treating every row as tall as the first visible
                  // child. For example, position 2, height 100 and top -30 give 30 + 2 * 100 =
                  // 230.
                  float scroll = -child.getTop() + view.getFirstVisiblePosition() * child.getHeight();
                  DealTeasingFragment.this.teaserList.setCurrentOffset(scroll);
               }

            }
         });
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      // forceLoad makes the deals load again on every start, even if a loader with id 0 were still
      // around.
      this.getActivity().getSupportLoaderManager().initLoader(0, (Bundle)null, this.mLoaderCallback).forceLoad();
      this.useCaseExecutor.execute(this.loadNextReservationUseCase);
      // Receivers are unregistered while paused, so a login change during that time would be
      // missed; rebuilding here catches up.
      this.initMyHrsTeaser();
   }

   private void initMyHrsTeaser() {
      // This runs from loader, executor and broadcast callbacks that can arrive after the fragment
      // has left its activity.
      if (this.getActivity() != null && !this.isDetached()) {
         ReservationClickListener reservationClickHandler = new ReservationClickListener(this.getActivity(), this.getChildFragmentManager());
         MyHrsTeaserData teaserData = this.getMyHrsTeaserData();
         if (this.teaserList != null && this.teaserListHeader != null) {
            // The header is cleared on every call, so repeated rebuilds replace the teaser instead
            // of stacking copies.
            this.teaserListHeader.removeAllViews();
            if (teaserData.shouldShowTeaser()) {
               MyHrsTeaserView teaserView = new MyHrsTeaserView(this.getActivity(), teaserData, reservationClickHandler);
               TeaserClickListener clickListener = new TeaserClickListener();
               teaserView.setOnMyHrsLoginClickListener(clickListener);
               teaserView.setOnFavoriteClickListener(clickListener);
               this.teaserListHeader.addView(teaserView);
            }
         }

         if (this.teaserPager != null) {
            this.teaserPager.setMyHrsTeaserData(teaserData);
            this.teaserPager.setMyHrsTeaserListener(new TeaserClickListener());
            this.teaserPager.setMyHrsReservationClickHandler(reservationClickHandler);
            // The pager is only made visible here, never hidden, so an empty teaser leaves
            // whatever visibility the deals load set.
            if (teaserData.shouldShowTeaser()) {
               this.teaserPager.setVisibility(View.VISIBLE);
            }
         }

      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // Registration under TAG is paired with unregistration in onPause, so the fragment is listed
      // only while resumed.
      FragmentHelper.registerFragment(TAG, this);
      if (this.getActivity() != null) {
         IntentFilter filter = new IntentFilter("myhrs.loginchanged");
         // Both local receivers are registered here and removed in onPause, so they only fire
         // while the fragment is resumed.
         LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.loginStateChangedReceiver, filter);
         IntentFilter syncResultFilter = new IntentFilter("com.garnolor.android.intent.action.SYNC_FINISHED");
         LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.syncResultBroadcastReceiver, syncResultFilter);
      }

   }

   @Override
   public void onPause() {
      super.onPause();
      FragmentHelper.unregisterFragment(TAG);
      if (this.getActivity() != null) {
         LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.loginStateChangedReceiver);
         LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.syncResultBroadcastReceiver);
      }

   }

   @Override
   public void onDealSelected(Deal deal) {
      // A null or sold-out deal is ignored; otherwise the hotel details model is derived from the
      // deal and passed along with it.
      if (deal != null && !deal.isSoldout()) {
         HotelDetailNavigator.openNonAvailableHotelDetail(this.getActivity(), 100, deal.getHotelId(), DealHelper.createHotelDetailsModel(deal), deal, false);
      }

   }

   @Override
   public void shareDeal(Deal deal) {
      // The deal is dereferenced directly, so callers must pass a non-null deal.
      Intent shareDealIntent = ShareIntents.createDealShareChooser(this.getContext(), deal.getCity(), deal.getHotelId());
      ShareIntents.startActivitySafely(this.getActivity(), shareDealIntent);
   }

   @Override
   public void onFurtherDealsButtonClicked() {
      Intent intent = new Intent(this.getActivity(), DealActivity.class);
      DateUtils2.startActivityWithDefaultAnimation(this.getActivity(), intent);
   }

   private MyHrsTeaserData getMyHrsTeaserData() {
      MyHrsTeaserData myHrsTeaserData = new MyHrsTeaserData();
      myHrsTeaserData.setLoggedIn(this.myHrsAccountManager.isLoggedIn());
      // Seven strings are passed, five general and two business ones; the teaser view picks among
      // them using the stored index.
      myHrsTeaserData.setTeaserTexts(new String[]{this.getString(R.string.MyHrs_Teaser_Text_1), this.getString(R.string.MyHrs_Teaser_Text_2), this.getString(R.string.MyHrs_Teaser_Text_3), this.getString(R.string.MyHrs_Teaser_Text_4), this.getString(R.string.MyHrs_Teaser_Text_5), this.getString(R.string.MyHrs_Business_Teaser_Text_1), this.getString(R.string.MyHrs_Business_Teaser_Text_2)});
      // Reservation and favorite stay cached while logged out but are only exposed when logged in,
      // so logging back in shows them again without reloading.
      if (this.myHrsAccountManager.isLoggedIn()) {
         myHrsTeaserData.setLatestReservation(this.latestReservation);
         myHrsTeaserData.setLatestFavoriteHotel(this.latestFavoriteHotel);
      }

      return myHrsTeaserData;
   }

   private void handleNextReservation(Reservation reservation) {
      this.latestReservation = reservation;
      this.initMyHrsTeaser();
   }

   @Override
   public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
      // With the sort order descending by _id and the LIMIT appended to it, the query returns at
      // most one row, the favorite with the highest _id.
      return ContentQueryBuilder.newBuilder().projection("*").selection("_id").selectionArgs("0").sortOrder("_id DESC LIMIT 1").build().createLoader(this.getActivity(), MyHrsContentProvider.FAVORITES_URI);
   }

   @Override
   public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
      // An empty result clears the cached favorite, so a removed last favorite disappears from the
      // teaser on the next rebuild.
      if (cursor.moveToFirst()) {
         this.latestFavoriteHotel = (new com.garnolor.android.common.model.ParcelableHotel.Builder()).setHotelKey(cursor.getString(cursor.getColumnIndexOrThrow("hotel_key"))).setHotelName(cursor.getString(cursor.getColumnIndexOrThrow("hotel_name"))).setStreet(cursor.getString(cursor.getColumnIndexOrThrow("street"))).setCity(cursor.getString(cursor.getColumnIndexOrThrow("city"))).setDistrict(cursor.getString(cursor.getColumnIndexOrThrow("district"))).setPostalCode(cursor.getString(cursor.getColumnIndexOrThrow("postalcode"))).setMainMediaUrl(cursor.getString(cursor.getColumnIndexOrThrow("main_media_url"))).setCategory(cursor.getInt(cursor.getColumnIndexOrThrow("category"))).setUtcOffset(cursor.getInt(cursor.getColumnIndexOrThrow("utc_offset"))).setAverageRating(cursor.getDouble(cursor.getColumnIndexOrThrow("average_rating"))).build();
      } else {
         this.latestFavoriteHotel = null;
      }

      this.initMyHrsTeaser();
   }

   @Override
   public void onLoaderReset(Loader<Cursor> loader) {
   }

   @Override
   public void onBellSoundAngleReached() {
      this.playBellSound();
   }

   public void playBellSound() {
      try {
         if (this.mPlayer != null) {
            // If the bell is already ringing, it is rewound to the start instead of starting
            // again; any exception from the player is only logged.
            if (this.mPlayer.isPlaying()) {
               this.mPlayer.seekTo(0);
            } else {
               this.mPlayer.start();
            }
         }
      } catch (Exception e) {
         Logger.log(TAG, e.toString());
      }

   }

   /**
    * One class serves the list teaser's login and favorite clicks and the pager's teaser
    * callbacks, so both views behave the same.
    */
   public class TeaserClickListener implements MyHrsTeaserView.OnMyHrsLoginClickListener, MyHrsTeaserView.OnFavoriteClickListener, DealsPager.MyHrsTeaserListener {
      public TeaserClickListener() {
      }

      @Override
      public void onTeaserLogin() {
         Intent intent = new Intent(DealTeasingFragment.this.getActivity(), MyHrsLoginActivity.class);
         DateUtils2.startActivityWithDefaultAnimation(DealTeasingFragment.this.getActivity(), intent);
      }

      @Override
      public void onTeaserFavorite(FavoriteHotel favoriteHotel) {
         // Copies the favorite's stored fields into a details model; no deal is attached, since
         // the hotel is opened as a favorite rather than from a deal.
         HotelDetailsModel model = (new HotelDetailsModelBuilder()).hotelKey(favoriteHotel.getHotelKey()).hotelName(favoriteHotel.getHotelName()).street(favoriteHotel.getStreet()).city(favoriteHotel.getCity()).district(favoriteHotel.getDistrict()).postalCode(favoriteHotel.getPostalCode()).mainMediaUrl(favoriteHotel.getMainMediaUrl()).category(favoriteHotel.getCategory()).utcOffset(favoriteHotel.getUtcOffset()).averageRating(favoriteHotel.getAverageRating()).build();
         HotelDetailNavigator.openNonAvailableHotelDetail(DealTeasingFragment.this.getActivity(), 100, favoriteHotel.getHotelKey(), model, (Deal)null, false);
      }
   }

   public class MyHrsLoginStateReceiver extends BroadcastReceiver {
      public MyHrsLoginStateReceiver() {
      }

      @Override
      public void onReceive(Context context, Intent intent) {
         // Any login change rebuilds the teaser, which rereads the logged-in state and decides
         // whether to show the cached reservation and favorite.
         DealTeasingFragment.this.initMyHrsTeaser();
      }
   }
}
