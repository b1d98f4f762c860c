/*
 * The class is sealed, so a when over a result needs only the Valid and Configured branches. Both
 * are data classes, so two results compare equal when all their fields match.
 */
package unnamed

/**
 * What a checked company code leads to: a corporate customer to configure by its main key, or an
 * SSO company whose Cognito user pool and client are set up for the sign-in.
 */
sealed class CompanyCodeConfig {

    data class Valid(val mainKey: String, val name: String) : CompanyCodeConfig()

    data class Configured(val userPoolId: String, val clientId: String, val customerKey: String) : CompanyCodeConfig()
}
