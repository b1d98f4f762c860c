/*
 * Implements the home-screen callbacks with no behaviour of its own. Every callback is empty, so
 * dialog clicks, browser requests, lifecycle results and permission results are all ignored. The
 * one method with a return value accepts every search. No fragment or view state is kept, so the
 * methods can be called in any order.
 */
package com.garnolor.android.home.china;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.search.SearchMaskPresenter;

import unnamed.FilterParams;
import unnamed.HomeOperator;

/**
 * Works as a do-nothing HomeOperator: none of its methods read their arguments, and it has no
 * fields.
 */
public class HrsHomeOperator implements HomeOperator {
    @Override
    public void bindView(View bindView, Context context) {

    }

    @Override
    public void onNegativeButtonClick(SimpleDialogFragment dialog) {

    }

    @Override
    public void onPositiveButtonClick(SimpleDialogFragment dialog) {

    }

    @Override
    public void openBrowser(Context context, String url, String title) {

    }

    @Override
    public void onSearchReady(SearchMaskPresenter searchMaskPresenter) {

    }

    @Override
    public void showPrivacyUpgrade(SideMenuActivity sideMenuActivity) {

    }

    @Override
    public void onViewCreated(Fragment fragment, View bindView, FilterParams parameters, FilterSettings filterSettings) {

    }

    @Override
    public boolean validateSearch(SearchParameter searchParameter) {
        // Returning true without reading the parameter means no search is ever rejected here.
        return true;
    }

    @Override
    public void setFragment(Fragment fragment) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
