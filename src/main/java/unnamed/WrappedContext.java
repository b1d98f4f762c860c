/*
 * Plain ContextWrapper subclass that adds nothing; every call is delegated to the base context.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Wraps a context so that callers hold the wrapper rather than the context they were given.
 */
public class WrappedContext extends ContextWrapper {

    public WrappedContext(Context base) {
        super(base);
    }
}
