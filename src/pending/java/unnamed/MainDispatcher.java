package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class MainDispatcher extends CoroutineDispatcher {
    public abstract MainDispatcher getImmediate();

    @Override // kotlinx.coroutines.CoroutineDispatcher
    public String toString() {
        String describeMain = describeMain();
        if (describeMain != null) {
            return describeMain;
        }
        // Fallback used when this dispatcher is neither Main nor Main.immediate.
        return DebugStrings.getClassName(this) + '@' + DebugStrings.getHexAddress(this);
    }

    public final String describeMain() {
        MainDispatcher main = DispatcherHolder.getMain();
        if (this == main) {
            return "Dispatchers.Main";
        }
        MainDispatcher mainDispatcher = null;
        // getImmediate may throw UnsupportedOperationException; it is swallowed so toString still
        // produces a name.
        try {
            mainDispatcher = main.getImmediate();
        } catch (UnsupportedOperationException unused) {
        }
        if (this == mainDispatcher) {
            return "Dispatchers.Main.immediate";
        }
        return null;
    }
}
