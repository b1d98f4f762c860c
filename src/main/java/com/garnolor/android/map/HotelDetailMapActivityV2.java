/*
 * Activity that shows one hotel on a map; its map fragment is built from the hotel model and the
 * deal flag in its starting intent.
 */
package com.garnolor.android.map;

import android.content.Context;
import android.content.Intent;

import com.garnolor.android.common.searchresult.HotelMapModel;
import com.garnolor.cn.android.R;

import unnamed.HotelMap;
import unnamed.MapFactory;

/**
 * Map of one hotel, opened from the hotel's location in the hotel details.
 */
public class HotelDetailMapActivityV2 extends BaseMapActivityV2 {

    private static final String EXTRA_HOTEL_MAP_MODEL = "extraHotelMapModel";
    private static final String EXTRA_DEAL_MODE = "extraDealMode";

    /**
     * The extra keys are private, so callers start the screen through this builder. The model
     * travels as an intent extra, and the flag decides deal mode.
     */
    public static Intent buildHotelMapActivityIntent(Context context, HotelMapModel hotelMapModel, boolean dealMode) {
        return new Intent(context, HotelDetailMapActivityV2.class)
                .putExtra(EXTRA_HOTEL_MAP_MODEL, hotelMapModel)
                .putExtra(EXTRA_DEAL_MODE, dealMode);
    }

    @Override
    public HotelMap createMapFragment(MapFactory factory) {
        // Reads both extras back by the same keys. A missing flag means no deal mode, and a
        // missing model is passed on as null.
        return factory.createDetailFragment(getIntent().getBooleanExtra(EXTRA_DEAL_MODE, false),
                (HotelMapModel) getIntent().getSerializableExtra(EXTRA_HOTEL_MAP_MODEL));
    }

    @Override
    public int getContentLayout() {
        return R.layout.hotels_map_v2;
    }
}
