/*
 * Base activity that adds shared navigation, toolbar, keyboard and fragment helpers and records
 * when it is being destroyed. navigateTo chooses between restarting the task, rebuilding a back
 * stack and plain up navigation, and the toolbar home item acts like the back key. The title,
 * toolbar and fragment helpers do nothing when the view or action bar they need is absent.
 */
package com.garnolor.android.common.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;

import com.garnolor.android.common.R$id;
import com.garnolor.android.common.dependencyinjection.BaseDiActivity;


@SuppressLint("Registered")
public class HrsBaseFragmentActivity extends BaseDiActivity {

    static {
        // Runs once when the class loads, so vector drawables from resources work in every
        // subclass before any layout is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    public boolean destroyed;

    public boolean isOnDestroyed() {
        return this.destroyed;
    }

    public void navigateTo(final Intent intent) {
        // Going from the search result screen to the side menu finishes this screen and starts the
        // menu in a fresh task with the old task cleared, skipping the up-navigation logic below.
        if ("SearchResultActivity".equals(getClass().getSimpleName())
                && intent.getComponent().getClassName().endsWith(".SideMenuActivity")) {
            finish();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        // When the target must recreate the task, its parent chain is built as a new back stack
        // and this activity finishes. Otherwise the system navigates up within the current task.
        if(NavUtils.shouldUpRecreateTask(this,intent)) {
            TaskStackBuilder.create(this).addNextIntentWithParentStack(intent).startActivities();
            finish();
        }else{
            NavUtils.navigateUpTo(this,intent);
        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy, so isOnDestroyed already returns true while teardown runs.
        this.destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void replaceFragment(final View root, final int frameLayoutId, final Fragment fragment) {
        // The transaction is skipped when the layout lacks the container, so callers can use this
        // with layouts that may not have it.
        if (root.findViewById(frameLayoutId) != null) {
            getSupportFragmentManager().beginTransaction().replace(frameLayoutId,fragment).commit();
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so nothing happens when no view has focus.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void setActionBarTitleRes(int titleRes) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(titleRes);
        }
    }

    public void setActionBarTitle2(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setTitle(title);

        }
    }

    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R$id.hrs_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }
}
