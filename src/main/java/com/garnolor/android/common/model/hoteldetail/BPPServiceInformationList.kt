/*
 * Turns hotel service data into display items, and turns service lists into a comma-separated
 * string and back. fromServiceInformation keeps only free-of-charge further services and maps each
 * name to a string resource through a fixed table, falling back to the raw name. The string
 * helpers write only free services and read every entry back as free.
 */
package com.garnolor.android.common.model.hoteldetail

import com.garnolor.cn.android.R
import com.garnolor.android.common.soapcore.baseclasses.HRSServiceInformation
import com.garnolor.android.common.soapcore.baseclasses.HRSServiceInformationService
import unnamed.ServiceInfoItem

class BPPServiceInformationList {
  val serviceItems = mutableListOf<ServiceInfoItem>()

  companion object {
    // Keys are enum constant names, so a match needs the service name to equal one of them
    // exactly, including case.
    private val serviceLabels: HashMap<String, Int> = hashMapOf(
        BPPServiceType.PARKING.name to R.string.bpp_parking,
        BPPServiceType.WLAN.name to R.string.bpp_wlan_in_room,
        BPPServiceType.INTERNET.name to R.string.bpp_use_internet,
        BPPServiceType.BOTTLEOFWATER.name to R.string.bpp_bottle_of_water,
        BPPServiceType.TRANSFERAIRPORT.name to R.string.bpp_shuttle_from_airport,
        BPPServiceType.PAYTV.name to R.string.bpp_paytv,
        BPPServiceType.TRANSFERTOAIRPORT.name to R.string.bpp_airport,
        BPPServiceType.TRANSFERFROMTRAINSTATION.name to R.string.bpp_transfer_from_train,
        BPPServiceType.TRANSFERTOTRAINSTATION.name to R.string.bpp_transfer_to_train,
        BPPServiceType.CONSUMPTIONHEATING.name to R.string.bpp_heating_acc_consumption,
        BPPServiceType.BUSINESSLOUNGE.name to R.string.bpp_business_lounge,
        BPPServiceType.CONSUMPTIONWASTE.name to R.string.bpp_waste_acc_consumption,
        BPPServiceType.CONSUMPTIONGAS.name to R.string.bpp_gas_acc_consumption,
        BPPServiceType.FITNESSROOMUSAGE.name to R.string.bpp_fitness_room,
        BPPServiceType.BEDCLOTHES.name to R.string.bpp_bed_clothes,
        BPPServiceType.FINALCLEANING.name to R.string.bpp_final_cleaning,
        BPPServiceType.TRANSFEROFFICE.name to R.string.bpp_transfer_office,
        BPPServiceType.CONSUMPTIONWATER.name to R.string.bpp_water_acc_consumption,
        BPPServiceType.INTERNETWIRED.name to R.string.bpp_wired_internet,
        BPPServiceType.CONSUMPTIONELECTRICITY.name to R.string.bpp_electricity_acc_consumption
    )

    fun fromServiceInformation(information: HRSServiceInformation?): BPPServiceInformationList {
      val serviceList = BPPServiceInformationList()

      information?.furtherServicesList?.let {
        // Services that are not free of charge are dropped; a null information or null services
        // list yields an empty list.
        val servicesForDisplay = it.filter { service -> service.freeOfCharge }
        servicesForDisplay.forEach { service ->
          val serviceLabelId = serviceLabels.getOrDefault(service.name, 0)
          // 0 marks a missing entry, since Android never assigns 0 as a resource ID; for example
          // PARKING gets R.string.bpp_parking, while an unlisted name keeps its raw text.
          if (serviceLabelId == 0) {
            serviceList.serviceItems += ServiceInfoItem(name = service.name)
          } else {
            serviceList.serviceItems += ServiceInfoItem(serviceLabelId)
          }
        }
      }

      return serviceList
    }

    fun createCommaSeparatedListFromServices(services: List<HRSServiceInformationService>?): String? {
      // Null input gives null, and an empty list gives an empty string; a null name becomes an
      // empty segment, so free services [A, null, B] give "A,,B".
      return services?.filter { it.freeOfCharge }?.joinToString(",") { it.name ?: "" }
    }

    fun parseCommaSeparatedServices(services: String?): List<HRSServiceInformationService> {
      val parsedServices = mutableListOf<HRSServiceInformationService>()

      services?.split(",")?.forEach {
        // Empty segments are skipped, so "A,,B" yields two services, and null or an empty string
        // yields an empty list.
        if (it.isNotEmpty()) {
          parsedServices += HRSServiceInformationService(it, freeOfCharge = true)
        }
      }

      return parsedServices
    }
  }
}
