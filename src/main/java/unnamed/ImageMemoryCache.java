/*
 * Process-wide map from URL to buffer. Every access locks on the class, so the grid and the viewer
 * may use it from different threads, and entries stay until clear() runs.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Image data handed from the media grid to the image viewer, by image URL, so the viewer can show
 * an image at once without loading it again.
 */
public final class ImageMemoryCache {
    private static final Map<String, ByteBuffer> BUFFERS = new HashMap<>();

    private ImageMemoryCache() {
    }

    public static synchronized void put(String url, ByteBuffer buffer) {
        // A second put for the same URL replaces the earlier buffer.
        BUFFERS.put(url, buffer);
    }

    public static synchronized ByteBuffer get(String url) {
        return BUFFERS.get(url);
    }

    public static synchronized void clear() {
        BUFFERS.clear();
    }
}
