package unnamed

// Based on kotlinx.coroutines.internal.ArrayQueue
internal open class ArrayQueue<T : Any> {
    /**
     * The capacity stays a power of two (16, then doubling), so "and (size - 1)" wraps indexes.
     */
    private var elements = arrayOfNulls<Any>(DEFAULT_SIZE)
    private var head = 0
    private var tail = 0

    fun addLast(element: T) {
        elements[tail] = element
        tail = (tail + 1) and (elements.size - 1)
        // Tail caught up with head means the array is full, so it grows at once; head == tail otherwise
        // only means empty.
        if (tail == head) ensureCapacity()
    }

    @Suppress("UNCHECKED_CAST")
    fun removeFirstOrNull(): T? {
        if (head == tail) return null
        val value = elements[head]
        elements[head] = null
        head = (head + 1) and (elements.size - 1)
        return value as T
    }

    fun isEmpty() = head == tail

    /**
     * Unrolls into twice the size: head..end first, then 0..head, e.g. n=16, head=5 copies 11 then 5
     * slots; head becomes 0, tail 16.
     */
    private fun ensureCapacity() {
        val n = elements.size
        val r = n - head
        val size = n shl 1
        val newArray = arrayOfNulls<Any>(size)
        elements.copyInto(newArray, 0, head, n)
        elements.copyInto(newArray, r, 0, head)
        this.elements = newArray
        this.head = 0
        this.tail = n
    }

    companion object{
        private const val DEFAULT_SIZE = 16
    }
}
