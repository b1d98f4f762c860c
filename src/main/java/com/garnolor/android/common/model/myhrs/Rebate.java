/*
 * Holds one rebate's type and whole-number percent, and translates the type between the server's
 * names and internal names. Two static maps mirror each other, and only company/corporate and
 * longTerm/longterm differ. The constructor maps the server name to the internal name, and
 * getServerRebateType maps it back. equals and hashCode compare type and percent.
 */
package com.garnolor.android.common.model.myhrs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Rebate implements Serializable {

	/**
	 * A new rebate type needs an entry in both maps, or it will not survive the round trip from
	 * server name to internal name and back.
	 */
	public static final Map<String, String> toInternalTypes = new HashMap<String, String>();
	public static final Map<String, String> toServerTypes = new HashMap<String, String>();

	static {

		toInternalTypes.put("earlyBird", "earlyBird");
		toInternalTypes.put("company", "corporate");
		toInternalTypes.put("lastMinute", "lastMinute");
		toInternalTypes.put("longTerm", "longterm");
		toInternalTypes.put("mobileSpecial", "mobileSpecial");
		toInternalTypes.put("freeNights", "freeNights");

		toServerTypes.put("earlyBird", "earlyBird");
		toServerTypes.put("corporate", "company");
		toServerTypes.put("lastMinute", "lastMinute");
		toServerTypes.put("longterm", "longTerm");
		toServerTypes.put("mobileSpecial", "mobileSpecial");
		toServerTypes.put("freeNights", "freeNights");
	}

	private String rebateType = null;
	private Integer rebatePercent = 0;

	/**
	 * A null type returns early, leaving the type null and the percent 0. An unknown type gives a
	 * null type. The percent is truncated, so 12.9 becomes 12, and a null percent stays null.
	 */
	public Rebate(String type, Double percent) {
		if (type == null) {
			return;
		}

		rebateType = toInternalTypes.get(type);
		rebatePercent = (percent != null ? percent.intValue() : null);
	}

	public Integer getRebatePercent() {
		return rebatePercent;
	}

	public String getRebateType() {
		return rebateType;
	}

	public String getServerRebateType() {
		// Example: the internal type "corporate" becomes "company" again, while "earlyBird" maps
		// to itself.
		return (rebateType == null ? null : toServerTypes.get(rebateType));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Rebate rebate = (Rebate) o;

		if (rebateType != null ? !rebateType.equals(rebate.rebateType) : rebate.rebateType != null)
			return false;
		if (rebatePercent != null ? !rebatePercent.equals(rebate.rebatePercent) : rebate.rebatePercent != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields equals compares, counting null as 0, so equal rebates hash
		// alike.
		int result = rebateType != null ? rebateType.hashCode() : 0;
		result = 31 * result + (rebatePercent != null ? rebatePercent.hashCode() : 0);
		return result;
	}
}
