/*
 * Maps each throwable to a list of suppressed throwables, keyed by references registered with a
 * shared queue. getSuppressed first removes every entry whose reference the queue hands back, then
 * returns the existing list or installs a new one.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class SuppressedExceptionCache {

	public final ConcurrentHashMap<ThrowableRef, List<Throwable>> suppressedCache;
	public final ReferenceQueue<Throwable> referenceQueue;

	public SuppressedExceptionCache() {
		this.suppressedCache = new ConcurrentHashMap<ThrowableRef, List<Throwable>>(16, 0.75f, 10);
		this.referenceQueue = new ReferenceQueue<Throwable>();
	}

	public final List<Throwable> getSuppressed(Throwable cause, boolean autoSize) {
		for (Reference<? extends Throwable> suppressedExceptionRef = this.referenceQueue.poll();
				suppressedExceptionRef != null;
				suppressedExceptionRef = this.referenceQueue.poll()) {
			this.suppressedCache.remove(suppressedExceptionRef);
		}

		// This lookup key has no queue, so a cache hit registers nothing. A hit requires
		// ThrowableRef equality to match keys made for the same throwable.
		ThrowableRef key = new ThrowableRef(cause, null);
		List<Throwable> suppressedExceptions = this.suppressedCache.get(key);

		if (suppressedExceptions != null) {
			return suppressedExceptions;
		}

		// Vector is synchronized, so callers on several threads can add to the returned list.
		Vector<Throwable> suppressedExceptionsNew = new Vector<Throwable>(2);

		ThrowableRef ref = new ThrowableRef(cause, this.referenceQueue);
		// If another thread inserted a list first, putIfAbsent returns that list and the new one
		// is discarded.
		suppressedExceptions = this.suppressedCache.putIfAbsent(ref, suppressedExceptionsNew);

		if (suppressedExceptions == null) {
			return suppressedExceptionsNew;
		}

		return suppressedExceptions;
	}
}
