/*
 * An abstract main-thread coroutine dispatcher whose toString names it "Dispatchers.Main" or
 * "Dispatchers.Main.immediate" when it is that instance. Otherwise it gives its simple class name,
 * '@' and its hex address.
 */
package unnamed;

import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class MainDispatcher extends MainCoroutineDispatcher {
    public abstract MainDispatcher getImmediate();

    @Override // kotlinx.coroutines.CoroutineDispatcher
    public String toString() {
        String describeMain = describeMain();
        if (describeMain != null) {
            return describeMain;
        }
        return DebugStringsKt.getClassSimpleName(this) + '@' + DebugStringsKt.getHexAddress(this);
    }

    public final String describeMain() {
        MainCoroutineDispatcher main = Dispatchers.getMain();
        if (this == main) {
            return "Dispatchers.Main";
        }
        MainCoroutineDispatcher mainDispatcher = null;
        // getImmediate may throw UnsupportedOperationException. It is swallowed and mainDispatcher
        // stays null, so only the plain Main name can match.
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
