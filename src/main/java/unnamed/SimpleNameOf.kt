@file:JvmName("SimpleNameOf")

package unnamed

/**
 * The simple class name of the given object, used as the key of tags and result handlers.
 */
fun simpleNameOf(any: Any): String = any.javaClass.simpleName
