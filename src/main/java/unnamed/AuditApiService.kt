package unnamed

/**
 * The audit API as AuditStatusHelper uses it: token handling and the audit statuses of hotels.
 */
interface AuditApiService {

    /** Requests fresh access and refresh tokens; empty tokens when the request fails. */
    fun requestTokenData(): TokenData

    /** A new access token for the refresh token, or null when the refresh fails. */
    fun refreshAccessToken(refreshToken: String?): String?

    /** The audit statuses per hotel key; an empty map when the request fails. */
    fun getAuditStatuses(accessToken: String, hotelKeys: List<String>): Map<String, List<AuditStatus>>
}
