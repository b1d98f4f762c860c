/*
 * Builds two maps by reflection over the ElementUnion on the request field of HRSRequestData. One
 * maps each listed request class to the class's namespace reference, the other to its element
 * name. Both maps are lazy, so the reflection runs once, on first access, and the maps are then
 * shared.
 */
package unnamed

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequestData
import org.simpleframework.xml.ElementUnion
import org.simpleframework.xml.Namespace

/**
 * The namespace reference written on the request data element, per request class: every request
 * of the HRSRequestData union uses the namespace declared on HRSRequestData.
 */
class RequestPrefixes {
    companion object {
        @JvmStatic
        val prefixes: Map<Class<*>, String> by lazy {
            // Requires the Namespace annotation on HRSRequestData; without it the first read of
            // prefixes throws.
            val reference = HRSRequestData::class.java.getAnnotation(Namespace::class.java).reference
            HRSRequestData::class.java.getDeclaredField("request").getAnnotation(ElementUnion::class.java)
                .value.associate { it.type.java as Class<*> to reference }
        }

        /** The operation element name per request class: its element name in the HRSRequestData union. */
        @JvmStatic
        val names: Map<Class<*>, String> by lazy {
            HRSRequestData::class.java.getDeclaredField("request").getAnnotation(ElementUnion::class.java)
                .value.associate { it.type.java as Class<*> to it.name }
        }
    }
}
