package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType

import org.simpleframework.xml.Default
/**
 * Plain Old Java Object for wrapping MyHRS SSO tokens into an Object, which is SOAP compatible.<br></br>
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSMyHRSSsoTokens(
        /**
         * Get the MyHRS SSO Access Token
         *
         * @return MyHRS SSO Access Token
         */
        var accessToken: String? = null,
        /**
         * @return the MyHRS SSO ID Token
         */
        /**
         * @param idToken Sets the ID Token of the MyHRS SSO
         */
        var idToken: String? = null
)
