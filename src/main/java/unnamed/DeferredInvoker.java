/*
 * Two static collections, guarded by the class lock, pair tags with attached targets and hold
 * calls that found no matching target. Invocation.call runs the action at once when the object
 * attached under the tag is an instance of the target class, and otherwise queues the call. attach
 * stores the target and drains the queued calls for that tag and class in queue order. forMethod
 * creates an Invocation, and withAction sets its action before call is used.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs an action on a screen object that registered itself under a tag. A call made while no
 * object is attached under that tag (for example between onPause and onResume) is kept and run as
 * soon as one attaches again.
 */
public final class DeferredInvoker {

    /**
     * One target per tag; attaching again under a tag replaces the earlier object.
     */
    private static final Map<String, Object> ATTACHED = new HashMap<>();
    private static final List<PendingCall<?, ?>> PENDING = new ArrayList<>();

    private DeferredInvoker() {
    }

    public interface Action<T, V> {
        void run(T target, V value);
    }

    public static synchronized void attach(String tag, Object target) {
        ATTACHED.put(tag, target);
        // Matching calls are collected first and run only after the scan. An action that queues a
        // new call therefore does not disturb the iterator. The actions run on the attaching
        // thread while the class lock is held.
        List<PendingCall<?, ?>> ready = new ArrayList<>();
        Iterator<PendingCall<?, ?>> it = PENDING.iterator();
        while (it.hasNext()) {
            PendingCall<?, ?> call = it.next();
            // A call queued for another class stays pending even when its tag matches.
            if (call.tag.equals(tag) && call.invocation.targetClass.isInstance(target)) {
                it.remove();
                ready.add(call);
            }
        }
        for (PendingCall<?, ?> call : ready) {
            call.run(target);
        }
    }

    public static synchronized void detach(String tag) {
        // Only the target is dropped; pending calls stay queued for the next attach.
        ATTACHED.remove(tag);
    }

    /**
     * The method name and parameter type name the call, the action does it.
     */
    public static <T, V> Invocation<T, V> forMethod(Context context, String methodName, Class<T> targetClass, Class<V> parameterType) {
        return new Invocation<>(methodName, targetClass);
    }

    public static final class Invocation<T, V> {
        final String methodName;
        final Class<T> targetClass;
        Action<T, V> action;

        Invocation(String methodName, Class<T> targetClass) {
            this.methodName = methodName;
            this.targetClass = targetClass;
        }

        public Invocation<T, V> withAction(Action<T, V> action) {
            this.action = action;
            return this;
        }

        public void call(V value, String tag) {
            PendingCall<T, V> call = new PendingCall<>(this, value, tag);
            synchronized (DeferredInvoker.class) {
                Object target = ATTACHED.get(tag);
                if (target != null && targetClass.isInstance(target)) {
                    call.run(target);
                } else {
                    PENDING.add(call);
                }
            }
        }
    }

    private static final class PendingCall<T, V> {
        final Invocation<T, V> invocation;
        final V value;
        final String tag;

        PendingCall(Invocation<T, V> invocation, V value, String tag) {
            this.invocation = invocation;
            this.value = value;
            this.tag = tag;
        }

        void run(Object target) {
            invocation.action.run(invocation.targetClass.cast(target), value);
        }
    }
}
