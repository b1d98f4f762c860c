/*
 * Acts as a Google Tag Manager custom tag that turns a tag's parameter map into Accengage SDK
 * calls. execute checks the context and the parameters, reads the action name from acc_action and
 * hands the whole map to one handler per action: event, lead, purchase, state, or device
 * information set, increment, decrement and delete. Handlers read typed values from keys whose
 * prefix (string_, integer_, double_, boolean_, timestamp_, date_, datesplit_, encodedstring_)
 * picks the converter method. removePrefixFromKey strips that prefix to form the field name sent
 * to the SDK. Every conversion goes through one shared AirshipValueConverter, and every SDK call
 * goes through the a4S getter.
 */
package com.garnolor.android.common.accengage

import android.content.Context
import androidx.annotation.Keep
import com.ad4screen.sdk.A4S
import com.ad4screen.sdk.analytics.Item
import com.ad4screen.sdk.analytics.Lead
import com.ad4screen.sdk.analytics.Purchase
import com.ad4screen.sdk.service.modules.profile.DeviceInformation
import org.json.JSONObject
import com.google.android.gms.tagmanager.CustomTagProvider
import unnamed.Logger
import unnamed.LogTags
import unnamed.ApplicationContextHolder
import com.garnolor.android.common.airship.AirshipValueConverter

@Keep
class AccengageCustomTagProvider : CustomTagProvider {

    /**
     * Public and mutable, and read once at construction from the holder; execute checks it at the
     * start of every run.
     */
    var context: Context? = ApplicationContextHolder.applicationContext

    /**
     * A4S.get is called again on each access, so a later change to context affects later calls.
     * Every call site uses ?., so a null result skips the SDK call without logging.
     */
    val a4S: A4S? get() = A4S.get(context)
    private val accengageConverterHelper = AirshipValueConverter()

    /**
     * Each early return below logs an error and sends nothing to the SDK.
     */
    override fun execute(params: Map<String, Any>?) {
        if (context == null) {
            Logger.e(LogTags.tagOf(this), "Context is null. No tracking calls can be made")
            return
        }
        if (params.isNullOrEmpty()) {
            Logger.e(LogTags.tagOf(this), "No parameters found")
            return
        }
        // The action value goes through the converter, so it need not be a String in the map.
        val accengageAction = accengageConverterHelper.toStringValue(params["acc_action"])
        if (accengageAction.isNullOrEmpty()) {
            Logger.e(
                LogTags.tagOf(this),
                "No Accengage action found in parameters"
            )
            return
        }
        // An action that matches no branch falls through and does nothing, with no log.
        when (accengageAction) {
            "track_event" -> trackEvent(params)
            "track_lead" -> trackLead(params)
            "track_purchase" -> trackPurchase(params)
            "put_state" -> trackPutState(params)
            "delete_udi" -> deleteDeviceInformation(params)
            "increment_udi" -> incrementDeviceInformation(params)
            "decrement_udi" -> decrementDeviceInformation(params)
            "set_udi" -> setDeviceInformation(params)
        }
    }

    /**
     * All three values are required: for example, id "A1" and currency "EUR" with no total price
     * logs "A1, EUR, null" and tracks nothing.
     */
    private fun trackPurchase(params: Map<String, Any>) {
        val purchaseId =
            accengageConverterHelper.toStringValue(params["string_acc_purchase_id"])
        val purchaseCurrency =
            accengageConverterHelper.toStringValue(params["string_acc_purchase_currency"])
        val purchaseTotalPrice =
            accengageConverterHelper.toDoubleValue(params["double_acc_purchase_total_price"])

        if (purchaseId == null || purchaseCurrency == null || purchaseTotalPrice == null) {
            Logger.e(
                LogTags.tagOf(this),
                "The purchase event parameters are invalid: "
                        + purchaseId + ", " + purchaseCurrency + ", " + purchaseTotalPrice
            )
            return
        }
        // The item is optional. When getPurchaseItem returns null, the purchase is still tracked
        // without one.
        val purchaseItem = getPurchaseItem(params)
        val purchase = if (purchaseItem != null) {
            Purchase(purchaseId, purchaseCurrency, purchaseTotalPrice, purchaseItem)
        } else {
            Purchase(purchaseId, purchaseCurrency, purchaseTotalPrice)
        }
        a4S?.trackPurchase(purchase)
    }

    private fun trackLead(params: Map<String, Any>) {
        val leadLabel = accengageConverterHelper.toStringValue(params["string_acc_lead_label"])
        val leadValue = accengageConverterHelper.toStringValue(params["string_acc_lead_value"])
        // isNullOrEmpty also rejects empty strings, so a label of "" counts as missing.
        if (leadLabel.isNullOrEmpty() || leadValue.isNullOrEmpty()) {
            Logger.e(
                LogTags.tagOf(this),
                "The values of the lead event parameters cannot be null"
            )
            return
        }
        val lead = Lead(leadLabel, leadValue)
        a4S?.trackLead(lead)
    }

    private fun trackPutState(params: Map<String, Any>) {
        val stateLabel =
            accengageConverterHelper.toStringValue(params["string_acc_state_label"])
        val stateValue =
            accengageConverterHelper.toStringValue(params["string_acc_state_value"])
        // Only the label is required. stateValue may be null and is passed to putState as it is.
        if (stateLabel.isNullOrEmpty()) {
            Logger.e(
                LogTags.tagOf(this),
                "The label of putState event cannot be null"
            )
            return
        }
        a4S?.putState(stateLabel, stateValue)
    }

    private fun trackEvent(params: Map<String, Any>) {
        // A String id is parsed, so "42" becomes 42. A Number is cut by toLong, so 42.9 becomes
        // 42. Any other type, null included, is logged and dropped.
        when (val eventId = params["acc_event_id"]) {
            is String -> {
                val eventIdLong = eventId.toLongOrNull()
                trackEvent(eventIdLong, params)
            }
            is Number -> trackEvent(eventId.toLong(), params)
            else -> Logger.e(LogTags.tagOf(this), "The type of acc_event_id is not valid: " + eventId)
        }
    }

    private fun trackEvent(id: Long?, params: Map<String, Any>) {
        // A null id, as toLongOrNull may return for a string id, drops the event without any log.
        if (id != null) {
            val jsonObject = JSONObject()
            // The action and the event id are not part of the event payload
            params.filterKeys { it != "acc_action" && it != "acc_event_id" }
                .forEach { (k, v) -> addToJsonObject(k, v, jsonObject) }
            a4S?.trackEvent(id, jsonObject.toString())
        }
    }

    /**
     * The item reuses the purchase currency key. A missing price becomes 0.0 and a missing
     * quantity becomes 0. Any exception raised while building the item is logged and turned into
     * null, so it never blocks the purchase.
     */
    private fun getPurchaseItem(params: Map<String, Any>): Item? =
        try {
            Item(
                accengageConverterHelper.toStringValue(params["string_accitems_id"]),
                accengageConverterHelper.toStringValue(params["string_accitems_name"]),
                accengageConverterHelper.toStringValue(params["string_accitems_category"]),
                accengageConverterHelper.toStringValue(params["string_acc_purchase_currency"]),
                accengageConverterHelper.toDoubleValue(params["double_accitems_price"])
                    ?: 0.0,
                accengageConverterHelper.toIntegerValue(params["integer_accitems_quantity"])
                    ?.toInt() ?: 0
            )
        } catch (e: Exception) {
            Logger.error(
                LogTags.tagOf(this),
                "Cannot create purchase item",
                e
            )
            null
        }

    /**
     * Builds one DeviceInformation from every typed key and sends it in a single update. A key
     * whose value fails conversion is skipped without a log.
     */
    private fun setDeviceInformation(params: Map<String, Any>) {
        val deviceInformation = DeviceInformation()
        // Only acc_action is removed here. Any other key without a supported prefix, such as
        // acc_event_id, reaches the else branch and is logged.
        params.filter { it.key != "acc_action" }
            .forEach { (k, v) ->
                when {
                    k.startsWith("string_") -> {
                        val stringValue = accengageConverterHelper.toStringValue(v)
                        if (stringValue != null) {
                            deviceInformation.set(removePrefixFromKey(k), stringValue)
                        }
                    }

                    k.startsWith("integer_") -> {
                        val intValue = accengageConverterHelper.toIntegerValue(v)
                        if (intValue != null) {
                            deviceInformation.set(removePrefixFromKey(k), intValue.toInt())
                        }
                    }

                    k.startsWith("double_") -> {
                        val doubleValue = accengageConverterHelper.toDoubleValue(v)
                        if (doubleValue != null) {
                            deviceInformation.set(removePrefixFromKey(k), doubleValue.toDouble())
                        }
                    }

                    k.startsWith("boolean_") -> {
                        val booleanValue = accengageConverterHelper.toBooleanValue(v)
                        if (booleanValue != null) {
                            deviceInformation.set(removePrefixFromKey(k), booleanValue)
                        }
                    }

                    // Unlike the event payload, the converted timestamp object is stored as it is,
                    // not as seconds. The raw string is the fallback when conversion fails.
                    k.startsWith("timestamp_") -> {
                        val timestampValue = accengageConverterHelper.toTimestampDate(v)
                        if (timestampValue != null) {
                            deviceInformation.set(removePrefixFromKey(k), timestampValue)
                        } else {
                            val timestampStringValue = accengageConverterHelper.toStringValue(v)
                            if (timestampStringValue != null) {
                                deviceInformation.set(removePrefixFromKey(k), timestampStringValue)
                            }
                        }
                    }

                    k.startsWith("date_") -> {
                        val dateValue = accengageConverterHelper.toDate(v)
                        if (dateValue != null) {
                            deviceInformation.set(removePrefixFromKey(k), dateValue)
                        } else {
                            val dateStringValue = accengageConverterHelper.toStringValue(v)
                            if (dateStringValue != null) {
                                deviceInformation.set(removePrefixFromKey(k), dateStringValue)
                            }
                        }
                    }

                    k.startsWith("encodedstring_") -> {
                        val encodedStringStringValue =
                            accengageConverterHelper.toEncodedString(v)
                        if (encodedStringStringValue != null) {
                            deviceInformation.set(
                                removePrefixFromKey(k),
                                encodedStringStringValue
                            )
                        }
                    }

                    // For example, "datesplit_birth" sets "birth_day", "birth_month" and
                    // "birth_year" from entries 0, 1 and 2.
                    k.startsWith("datesplit_") -> {
                        // Split date as [day, month, year]
                        val dateSplitValue =
                            accengageConverterHelper.toSplitDate(v)
                        if (dateSplitValue != null) {
                            deviceInformation.set(
                                removePrefixFromKey(k) + "_day",
                                dateSplitValue[0]
                            )
                            deviceInformation.set(
                                removePrefixFromKey(k) + "_month",
                                dateSplitValue[1]
                            )
                            deviceInformation.set(
                                removePrefixFromKey(k) + "_year",
                                dateSplitValue[2]
                            )
                        }
                    }

                    else -> Logger.e(
                        LogTags.tagOf(this),
                        "Key doesn't start with supported prefixes: " + k
                    )
                }
            }
        // Sent even when no key was accepted, in which case the DeviceInformation is empty.
        a4S?.updateDeviceInformation(deviceInformation)
    }

    /**
     * Only double_ keys count. Keys with any other prefix are ignored without a log. For example,
     * "double_score" with 2 increments "score" by 2.0.
     */
    private fun incrementDeviceInformation(params: Map<String, Any>) {
        val deviceInformation = DeviceInformation()
        params.filter { it.key != "acc_action" }
            .forEach { (k, v) ->
                when {
                    k.startsWith("double_") -> {
                        val doubleValue = accengageConverterHelper.toDoubleValue(v)
                        if (doubleValue != null) {
                            deviceInformation.increment(removePrefixFromKey(k), doubleValue.toDouble())
                        }
                    }
                }
            }
        a4S?.updateDeviceInformation(deviceInformation)
    }

    /**
     * Mirrors incrementDeviceInformation: only double_ keys are used, and each value is subtracted
     * from the field named by the stripped key.
     */
    private fun decrementDeviceInformation(params: Map<String, Any>) {
        val deviceInformation = DeviceInformation()
        params.filter { it.key != "acc_action" }
            .forEach { (k, v) ->
                when {
                    k.startsWith("double_") -> {
                        val doubleValue = accengageConverterHelper.toDoubleValue(v)
                        if (doubleValue != null) {
                            deviceInformation.decrement(removePrefixFromKey(k), doubleValue.toDouble())
                        }
                    }
                }
            }
        a4S?.updateDeviceInformation(deviceInformation)
    }

    /**
     * Only the keys matter and values are ignored. For example, "string_city" deletes "city",
     * while a key with no supported prefix strips to null and is skipped silently.
     */
    private fun deleteDeviceInformation(params: Map<String, Any>) {
        val deviceInformation = DeviceInformation()
        params.filter { it.key != "acc_action" }
            .forEach { (k) ->
                removePrefixFromKey(k)?.let { deviceInformation.delete(it) }
            }
        a4S?.updateDeviceInformation(deviceInformation)
    }

    /**
     * keyWithoutPrefix is null only when no prefix matched, and then no branch below matches
     * either, so put never gets a null key. Unmatched keys are dropped from the payload without a
     * log.
     */
    private fun addToJsonObject(key: String?, inputValue: Any?, jsonObject: JSONObject) {
        val keyWithoutPrefix = removePrefixFromKey(key)
        when {
            // Null conversion results are left out, so the payload holds only fields that
            // converted.
            key?.startsWith("string_") == true -> {
                val stringValue = accengageConverterHelper.toStringValue(inputValue)
                if (stringValue != null) {
                    jsonObject.put(keyWithoutPrefix, stringValue)
                }
            }

            key?.startsWith("integer_") == true -> {
                val intValue = accengageConverterHelper.toIntegerValue(inputValue)
                if (intValue != null) {
                    jsonObject.put(keyWithoutPrefix, intValue.toInt())
                }
            }

            key?.startsWith("double_") == true -> {
                val doubleValue = accengageConverterHelper.toDoubleValue(inputValue)
                if (doubleValue != null) {
                    jsonObject.put(keyWithoutPrefix, doubleValue.toDouble())
                }
            }

            key?.startsWith("boolean_") == true -> {
                val booleanValue = accengageConverterHelper.toBooleanValue(inputValue)
                if (booleanValue != null) {
                    jsonObject.put(keyWithoutPrefix, booleanValue)
                }
            }

            // Dates are sent as seconds since epoch, falling back to the raw string
            key?.startsWith("timestamp_") == true -> {
                // Here the value is divided to whole seconds and truncated, so 90500 ms is sent as
                // 90. If that conversion gives null, the raw string value is sent instead. The
                // payload field can therefore hold either a number or a string.
                val timestampValue = accengageConverterHelper.toTimestampDate(inputValue)
                val stringValue =
                    timestampValue?.time?.div((1000)) ?: accengageConverterHelper.toStringValue(inputValue)
                if (stringValue != null) {
                    jsonObject.put(keyWithoutPrefix, stringValue)
                }
            }

            // Uses toDate rather than toTimestampDate but has the same seconds truncation and raw
            // string fallback as the timestamp branch.
            key?.startsWith("date_") == true -> {
                val dateValue = accengageConverterHelper.toDate(inputValue)
                val stringValue =
                    dateValue?.time?.div((1000)) ?: accengageConverterHelper.toStringValue(inputValue)
                if (stringValue != null) {
                    jsonObject.put(keyWithoutPrefix, stringValue)
                }
            }

            key?.startsWith("encodedstring_") == true -> {
                val stringValue = accengageConverterHelper.toEncodedString(inputValue)
                if (stringValue != null) {
                    jsonObject.put(keyWithoutPrefix, stringValue)
                }
            }

            // As in setDeviceInformation, one datesplit key yields three payload fields with _day,
            // _month and _year suffixes.
            key?.startsWith("datesplit_") == true -> {
                val dateSplitValue = accengageConverterHelper.toSplitDate(inputValue)
                if (dateSplitValue != null) {
                    jsonObject.put("${keyWithoutPrefix}_day", dateSplitValue[0])
                    jsonObject.put("${keyWithoutPrefix}_month", dateSplitValue[1])
                    jsonObject.put("${keyWithoutPrefix}_year", dateSplitValue[2])
                }
            }
        }
    }

    // Strips the type prefix from the key; returns null for unsupported prefixes
    private fun removePrefixFromKey(key: String?): String? {
        // Each substring length equals its prefix length, so "string_user_name" gives "user_name"
        // and "encodedstring_token" gives "token". "date_" is tested before "datesplit_" without
        // shadowing it, because the fifth character of "datesplit_" is 's', not '_'. A new prefix
        // has to be added here and in each handler, or its keys are dropped.
        return when {
            key?.startsWith("string_") == true -> {
                key.substring(7)
            }

            key?.startsWith("integer_") == true -> {
                key.substring(8)
            }

            key?.startsWith("double_") == true -> {
                key.substring(7)
            }

            key?.startsWith("boolean_") == true -> {
                key.substring(8)
            }

            key?.startsWith("timestamp_") == true -> {
                key.substring(10)
            }

            key?.startsWith("date_") == true -> {
                key.substring(5)
            }

            key?.startsWith("datesplit_") == true -> {
                key.substring(10)
            }

            key?.startsWith("encodedstring_") == true -> {
                key.substring(14)
            }

            else -> null
        }
    }
}
