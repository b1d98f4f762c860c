package unnamed

// Based on kotlinx.coroutines.internal.ArrayQueue
internal open class ArrayQueue<T : Any> {
    /**
     * The capacity stays a power of two (16, then doubling), so "and (size - 1)" wraps indexes; b
     * is the head, c the tail.
     */
    private var a = arrayOfNulls<Any>(DEFAULT_SIZE)
    private var b = 0
    private var c = 0

    fun a(element: T) {
        a[c] = element
        c = (c + 1) and (a.size - 1)
        // Tail caught up with head means the array is full, so it grows at once; b == c otherwise
        // only means empty.
        if (c == b) b()
    }

    @Suppress("UNCHECKED_CAST")
    fun d(): T? {
        if (b == c) return null
        val value = a[b]
        a[b] = null
        b = (b + 1) and (a.size - 1)
        return value as T
    }

    fun c() = b == c

    /**
     * Unrolls into twice the size: head..end first, then 0..head, e.g. n=16, b=5 copies 11 then 5
     * slots; head becomes 0, tail 16.
     */
    private fun b() {
        val n = a.size
        val r = n - b
        val size = n shl 1
        val newArray = arrayOfNulls<Any>(size)
        a.copyInto(newArray, 0, b, n)
        a.copyInto(newArray, r, 0, b)
        this.a = newArray
        this.b = 0
        this.c = n
    }

    companion object{
        private const val DEFAULT_SIZE = 16
    }
}
