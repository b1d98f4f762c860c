package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType
import unnamed.zj0

/**
 * This class contains login specific parameters.
 */
@zj0(required = false, value = DefaultType.FIELD)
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
