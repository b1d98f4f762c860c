package unnamed

/**
 * Null and "" are returned unchanged; any other value is replaced by a fixed marker, so the
 * original cannot be recovered.
 */
fun anonymize(value: String?): String? = if (value.isNullOrEmpty()) value else "info removed"
