/*
 * Serializable result of a city group query that holds a total, a status, a message, a type and a
 * list of CityBean results. It has value semantics: equals and hashCode cover all five fields, and
 * the mask constructor fills in defaults for any fields left out.
 */
package com.garnolor.android.search.searchlocation.searchcity.presentationmodel;

import com.garnolor.android.common.model.searchlocation.CityBean;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CityGroupModel implements Serializable {

    public static final CityGroupModelCompanion Companion = new CityGroupModelCompanion(null);
    /**
     * Keeping this value fixed keeps previously serialized instances readable.
     */
    private static final long serialVersionUID = 4366846500097151812L;
    private int total;
    private int status;
    private String message;
    private String type;
    private ArrayList<CityBean> results;

    public CityGroupModel() {
        // Mask 31 has all five bits set, so every field takes its default and the values passed
        // are ignored.
        this(0, 0, null, null, null, 31, null);
    }

    public CityGroupModel(int total, int status, String message, String type, ArrayList<CityBean> results) {
        // message and type are rejected when null, while results may be null.
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(type, "type");
        this.total = total;
        this.status = status;
        this.message = message;
        this.type = type;
        this.results = results;
    }

    // Each set bit of defaultMask replaces the matching argument with its default value
    public CityGroupModel(int total, int status, String message, String type, ArrayList results, int defaultMask, DefaultConstructorMarker marker) {
        // Example: mask 12 keeps total, status and results but gives message and type their
        // defaults.
        this((defaultMask & 1) != 0 ? 0 : total, (defaultMask & 2) != 0 ? 0 : status, (defaultMask & 4) != 0 ? "" : message, (defaultMask & 8) != 0 ? "1" : type, (defaultMask & 16) != 0 ? null : results);
    }

    /**
     * Returns the same list as getResults, not a copy, so changes made through either are seen by
     * both.
     */
    public final ArrayList<CityBean> getResultList() {
        return this.results;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getType() {
        return this.type;
    }

    public final ArrayList<CityBean> getResults() {
        return this.results;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CityGroupModel)) {
            return false;
        }
        CityGroupModel cityGroupModel = (CityGroupModel) o;
        if (this.total != cityGroupModel.total || this.status != cityGroupModel.status || !Intrinsics.areEqual(this.message, cityGroupModel.message) || !Intrinsics.areEqual(this.type, cityGroupModel.type) || !Intrinsics.areEqual(this.results, cityGroupModel.results)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // message and type are hashed without null checks, which relies on the constructor having
        // rejected null.
        int hashCode = ((((((Integer.hashCode(this.total) * 31) + Integer.hashCode(this.status)) * 31) + this.message.hashCode()) * 31) + this.type.hashCode()) * 31;
        ArrayList<CityBean> list = this.results;
        // A null results list adds 0, which matches equals, where two null lists count as equal.
        return hashCode + (list == null ? 0 : list.hashCode());
    }

    @Override
    public String toString() {
        return "CityGroupModel(total=" + this.total + ", status=" + this.status + ", message=" + this.message + ", type=" + this.type + ", results=" + this.results + ')';
    }

    public static final class CityGroupModelCompanion {
        public CityGroupModelCompanion() {
        }

        public CityGroupModelCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
