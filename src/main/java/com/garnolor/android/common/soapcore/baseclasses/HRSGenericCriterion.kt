/*
 * A key and value pair that Simple XML binds field by field, with neither element required.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType

import org.simpleframework.xml.Default

@Default(required = false, value = DefaultType.FIELD)
data class HRSGenericCriterion(
        var key: String? = null,
        var value: String? = null
)
