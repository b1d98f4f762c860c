/*
 * Adds HRSHolidaysFragment to a plain AppCompatActivity and checks, through the Robolectric
 * WebView shadow, the last URL its web view was asked to load. The shadow only records the URL, so
 * no network request is made.
 */
package com.garnolor.android.hrsholidays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The holidays screen of the side menu opens the holidays site in its web view. */
@RunWith(RobolectricTestRunner.class)
public class HRSHolidaysFragmentTest {

    @Test
    public void opensTheHolidaysSite() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HRSHolidaysFragment fragment = new HRSHolidaysFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // commitNow creates the view. Idling the main looper then runs any posted work, so a load
        // queued after view creation is recorded before the URL is read.
        ShadowLooper.idleMainLooper();

        WebView page = host.findViewById(R.id.hrsHolidaysWebView);
        assertEquals("https://vacations.example", shadowOf(page).getLastLoadedUrl());
    }
}
