package unnamed;

import java.util.Collections;
import java.util.Set;

public class SingletonSets {
    public static final <T> Set<T> singletonSet(T element) {
        Set<T> singleton = Collections.singleton(element);
        // Checks the result for null.
        NullChecks.checkExpressionValue(singleton, "singleton(element)");
        return singleton;
    }
}
