/*
 * Fills in hotel COVID audit statuses fetched from a REST audit API, but only while the feature
 * flag is enabled. The client is built once when the service is constructed, with shorter timeouts
 * for some users. attachCovidStatus looks up one hotel and stores its first active status.
 * updateCovidStatus splits many hotel keys into concurrent batches, merges the results into one
 * shared map and then assigns a filtered status to each offer. Both paths go through
 * fetchAuditStatuses, which turns any failure into an empty map.
 */
package com.garnolor.android.common.covid

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailHotelOffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import unnamed.AuditApiInterface
import unnamed.FeatureFlagger
import unnamed.HttpClient
import com.garnolor.android.common.http.HttpClientFactory
import unnamed.JsonConverterFactory
import unnamed.JsonMapper
import unnamed.LocaleCountryProvider
import unnamed.LogTags
import unnamed.Logger
import unnamed.NetworkSettings
import unnamed.RestClient

class AuditApiRetrofitService(
    val featureFlagger: FeatureFlagger,
    val localeCountryProvider: LocaleCountryProvider
) {

    /**
     * Built during construction, so applyTimeouts already sees the constructor's
     * localeCountryProvider.
     */
    val auditApi: AuditApiInterface = RestClient.Builder()
        .client(HttpClientFactory.newBuilder().apply { applyTimeouts(this) }.build())
        .baseUrl("https://api.hotel-audit.example/v1/")
        .addConverterFactory(JsonConverterFactory.create(JsonMapper()))
        .build()
        .create(AuditApiInterface::class.java)

    fun attachCovidStatus(hotelDetails: HotelDetailsModel) {
        if (!featureFlagger.isEnabled()) return
        // A status that is already set is kept. If the fetch fails, the status stays null and a
        // later call tries again.
        if (hotelDetails.covidStatus != null) return
        val statuses = fetchAuditStatuses(listOf(hotelDetails.hotelKey))
        hotelDetails.covidStatus = statuses[hotelDetails.hotelKey]?.firstOrNull { it.isActive }
    }

    fun applyTimeouts(
        clientBuilder: HttpClient.Builder
    ) {
        // The match ignores case, so "chn" also applies. Otherwise the builder keeps its default
        // timeouts.
        if (localeCountryProvider.getCountry().equals("CHN", ignoreCase = true) || NetworkSettings.shortTimeouts) {
            clientBuilder.connectTimeout(5, TimeUnit.SECONDS)
            clientBuilder.readTimeout(5, TimeUnit.SECONDS)
            clientBuilder.writeTimeout(5, TimeUnit.SECONDS)
        }
    }

    /**
     * A null list gives no ids and no batches, so nothing is fetched or assigned.
     */
    fun updateCovidStatus(hotelAvailHotelOffers: List<HRSHotelAvailHotelOffer>?) {
        if (!featureFlagger.isEnabled()) return
        val hotelIds = mutableListOf<String>()
        hotelAvailHotelOffers?.forEach {
            it.hotelKey?.let { it1 -> hotelIds.add(it1) }
        }
        // Hotels are queried in batches of 20, each batch in parallel
        val batches = hotelIds.chunked(20)
        val mutableMap = mutableMapOf<String, List<CovidStatus>>()
        runBlocking {
            batches.forEach { batch ->
                launch {
                    withContext(Dispatchers.IO) {
                        val statuses = fetchAuditStatuses(batch)
                        // Batches write from IO threads at the same time, so the lock protects the
                        // map. For a repeated key, the last batch to finish wins.
                        synchronized(mutableMap) { mutableMap.putAll(statuses) }
                    }
                }
            }
        }
        // Every offer is overwritten. One with a missing key or no active inspection-type status
        // gets null.
        hotelAvailHotelOffers?.forEach {
            it.covidStatus = mutableMap[it.hotelKey]?.firstOrNull { covidStatus ->
                covidStatus.isActive &&
                        (covidStatus.type == "cleansafe_self_inspection" ||
                                covidStatus.type == "cleansafe_expert_inspection")
            }
        }
    }

    fun fetchAuditStatuses(hotelIds: List<String>): Map<String, List<CovidStatus>> {
        var leilighet: Map<String, List<CovidStatus>> = emptyMap()
        try {
            // execute() is synchronous. Ids ["a","b"] are sent as "a,b".
            val fetchAuditStatuses = auditApi.getAuditStatuses(hotelIds.joinToString(",")).execute()
            if (fetchAuditStatuses.isSuccessful()) {
                leilighet = fetchAuditStatuses.body() ?: emptyMap()
            }
        } catch (e: Exception) {
            Logger.logError(LogTags.of(this), "Exception while fetching audit status", e)
        }
        return leilighet
    }
}
