/*
 * Builds the hotel offer screen from six child fragments, placed into their containers on first
 * creation, and animates them in around the shared-element enter transition. When the transition
 * starts, the picture is hidden and each card in fragments_cotainer is made transparent and moved
 * down. showViewsAnimatedIfNeeded then fades them back in, either at transition end or after a
 * one-second fallback; viewsAnimated makes only the first of those calls run. Populating data
 * applies the smart-hotel whitelist and passes flags to the presentation model to set margins.
 * Product lists are read from the offers child fragment, found by tag.
 */
package com.garnolor.android.hoteldetail.offer;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.android.hoteldetail.information.HotelInformationTitleFragment;
import com.garnolor.cn.android.R;

import java.util.ArrayList;

import unnamed.SelectionListener;
import unnamed.SmarthotelWhitelistManager;
import unnamed.StringUtils3;
import android.transition.TransitionListenerAdapter;

public class HotelOfferFragment extends HotelDetailBaseFragment<HotelOfferPresentationModel>
        implements SelectionListener {

    private static final String ARG_DEAL_MODE = "dealMode";

    /**
     * Distance in pixels that each card starts below its final place.
     */
    private static final int VIEWS_TRANSLATION_Y = 100;
    /**
     * Each card's animation starts this many milliseconds after the previous card's.
     */
    private static final int START_DELAY_CARDS = 100;
    private static final int ANIMATION_DURATION = 400;
    /**
     * Fallback in milliseconds, so the cards are revealed even if the transition end callback does
     * not arrive.
     */
    private static final int MAX_WAITING_TIME_FOR_TRANSITION = 1000;
    /**
     * Not assigned in this class; populatePresentationModel calls it.
     */
    public SmarthotelWhitelistManager smarthotelWhitelistManager;
    private View contentView;
    /**
     * Makes the reveal animation run at most once per fragment instance.
     */
    private boolean viewsAnimated;
    private boolean dealMode;

    private void prepareForSharedElementTransition() {
        final Transition enterTransition = getActivity().getWindow().getSharedElementEnterTransition();
        enterTransition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(Transition transition) {
                View hotelImage = contentView.findViewById(R.id.hotel_offer_picture_fragment);
                // Hidden when the transition starts so the later fade-in has something to reveal.
                hotelImage.setAlpha(0);
                ViewGroup fragmentContainer =
                        (ViewGroup) contentView.findViewById(R.id.fragments_cotainer);
                for (int i = 0; i < fragmentContainer.getChildCount(); i++) {
                    View view = fragmentContainer.getChildAt(i);
                    view.setAlpha(0);
                    view.setTranslationY(VIEWS_TRANSLATION_Y);
                }
                // Starts the fallback timer alongside the transition.
                startHandlerForShowingViews();
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Removed so later uses of the same window transition do not call back into this
                // fragment.
                enterTransition.removeListener(this);
                showViewsAnimatedIfNeeded();
            }
        });
    }

    private void showViewsAnimatedIfNeeded() {
        // Returns early if the activity is gone or finishing, the views were already animated, or
        // there is no view yet, since the delayed handler can fire at any of those times.
        if (getActivity() == null || getActivity().isFinishing() || viewsAnimated || contentView == null) {
            return;
        }

        viewsAnimated = true;
        View hotelPictureFragment = contentView.findViewById(R.id.hotel_offer_picture_fragment);
        hotelPictureFragment.animate()
                .alpha(1)
                .setDuration(ANIMATION_DURATION)
                .start();

        ViewGroup fragmentContainer =
                (ViewGroup) contentView.findViewById(R.id.fragments_cotainer);

        for (int i = 0; i < fragmentContainer.getChildCount(); i++) {
            final View view = fragmentContainer.getChildAt(i);

            // Cards appear one after another: card i starts i * 100 ms late, so with four cards
            // the last one starts at 300 ms and ends at 700 ms.
            view.animate().alpha(1).setDuration(ANIMATION_DURATION)
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator())
                    .setStartDelay(i * START_DELAY_CARDS)
                    .start();
        }
    }

    private void startHandlerForShowingViews() {
        // A Handler built without a Looper uses the calling thread's looper, here the thread that
        // runs the transition callback.
        new Handler().postDelayed(this::showViewsAnimatedIfNeeded, MAX_WAITING_TIME_FOR_TRANSITION);
    }

    public ArrayList<Pair<RoomRatesModel.RoomModel, RoomRatesModel.RoomRateModel>> getAllProducts() {
        // Finds the offers child fragment by a tag string and returns null when it is absent. The
        // cast expects the tagged fragment to be a HotelOfferOffersFragment.
        Fragment offerFragment = getChildFragmentManager().findFragmentByTag("2131297346");
        if (offerFragment != null) {
            return ((HotelOfferOffersFragment) offerFragment).getAllProducts();
        }
        return null;
    }

    public ArrayList<Pair<RoomRatesModel.RoomModel, RoomRatesModel.RoomRateModel>> getSelectedProducts() {
        Fragment offerFragment = getChildFragmentManager().findFragmentByTag("2131297346");
        if (offerFragment != null) {
            return ((HotelOfferOffersFragment) offerFragment).getSelectedProducts();
        }
        return null;
    }

    @Override
    public void onSelected(boolean state) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the fragment is not in deal mode.
        dealMode = getArguments() != null && getArguments().getBoolean(ARG_DEAL_MODE, false);
    }

    public static HotelOfferFragment newInstance(Bundle arguments, boolean dealMode) {
        HotelOfferFragment fragment = new HotelOfferFragment();
        // The caller's bundle is changed in place before it is set as this fragment's arguments.
        arguments.putBoolean(ARG_DEAL_MODE, dealMode);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Only on first creation; after a restore, the fragment manager recreates the child
        // fragments itself.
        if (savedInstanceState == null) {
            final Bundle arguments = getArguments();

            createAndAddFragment(view, R.id.hotel_offer_smarthotel_fragment,
                    HotelOfferSmartHotelFragment.newInstance(arguments));

            createAndAddFragment(view, R.id.hotel_offer_title_fragment,
                    HotelInformationTitleFragment.newInstance(arguments, true));

            createAndAddFragment(view, R.id.hotel_offer_picture_fragment,
                    HotelOfferPictureFragment.newInstance(arguments));

            createAndAddFragment(view, R.id.hotel_offer_benefits_fragment,
                    HotelOfferBenefitsFragment.newInstance(arguments));

            // Of the child fragments, only the offers fragment receives dealMode.
            createAndAddFragment(view, R.id.hotel_offer_offers_fragment,
                    HotelOfferOffersFragment.newInstance(arguments, dealMode));

            createAndAddFragment(view, R.id.hotel_offer_rating_fragment,
                    HotelOfferRatingsFragment.newInstance(arguments));
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        // The entrance animation is set up only on first creation, not after a restore.
        if (savedInstanceState == null) {
            prepareForSharedElementTransition();
        }
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel data) {

        // The whitelist result becomes one of the margin flags passed below.
        final boolean applied = smarthotelWhitelistManager.applyWhitelistToHotelDetails(data);
        final boolean isPreliminary = data.getState() == 1;
        presentationModel.updateMargins(isPreliminary,
                !StringUtils3.isCollectionEmpty(data.getFreeServices()),
                applied,
                data.getAverageUserRating() > 0.0,
                data.hasMixedRoomRates());

        if (isPreliminary) {
            // For preliminary data, the benefits container and the card container animate their
            // size changes from then on.
            addAnimateLayoutChanges(contentView, R.id.hotel_offer_benefits_fragment);
            addAnimateLayoutChanges(contentView, R.id.fragments_cotainer);
        }
    }

    @Override
    public HotelOfferPresentationModel createPresentationModel() {
        return new HotelOfferPresentationModel();
    }

    private void addAnimateLayoutChanges(View view, int id) {
        ViewGroup container = (ViewGroup) view.findViewById(id);
        // An existing LayoutTransition is reused so its other settings are kept.
        LayoutTransition transition = container.getLayoutTransition();

        if (transition == null) {
            transition = new LayoutTransition();
        }

        // Only size changes animate: new views, and the shifts they cause in siblings, appear at
        // once, and ancestor layouts are not animated.
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.disableTransitionType(LayoutTransition.APPEARING);
        transition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        transition.setAnimateParentHierarchy(false);
        container.setLayoutTransition(transition);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_offer_fragment;
    }
}
