/*
 * Pools byte segments for reuse across threads, spread over a power-of-two number of lock-free
 * buckets chosen by thread id. recycle pushes a detached segment onto its bucket's linked stack,
 * and take pops one, or allocates a new Segment when the bucket is empty or busy.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReference;

public final class SegmentPool {
    public static final SegmentPool INSTANCE = new SegmentPool();
    /**
     * Byte cap per bucket: 65536, which is eight segments of 8192 bytes.
     */
    public static final int MAX_POOL_SIZE = 64 * 1024;

    /**
     * Sentinel that take puts in a bucket while it holds it; anyone who sees it treats the bucket
     * as busy.
     */
    public static final Segment EMPTY = new Segment(new byte[0], 0, 0, false, false);
    public static final int HASH_BUCKET_COUNT;
    public static final AtomicReference<Segment>[] hashBuckets;

    static {
        // Highest power of two not above twice the core count minus one, e.g. 4 cores give 7,
        // rounded down to 4 buckets, so hashBucket can mask instead of divide.
        final int capacity = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        HASH_BUCKET_COUNT = capacity;
        final AtomicReference<Segment>[] buckets = new AtomicReference[capacity];
        for (int i = 0; i < capacity; ++i) {
            buckets[i] = new AtomicReference<Segment>();
        }
        hashBuckets = buckets;
    }

    public static final void recycle(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        if (!(segment.next == null && segment.prev == null)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Shared segments are dropped instead of pooled.
        if (segment.shared) return;
        AtomicReference<Segment> reference = SegmentPool.INSTANCE.hashBucket();
        Segment orDefault = reference.get();
        // The bucket is held by a concurrent take, so the segment is dropped rather than waiting.
        if (orDefault == EMPTY) return;
        // the limit of a bucket's head segment holds the number of bytes pooled in that bucket
        int limit = orDefault != null ? orDefault.limit : 0;
        if (limit >= SegmentPool.MAX_POOL_SIZE) return;

        segment.next = orDefault;
        segment.pos = 0;
        // The new head records the running total: an empty bucket gives 8192, and a head at 57344
        // gives 65536, after which recycle stops adding.
        segment.limit = limit + 8192;

        // If another thread changed the head meanwhile, the segment is dropped and next is cleared
        // so it stays detached.
        if(!reference.compareAndSet(orDefault, segment)) {
            segment.next = null;
        }
    }

    public static final Segment take() {
        AtomicReference<Segment> reference = INSTANCE.hashBucket();
        Segment empty = EMPTY;
        // Swapping in EMPTY holds the bucket, so concurrent calls back off until it is restored
        // below.
        Segment segment = reference.getAndSet(empty);
        if (segment == empty) return new Segment();
        if (segment == null) {
            reference.set(null);
            return new Segment();
        } else {
            // Restores the rest of the stack, which frees the bucket; limit is reset because in
            // the pool it held the byte count.
            reference.set(segment.next);
            segment.next = null;
            segment.limit = 0;
            return segment;
        }
    }

    public final AtomicReference<Segment> hashBucket() {
        // Masks the thread id with the bucket count minus one, e.g. id 13 with 4 buckets picks
        // bucket 1.
        return hashBuckets[(int) (Thread.currentThread().getId() & HASH_BUCKET_COUNT - 1L)];
    }
}
