/*
 * Links a private-address form to its view model through annotated bind methods. Each text or
 * phone input id is paired with a property name; a no-argument method reads the field's current
 * value, and a one-argument overload of the same name stores a new one. Each value lives in a
 * BoundViewField that the constructor creates with this binder as owner and the property name it
 * belongs to. Country has a field and a getter but no bind methods, so no input is bound to it
 * here.
 */
package unnamed;

import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.widget.PhoneModel;
import com.garnolor.android.myhrs.account.personaldetails.privateaddress.PrivateAddressFragmentViewModel;
import com.garnolor.cn.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class PrivateAddressBinder extends ViewBinder2<PrivateAddressFragmentViewModel> {
	/**
	 * One BoundViewField per address part, each registered under one property name that the
	 * matching bind annotations repeat.
	 */
	public final BoundViewField<String> street;
	public final BoundViewField<String> zipCode;
	public final BoundViewField<String> city;
	public final BoundViewField<String> country;
	public final BoundViewField<PhoneModel> phone;
	public final BoundViewField<PhoneModel> mobile;
	public final BoundViewField<PhoneModel> fax;

	/**
	 * Read side of the street binding; the overload bindStreet(String) further down carries the
	 * same id and property and writes the value.
	 */
	@PresentationBindings.TextBinding(
			id = R.id.private_address_street_input,
			property = "PROPERTY_PRIVATE_ADDRESS_STREET"
	)
	public final String bindStreet() {
		return this.street.getValue();
	}

	@PresentationBindings.TextBinding(
			id = R.id.private_address_zip_code_input,
			property = "PROPERTY_PRIVATE_ADDRESS_POSTAL_CODE"
	)
	public final String bindZipCode() {
		return this.zipCode.getValue();
	}

	@PresentationBindings.TextBinding(
			id = R.id.private_address_city_input,
			property = "PROPERTY_PRIVATE_ADDRESS_CITY"
	)
	public final String bindCity() {
		return this.city.getValue();
	}

	/**
	 * Phone, mobile and fax use PhoneBinding and carry a PhoneModel instead of a String.
	 */
	@PresentationBindings.PhoneBinding(
			id = R.id.private_address_phone_number_input,
			property = "PROPERTY_PRIVATE_ADDRESS_PHONE"
	)
	public final PhoneModel bindPhone() {
		return this.phone.getValue();
	}

	@PresentationBindings.PhoneBinding(
			id = R.id.private_address_mobile_number_input,
			property = "PROPERTY_PRIVATE_ADDRESS_MOBILE"
	)
	public final PhoneModel bindMobile() {
		return this.mobile.getValue();
	}

	@PresentationBindings.PhoneBinding(
			id = R.id.private_address_fax_input,
			property = "PROPERTY_PRIVATE_ADDRESS_FAX"
	)
	public final PhoneModel bindFax() {
		return this.fax.getValue();
	}

	/**
	 * These getters return the field objects themselves, not their values, so callers can read or
	 * set them directly.
	 */
	public final BoundViewField<String> getStreet() {
		return this.street;
	}

	public final BoundViewField<String> getZipCode() {
		return this.zipCode;
	}

	public final BoundViewField<String> getCity() {
		return this.city;
	}

	public final BoundViewField<String> getCountry() {
		return this.country;
	}

	public final BoundViewField<PhoneModel> getPhone() {
		return this.phone;
	}

	public final BoundViewField<PhoneModel> getMobile() {
		return this.mobile;
	}

	public final BoundViewField<PhoneModel> getFax() {
		return this.fax;
	}

	public PrivateAddressBinder(PrivateAddressFragmentViewModel viewModel) {
		// The superclass constructor runs before the null check, as Java requires, so a null view
		// model reaches ViewBinder2 before checkNotNullParameter throws.
		super(viewModel, null, 2, null);
		Intrinsics.checkNotNullParameter(viewModel, "viewModel");
		// Each property string here must match the one in the annotations of the matching bind
		// methods, because it is the only link between a field and its bindings.
		this.street = new BoundViewField<>(this, null, new String[]{"PROPERTY_PRIVATE_ADDRESS_STREET"}, 2, null);
		this.zipCode = new BoundViewField<>(this, null, new String[]{"PROPERTY_PRIVATE_ADDRESS_POSTAL_CODE"}, 2, null);
		this.city = new BoundViewField<>(this, null, new String[]{"PROPERTY_PRIVATE_ADDRESS_CITY"}, 2, null);
		// Country is created like the other fields, but no bind method reads or writes it.
		this.country = new BoundViewField<>(this, null, new String[]{"PROPERTY_PRIVATE_ADDRESS_COUNTRY"}, 2, null);
		this.phone = new BoundViewField<>(this, null, new String[]{"PROPERTY_PRIVATE_ADDRESS_PHONE"}, 2, null);
		this.mobile = new BoundViewField<>(this, null, new String[]{"PROPERTY_PRIVATE_ADDRESS_MOBILE"}, 2, null);
		this.fax = new BoundViewField<>(this, null, new String[]{"PROPERTY_PRIVATE_ADDRESS_FAX"}, 2, null);
	}

	@PresentationBindings.TextBinding(
			id = R.id.private_address_street_input,
			property = "PROPERTY_PRIVATE_ADDRESS_STREET"
	)
	public final void bindStreet(String value) {
		// A null value makes checkNotNullParameter throw before the field changes, and every
		// setter below does the same.
		Intrinsics.checkNotNullParameter(value, "value");
		this.street.setValue(value);
	}

	@PresentationBindings.TextBinding(
			id = R.id.private_address_city_input,
			property = "PROPERTY_PRIVATE_ADDRESS_CITY"
	)
	public final void bindCity(String value) {
		Intrinsics.checkNotNullParameter(value, "value");
		this.city.setValue(value);
	}

	@PresentationBindings.TextBinding(
			id = R.id.private_address_zip_code_input,
			property = "PROPERTY_PRIVATE_ADDRESS_POSTAL_CODE"
	)
	public final void bindZipCode(String value) {
		Intrinsics.checkNotNullParameter(value, "value");
		this.zipCode.setValue(value);
	}

	@PresentationBindings.PhoneBinding(
			id = R.id.private_address_phone_number_input,
			property = "PROPERTY_PRIVATE_ADDRESS_PHONE"
	)
	public final void bindPhone(PhoneModel value) {
		Intrinsics.checkNotNullParameter(value, "value");
		// The given PhoneModel object itself is stored.
		this.phone.setValue(value);
	}

	@PresentationBindings.PhoneBinding(
			id = R.id.private_address_mobile_number_input,
			property = "PROPERTY_PRIVATE_ADDRESS_MOBILE"
	)
	public final void bindMobile(PhoneModel value) {
		Intrinsics.checkNotNullParameter(value, "value");
		this.mobile.setValue(value);
	}

	@PresentationBindings.PhoneBinding(
			id = R.id.private_address_fax_input,
			property = "PROPERTY_PRIVATE_ADDRESS_FAX"
	)
	public final void bindFax(PhoneModel value) {
		Intrinsics.checkNotNullParameter(value, "value");
		this.fax.setValue(value);
	}
}
