/*
 * Downloads a hotel's pictures into Glide's cache in the background while the device is on Wi-Fi.
 * start registers a connectivity receiver and makes this object the manager's media-list callback,
 * and each broadcast re-checks the network to set preloadEnabled. When a list arrives and
 * preloading is enabled, startPreload hands preloadImages to the background executor, which
 * fetches the pictures one at a time. The preloading flag and preloadTask are shared between the
 * UI thread and that worker, and stop undoes start and cancels the running work.
 */
package com.garnolor.android.hoteldetail.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garnolor.android.common.model.hoteldetail.HotelMedia;

import java.io.File;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import unnamed.Logger;
import unnamed.AppExecutors;

public class HotelPicturesPreloadingHelper implements HotelMediaManager.MediaListCallback {

    public boolean preloading;
    public boolean preloadEnabled;
    public boolean receiverRegistered;
    public Future<File> preloadTask;
    public ConnectivityManager connectivityManager;
    public final Context appContext;
    public final HotelMediaManager mediaManager;

    public HotelPicturesPreloadingHelper(Context context, HotelMediaManager hotelMediaManager) {
        this.appContext = context.getApplicationContext();
        this.mediaManager = hotelMediaManager;
    }

    @Override
    public void onMediaListLoaded(List<HotelMedia> media) {
        if (preloadEnabled) {
            startPreload(media);
        }
    }

    private void preloadImages(List<HotelMedia> media) {
        // preloading is read again before each item, so cancelPreload ends the loop after the
        // current download. Items are fetched one after another because each iteration blocks on
        // its future.
        for (int i = 0; preloading && i < media.size(); i++) {
            HotelMedia mediaItem = media.get(i);

            // The future is stored in preloadTask so that cancelPreload, called from another
            // thread, can cancel the download in flight.
            Future<File> task = preloadTask = com.bumptech.glide.Glide.with(appContext).download(mediaItem.getUrl())
                    .submit(900, 900);

            try {
                // A failed or cancelled download is only logged, and the loop then goes on to the
                // next item if preloading is still true.
                task.get();
            } catch (InterruptedException | ExecutionException | CancellationException e) {
                Logger.log("HotelPicturesPreloadingHelper", "Failed to preload image: " + mediaItem.getUrl());
            }
        }
    }

    public void start() {
        // The flag stops a repeated start from registering the receiver twice, and it lets stop
        // unregister only a receiver that was registered.
        if (!receiverRegistered) {
            registerNetworkReceiver();
            receiverRegistered = true;
        }

        mediaManager.setMediaListCallback(this);
    }

    public void stop() {
        if (receiverRegistered) {
            appContext.getApplicationContext().unregisterReceiver(networkReceiver);
            receiverRegistered = false;
        }

        cancelPreload();
        mediaManager.setMediaListCallback(null);
    }

    public final void cancelPreload() {
        // The flag is cleared before the cancel so that the loop starts no further download once
        // the current one is cancelled.
        preloading = false;

        Future<File> task = preloadTask;
        if (task != null) {
            task.cancel(true);
        }
    }

    public final void updatePreloadForNetwork() {
        // connectivityManager is set only in registerNetworkReceiver, so this needs start to have
        // run first. Wi-Fi turns preloading on. A connected non-Wi-Fi network, or no network,
        // turns it off and cancels any running download.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if (info != null && info.isConnected()) {
            if (info.getType() != ConnectivityManager.TYPE_WIFI) {
                setPreloadEnabled(false);
                cancelPreload();
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                setPreloadEnabled(true);
            }
        } else {
            setPreloadEnabled(false);
            cancelPreload();
        }
    }

    public final void registerNetworkReceiver() {
        connectivityManager = (ConnectivityManager) appContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        appContext.getApplicationContext().registerReceiver(networkReceiver, filter);
    }

    public final void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    public final void startPreload(final List<HotelMedia> media) {
        preloading = true;

        AppExecutors.getInstance().background().execute(() -> preloadImages(media));
    }

    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updatePreloadForNetwork();
        }
    };
}
