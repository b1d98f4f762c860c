/*
 * Collects equipment entries of one category in two insertion-ordered maps keyed by amenity key.
 * addRawEquipment gathers every entry per key. mergeRawEquipments then folds each key's entries
 * into one equipment whose description joins theirs, and stores it in the keyed map that
 * getEquipments returns. Merging must run after the raw entries are added. A merged entry
 * overwrites one put earlier with putEquipment under the same key.
 */
package com.garnolor.android.common.model.hoteldetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HotelEquipmentModel implements Serializable {
    private Map<String, ArrayList<Equipment>> rawEquipments;
    private String category;
    private HashMap<String, Equipment> equipments;

    public HotelEquipmentModel() {
        rawEquipments = new LinkedHashMap<>();
        equipments = new LinkedHashMap<>();
    }

    public void addRawEquipment(Equipment equipment) {
        ArrayList<Equipment> value = rawEquipments.get(equipment.getAmenityKey());

        if (value == null) {
            value = new ArrayList<>();
            value.add(equipment);
        } else {
            value.add(equipment);
        }

        rawEquipments.put(equipment.getAmenityKey(), value);
    }

    public final void putEquipment(Equipment equipment) {
        equipments.put(equipment.getAmenityKey(), equipment);
    }

    public String getCategory() {
        return category;
    }

    public HashMap<String, Equipment> getEquipments() {
        return equipments;
    }

    public Equipment createEquipment() {
        return new Equipment();
    }

    /**
     * Descriptions are joined with single spaces and the trailing space is removed, so raw
     * descriptions "a" and "b" under one key give "a b". Each raw list holds at least one entry,
     * because addRawEquipment only stores lists it has just added to.
     */
    public void mergeRawEquipments() {
        for (Map.Entry<String, ArrayList<Equipment>> entry : rawEquipments.entrySet()) {
            final ArrayList<Equipment> rawEquipmentsList = entry.getValue();
            final StringBuilder equipmentBuilder = new StringBuilder();

            for (Equipment rawEquipment : rawEquipmentsList) {
                equipmentBuilder.append(rawEquipment.getDescription());
                equipmentBuilder.append(" ");
            }

            equipmentBuilder.deleteCharAt(equipmentBuilder.toString().length() - 1);

            final Equipment equipment = new Equipment();
            equipment.setAmenityKey(rawEquipmentsList.get(0).getAmenityKey());
            equipment.setDescription(equipmentBuilder.toString());
            putEquipment(equipment);
        }
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
