/*
 * Extends CityBean with a list of CityBean entries and a message string. It can be built from an
 * existing CityBean by copying its ids, names, location, catgory, time and country names. That
 * constructor leaves letters, header, keyword and the other fields at CityBean defaults and forces
 * isNull to false.
 */
package com.garnolor.android.common.model.searchlocation;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CityModel extends CityBean {

    private ArrayList<CityBean> cityList;
    private String message;

    /**
     * type stays "1" even when cityBean has type "4", which changes how equals compares city
     * names.
     */
    public CityModel(CityBean cityBean) {
        super();
        Intrinsics.checkNotNullParameter(cityBean, "cityBean");
        setCityId(cityBean.getCityId());
        setCity(cityBean.getCity());
        setCityEn(cityBean.getCityEn());
        setLocation(cityBean.getLocation());
        setLocationid(cityBean.getLocationid());
        setCatgory(cityBean.getCatgory());
        setParentlocationid(cityBean.getParentlocationid());
        setTime(cityBean.getTime());
        setNull(false);
        setCountryNameCn(cityBean.getCountryNameCn());
        setCountryNameEn(cityBean.getCountryNameEn());
    }

    public final ArrayList<CityBean> getCityList() {
        return this.cityList;
    }


    public final void setCityList(ArrayList<CityBean> cityList) {
        this.cityList = cityList;
    }

    public final static CityModelCompanion Companion2 = new CityModelCompanion(null);

    public static final class CityModelCompanion {
        public CityModelCompanion() {
        }

        public CityModelCompanion(DefaultConstructorMarker dmc) {
            this();
        }
    }


    public CityModel() {
    }


    public final void setMessage(String message) {
        this.message = message;
    }
}
