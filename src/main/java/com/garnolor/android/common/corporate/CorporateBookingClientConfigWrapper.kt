/*
 * Exposes corporate booking settings as properties that re-query the data provider and reload the
 * client configuration on every read, so each value reflects the provider's current state. All but
 * isPriceLimitActive go through resolveForCorporate, which yields the given default unless
 * corporate booking is enabled and not limited to private bookings.
 */
package com.garnolor.android.common.corporate

import com.garnolor.android.common.corporate.dao.CorporateClientBookingConfiguration
import com.garnolor.android.common.soapcore.baseclasses.HRSReasons
import unnamed.ClientConfigurationLoader
import unnamed.CorporateDataProvider2

class CorporateBookingClientConfigWrapper(private val corporateDataProvider: CorporateDataProvider2) {

	val priceLimitExceptionReasons: HRSReasons
		get() = resolveForCorporate(HRSReasons()) { configuration -> configuration.priceLimitExceptionReasons }

	/**
	 * Yields an empty string rather than null when corporate booking does not apply or the
	 * configuration gives no value.
	 */
	val priceLimitPolicyHandling: String?
		get() = resolveForCorporate("") { configuration -> configuration.priceLimitPolicyHandling }

	val isPriceLimitActive: Boolean
		get() = corporateDataProvider.isCorporateEnabled() && ClientConfigurationLoader.load(corporateDataProvider)?.isPrivateBookingsAllowed ?: false

	val isRequireGuaranteedBooking: Boolean
		get() = resolveForCorporate(false) { configuration -> configuration.isRequireGuaranteedBooking }

	/**
	 * Extracts a value from the corporate booking configuration, falling back to [default]
	 * when corporate booking is not active, no configuration exists or the extracted value is null.
	 */
	fun <T> resolveForCorporate(default: T, onCorporateEnabled: (CorporateClientBookingConfiguration) -> T): T {
		// Private-booking-only mode counts as non-corporate here, so every resolved property
		// reverts to its default even with corporate enabled.
		if (!corporateDataProvider.isCorporateEnabled() || corporateDataProvider.isPrivateBookingOnly()) {
			return default
		}
		return ClientConfigurationLoader.load(corporateDataProvider)?.let(onCorporateEnabled) ?: default
	}
}
