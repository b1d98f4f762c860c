/*
 * Loads a hotel's media list for the gallery by passing the query, which is the hotel key from the
 * loader arguments, to HotelMediaManager.loadMedia. A manager failure is logged and replaced by an
 * empty list, so the gallery gets zero items instead of an exception.
 */
package com.garnolor.android.hoteldetail.media;

import android.app.Activity;
import android.content.Context;

import com.garnolor.android.common.model.hoteldetail.HotelMedia;

import java.util.Collections;
import java.util.List;

import unnamed.Logger;
import unnamed.AsyncDataLoader;

public final class HotelMediaLoader extends AsyncDataLoader<List<HotelMedia>> {

    static final String Bundle_ARG_hotelKey = "argHotelKey";

    public final String query;
    public final HotelMediaManager manager;

    public HotelMediaLoader(Context context, String query, HotelMediaManager manager) {
        super(context);
        this.query = query;
        this.manager = manager;
    }

    @Override
    public List<HotelMedia> loadInBackground() {
        try {
            return manager.loadMedia(query);
        } catch (HotelMediaManager.HotelMediaManagerException e) {
            Logger.logException("HotelMediaLoader", "Unable to get photos or videos. Silently ignored.", e);
            return Collections.emptyList();
        }
    }

    public static final class LoaderFactory {
        public static HotelMediaLoader create(Activity activity, String argHotelCode, HotelMediaManager hotelMediaManager) {
            // Only the application context is given to the loader, so the loader holds no
            // reference to the activity that asked for it.
            return new HotelMediaLoader(activity.getApplicationContext(), argHotelCode, hotelMediaManager);
        }
    }
}
