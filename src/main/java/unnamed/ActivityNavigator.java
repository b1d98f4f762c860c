/*
 * Acts on batches of navigation results against the wrapped FragmentActivity. A screen becomes a
 * started activity, a pop finishes the activity, and other result kinds are ignored. Dialogs are
 * built from a DialogFragmentConfig and linked to a target fragment, which registerTargetFragment
 * can add by tag beforehand so that showDialog finds it.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

/**
 * Executes navigation for an activity: starts screens, shows dialogs with their target fragments
 * and leaves the activity on a back command.
 */
public class ActivityNavigator implements ResultsCallback {

    public final FragmentActivity activity;
    public final int containerId;

    public ActivityNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    @Override
    public void onResults(ResultItem[] results) {
        // Commands run in array order, and the loop does not stop at a pop, so screens after it in
        // the same batch are still started.
        for (ResultItem command : results) {
            if (command instanceof BaseScreen) {
                navigate((BaseScreen) command);
            } else if (command instanceof PopCommand) {
                activity.finish();
            }
        }
    }

    /**
     * As in FragmentStackNavigator, an intent that no activity resolves starts nothing.
     */
    public void navigate(BaseScreen screen) {
        Intent intent = screen.createIntent(activity);
        // A null here means no installed activity handles the intent, and startActivity would
        // throw ActivityNotFoundException, so the screen is skipped without notice.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }
        // A request code of 0 means no result is wanted; any other value is passed on so that the
        // activity's onActivityResult receives it.
        if (screen.requestCode != 0) {
            activity.startActivityForResult(intent, screen.requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Adds the fragment made by the creator under the tag, unless one is there already.
     */
    public void registerTargetFragment(String tag, Function0<? extends Fragment> creator) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The tag check keeps one fragment per tag: repeated calls, for example after recreation,
        // keep the existing instance and never invoke the creator.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            // commitNow adds the fragment synchronously, so a showDialog right after can already
            // find it by tag.
            fragmentManager.beginTransaction().add(creator.invoke(), tag).commitNow();
        }
    }

    public void showDialog(DialogFragmentConfig config) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        DialogFragment dialog = config.getDialogBuilder().create();
        // A tag wins over a direct fragment reference; a tag that matches no fragment gives null,
        // and the dialog then gets no target.
        Fragment target = config.getTargetFragmentTag() != null ? fragmentManager.findFragmentByTag(config.getTargetFragmentTag()) : config.getTargetFragment();
        if (target != null) {
            dialog.setTargetFragment(target, 0);
        }
        // show commits its transaction asynchronously, so the dialog is not yet findable by its
        // tag when this returns.
        dialog.show(fragmentManager, config.getFragmentTag());
    }
}
