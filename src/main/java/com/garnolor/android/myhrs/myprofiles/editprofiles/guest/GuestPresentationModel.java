/*
 * Edits the first and last name of the first guest in a reservation profile, exposed as bound text
 * properties. applyProfile copies the names from the profile's first guest, hasProfileChanged
 * compares the fields with that guest, and saveToProfile replaces that guest with a new Guest
 * built from the fields. Any further guests in the list are left as they are. The model type is
 * Object, since no callback to the host is used.
 */
package com.garnolor.android.myhrs.myprofiles.editprofiles.guest;

import com.garnolor.android.common.model.MyHrsReservationProfile;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfilesPresentationModel;
import com.garnolor.cn.android.R;

import java.util.ArrayList;

import unnamed.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtils3;

public final class GuestPresentationModel extends BaseReservationProfilesPresentationModel<Object> {
	private String guestFirstname;
	private String guestLastName;

	@PresentationBindings.TextBinding(id = R.id.guest_first_name, property = "guestFirstname")
	public final String getGuestFirstname() {
		return this.guestFirstname;
	}

	@PresentationBindings.TextBinding(id = R.id.guest_first_name, property = "guestFirstname")
	public final void setGuestFirstname(String guestFirstname) {
		this.guestFirstname = guestFirstname;
		notifyPropertyChanged("guestFirstname");
	}

	@PresentationBindings.TextBinding(id = R.id.guest_last_name, property = "guestLastName")
	public final String getGuestLastName() {
		return this.guestLastName;
	}

	@PresentationBindings.TextBinding(id = R.id.guest_last_name, property = "guestLastName")
	public final void setGuestLastName(String guestLastName) {
		this.guestLastName = guestLastName;
		notifyPropertyChanged("guestLastName");
	}

	@Override // com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfilesPresentationModel
	public void applyProfile(MyHrsReservationProfile profile) {
		Intrinsics.checkNotNullParameter(profile, "profile");
		ArrayList<MyHrsReservationProfile.Guest> guests = profile.getGuests();
		// With no guest list or an empty one, the fields keep whatever values they already had
		// instead of being cleared.
		if (guests != null) {
			MyHrsReservationProfile.Guest guest = CollectionUtils.firstOrNull(guests);
			if (guest != null) {
				setGuestFirstname(guest.getFirstName());
				setGuestLastName(guest.getLastName());
			}
		}
	}

	@Override // com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfilesPresentationModel
	public boolean hasProfileChanged(MyHrsReservationProfile profile) {
		Intrinsics.checkNotNullParameter(profile, "profile");
		ArrayList<MyHrsReservationProfile.Guest> guests = profile.getGuests();
		// Unlike applyProfile, a null guest list fails here.
		Intrinsics.checkNotNullExpressionValue(guests, "profile.guests");
		MyHrsReservationProfile.Guest guest = CollectionUtils.firstOrNull(guests);
		if (guest != null) {
			// Either name differing from the first guest's counts as a change.
			return !StringUtils3.equalsNullable(this.guestFirstname, guest.getFirstName()) || !StringUtils3.equalsNullable(this.guestLastName, guest.getLastName());
		}
		// With no guest to compare, any non-empty name counts as a change: null and null give
		// false, a typed first name gives true.
		return !StringUtils3.isNullOrEmpty(this.guestFirstname) || !StringUtils3.isNullOrEmpty(this.guestLastName);
	}

	@Override // com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfilesPresentationModel
	public void saveToProfile(MyHrsReservationProfile profile) {
		Intrinsics.checkNotNullParameter(profile, "profile");
		// A new Guest is built, so only the two names are carried over from the fields.
		MyHrsReservationProfile.Guest guest = new MyHrsReservationProfile.Guest();
		guest.setFirstName(this.guestFirstname);
		guest.setLastName(this.guestLastName);
		// Removing index 0 and then inserting at 0 replaces the first guest: [A, B] becomes [new,
		// B], while an empty list becomes [new].
		if (profile.getGuests().size() > 0) {
			profile.getGuests().remove(0);
		}
		profile.getGuests().add(0, guest);
	}
}
