/*
 * Base type for merging several work inputs into one Data; createInstance builds a subclass by
 * class name through reflection.
 */
package unnamed;

import androidx.work.Data;
import androidx.work.Logger;

import java.util.List;

public abstract class InputMerger {
    public static final String TAG = Logger.tagWithPrefix("InputMerger");

    /**
     * Needs a class with an accessible no-argument constructor. Any failure, including a wrong
     * type in the cast, is logged and yields null instead of throwing.
     */
    public static InputMerger createInstance(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            return (InputMerger) clazz.newInstance();
        } catch (Exception exception) {
            Logger.get().error(TAG, "Trouble instantiating + " + className, exception);

            return null;
        }

    }

    public abstract Data merge(List<Data> inputs);
}
