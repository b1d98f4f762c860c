package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tracks a state and notifies listeners of changes on the task executor.
 *
 * @param <T> Type of the state held by trackers.
 */
public abstract class ConstraintTracker<T> {

    public static final String TAG = qt1.f("ConstraintTracker");

    public final Context mAppContext;
    public final re3 mTaskExecutor;

    public final Object mLock = new Object();
    /**
     * The LinkedHashSet ignores duplicate listeners and notifies them in the order they were
     * added.
     */
    public final Set<rt<T>> mListeners = new LinkedHashSet<>();
    /**
     * Current state, last value handed to the listeners.
     */
    public T mState;

    public ConstraintTracker(Context context, re3 taskExecutor) {
        // Only the application context is kept, so the tracker never holds a shorter-lived context
        // alive.
        mAppContext = context.getApplicationContext();
        mTaskExecutor = taskExecutor;
    }

    /**
     * Adding a listener to this tracker triggers an initial
     * {@link rt#a(Object)} callback immediately.
     *
     * @param listener The new element to add
     */
    public void addListener(rt<T> listener) {
        synchronized (mLock) {
            // Check mListeners.add contract for an explanation.
            if (mListeners.add(listener)) {
                // Only the first listener triggers computeState and onListenerAdded. Later
                // listeners receive the cached state.
                if (mListeners.size() == 1) {
                    mState = computeState();
                    qt1.c().a(TAG, String.format("%s: initial state = %s", getClass().getSimpleName(), mState));
                    onListenerAdded();
                }
                // The initial callback runs synchronously under the lock, unlike setState, which
                // notifies on the executor.
                listener.a(mState);
            }
        }
    }

    /**
     * Remvoing a listener from this tracker does not trigger any callback.
     *
     * @param listener The listener to remove
     */
    public void removeListener(rt<T> listener) {
        synchronized (mLock) {
            // onListenerRemoved fires only when the last registered listener goes. Removing an
            // unknown listener has no effect.
            if (mListeners.remove(listener) && mListeners.isEmpty()) {
                onListenerRemoved();
            }
        }
    }

    /**
     * Sets the current state and notifies the listeners only if the new value is different than the
     * old value.
     *
     * @param newState The new state value
     */
    public void setState(final T newState) {
        synchronized (mLock) {
            // The reference check comes first. The null check lets a null old state change to any
            // value.
            if (mState != newState && (mState == null || !mState.equals(newState))) {
                mState = newState;
                // Listeners are copied now, so adds or removes made after this point do not affect
                // this dispatch.
                final List<rt<T>> listeners = new ArrayList<>(mListeners);
                mTaskExecutor
                        .a()
                        .execute(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        for (rt<T> listener : listeners) {
                                            // mState is read when the runnable runs. A later
                                            // setState queued before it makes listeners see the
                                            // newer value.
                                            listener.a(mState);
                                        }
                                    }
                                });
            }
        }
    }

    /**
     * @return The initial or current state depending on when it is queried.
     */
    public abstract T computeState();

    /**
     * Called when the first listener has been added.
     */
    public abstract void onListenerAdded();

    /**
     * Called when the last listener has been removed.
     */
    public abstract void onListenerRemoved();
}
