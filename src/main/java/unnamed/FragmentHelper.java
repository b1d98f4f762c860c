/*
 * Routes work to UI components by tag so that results reach whichever instance is currently
 * registered. components maps each tag to its component, and waiting holds calls for tags that
 * have none. Both maps are guarded by the components lock. A Method invocation runs its action on
 * the main thread against the registered component, or queues itself until register supplies one.
 * A Task runs its Background on a pool thread and then delivers the result through such a Method.
 * For example, start(p, "list") while "list" is unregistered computes the result, queues the
 * delivery, and register("list", fragment) then calls onDelivered's callback with fragment and the
 * result.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of UI components (fragments, presenters) by tag. An action sent to a tag runs on the
 * main thread on the component registered under it; while none is registered (e.g. the fragment
 * is paused) the action waits and runs when a component registers under the tag.
 */
public final class FragmentHelper {
    /**
     * The map itself is the lock for both maps; every read and write of components or waiting
     * happens inside synchronized (components).
     */
    private static final Map<String, Object> components = new HashMap<>();
    /**
     * Calls queue per tag in the order they arrived and are run in that order by register.
     */
    private static final Map<String, List<Runnable>> waiting = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool creates threads as needed, so several tasks can compute at once.
     */
    private static final java.util.concurrent.Executor BACKGROUND = java.util.concurrent.Executors.newCachedThreadPool();

    private FragmentHelper() {
    }

    /**
     * Registering replaces any earlier component under the tag. The waiting list is taken out
     * under the lock, and the calls run after the lock is released, on the thread that called
     * register. Each call looks the component up again when it runs.
     */
    public static void register(String tag, Object component) {
        List<Runnable> actions;
        synchronized (components) {
            components.put(tag, component);
            actions = waiting.remove(tag);
        }
        if (actions != null) {
            for (Runnable action : actions) {
                action.run();
            }
        }
    }

    /**
     * Calls already waiting stay queued, and later calls to this tag wait too, until a component
     * registers again.
     */
    public static void unregister(String tag) {
        synchronized (components) {
            components.remove(tag);
        }
    }

    /**
     * Alias of register.
     */
    public static void registerComponent(String tag, Object component) {
        register(tag, component);
    }

    /**
     * Alias of unregister.
     */
    public static void unregisterComponent(String tag) {
        unregister(tag);
    }

    /**
     * Alias of register.
     */
    public static void registerFragment(String tag, Object component) {
        register(tag, component);
    }

    /**
     * Alias of unregister.
     */
    public static void unregisterFragment(String tag) {
        unregister(tag);
    }

    /**
     * Starts describing a call on components of the given class; the name only labels it.
     */
    public static <C, R> Method<C, R> findMethod(Context context, String name, Class<C> componentClass, Class<R> resultClass) {
        return new Method<>(context, name, componentClass);
    }

    /**
     * Starts describing a task: work run in the background on the given parameter, its result
     * then handed on the main thread to the component registered under the tag given at start.
     */
    public static <C, P> Task<C, P> prepare(Context context, String name, Class<C> componentClass, Class<P> paramClass) {
        return new Task<>(context, name, componentClass);
    }

    /**
     * Drops the calls of the given name still waiting for a component under the tag.
     */
    public static void cancelTask(String name, String tag) {
        // Only calls still queued are dropped. Work still computing in the background will try to
        // deliver afterwards, and that delivery runs if a component is registered by then.
        synchronized (components) {
            List<Runnable> actions = waiting.get(tag);
            if (actions != null) {
                // Calls are matched by the name given to findMethod or prepare; other queued calls
                // under the tag stay.
                actions.removeIf(action -> action instanceof Call && name.equals(((Call) action).name));
            }
        }
    }

    /**
     * A call waiting for its component, known by the name it was described with.
     */
    abstract static class Call implements Runnable {
        /**
         * The label that cancelTask matches against.
         */
        final String name;

        Call(String name) {
            this.name = name;
        }
    }

    public interface Background<P, R> {
        /**
         * The context passed in is the application context of the task, or null if the task was
         * prepared without one.
         */
        R run(Context applicationContext, P param, Task<?, P> task);
    }

    public interface Delivery<C, R> {
        void deliver(C component, R result);
    }

    public static final class Task<C, P> {
        private final Context context;
        private final String name;
        private final Class<C> componentClass;

        Task(Context context, String name, Class<C> componentClass) {
            // Only the application context is kept, so a queued task does not hold an activity.
            this.context = context != null ? context.getApplicationContext() : null;
            this.name = name;
            this.componentClass = componentClass;
        }

        public <R> Mapped<C, P, R> mapResult(Background<P, R> background) {
            return new Mapped<>(this, background);
        }
    }

    public static final class Mapped<C, P, R> {
        private final Task<C, P> task;
        private final Background<P, R> background;
        private Delivery<C, R> delivery;

        Mapped(Task<C, P> task, Background<P, R> background) {
            this.task = task;
            this.background = background;
        }

        public Mapped<C, P, R> onDelivered(Delivery<C, R> delivery) {
            this.delivery = delivery;
            return this;
        }

        /**
         * The Background runs on a pool thread. Its result is then wrapped in a Method that
         * carries the task's name, so cancelTask with that name can drop the delivery while it
         * waits.
         */
        public void start(P param, String tag) {
            BACKGROUND.execute(() -> {
                R result = background.run(task.context, param, task);
                new Method<C, R>(task.context, task.name, task.componentClass)
                        .withAction((component, context) -> {
                            // The delivery is read when the result arrives, and with none set the
                            // result is dropped.
                            if (delivery != null) {
                                delivery.deliver(component, result);
                            }
                        })
                        .invoke(param, tag);
            });
        }
    }

    public interface Action<C> {
        void run(C component, Context context);
    }

    public static final class Method<C, R> {
        private final Context context;
        private final String name;
        private final Class<C> componentClass;
        private Action<C> action;

        Method(Context context, String name, Class<C> componentClass) {
            this.context = context != null ? context.getApplicationContext() : null;
            this.name = name;
            this.componentClass = componentClass;
        }

        public Method<C, R> withAction(Action<C> action) {
            this.action = action;
            return this;
        }

        /**
         * Runs the action on the component registered under the tag, now on the main thread if
         * one is registered, else once one registers. The parameter is not used by the action.
         */
        public void invoke(Object parameter, String tag) {
            Runnable call = new Call(name) {
                @Override
                public void run() {
                    Object component;
                    synchronized (components) {
                        component = components.get(tag);
                        // With no component under the tag, the call queues itself, and register
                        // later runs this same Runnable.
                        if (component == null) {
                            List<Runnable> actions = waiting.get(tag);
                            if (actions == null) {
                                actions = new ArrayList<>();
                                waiting.put(tag, actions);
                            }
                            actions.add(this);
                            return;
                        }
                    }
                    // A component of another class than the one described, or a missing action,
                    // makes the call do nothing, and the call is not queued again.
                    if (action != null && componentClass.isInstance(component)) {
                        action.run(componentClass.cast(component), context);
                    }
                }
            };
            // On the main thread the call runs before invoke returns; from any other thread it is
            // posted to the main looper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                call.run();
            } else {
                mainHandler.post(call);
            }
        }
    }
}
