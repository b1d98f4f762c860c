/*
 * Executes batches of navigation commands in a fragment container or by starting activities.
 * Before dispatching, onResults flushes pending transactions and rebuilds backStack from the
 * manager's entries. SessionHolder forwards, ReplaceCommand replaces, BackToCommand pops to a
 * named entry, and PopCommand pops one. Screens with an Intent open as activities, and others
 * become fragments added to the back stack under the screen's name, so backStack names match the
 * manager's entry names.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedList;

/**
 * Shows screens as fragments in a container or as activities, and keeps its own copy of the fragment back stack.
 */
public class FragmentStackNavigator implements ResultsCallback {
    public final FragmentManager fragmentManager;
    public final Activity activity;
    public final int containerId;
    /**
     * Mirror of the manager's back-stack entry names. It is null until the first onResults, so the
     * command methods need onResults to run first.
     */
    public LinkedList<String> backStack;

    public FragmentStackNavigator(FragmentActivity activity, int containerId) {
        this(activity, activity.getSupportFragmentManager(), containerId);
    }

    public FragmentStackNavigator(FragmentActivity activity, FragmentManager childFragmentManager, int containerId) {
        this.activity = activity;
        this.fragmentManager = childFragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void onResults(NavigationCommand[] commands) {
        // commit() is asynchronous, so transactions from earlier batches are flushed first so that
        // the entry count read next includes them.
        fragmentManager.executePendingTransactions();
        syncBackStack();
        for (NavigationCommand command : commands)
            executeCommand(command);
    }

    public void executeForward(final SessionHolder sessionHolder) {
        Screen screen = (Screen)sessionHolder.getSession();
        Intent intent = screen.createIntent(activity);
        if (intent != null) {
            Bundle transitionOptions = createTransitionOptions(sessionHolder, intent);
            startActivityOrFallback(screen, intent, transitionOptions);
        } else {
            forwardFragment(sessionHolder);
        }
    }

    public void executeReplace(ReplaceCommand replaceCommand) {
        Screen screen = (Screen)replaceCommand.getScreen();
        Intent intent = screen.createIntent(activity);
        if (intent != null) {
            Bundle transitionOptions = createTransitionOptions(replaceCommand, intent);
            startActivityOrFallback(screen, intent, transitionOptions);
            // The current activity is finished right after the start attempt, even when
            // onActivityNotFound handled it.
            activity.finish();
            return;
        }

        replaceFragment(replaceCommand);
    }

    /**
     * Expected to be overridden by subclasses.
     */
    public Bundle createTransitionOptions(NavigationCommand command, Intent intent) {
        throw null;
    }

    public void executeCommand(NavigationCommand command) {
        if (command instanceof SessionHolder) {
            SessionHolder sessionCommand = (SessionHolder)command;
            executeForward(sessionCommand);
        } else if (command instanceof ReplaceCommand) {
            ReplaceCommand replaceCommand = (ReplaceCommand)command;
            executeReplace(replaceCommand);
        } else if (command instanceof BackToCommand) {
            BackToCommand backToCommand = (BackToCommand)command;
            executeBackTo(backToCommand);
        } else if (command instanceof PopCommand) {
            popBack();
        }
    }

    public void executeBackTo(BackToCommand command) {
        if (command.getTarget() == null) {
            resetStack();
        } else {
            String sessionId = command.getTarget().getName();
            int storedIndex = backStack.indexOf(sessionId);
            int count = backStack.size();
            if (storedIndex != -1) {
                // With backStack [A, B, C, D] and target B at index 1, count is 4. The loop runs
                // for itemsToPop 1 and 2, removing D and C to leave [A, B], and popBackStack with
                // flag 0 then pops the entries above B while keeping B.
                for (int itemsToPop = 1; itemsToPop < count - storedIndex; itemsToPop++) {
                    backStack.removeLast();
                }
                fragmentManager.popBackStack(sessionId, 0);
            } else {
                // A target that is not on the stack goes to onRootReplaced, which clears the whole
                // stack by default.
                onRootReplaced((Screen)command.getTarget());
            }
        }
    }

    public final void resetStack() {
        // A null name with the inclusive flag pops every entry.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        backStack.clear();
    }

    public void onRootReplaced(Screen target) {
        resetStack();
    }

    public void onActivityNotFound(Screen screen, Intent intent) {
        //nop
    }

    public final void startActivityOrFallback(Screen screen, Intent intent, Bundle transitionOptions) {
        // A null result means no installed activity handles the intent, so onActivityNotFound is
        // called instead; by default it does nothing.
        if (intent.resolveActivity(activity.getPackageManager()) != null)
            activity.startActivity(intent, transitionOptions);
        else
            onActivityNotFound(screen, intent);
    }

    public final void syncBackStack() {
        backStack = new LinkedList<>();
        int count = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            String sessionId = fragmentManager.getBackStackEntryAt(i).getName();
            backStack.add(sessionId);
        }
    }

    public Fragment createFragment(Screen screen) {
        Fragment instance = screen.getFragment();
        if (instance == null)
            throwMissingScreen(screen);
        return instance;
    }


    public void throwMissingScreen(Screen screen) {
        throw new RuntimeException("Can't create a screen: " + screen.getName());
    }

    /**
     * Pops the top screen off the back stack, or calls {@link #exitFlow()} when the stack is empty.
     */
    public void popBack() {
        if (backStack.size() > 0) {
            // The pop runs immediately so the mirror and the manager stay in step for the next
            // command.
            fragmentManager.popBackStackImmediate();
            backStack.removeLast();
        } else {
            exitFlow();
        }
    }

    public void forwardFragment(final SessionHolder command) {
        Screen screen = (Screen)command.getSession();
        Fragment fragment = createFragment(screen);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment oldFragment = fragmentManager.findFragmentById(containerId);
        setupTransaction(command, oldFragment, fragment, transaction);
        // The screen name is used as the entry name so executeBackTo can later find it.
        transaction.replace(containerId, fragment).addToBackStack(screen.getName()).commit();
        backStack.add(screen.getName());
    }

    public void replaceFragment(final ReplaceCommand command) {
        Screen screen = (Screen)command.getScreen();
        Fragment fragment = createFragment(screen);
        // With a non-empty stack, the top entry is popped and the new screen is pushed in its
        // place, keeping the depth unchanged.
        if (backStack.size() > 0) {
            fragmentManager.popBackStackImmediate();
            backStack.removeLast();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment oldFragment = fragmentManager.findFragmentById(containerId);
            setupTransaction(command, oldFragment, fragment, transaction);
            transaction.replace(containerId, fragment).addToBackStack(screen.getName()).commit();
            backStack.add(screen.getName());
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment oldFragment = fragmentManager.findFragmentById(containerId);
            setupTransaction(command, oldFragment, fragment, transaction);
            // With an empty stack, the root is swapped without a back-stack entry, so backStack
            // stays empty and popBack falls through to exitFlow.
            transaction.replace(containerId, fragment).commit();
        }
    }

    /**
     * Expected to be overridden by subclasses.
     */
    public void setupTransaction(NavigationCommand command, Fragment oldFragment, Fragment fragment, FragmentTransaction transaction) {
        throw null;
    }

    /**
     * This method is expected to be overridden to define custom action to be performed when navigation stack is empty.
     */
    public void exitFlow() {
        throw null;
    }
}
