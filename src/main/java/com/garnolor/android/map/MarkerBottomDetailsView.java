/*
 * Bottom sheet that shows either a company office or a hotel row by switching between two child
 * containers. bindCorporateLocation shows the company details and hides the clickable hotel layer,
 * and bindHotel does the reverse, binding the hotel through a row binder built by the injected
 * factory. The constructor inflates the layout and looks up both containers. It also wraps the
 * click layer in a view holder, which setFavorite uses to toggle the favourite icon.
 */
package com.garnolor.android.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.corporate.dao.CorporateLocations;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.cn.android.R;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ComponentProvider;
import unnamed.ActionFactory;
import unnamed.IdGenerator;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ContextOptionsMenu;
import unnamed.ReceiverInjector;
import unnamed.SearchResultRowBinder;

public final class MarkerBottomDetailsView extends MarkerCorporateDetailsView {
    public final ViewGroup companyDetailsContainer;
    public final ViewGroup clickLayer;
    public final SearchResultRowBinder.ResultViewHolder hotelViewHolder;
    public ActionFactory hotelViewRowBinderFactory;
    public Map<Integer, View> viewCache2 = new LinkedHashMap<>();

    public MarkerBottomDetailsView(Context context) {
        // Delegates with null attributes and style 0.
        this(context, null, 0);
    }

    public MarkerBottomDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkerBottomDetailsView(Context context,
                                   AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection runs in the constructor because bindHotel needs hotelViewRowBinderFactory; if
        // it is unset, the getter throws.
        ReceiverInjector.inject(this, ComponentProvider.ComponentBuilder.build());
        View view = LayoutInflater.from(context).inflate(R.layout.marker_details_bottom_view, this);
        View findViewById = view.findViewById(R.id.company_details);
        // Throws if the inflated layout lacks this view, so a layout without it fails at
        // construction.
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.company_details)");
        this.companyDetailsContainer = (ViewGroup) findViewById;
        View findViewById2 = view.findViewById(R.id.click_layer);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.click_layer)");
        this.clickLayer = (ViewGroup) findViewById2;
        // The holder wraps the click layer, so row bindings target views inside it.
        this.hotelViewHolder = new SearchResultRowBinder.ResultViewHolder(this.clickLayer);
    }

    @Override
    public void bindCorporateLocation(CorporateLocations companyLocation, String companyLocationState, String companyLocationCountry) {
        Intrinsics.checkNotNullParameter(companyLocation, "companyLocation");
        companyDetailsContainer.setVisibility(View.VISIBLE);
        clickLayer.setVisibility(View.GONE);
        // Visibility is switched before the parent class fills in the name and address.
        super.bindCorporateLocation(companyLocation, companyLocationState, companyLocationCountry);
    }

    public final void bindHotel(SearchResultHotelModel searchResultHotelModel, View.OnClickListener onClickListener,
            ContextOptionsMenu.MenuActionListener overflowMenuActionCallbacks) {
        Intrinsics.checkNotNullParameter(searchResultHotelModel, "searchResultHotelModel");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        Intrinsics.checkNotNullParameter(overflowMenuActionCallbacks, "overflowMenuActionCallbacks");
        companyDetailsContainer.setVisibility(View.GONE);
        clickLayer.setVisibility(View.VISIBLE);
        // A details binder is created for each call, with the overflow callbacks and the values 0
        // and -1 passed as given.
        getHotelViewRowBinderFactory().createDetails(overflowMenuActionCallbacks).bindRow(hotelViewHolder, searchResultHotelModel, 0, -1, onClickListener);
    }

    public final void setFavorite(boolean favoriteStatus) {
        // The favourite icon is toggled through IdGenerator.setVisibleOrInvisible, driven by
        // favoriteStatus.
        IdGenerator.setVisibleOrInvisible(hotelViewHolder.favouriteIcon, favoriteStatus);
    }

    public final ActionFactory getHotelViewRowBinderFactory() {
        ActionFactory hotelViewRowBinderFactory = this.hotelViewRowBinderFactory;
        if (hotelViewRowBinderFactory != null) {
            return hotelViewRowBinderFactory;
        }
        // Throws UninitializedPropertyAccessException when the factory was never set.
        Intrinsics.throwUninitializedPropertyAccessException("hotelViewRowBinderFactory");
        return null;
    }

    public final void setHotelViewRowBinderFactory(ActionFactory factory) {
        // A null factory is rejected with an exception.
        Intrinsics.checkNotNullParameter(factory, "<set-?>");
        this.hotelViewRowBinderFactory = factory;
    }
}
