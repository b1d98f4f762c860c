/*
 * Models the custom booking fields that a corporate client defines: a list of attribute
 * definitions, each of which may offer a list of selectable option values. The outer holder only
 * wraps that list. The nested CorporateBookingAttribute carries the label, types, length bounds,
 * visibility and requirement flags, and checks its own minimum completeness through isValid.
 * OptionValue entries fill allowedValues and turn into their display value through toString, so
 * they can be passed directly to anything that lists objects by their string form.
 */
package com.garnolor.android.common.corporate.dao;

import android.text.TextUtils;

import com.garnolor.android.common.util.Gsonable;

import java.util.ArrayList;

import unnamed.JsonKey;

public class CorporateBookingAttributes implements Gsonable {
	/**
	 * The int value-type codes go with the valueType field and the string type names below go with
	 * the separate type field; the two fields are set independently, and nothing here keeps them
	 * consistent.
	 */
	public static final int VALUE_TYPE_TEXT = 0;
	public static final int VALUE_TYPE_NUMERIC = 1;
	public static final int VALUE_TYPE_EMAIL = 2;

	public static final String TYPE_TEXT = "text";
	public static final String TYPE_NUMERIC = "numeric";
	public static final String TYPE_SELECTION = "selection";
	public static final String TYPE_EMAIL = "email";
	public static final String TYPE_DATE = "date";

	/**
	 * Null until set; the getter returns this same list instance, so a caller who changes the list
	 * changes it here too.
	 */
	private ArrayList<CorporateBookingAttribute> corporateBookingAttributes;

	public ArrayList<CorporateBookingAttribute> getCorporateBookingAttributes() {
		return corporateBookingAttributes;
	}

	public void setCorporateBookingAttributes(ArrayList<CorporateBookingAttribute> corporateBookingAttributes) {
		this.corporateBookingAttributes = corporateBookingAttributes;
	}

	public static class OptionValue implements Gsonable {
		private String value;
		private boolean isDefault;
		/**
		 * The annotation gives the name valueKey, which differs from the field name listValueKey.
		 */
		@JsonKey("valueKey")
		private String listValueKey;

		/**
		 * Builds an option in one call; for example, create("Sales", "S1", true) gives an option
		 * that prints as Sales, has the key S1 and reports isDefault true.
		 */
		public static OptionValue create(String value, String listValueKey, boolean isDefault) {
			OptionValue optionValue = new OptionValue();
			optionValue.value = value;
			optionValue.listValueKey = listValueKey;
			optionValue.isDefault = isDefault;
			return optionValue;
		}

		public String getListValueKey() {
			return listValueKey;
		}

		public boolean isDefault() {
			return isDefault;
		}

		public void setDefault(boolean aDefault) {
			isDefault = aDefault;
		}

		public void setListValueKey(String listValueKey) {
			this.listValueKey = listValueKey;
		}

		public void setValue(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			// Returns only the display value, not the key or the default flag, and returns null if
			// no value was set.
			return value;
		}
	}

	public static class CorporateBookingAttribute implements Gsonable {
		public static final int ATTRIBUTE_TYPE_EDIT_FIELD = 0;
		public static final int ATTRIBUTE_TYPE_SELECTION = 1;

		private ArrayList<OptionValue> allowedValues;
		private String attributeLabel;
		private String attributeName;
		/**
		 * Zero by default, which equals ATTRIBUTE_TYPE_EDIT_FIELD, so an attribute whose type was
		 * never set passes the type check in isValid as an edit field.
		 */
		private int attributeType;
		private String defaultValue;
		private String formatPattern;
		private String id;
		private int maxLength;
		private int minLength;
		private int valueType;
		private boolean isRequired;
		private boolean visible;
		private boolean isShowOnBookingPage;
		private boolean isShowOnCustomerConfirmation;
		private boolean isShowOnHotelConfirmation;
		private String type;

		public void setType(String type) {
			this.type = type;
		}

		public void setValueType(int valueType) {
			this.valueType = valueType;
		}

		public void setVisible(boolean visible) {
			this.visible = visible;
		}

		public ArrayList<OptionValue> getAllowedValues() {
			return allowedValues;
		}

		public String getAttributeLabel() {
			return attributeLabel;
		}

		public String getAttributeName() {
			return attributeName;
		}

		public int getAttributeType() {
			return attributeType;
		}

		public String getDefaultValue() {
			return defaultValue;
		}

		public String getFormatPattern() {
			return formatPattern;
		}

		public String getId() {
			return id;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getMinLength() {
			return minLength;
		}

		public int getValueType() {
			return valueType;
		}

		public boolean isValid() {
			// Requires a non-empty id, a non-empty label and an attributeType of 0 or 1, the two
			// ATTRIBUTE_TYPE codes; TextUtils.isEmpty treats null and an empty string alike.
			// Example: id "A1", label "Cost code" and attributeType 1 give true, while the same
			// values with attributeType 2 or a null label give false. Length bounds, allowed
			// values and visibility are not checked.
			return !TextUtils.isEmpty(id) && (attributeType > -1 && attributeType < 2) && !TextUtils.isEmpty(attributeLabel);
		}

		public boolean isRequired() {
			return isRequired;
		}

		public boolean isVisible() {
			return visible;
		}

		public void setAllowedValues(ArrayList<OptionValue> allowedValues) {
			this.allowedValues = allowedValues;
		}

		public void setAttributeLabel(String attributeLabel) {
			this.attributeLabel = attributeLabel;
		}

		public void setAttributeName(String attributeName) {
			this.attributeName = attributeName;
		}

		public void setAttributeType(int attributeType) {
			this.attributeType = attributeType;
		}

		public void setDefaultValue(String defaultValue) {
			this.defaultValue = defaultValue;
		}

		public void setFormatPattern(String formatPattern) {
			this.formatPattern = formatPattern;
		}

		public void setId(String id) {
			this.id = id;
		}

		@Override
		public String toString() {
			// Prints only the id, label, attribute type and required flag, leaving out the allowed
			// values and the length bounds.
			return "CorporateBookingAttribute{" +
					"id='" + id + '\'' +
					", attributeLabel='" + attributeLabel + '\'' +
					", attributeType=" + attributeType +
					", isRequired=" + isRequired +
					'}';
		}

		public void setMaxLength(int maxLength) {
			this.maxLength = maxLength;
		}

		public void setMinLength(int minLength) {
			this.minLength = minLength;
		}

		public void setRequired(boolean required) {
			isRequired = required;
		}

		public void setShowOnBookingPage(boolean showOnBookingPage) {
			isShowOnBookingPage = showOnBookingPage;
		}

		public void setShowOnCustomerConfirmation(boolean showOnCustomerConfirmation) {
			isShowOnCustomerConfirmation = showOnCustomerConfirmation;
		}

		public void setShowOnHotelConfirmation(boolean showOnHotelConfirmation) {
			isShowOnHotelConfirmation = showOnHotelConfirmation;
		}
	}
}
