/*
 * Builds a dialog with two spinners, one for a child's age and one for where the child sleeps, and
 * turns the pick into a child accommodation criterion. The age is the selected spinner position
 * itself. The room position maps to a fixed accommodation string, or to null for a separate room.
 * The nested adapter tags each room-type row with a view ID by the same position, matching the IDs
 * AddedChildView sets.
 */
package com.garnolor.android.common.components.children;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;

public class ChildAddFragment extends CustomDialogFragment {

	private ChildAddFragmentListener mChildAddFragmentListener = null;

	public interface ChildAddFragmentListener {
		void onCriterionSelected(HRSHotelChildAccommodationCriterion criterion);
	}

	private Spinner ageSpinner;
	private Spinner roomTypeSpinner;


	/**
	 * Stores the title and button texts in the arguments bundle; no size or full-screen argument
	 * is set.
	 */
	public static ChildAddFragment newInstance(Context context) {
		ChildAddFragment fragment = new ChildAddFragment();
		Bundle args = new Bundle();
		args.putString("arg_title", context.getString(R.string.Search_Add_Child_Dialog_Title));
		args.putString("arg_neg_button_text", context.getString(R.string.Menu_Cancel));
		args.putString("arg_pos_button_text", context.getString(R.string.Dialog_okButton));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View dialogMainPanel = inflater.inflate(R.layout.child_add, container, false);

		ageSpinner = (Spinner) dialogMainPanel.findViewById(R.id.childAgeSpinner);
		roomTypeSpinner = (Spinner) dialogMainPanel.findViewById(R.id.childRoomTypeSpinner);

		// Items come from the childage string array, so its order must match the ages.
		ArrayAdapter<CharSequence> ageAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.childage, android.R.layout.simple_spinner_item);
		ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ageSpinner.setAdapter(ageAdapter);

		// Uses RoomTypeAdapter rather than a plain ArrayAdapter so each room row gets its ID.
		ArrayAdapter<CharSequence> roomTypeAdapter = RoomTypeAdapter.createFromTextArray(getActivity(), R.array.childroomtypes, android.R.layout.simple_spinner_item);
		roomTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		roomTypeSpinner.setAdapter(roomTypeAdapter);

		return dialogMainPanel;
	}

	@Override
	public void onPostCreateCustomView(View view) {
		// do nothing
	}

	@Override
	public boolean onPositiveButtonClicked() {
		HRSHotelChildAccommodationCriterion crit = new HRSHotelChildAccommodationCriterion();

		// Position n is stored as age n, for example the fourth entry gives age 3.
		crit.setChildAge(ageSpinner.getSelectedItemPosition());

		// Positions 0 to 2 follow the entry order of R.array.childroomtypes. Null stands for a
		// separate room, and any other position leaves the accommodation unset.
		switch (roomTypeSpinner.getSelectedItemPosition()) {
			case 0:
				crit.setChildAccommodation("parentsBed");
				break;
			case 1:
				crit.setChildAccommodation("childExtraBed");
				break;
			case 2:
				crit.setChildAccommodation(null);
				break;
			default:
				break;
		}

		// With no listener the criterion is dropped, but the dialog still closes.
		if (mChildAddFragmentListener != null) {
			mChildAddFragmentListener.onCriterionSelected(crit);
		}

		dismiss();
		return true;
	}

	@Override
	public boolean onNegativeButtonClicked() {
		dismiss();
		return true;
	}

	public void setChildAddFragmentListener(ChildAddFragmentListener childAddFragmentListener) {
		this.mChildAddFragmentListener = childAddFragmentListener;
	}


	/**
	 * Assigns view IDs to the items of the room type spinner.
	 */
	public static class RoomTypeAdapter<T> extends ArrayAdapter<T> {

		public RoomTypeAdapter(Context context, int textViewResourceId, T[] objects) {
			super(context, textViewResourceId, objects);
		}

		public static RoomTypeAdapter<CharSequence> createFromTextArray(Context context, int textArrayResId, int textViewResId) {
			CharSequence[] textArray = context.getResources().getTextArray(textArrayResId);
			return new RoomTypeAdapter<CharSequence>(context, textViewResId, textArray);
		}

		/**
		 * Position 0 gives in_parents_bed, 1 gives extra_bed and 2 gives separate_room, matching
		 * the order used in onPositiveButtonClicked. Any other position returns 0.
		 */
		public final int getRoomTypeViewId(int position) {
			switch (position) {
				case 0:
					return R.id.in_parents_bed;
				case 1:
					return R.id.extra_bed;
				case 2:
					return R.id.separate_room;
			}
			return 0;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			// The ID is set again on every call, since convertView may be a recycled row from
			// another position.
			View view = super.getDropDownView(position, convertView, parent);
			view.setId(getRoomTypeViewId(position));
			return view;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			view.setId(getRoomTypeViewId(position));
			return view;
		}
	}
}
