/*
 * Maps groups of service code strings to string resource ids for free-service labels. The code
 * arrays are filled in the static initializer, which runs when the class is initialized, before
 * getFreeServices can read them. Each call to getFreeServices builds a new list with 23
 * FreeServiceItem entries, in the fixed order of the add calls, and pairs each array with its
 * label resource. Two entries carry -1 instead of a resource id.
 */
package unnamed;

import com.garnolor.android.common.R$string;

import java.util.ArrayList;

public final class FreeServiceCodes {
    /**
     * The arrays are shared by every list that getFreeServices returns; final fixes only the
     * references, not the elements.
     */
    public static final String[] wifiInRoomCodes;
    public static final String[] parkingCodes;
    public static final String[] garageCodes;
    public static final String[] roomUpgradeCodes;
    public static final String[] saunaCodes;
    public static final String[] lateCheckoutCodes;
    public static final String[] airportShuttleFromCodes;
    public static final String[] airportShuttleToCodes;
    public static final String[] stationShuttleFromCodes;
    public static final String[] stationShuttleToCodes;
    public static final String[] newspaperCodes;
    public static final String[] payTvCodes;
    public static final String[] minibarRefillCodes;
    /**
     * Paired with -1 rather than a label resource in getFreeServices.
     */
    public static final String[] unnamedServiceCodes;
    public static final String[] sodaWaterCodes;
    public static final String[] welcomeDrinkCodes;
    public static final String[] fruitPlateCodes;
    public static final String[] internetTerminalCodes;
    /**
     * Also paired with -1 rather than a label resource.
     */
    public static final String[] unlabeledServiceCodes;
    public static final String[] tennisTrainingCodes;
    public static final String[] greenFeeCodes;
    public static final String[] beachLoungerCodes;
    public static final String[] bikeRentCodes;

    /**
     * Returns a new ArrayList on each call, so callers may add or remove entries without affecting
     * other callers, while the code arrays inside stay shared.
     */
    public static ArrayList<FreeServiceItem> getFreeServices() {
        ArrayList<FreeServiceItem> freeServices = new ArrayList<FreeServiceItem>();

        // Some entries hold several codes under one label; the wifi, parking, pay TV and bike rent
        // arrays each have two codes, and the internet terminal array has three.
        freeServices.add(new FreeServiceItem(wifiInRoomCodes, R$string.Hotel_Detail_Free_Services_Wifi_In_Room));
        freeServices.add(new FreeServiceItem(parkingCodes, R$string.Hotel_Detail_Free_Services_Parking_Directly_Hotel));
        freeServices.add(new FreeServiceItem(garageCodes, R$string.Hotel_Detail_Free_Services_Garage_Hotel));
        freeServices.add(new FreeServiceItem(roomUpgradeCodes, R$string.Hotel_Detail_Free_Services_Room_Upgrade));
        freeServices.add(new FreeServiceItem(saunaCodes, R$string.Hotel_Detail_Free_Services_Sauna));
        freeServices.add(new FreeServiceItem(lateCheckoutCodes, R$string.Hotel_Detail_Free_Services_Late_Checkout));
        freeServices.add(new FreeServiceItem(airportShuttleFromCodes, R$string.Hotel_Detail_Free_Services_Pers_Shuttle_From_Airport));
        freeServices.add(new FreeServiceItem(airportShuttleToCodes, R$string.Hotel_Detail_Free_Services_Pers_Shuttle_To_Airport));
        freeServices.add(new FreeServiceItem(stationShuttleFromCodes, R$string.Hotel_Detail_Free_Services_Pers_Shuttle_From_Central_Station));
        freeServices.add(new FreeServiceItem(stationShuttleToCodes, R$string.Hotel_Detail_Free_Services_Pers_Shuttle_To_Central_Station));
        freeServices.add(new FreeServiceItem(newspaperCodes, R$string.Hotel_Detail_Free_Services_Newspaper));
        freeServices.add(new FreeServiceItem(payTvCodes, R$string.Hotel_Detail_Free_Services_Pay_TV));
        freeServices.add(new FreeServiceItem(minibarRefillCodes, R$string.Hotel_Detail_Free_Services_Minibar_Refill));
        // -1 stands where a string resource id belongs; no resource has that id, so code that
        // resolves the label must handle this case.
        freeServices.add(new FreeServiceItem(unnamedServiceCodes, -1));
        freeServices.add(new FreeServiceItem(sodaWaterCodes, R$string.Hotel_Detail_Free_Services_Soda_Water));
        freeServices.add(new FreeServiceItem(welcomeDrinkCodes, R$string.Hotel_Detail_Free_Services_Welcome_Drink));
        freeServices.add(new FreeServiceItem(fruitPlateCodes, R$string.Hotel_Detail_Free_Services_Fruit_Plate));
        freeServices.add(new FreeServiceItem(internetTerminalCodes, R$string.Hotel_Detail_Free_Services_Internet_Terminal));
        freeServices.add(new FreeServiceItem(unlabeledServiceCodes, -1));
        freeServices.add(new FreeServiceItem(tennisTrainingCodes, R$string.Hotel_Detail_Free_Services_Tennis_Training));
        freeServices.add(new FreeServiceItem(greenFeeCodes, R$string.Hotel_Detail_Free_Services_Greenfee));
        freeServices.add(new FreeServiceItem(beachLoungerCodes, R$string.Hotel_Detail_Free_Services_Beach_Lounger));
        freeServices.add(new FreeServiceItem(bikeRentCodes, R$string.Hotel_Detail_Free_Services_Bike_Rent));

        return freeServices;
    }

    static {
        // Runs once during class initialization; the field order here does not matter, because
        // getFreeServices reads them only after the block has finished.
        wifiInRoomCodes = new String[]{"5605", "7205"};
        parkingCodes = new String[]{"5235", "7125"};
        garageCodes = new String[]{"5265"};
        roomUpgradeCodes = new String[]{"7100"};
        saunaCodes = new String[]{"7175"};
        lateCheckoutCodes = new String[]{"7190"};
        airportShuttleFromCodes = new String[]{"7165"};
        airportShuttleToCodes = new String[]{"7166"};
        stationShuttleFromCodes = new String[]{"7200"};
        stationShuttleToCodes = new String[]{"7201"};
        newspaperCodes = new String[]{"7035"};
        payTvCodes = new String[]{"6040", "7210"};
        minibarRefillCodes = new String[]{"7195"};
        unnamedServiceCodes = new String[]{"7103"};
        sodaWaterCodes = new String[]{"7095"};
        welcomeDrinkCodes = new String[]{"7150"};
        fruitPlateCodes = new String[]{"7090"};
        // Three codes grouped under a single entry.
        internetTerminalCodes = new String[]{"5600", "5220", "7155"};
        unlabeledServiceCodes = new String[]{"7145"};
        tennisTrainingCodes = new String[]{"7185"};
        greenFeeCodes = new String[]{"7180"};
        beachLoungerCodes = new String[]{"5550"};
        bikeRentCodes = new String[]{"7135", "1555"};
    }
}
