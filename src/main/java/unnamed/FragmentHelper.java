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
    private static final Map<String, Object> components = new HashMap<>();
    private static final Map<String, List<Runnable>> waiting = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FragmentHelper() {
    }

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

    public static void unregister(String tag) {
        synchronized (components) {
            components.remove(tag);
        }
    }

    public static void registerComponent(String tag, Object component) {
        register(tag, component);
    }

    public static void unregisterComponent(String tag) {
        unregister(tag);
    }

    public static void registerFragment(String tag, Object component) {
        register(tag, component);
    }

    public static void unregisterFragment(String tag) {
        unregister(tag);
    }

    /**
     * Starts describing a call on components of the given class; the name only labels it.
     */
    public static <C, R> Method<C, R> findMethod(Context context, String name, Class<C> componentClass, Class<R> resultClass) {
        return new Method<>(context, name, componentClass);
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
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    Object component;
                    synchronized (components) {
                        component = components.get(tag);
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
                    if (action != null && componentClass.isInstance(component)) {
                        action.run(componentClass.cast(component), context);
                    }
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                call.run();
            } else {
                mainHandler.post(call);
            }
        }
    }
}
