/*
 * Built through its Builder, which must receive the Context before build(); inject then fills the
 * given AppComponent3.
 */
package unnamed;

import android.content.Context;

/**
 * The root Dagger graph of the app (generated as {@link AppComponentImpl}). It injects the
 * Application's dispatching injector.
 */
public interface AppComponent2 {

    void inject(AppComponent3 app);

    interface Builder {

        Builder context(Context context);

        AppComponent2 build();
    }
}
