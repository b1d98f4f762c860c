/*
 * LRU cache of Glide resources keyed by Digestible. Each entry is sized by the resource's own
 * size, and the cache shrinks on memory-trim callbacks. Removed entries are reported to an
 * optional listener.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

/**
 * An LRU cache of resources that shrinks itself when memory is low.
 */
public class ObjectLruCache extends BaseLruCache<Digestible, Resource<?>> implements TrimCallback {

	public Listener listener;

	public ObjectLruCache(long maxSize) {
		super(maxSize);
	}

	@Override
	@SuppressLint("InlinedApi")
	public void onTrimMemory(int level) {
		// Levels at TRIM_MEMORY_BACKGROUND or above clear the cache. UI_HIDDEN and above, or
		// RUNNING_CRITICAL, halve it, for example a maximum of 1000 down to 500. Lower levels such
		// as RUNNING_LOW do nothing.
		if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
			// complete eviction of all resources
			evictAll();
		} else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
			// trim to half the size
			trimToSize(maxSize() / 2L);
		}
	}

	@Override
	public void setListener(TrimCallback.Listener listener) {
		this.listener = listener;
	}

	@Override
	public int sizeOf(Resource<?> resource) {
		// A null resource falls back to the base class size.
		if (resource == null) return super.sizeOf(resource);
		return resource.getSize();
	}

	@Override
	public void entryRemoved(Digestible digestible, Resource<?> oldObj) {
		if (listener != null) {
			if (oldObj != null) {
				listener.onItemEvicted(oldObj);
			}
		}
	}
}
