package unnamed;

import androidx.work.Data;

import java.util.List;

public abstract class InputMerger {
    public static final String TAG = LogFactory.tagFor("InputMerger");

    /**
     * Instantiates by name through the no-argument constructor. Any failure is logged and returns
     * null, so callers must handle null.
     */
    public static InputMerger createInstance(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            return (InputMerger) clazz.newInstance();
        } catch (Exception exception) {
            LogFactory.getLogger().error(TAG, "Trouble instantiating + " + className, exception);

            return null;
        }

    }

    public abstract Data merge(List<Data> inputs);
}
