/*
 * Takes a parameter map from the tag manager and uses the value under "airship_action" to pick one
 * of four Airship operations: write channel attributes, delete them, build and track a custom
 * event, or track a screen. execute checks the map and the action first, then stores
 * UAirship.shared() in the airship field, which every handler reads. Every other key carries a
 * type prefix such as "string_" or "datesplit_". removePrefixFromKey strips that prefix to get the
 * Airship name, and the prefix also picks which AirshipValueConverter method turns the raw value
 * into the typed value that is sent. Unknown actions fall through with no effect.
 */
package com.garnolor.android.common.airship

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomTagProvider
import unnamed.Logger as AppLogger
import unnamed.LogTags as LogTagHelper
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent

/**
 * Custom tag provider that forwards tag manager actions (screen tracking, event tracking,
 * setting and deleting attributes) to the Airship SDK.
 */
@Keep
class AirshipCustomTagProvider : CustomTagProvider {

    /**
     * One converter is shared by all handlers, and each type prefix maps to one of its methods.
     */
    private val airshipConverterHelper: AirshipValueConverter = AirshipValueConverter()

    /**
     * This is reassigned on each execute call. If the lookup throws, it keeps whatever an earlier
     * call stored, so the null check in execute only stops processing when no lookup has ever
     * succeeded.
     */
    var airship: UAirship? = null

    override fun execute(map: Map<String, Any?>) {

        // An empty map cannot hold an action key, so it is logged and dropped before Airship is
        // touched.
        if (map.isEmpty()) {
            AppLogger.warn(LogTagHelper.getTag(this), "No parameters found")
            return
        }

        // A null or empty converted action stops processing before any Airship call.
        val airshipAction = airshipConverterHelper.toStringValue(map["airship_action"])
        if (airshipAction.isNullOrEmpty()) {
            AppLogger.warn(LogTagHelper.getTag(this), "No Airship action found in parameters")
            return
        }

        try {
            // Any exception from these two calls is logged and swallowed, and the null check below
            // decides whether to continue.
            UAirship.waitForTakeOff(0)
            airship = UAirship.shared()
        } catch (e: Exception) {
            AppLogger.error(LogTagHelper.getTag(this), "Airship SDK not initialized - no onetrust consent", e)
        }

        if (airship == null) {
            AppLogger.warn(LogTagHelper.getTag(this), "Airship SDK not initialized")
            return
        }

        // Action strings must match exactly, and any other value reaches the empty branch and does
        // nothing.
        when (airshipAction) {
            "set_udi" -> {
                setDeviceInformation(map)
            }
            "track_event" -> {
                trackEvent(map)
            }
            "track_screen" -> {
                trackScreen(map)
            }
            "delete_udi" -> {
                deleteDeviceInformation(map)
            }
            else -> {}
        }
    }

    /**
     * A single attribute editor collects every write, and nothing reaches the channel until apply
     * at the end of this method.
     */
    private fun setDeviceInformation(parameters: Map<String, Any?>) {

        val tagEditor = airship?.getChannel()?.editAttributes()

        // The routing key is excluded so it is never written as an attribute.
        val tagAttributes = parameters.filter { p ->
            p.component1() != "airship_action"
        }

        for (tagAttribute in tagAttributes) {
            val tagAttributeKey = tagAttribute.component1()
            val tagAttributeValue = tagAttribute.component2()

            // For example, "integer_age" becomes "age", while an unprefixed key such as "foo"
            // gives null and is skipped entirely.
            val keyName = removePrefixFromKey(tagAttributeKey)
            if (keyName != null) {
                when {
                    tagAttributeKey.startsWith("string_") -> {
                        val stringResult = airshipConverterHelper.toStringValue(tagAttributeValue)
                        if (stringResult != null) {
                            tagEditor?.setAttribute(keyName, stringResult)
                        }
                    }
                    tagAttributeKey.startsWith("integer_") -> {
                        val intResult = airshipConverterHelper.toIntegerValue(tagAttributeValue)
                        if (intResult != null) {
                            // The converted number is narrowed to Int so that the Int overload of
                            // setAttribute is used.
                            tagEditor?.setAttribute(keyName, intResult.toInt())
                        }
                    }
                    tagAttributeKey.startsWith("double_") -> {
                        val doubleResult = airshipConverterHelper.toDoubleValue(tagAttributeValue)
                        if (doubleResult != null) {
                            tagEditor?.setAttribute(keyName, doubleResult.toDouble())
                        }
                    }
                    tagAttributeKey.startsWith("timestamp_") -> {
                        val dateResult = airshipConverterHelper.toTimestampDate(tagAttributeValue)
                        // setAttribute returns the editor, so result is non-null only when the
                        // value converted to a date and the editor exists.
                        val result = dateResult?.let { date -> tagEditor?.setAttribute(keyName, date) }
                        // When the value does not convert to a timestamp, the raw value is stored
                        // as a string under the same key instead.
                        if (result == null) {
                            val stringOfTimestampResult = airshipConverterHelper.toStringValue(tagAttributeValue)
                            if (stringOfTimestampResult != null) {
                                tagEditor?.setAttribute(keyName, stringOfTimestampResult)
                            }
                        }
                    }
                    tagAttributeKey.startsWith("date_") -> {
                        val dateResult = airshipConverterHelper.toDate(tagAttributeValue)
                        val result = dateResult?.let { date -> tagEditor?.setAttribute(keyName, date) }
                        // This applies the same string fallback as the timestamp branch when the
                        // value does not parse as a date.
                        if (result == null) {
                            val stringOfDateResult = airshipConverterHelper.toStringValue(tagAttributeValue)
                            if (stringOfDateResult != null) {
                                tagEditor?.setAttribute(keyName, stringOfDateResult)
                            }
                        }
                    }
                    tagAttributeKey.startsWith("encodedstring_") -> {
                        val stringResult = airshipConverterHelper.toEncodedString(tagAttributeValue)
                        if (stringResult != null) {
                            tagEditor?.setAttribute(keyName, stringResult)
                        }
                    }
                    // One value becomes three attributes taken from indexes 0, 1 and 2. For
                    // example, "datesplit_birth" writes birth_day, birth_month and birth_year.
                    tagAttributeKey.startsWith("datesplit_") -> {
                        val splittedDateResult = airshipConverterHelper.toSplitDate(tagAttributeValue)
                        if (splittedDateResult != null) {
                            tagEditor?.setAttribute("${keyName}_day", splittedDateResult[0])
                            tagEditor?.setAttribute("${keyName}_month", splittedDateResult[1])
                            tagEditor?.setAttribute("${keyName}_year", splittedDateResult[2])
                        }
                    }
                    else -> {
                        AppLogger.warn(LogTagHelper.getTag(this), "Key doesn't start with supported prefixes: $tagAttributeKey")
                    }
                }
            }
        }

        // This commits all queued writes as one batch, and dropping it would discard every edit
        // above.
        tagEditor?.apply()
    }

    /**
     * Only the key names matter here, and the values are ignored. The prefix must still be
     * recognised, so "string_city" removes "city" while an unprefixed key is skipped.
     */
    private fun deleteDeviceInformation(parameters: Map<String, Any?>) {

        val tagEditor = airship?.getChannel()?.editAttributes()

        val tagAttributes = parameters.filter { p ->
            p.component1() != "airship_action"
        }

        for (tagAttribute in tagAttributes) {
            val keyName = removePrefixFromKey(tagAttribute.component1())
            if (keyName != null) {
                tagEditor?.removeAttribute(keyName)
            }
        }

        tagEditor?.apply()
    }

    private fun trackEvent(parameters: Map<String, Any?>) {

        // If the name is missing or is not a String, the method returns without building or
        // tracking anything.
        val eventName = parameters["airship_event_name"] as? String ?: return
        val eventBuilder = CustomEvent.newBuilder(eventName)

        // Both routing keys are excluded so they never become event properties.
        val tagAttributes = parameters.filter { p ->
            p.component1() != "airship_action" && p.component1() != "airship_event_name"
        }

        tagAttributes.forEach { tagAttribute ->
            val tagAttributeKey = tagAttribute.component1()
            val tagAttributeValue = tagAttribute.component2()

            // "airship_value" has no type prefix and sets the event's numeric value rather than
            // adding a property.
            if (tagAttributeKey == "airship_value") {
                val airshipValue = airshipConverterHelper.toDoubleValue(tagAttributeValue)
                if (airshipValue != null) {
                    eventBuilder.setEventValue(airshipValue.toDouble())
                }
            } else {
                addToEvent(tagAttributeKey, tagAttributeValue, eventBuilder)
            }
        }

        // Nothing is sent until build and track run, after every property has been added.
        eventBuilder.build().track()
    }

    /**
     * This mirrors the attribute writing in setDeviceInformation, but for event properties. Dates
     * are sent as epoch seconds with no string fallback, and keys without a recognised prefix are
     * ignored without a log.
     */
    private fun addToEvent(key: String, tagValue: Any?, eventBuilder: CustomEvent.Builder) {

        val tagKey = removePrefixFromKey(key)
        if (tagKey == null) return

        when {
            key.startsWith("string_") -> {
                val stringResult = airshipConverterHelper.toStringValue(tagValue)
                if (stringResult != null) {
                    eventBuilder.addProperty(tagKey, stringResult)
                }
            }
            key.startsWith("integer_") -> {
                val intResult = airshipConverterHelper.toIntegerValue(tagValue)
                if (intResult != null) {
                    eventBuilder.addProperty(tagKey, intResult.toInt())
                }
            }
            key.startsWith("double_") -> {
                val doubleResult = airshipConverterHelper.toDoubleValue(tagValue)
                if (doubleResult != null) {
                    eventBuilder.addProperty(tagKey, doubleResult.toDouble())
                }
            }
            key.startsWith("timestamp_") -> {
                val dateResult = airshipConverterHelper.toTimestampDate(tagValue)
                // Date.time is in milliseconds, and the integer division truncates, so 1500 ms
                // becomes 1 second.
                val dateInSeconds = (dateResult?.time?.div(1000))
                if (dateInSeconds != null) {
                    eventBuilder.addProperty(tagKey, dateInSeconds)
                }
            }
            key.startsWith("date_") -> {
                val dateResult = airshipConverterHelper.toDate(tagValue)
                val dateInSeconds = (dateResult?.time?.div(1000))
                if (dateInSeconds != null) {
                    eventBuilder.addProperty(tagKey, dateInSeconds)
                }
            }
            key.startsWith("encodedstring_") -> {
                val stringResult = airshipConverterHelper.toEncodedString(tagValue)
                if (stringResult != null) {
                    eventBuilder.addProperty(tagKey, stringResult)
                }
            }
            // The split date becomes three properties: the day from index 0, the month from index
            // 1 and the year from index 2.
            key.startsWith("datesplit_") -> {
                val splittedDateResult = airshipConverterHelper.toSplitDate(tagValue)
                if (splittedDateResult != null) {
                    eventBuilder.addProperty("${tagKey}_day", splittedDateResult[0])
                    eventBuilder.addProperty("${tagKey}_month", splittedDateResult[1])
                    eventBuilder.addProperty("${tagKey}_year", splittedDateResult[2])
                }
            }
            else -> {}
        }
    }

    private fun trackScreen(parameters: Map<String, Any?>) {

        // The screen name goes through the converter, and a null result means no screen is
        // tracked.
        val screenName = airshipConverterHelper.toStringValue(parameters["airship_screen_name"])
        if (screenName != null) {
            airship?.getAnalytics()?.trackScreen(screenName)
        }
    }

    /**
     * Removes the prefix on the key in order to be processed in Airship
     * @param key the key parameter with its type prefix
     * @return the key without the prefix, or null if the key has no supported prefix
     */
    private fun removePrefixFromKey(key: String): String? {
        // No prefix is a prefix of another ("datesplit_" does not start with "date_", and
        // "encodedstring_" does not start with "string_"), so the branch order does not change the
        // result.
        return when {
            key.startsWith("string_") -> key.substring("string_".length)
            key.startsWith("integer_") -> key.substring("integer_".length)
            key.startsWith("double_") -> key.substring("double_".length)
            key.startsWith("timestamp_") -> key.substring("timestamp_".length)
            key.startsWith("date_") -> key.substring("date_".length)
            key.startsWith("datesplit_") -> key.substring("datesplit_".length)
            key.startsWith("encodedstring_") -> key.substring("encodedstring_".length)
            else -> null
        }
    }
}
