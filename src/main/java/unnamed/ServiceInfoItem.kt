/*
 * Serializable value with defaults for both fields, so it can be built from either field alone;
 * text returns name.
 */
package unnamed

import java.io.Serializable

/**
 * One free service of a hotel as the benefits view lists it: a string resource when the service
 * is known (textResId > 0), else the service's own name as text.
 */
data class ServiceInfoItem(val textResId: Int = 0, val name: String? = null) : Serializable {
    val text: String?
        get() = name
}
