/*
 * Lists deals in a RecyclerView built in code. A loader fetches the deals in the language named by
 * the activity's intent. When they arrive, the presentation model gets the deals and the login
 * state and is handed to the adapter, and the deal of the intent's target hotel is opened once.
 * The presentation model calls back through the Model methods here to open, share or explain a
 * deal. targetHotelOpened is kept in the saved state, so the target deal is not opened again after
 * recreation.
 */
package com.garnolor.android.hrsdeals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.model.Deal;
import com.garnolor.cn.android.R;

import java.util.List;

import unnamed.DealHelper;
import unnamed.HotelDetailNavigator;
import unnamed.DealsLoader;
import unnamed.DealsManager;
import unnamed.MyHrsSessionManager;
import unnamed.ShareIntents;

/**
 * All deals of the deals feed as a list. When the screen was opened for one hotel's deal
 * ({@link DealActivity#EXTRA_TARGET_HOTEL_KEY_NAME}), that deal opens once the deals are loaded.
 */
public class DealsFragment extends BaseDiFragment implements DealsPresentationModel.Model, LoaderManager.LoaderCallbacks<List<Deal>> {
    public static final String TAG = DealsFragment.class.getSimpleName();
    private static final int LOADER_ID_DEALS = 0;
    private static final int REQUEST_CODE_DEAL_DETAIL = 100;
    private static final String STATE_TARGET_HOTEL_OPENED = "targetHotelOpened";

    public DealsManager dealsManager;
    public MyHrsSessionManager myHrsAccountManager;
    private DealsAdapter adapter;
    private DealsPresentationModel presentationModel;
    private boolean targetHotelOpened;

    public static DealsFragment newInstance() {
        return new DealsFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injected before super.onAttach, so dealsManager and myHrsAccountManager are set before
        // the later lifecycle steps that read them.
        inject();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // With an id, the RecyclerView saves and restores its scroll position with the view
        // hierarchy.
        recyclerView.setId(R.id.deals_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new DealsAdapter();
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presentation model is made each time the view is created; the adapter only
        // receives it once deals have loaded.
        presentationModel = new DealsPresentationModel(requireContext(), this);
        if (savedInstanceState != null) {
            targetHotelOpened = savedInstanceState.getBoolean(STATE_TARGET_HOTEL_OPENED, false);
        }
        // initLoader keeps an existing loader across recreation and delivers its last result
        // again, which is why targetHotelOpened is restored first.
        LoaderManager.getInstance(this).initLoader(LOADER_ID_DEALS, null, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_TARGET_HOTEL_OPENED, targetHotelOpened);
    }

    @Override
    public Loader<List<Deal>> onCreateLoader(int id, Bundle args) {
        // When the language extra is absent, null is passed on.
        return new DealsLoader(requireContext(), getActivity().getIntent().getStringExtra(DealActivity.EXTRA_DEAL_LANGUAGE_NAME), dealsManager);
    }

    @Override
    public void onLoadFinished(Loader<List<Deal>> loader, List<Deal> deals) {
        // The login state and the deals are set before the model reaches the adapter, so the
        // adapter gets a model already holding this load's deals.
        presentationModel.setLoggedIn(myHrsAccountManager.isLoggedIn());
        presentationModel.setDeals(deals);
        adapter.setPresentationModel(presentationModel);
        String targetHotelKey = getActivity().getIntent().getStringExtra(DealActivity.EXTRA_TARGET_HOTEL_KEY_NAME);
        // The first deal whose hotel id equals the key is opened. The flag is set even when that
        // deal is sold out and openDealDetail skips it, so no later delivery tries again.
        if (deals != null && targetHotelKey != null && !targetHotelOpened) {
            for (Deal deal : deals) {
                if (targetHotelKey.equals(deal.getHotelId())) {
                    targetHotelOpened = true;
                    openDealDetail(deal);
                    break;
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Deal>> loader) {
    }

    @Override
    public void openDealDetail(Deal deal) {
        // Sold-out deals do not open hotel details, as on the start screen.
        if (deal != null && !deal.isSoldout()) {
            // Opens the hotel detail of the deal's hotel with a details model built from the deal
            // itself.
            HotelDetailNavigator.openNonAvailableHotelDetail(getActivity(), REQUEST_CODE_DEAL_DETAIL, deal.getHotelId(), DealHelper.createHotelDetailsModel(deal), deal, false);
        }
    }

    @Override
    public void shareDeal(Deal deal) {
        // Shares the deal's city and hotel id through a chooser started from the activity by
        // startActivitySafely.
        Intent shareDealIntent = ShareIntents.createDealShareChooser(getContext(), deal.getCity(), deal.getHotelId());
        ShareIntents.startActivitySafely(getActivity(), shareDealIntent);
    }

    @Override
    public void showSecretDealInfoDialog(boolean prime) {
        new AlertDialog.Builder(requireContext())
                .setMessage(prime ? R.string.deals_secret_deal_prime_info : R.string.deals_secret_deal_info)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
