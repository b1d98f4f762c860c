package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {

    public static volatile ListenerRegistry m_instance;

    /**
     * Double-checked locking. The field is volatile so other threads see only a fully built
     * instance, and the second check stops two threads from each creating one.
     */
    public static ListenerRegistry getInstance() {
        ListenerRegistry localInstance = m_instance;
        if (localInstance == null) {
            synchronized (ListenerRegistry.class) {
                localInstance = m_instance;
                if (localInstance == null) {
                    m_instance = localInstance = new ListenerRegistry();
                }
            }
        }
        return localInstance;
    }

    public final Set<KeyValuePair2> listeners = new HashSet<>();

    /**
     * Returns a read-only view of the live set. The lock covers only the creation of the view, not
     * later reads through it.
     */
    public Set<KeyValuePair2> getListeners() {
        synchronized (listeners) {
            return Collections.unmodifiableSet(listeners);
        }
    }
}
