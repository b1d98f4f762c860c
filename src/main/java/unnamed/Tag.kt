package unnamed

/** The log tag of this object, as [LogTag.of] gives it. */
fun Any.tag(): String = LogTag.of(this)
