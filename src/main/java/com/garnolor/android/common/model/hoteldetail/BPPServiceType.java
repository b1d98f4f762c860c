/*
 * Lists service kinds as plain constants without fields; ordinals follow declaration order, so
 * inserting a constant renumbers all later ones.
 */
package com.garnolor.android.common.model.hoteldetail;

public enum BPPServiceType {
    PARKING,
    WLAN,
    INTERNET,
    BOTTLEOFWATER,
    TRANSFERAIRPORT,
    TRANSFEROFFICE,
    FITNESSROOMUSAGE,
    FINALCLEANING,
    BEDCLOTHES,
    PAYTV,
    BUSINESSLOUNGE,
    INTERNETWIRED,
    CONSUMPTIONELECTRICITY,
    CONSUMPTIONWATER,
    CONSUMPTIONGAS,
    CONSUMPTIONHEATING,
    CONSUMPTIONWASTE,
    TRANSFERTOAIRPORT,
    TRANSFERFROMTRAINSTATION,
    TRANSFERTOTRAINSTATION
}
