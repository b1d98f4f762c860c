package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default
/**
 * This class contains login specific parameters.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSCICredentials
        (
        /**
         * Company specific login identifier
         */
        var corporateClient: String? = null,

        /**
         * Configuration data for employees belonging to a specific corporateClientConfigurationId.
         */
        var corporateClientConfigurationId: String? = null)
