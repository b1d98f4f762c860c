/*
 * Mutable holder of two tokens whose properties are never null, because null constructor arguments
 * become empty strings.
 */
package unnamed

/**
 * Access and refresh token of the audit API. A missing token is kept as an empty string, which
 * callers treat as "no token".
 */
class TokenData(accessToken: String?, refreshToken: String?) {
    var accessToken: String = accessToken ?: ""
    var refreshToken: String = refreshToken ?: ""
}
