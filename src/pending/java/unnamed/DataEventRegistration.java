/*
 * Abstract base for a listener registered against a database query. Subclasses decide which event
 * types and registrations they match, build and deliver events, and copy themselves for another
 * query. The base holds a one-shot closed flag and an optional removal listener, which close
 * notifies at most once.
 */
package unnamed;

import com.google.firebase.database.core.view.Change;
import com.google.firebase.database.core.view.DataEvent;
import com.google.firebase.database.core.view.Event;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DataEventRegistration {
    public AtomicBoolean destroyed = new AtomicBoolean(false);
    public RegistrationRemovalListener removalListener;

    public abstract boolean matches(DataEventRegistration dataEventRegistration);

    public abstract void onError(DatabaseFailure error);

    public abstract DataEventRegistration cloneForQuery(QueryDefinition query);

    public abstract DataEvent createEvent(Change change, QueryDefinition query);

    public abstract void fireEvent(DataEvent dataEvent);

    public abstract QueryDefinition getQuery();

    public abstract boolean respondsTo(Event.EventType eventType);
    public boolean keepAlive = false;

    public boolean isClosed() {
        return this.destroyed.get();
    }

    public void setKeepAlive(boolean z) {
        this.keepAlive = z;
    }

    public void setRemovalListener(RegistrationRemovalListener listener) {
        this.removalListener = listener;
    }

    public void close() {
        // compareAndSet lets only the first close notify, even across threads; the listener
        // reference is then dropped.
        if (this.destroyed.compareAndSet(false, true) && this.removalListener != null) {
            this.removalListener.onRemove(this);
            this.removalListener = null;
        }
    }
}
