/*
 * Ties the screen logic to the activity's lifecycle. The constructor registers the observer that
 * triggers initViews, and the ResultHandler methods close the activity, either with an OK result
 * carrying a bundle or when the up button is pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Screen logic of a location search activity. It is built in the activity's onCreate after the
 * content view is set; initViews runs once that onCreate has finished, so the subclass is fully
 * constructed by then.
 */
public abstract class ActivityViewModel implements ResultHandler {

    private final AppCompatActivity activity;

    public ActivityViewModel(AppCompatActivity activity) {
        this.activity = activity;
        // The observer is called on every later lifecycle event as well but acts only on
        // ON_CREATE; it is never removed.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                initViews();
            }
        });
    }

    public final AppCompatActivity getActivity() {
        return activity;
    }

    public abstract void initViews();

    /**
     * Returns the chosen location to the screen that started the search and closes this one.
     */
    @Override
    public void setActivityResult(Bundle bundle) {
        // The bundle's extras go into a fresh intent, and the result is set before finish so the
        // caller's onActivityResult receives it.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
        activity.finish();
    }

    /**
     * The toolbar's up button closes the screen; other items are left to the activity.
     */
    @Override
    public boolean handleOptionsItem(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }
}
