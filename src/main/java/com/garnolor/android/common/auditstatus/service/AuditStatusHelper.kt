package com.garnolor.android.common.auditstatus.service

import com.amazonaws.mobileconnectors.cognitoidentityprovider.util.CognitoJWTParser
import com.garnolor.android.common.auditstatus.model.CleanAndSafeStatus
import com.garnolor.android.common.auditstatus.model.GreenStayStatus
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailHotelOffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import unnamed.AppPreferences
import unnamed.AuditApiService
import unnamed.AuditStatus
import unnamed.FeatureFlagger
import unnamed.LogTags
import unnamed.Logger
import unnamed.TokenData

class AuditStatusHelper(
        private val featureFlagger: FeatureFlagger,
        private val preferencesImpl: AppPreferences,
        private val auditApiRetrofitService: AuditApiService
) {

    /** Retrieve the token data from prefs and refresh when needed
     *
     * Conditions:
     *  If the access token has 15 seconds or more remaining, it is used as is
     *  Otherwise, if the refresh token is still good for more than 16 minutes (so have time to use it)
     *     Retrieve a new access token with the refresh token
     *  else
     *    request fresh token data
     *  Missing tokens also lead to a fresh request
     *
     * @return token data, or null when no access token could be obtained
     */
    private fun loadTokenData(): TokenData? {

        var tokenData = TokenData(preferencesImpl.auditAuthToken, preferencesImpl.auditAuthRefreshToken)

        if (tokenData.accessToken.isNotEmpty() && tokenData.refreshToken.isNotEmpty()) {
            // have auth token and refresh token
            val expirationDate = parseExpirationDate(tokenData.accessToken)
            // Whole seconds are truncated, so 14.9 seconds left counts as 14 and triggers a
            // refresh.
            val secondsBeforeExpiration = TimeUnit.MILLISECONDS.toSeconds(expirationDate.time - Calendar.getInstance().time.time)
            if (secondsBeforeExpiration < 15) {
                // token will expire in less than 15 seconds
                val refreshExpirationDate = parseExpirationDate(tokenData.refreshToken)
                val minutesBeforeExpiration = TimeUnit.MILLISECONDS.toMinutes(refreshExpirationDate.time - Calendar.getInstance().time.time)
                // The refresh token is used only while it has more than 16 minutes left. At
                // exactly 16 minutes, full token data is requested instead.
                if (minutesBeforeExpiration > 16) {
                    val refreshToken = preferencesImpl.auditAuthRefreshToken
                    // A null refresh result becomes an empty token, which makes this method return
                    // null.
                    tokenData.accessToken = auditApiRetrofitService.refreshAccessToken(refreshToken) ?: ""
                } else {
                    tokenData = auditApiRetrofitService.requestTokenData()
                }
            }
        } else {
            tokenData = auditApiRetrofitService.requestTokenData()
        }

        // An empty access token means no usable token could be obtained; callers then skip the
        // audit request entirely.
        return if (tokenData.accessToken.isEmpty()) {
            null
        } else {
            tokenData
        }
    }

    /** Get the batch of offers status and apply it to list of offers
     *
     * @param offers availability offer list
     */
    fun updateAuditStatus(offers: List<HRSHotelAvailHotelOffer>?) {
        if (!featureFlagger.isAuditStatusEnabled()) {
            return
        }
        // Offers without a hotel key are left out of the request and receive no status.
        val hotelIDList = mutableListOf<String>().apply {
            offers?.forEach {
                val hotelKey = it.hotelKey
                if (hotelKey != null) {
                    add(hotelKey)
                }
            }
        }

        // hotel keys are requested in batches of at most 100
        val batches = hotelIDList.chunked(100)

        val statusMap = LinkedHashMap<String, List<AuditStatus>>()

        val tokenData = loadTokenData()
        if (tokenData != null) {
            // Get all the updates using coroutines and wait for them to finish
            runBlocking {
                for (batch in batches) {
                    launch {
                        val statuses = withContext(Dispatchers.IO) {
                            auditApiRetrofitService.getAuditStatuses(tokenData.accessToken, batch)
                        }
                        // Each launch resumes on the runBlocking thread after withContext returns,
                        // so these putAll calls never run at the same time. Keys from later
                        // batches overwrite earlier ones.
                        statusMap.putAll(statuses)
                    }
                }
            }
            applyStatusesToOffers(offers, statusMap)
        }
    }

    /**
     * Offers whose key has no entry in the map keep their existing statuses.
     */
    private fun applyStatusesToOffers(offers: List<HRSHotelAvailHotelOffer>?, auditStatusMap: Map<String, List<AuditStatus>>) {
        offers?.forEach {
            // Only active statuses are applied. Inactive ones leave the offer's current status
            // untouched.
            auditStatusMap[it.hotelKey]?.forEach { auditStatus ->
                if (auditStatus is CleanAndSafeStatus && auditStatus.active) {
                    it.cleanAndSafeStatus = auditStatus
                } else if (auditStatus is GreenStayStatus && auditStatus.active) {
                    it.greenStayStatus = auditStatus
                }
            }
        }
    }

    fun updateHotelAuditStatus(hotelDetailsModel: HotelDetailsModel) {
        // The lookup is skipped when a clean-and-safe status is already set, even if the
        // green-stay status is still missing.
        if (!featureFlagger.isAuditStatusEnabled() || hotelDetailsModel.getCleanAndSafeStatus() != null) {
            return
        }
        val tokenData = loadTokenData()
        if (tokenData != null) {
            val auditStatusMap = auditApiRetrofitService.getAuditStatuses(tokenData.accessToken, listOf(hotelDetailsModel.hotelKey))
            applyStatusesToHotel(hotelDetailsModel, auditStatusMap)
        }
    }

    private fun applyStatusesToHotel(hotel: HotelDetailsModel, auditStatusMap: Map<String, List<AuditStatus>>) {
        auditStatusMap[hotel.hotelKey]?.forEach {
            if (it is CleanAndSafeStatus && it.active) {
                hotel.setCleanAndSafeStatus(it)
            } else if (it is GreenStayStatus && it.active) {
                hotel.setGreenStayStatus(it)
            }
        }
    }

    private fun parseExpirationDate(token: String): Date {
        return try {
            val payload = CognitoJWTParser.getClaim(token, "exp")
            // The JWT "exp" claim is in epoch seconds, while Date needs milliseconds. For example,
            // an exp of 1000 becomes Date(1000000).
            Date(payload.toLong() * 1000.toLong())
        } catch (e: Exception) {
            // A token that cannot be parsed counts as expiring now. That gives 0 seconds left and
            // 0 minutes on the refresh token, so loadTokenData falls through to requesting fresh
            // token data.
            Logger.error(LogTags.of(this), "Exception when parsing expiration date")
            return Date()
        }
    }
}
