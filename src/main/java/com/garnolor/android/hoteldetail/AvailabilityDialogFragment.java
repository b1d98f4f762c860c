/*
 * A bottom-sheet dialog where the user picks travel dates, single and double room counts and a
 * list of child criteria before checking availability. Its state starts from the persisted search
 * parameters and is overridden by any saved instance state. That state lives in fields that the
 * counter and date views mirror, and the calendar and child-add dialogs report back into those
 * fields through listeners. The positive button runs the search validation. Accepted input is
 * saved back through the persister and handed to the registered AvailabilityDialogListener; any
 * other result shows a matching error dialog or the group travel sheet.
 */
package com.garnolor.android.hoteldetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garnolor.android.common.components.bottomsheet.CustomBottomSheetDialogFragment;
import com.garnolor.android.common.components.calendar.CalendarDialogFragment;
import com.garnolor.android.common.components.children.ChildAddFragment;
import com.garnolor.android.common.components.children.widget.AddedChildrenView;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;
import com.garnolor.android.grouptravel.GroupTravelBottomSheet;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ChildAccommodationValidator;
import unnamed.ComponentProvider;
import unnamed.DateUtils2;
import unnamed.FragmentInjector;
import unnamed.SearchMaskManager;
import unnamed.SearchParameterPersister;

public class AvailabilityDialogFragment extends CustomBottomSheetDialogFragment {

	public static final String TAG = AvailabilityDialogFragment.class.getSimpleName();
	private static final String TAG_ALERT_DIALOG = "dlg_common_alert_dlg";

	/**
	 * Read from and written back as the search parameter's adult count and shown by the double
	 * room counter; the onClick checks keep clicks within 0 to 99.
	 */
	private int mDoubleRoomCount;
	private int mSingleRoomCount;
	private Calendar mFromDate;
	private Calendar mToDate;
	/**
	 * Taken from the persisted parameters or parsed from saved state; every add and remove here
	 * also touches mAddedChildrenView so both hold the same entries.
	 */
	private List<HRSHotelChildAccommodationCriterion> children;
	private AvailabilityDialogListener availabilityDialogFragmentListener;

	private TextView mChildrenText;
	private TextView mChildSubButton;
	private TextView mSingleRoomValueText;
	private TextView mSingleRoomAddButton;
	private TextView mSingleRoomSubButton;
	private TextView mDoubleRoomValueText;
	private TextView mDoubleRoomAddButton;
	private TextView mDoubleRoomSubButton;
	private TextView chosenDateText;

	private CalendarDialogFragment mCalendarDialogFragment;
	private AddedChildrenView mAddedChildrenView;
	/**
	 * Set by FragmentInjector in onAttach and used only in onPositiveButtonClicked to validate the
	 * current selection.
	 */
	public SearchMaskManager hotelSearchMaskManager;
	/**
	 * Used in onCreate to build the persister, so it must be injected before onCreate runs.
	 */
	public SearchParameterPersister.SearchParameterPersisterFactory searchParameterPersisterFactory;

	private SearchParameterPersister searchParameterPersister;

	/**
	 * Calendar picks go straight to setTravelDates, which updates both date fields and the label.
	 */
	private final CalendarDialogFragment.CalendarDialogFragmentListener mCalendarDialogFragmentListener = AvailabilityDialogFragment.this::setTravelDates;

	private final ChildAddFragment.ChildAddFragmentListener mChildAddFragmentListener = new ChildAddFragment.ChildAddFragmentListener() {
		@Override
		public void onCriterionSelected(HRSHotelChildAccommodationCriterion criterion) {

			// Validation sees the current room counts and the children already chosen, so the same
			// criterion can pass or fail depending on those counts.
			int childError = ChildAccommodationValidator.getChildError(mSingleRoomCount, mDoubleRoomCount, criterion, children);

			// 10 means the child can be added
			if (childError == 10) {
				// The list and the view are updated together so the view-based count in
				// refreshChildCount matches the list that is validated and saved.
				children.add(criterion);
				mAddedChildrenView.addChild(criterion);
				refreshChildCount();
			} else {
				// Any other code is passed to ChildAccommodationValidator.getErrorMessage for the
				// text, and the criterion is not added.
				SimpleDialogFragment dialogBuilder =
						new SimpleDialogFragment.Builder()
								.setTitle(getActivity().getString(R.string.Dialog_Hint_Title))
								.setMessage(ChildAccommodationValidator.
										getErrorMessage(getActivity(), childError))
								.setPositiveButtonText(getString(R.string.Dialog_okButton))
								.build();
				dialogBuilder
						.show(getActivity().getSupportFragmentManager(), TAG_ALERT_DIALOG);
			}
		}
	};

	/**
	 * Looks up the counter, child and calendar views and routes their clicks to onClick. It must
	 * run before initViews, whose setters write to these views; the child add button is only a
	 * local because nothing else uses it.
	 */
	private void connectViews(View view) {
		mSingleRoomAddButton = (TextView) view.findViewById(R.id.searchSingleAddButton);
		mSingleRoomAddButton.setOnClickListener(this);
		mSingleRoomSubButton = (TextView) view.findViewById(R.id.searchSingleSubButton);
		mSingleRoomSubButton.setOnClickListener(this);
		mDoubleRoomAddButton = (TextView) view.findViewById(R.id.searchDoubleAddButton);
		mDoubleRoomAddButton.setOnClickListener(this);
		mDoubleRoomSubButton = (TextView) view.findViewById(R.id.searchDoubleSubButton);
		mDoubleRoomSubButton.setOnClickListener(this);

		mAddedChildrenView = view.findViewById(R.id.added_children);
		mChildrenText = (TextView) view.findViewById(R.id.searchChildValue);
		TextView mChildAddButton = (TextView) view.findViewById(R.id.searchChildAddButton);
		mChildAddButton.setOnClickListener(this);
		mChildSubButton = (TextView) view.findViewById(R.id.searchChildSubButton);
		mChildSubButton.setOnClickListener(this);
		mSingleRoomValueText = (TextView) view.findViewById(R.id.searchSingleValue);
		mDoubleRoomValueText = (TextView) view.findViewById(R.id.searchDoubleValue);
		View searchCalendarButton = view.findViewById(R.id.searchCalendarButton);
		searchCalendarButton.setOnClickListener(this);
		chosenDateText = (TextView) view.findViewById(R.id.chosenDate);
	}

	@SuppressLint("SwitchIntDef")
	private void handleUserValidationError(int validationResult) {
		switch (validationResult) {
			case 0:
				SimpleDialogFragment dialogBuilder1 =
						new SimpleDialogFragment.Builder()
								.setTitle(getString(R.string.Dialog_Error_AtLeastOneRoom_Title))
								.setMessage(getString(R.string.Dialog_Error_AtLeastOneRoom_Message))
								.setPositiveButtonText(getString(R.string.Dialog_okButton))
								.build();
				dialogBuilder1
						.show(getActivity().getSupportFragmentManager(), TAG_ALERT_DIALOG);
				break;
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				SimpleDialogFragment dialogBuilder2 =
						new SimpleDialogFragment.Builder()
								.setTitle(getActivity().getString(R.string.Dialog_Hint_Title))
								.setMessage(ChildAccommodationValidator.
										getErrorMessage(getActivity(), validationResult))
								.setPositiveButtonText(getString(R.string.Dialog_okButton))
								.build();
				dialogBuilder2
						.show(getActivity().getSupportFragmentManager(), TAG_ALERT_DIALOG);
				break;
			case 2:
				GroupTravelBottomSheet groupTravelBottomSheet = GroupTravelBottomSheet.newInstance(getActivity());
				// Unlike the alert dialogs, the group travel sheet goes on this fragment's child
				// manager.
				groupTravelBottomSheet.show(getChildFragmentManager(), groupTravelBottomSheet.getTag());
				break;
			case 3:
				SimpleDialogFragment dialogBuilder3 =
						new SimpleDialogFragment.Builder()
								.setTitle(getString(R.string.Dialog_Error_Title))
								.setMessage(getString(R.string.Dialog_Error_HotelSearch_InvalidDate))
								.setPositiveButtonText(getString(R.string.Dialog_okButton))
								.build();
				dialogBuilder3
						.show(getActivity().getSupportFragmentManager(), TAG_ALERT_DIALOG);
				break;
		}
	}

	/**
	 * Builds the starting state in order of precedence: persisted search parameters first, then
	 * any keys found in saved state, then defaults.
	 */
	private void initViews(Bundle savedInstanceState) {
		SearchParameter searchParameter = this.searchParameterPersister.load();

		children = searchParameter.getChildAccommodationCriteria();

		mFromDate = searchParameter.getCheckInDate();
		mToDate = searchParameter.getCheckOutDate();

		mSingleRoomCount = searchParameter.getRoomCount();
		mDoubleRoomCount = searchParameter.getAdultCount();

		// Each key is checked on its own, so a bundle holding only some keys overrides only those
		// values; the keys match those written in onSaveInstanceState.
		if (savedInstanceState != null) {

			if (savedInstanceState.containsKey("keyChildren")) {
				children = ChildAccommodationValidator
						.parseCriteria(savedInstanceState.getString("keyChildren", ""));
			}
			if (savedInstanceState.containsKey("keyFromDate")) {
				mFromDate = Calendar.getInstance();
				mFromDate.setTimeInMillis(savedInstanceState.getLong("keyFromDate", 0L));
			}
			if (savedInstanceState.containsKey("keyToDate")) {
				mToDate = Calendar.getInstance();
				mToDate.setTimeInMillis(savedInstanceState.getLong("keyToDate", 0L));
			}
			if (savedInstanceState.containsKey("keySrCount")) {
				mSingleRoomCount = savedInstanceState.getInt("keySrCount", 1);
			}
			if (savedInstanceState.containsKey("keyDrCount")) {
				mDoubleRoomCount = savedInstanceState.getInt("keyDrCount", 0);
			}
		}

		// Example: counts of 0 and 0 become one single room, so the dialog never opens with no
		// room chosen.
		if (mSingleRoomCount == 0 && mDoubleRoomCount == 0) {
			setSingleRoomCount(1);
		}

		// If either date is missing, both are replaced, giving today to tomorrow as a one-night
		// stay.
		if (mFromDate == null || mToDate == null) {
			mFromDate = Calendar.getInstance();
			mToDate = Calendar.getInstance();
			mToDate.add(Calendar.DATE, 1);
		}
		// Pushes the settled values through the setters so the labels and the enabled state of the
		// plus and minus buttons match them.
		setTravelDates(mFromDate, mToDate);
		setSingleRoomCount(mSingleRoomCount);
		setDoubleRoomCount(mDoubleRoomCount);

		mAddedChildrenView.setChildren(children);
		refreshChildCount();
	}

	/**
	 * The change flag only picks the title and positive button text; the negative button always
	 * gets the cancel text. All three are stored under arg_ keys in the arguments bundle.
	 */
	public static AvailabilityDialogFragment newInstance(Context context, boolean change) {
		AvailabilityDialogFragment detailAvailabilityDialogFragment = new AvailabilityDialogFragment();
		Bundle args = new Bundle();
		if(change) {
			args.putString("arg_title", context.getString(R.string.Hotel_Detail_Check_Availability_Title));
			args.putString("arg_pos_button_text", context.getString(R.string.Availability_Dialog_Start_Button_Change));
		} else {
			args.putString("arg_title", context.getString(R.string.Hotel_Detail_Check_Availability_Button));
			args.putString("arg_pos_button_text", context.getString(R.string.Availability_Dialog_Start_Button_Check));
		}
		args.putString("arg_neg_button_text", context.getString(R.string.Dialog_cancelButton));
		detailAvailabilityDialogFragment.setArguments(args);
		return detailAvailabilityDialogFragment;
	}

	/**
	 * Counts entries in mAddedChildrenView rather than the list, and disables the minus button at
	 * zero; the child branch of onClick relies on that to never remove from an empty list.
	 */
	private void refreshChildCount() {
		mChildrenText.setText(String.valueOf(mAddedChildrenView.getChildCount()));

		if (mAddedChildrenView.getChildCount() == 0) {
			mChildSubButton.setEnabled(false);
		} else {
			mChildSubButton.setEnabled(true);
		}
	}

	/**
	 * Stores and shows the count, then updates the buttons: 0 disables minus, 99 disables plus,
	 * and any other value enables both. Example: going from 98 to 99 disables plus, and pressing
	 * minus then gives 98 and enables plus again. At a bound only one button is touched.
	 */
	private void setDoubleRoomCount(int pCount) {
		mDoubleRoomCount = pCount;

		mDoubleRoomValueText.setText(String.valueOf(pCount));

		if (pCount == 0) {
			mDoubleRoomSubButton.setEnabled(false);
		} else if (pCount == 99) {
			mDoubleRoomAddButton.setEnabled(false);
		} else {
			mDoubleRoomSubButton.setEnabled(true);
			mDoubleRoomAddButton.setEnabled(true);
		}
	}

	/**
	 * Same rules as setDoubleRoomCount for the single room counter; initViews also calls it to
	 * force a count of 1.
	 */
	private void setSingleRoomCount(int pCount) {
		mSingleRoomCount = pCount;

		mSingleRoomValueText.setText(String.valueOf(pCount));

		if (pCount == 0) {
			mSingleRoomSubButton.setEnabled(false);
		} else if (pCount == 99) {
			mSingleRoomAddButton.setEnabled(false);
		} else {
			mSingleRoomSubButton.setEnabled(true);
			mSingleRoomAddButton.setEnabled(true);
		}
	}

	/**
	 * Keeps the given Calendar references and shows both dates, each formatted with its week day,
	 * in the date pattern label.
	 */
	private void setTravelDates(Calendar pFromDate, Calendar pToDate) {
		mFromDate = pFromDate;
		mToDate = pToDate;
		String fromDate = DateUtils2.formatCalendarWeekDay(getActivity(), pFromDate);
		String toDate = DateUtils2.formatCalendarWeekDay(getActivity(), pToDate);
		chosenDateText.setText(getString(R.string.Hotel_Search_Date_Pattern, fromDate, toDate));

	}

	/**
	 * Shown on the child fragment manager so that onAttachFragment sees it and attaches
	 * mChildAddFragmentListener, including when it is restored after recreation.
	 */
	private void showAddChildFragment() {
		ChildAddFragment fragment = ChildAddFragment.newInstance(getContext());
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		fragment.show(fragmentTransaction, ChildAddFragment.class.getSimpleName());
	}

	/**
	 * Loads the current parameters and overwrites only the dates, counts and children before
	 * saving, so other stored fields are kept. The single count goes to room count and the double
	 * count to adult count, mirroring initViews.
	 */
	private void storeDataToUiPreferences() {
		SearchParameter searchParameter = this.searchParameterPersister.load();
		searchParameter.setCheckInDate(this.mFromDate);
		searchParameter.setCheckOutDate(this.mToDate);
		searchParameter.setRoomCount(this.mSingleRoomCount);
		searchParameter.setAdultCount(this.mDoubleRoomCount);
		searchParameter.setChildAccommodationCriteria(this.children);
		this.searchParameterPersister.save(searchParameter);
	}

	@Override public void onAttach(Context context) {
		// Injection runs before super.onAttach and so before onCreate, which needs
		// searchParameterPersisterFactory.
		FragmentInjector.inject(this);
		super.onAttach(context);
	}

	@Override public void onAttachFragment(Fragment childFragment) {
		super.onAttachFragment(childFragment);

		if (childFragment instanceof ChildAddFragment) {
			ChildAddFragment childAddFragment = (ChildAddFragment) childFragment;
			childAddFragment.setChildAddFragmentListener(mChildAddFragmentListener);
		}
	}

	/**
	 * A dialog cancel notifies the listener the same way the negative button does.
	 */
	@Override public void onCancel(DialogInterface dialog) {
		if (availabilityDialogFragmentListener != null) {
			availabilityDialogFragmentListener.onAvailabilityDialogFragmentCancelClicked();
		}
		super.onCancel(dialog);
	}

	/**
	 * Handles the ids wired in connectViews; any other id goes to the base class handler.
	 */
	@Override public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.searchSingleAddButton) {

			// 添加单房数量判断，超过99，什么也不执行
			if (mSingleRoomCount < 99) {
				setSingleRoomCount(mSingleRoomCount + 1);
			}
		} else if (id == R.id.searchSingleSubButton) {

			// 添加单房数量判断，小于0，什么也不执行
			if (mSingleRoomCount > 0) {
				setSingleRoomCount(mSingleRoomCount - 1);
			}
		} else if (id == R.id.searchDoubleAddButton) {

			// 添加双房数量判断， 超过99，什么也不执行
			if (mDoubleRoomCount < 99) {
				setDoubleRoomCount(mDoubleRoomCount + 1);
			}
		} else if (id == R.id.searchDoubleSubButton) {

			// 添加双房数量判断， 小于0，什么也不执行
			if (mDoubleRoomCount > 0) {
				setDoubleRoomCount(mDoubleRoomCount - 1);
			}
		} else if (id == R.id.searchChildAddButton) {
			showAddChildFragment();
		} else if (id == R.id.searchChildSubButton) {
			// Removes the last added child from both the view and the list so the two stay
			// aligned.
			mAddedChildrenView.removeLastChild();
			children.remove(children.size() - 1);
			refreshChildCount();
		} else if (id == R.id.searchCalendarButton) {
			// The isAdded check stops a second tap from showing the same fragment instance twice.
			// The current dates are passed in so the calendar opens on the present selection.
			if (!mCalendarDialogFragment.isAdded()) {
				mCalendarDialogFragment.setDates(mFromDate, mToDate);
				mCalendarDialogFragment.show(getFragmentManager(), CalendarDialogFragment.class.getSimpleName());
			}
		} else {
			super.onClick(v);
		}
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The persister is needed by initViews and storeDataToUiPreferences, so it is created here
		// before any view is built.
		this.searchParameterPersister = this.searchParameterPersisterFactory.create(false);
	}

	@Override public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.detail_availability_dialog_view, container, false);
		connectViews(view);
		// connectViews has to come first because initViews writes to the views it finds.
		initViews(savedInstanceState);
		return view;
	}

	@Override public void onPostCreateCustomView(View dialogInstance) {

	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Detaches mCalendarDialogFragmentListener so the calendar no longer calls setTravelDates
		// on this destroyed view; onViewCreated sets it again.
		if (mCalendarDialogFragment != null) {
			mCalendarDialogFragment.removeCalendarDialogFragmentListener();
		}
	}

	@Override public boolean onNegativeButtonClicked() {
		dismiss();
		if (availabilityDialogFragmentListener != null) {
			availabilityDialogFragmentListener.onAvailabilityDialogFragmentCancelClicked();
		}
		return true;
	}

	/**
	 * Accepts only the results 1 and -1. Accepted input is saved first, then, if a listener is
	 * set, it is handed over as SelectionData and the dialog is dismissed; without a listener the
	 * data is still saved and the dialog stays open. Returns true in every case.
	 */
	@Override public boolean onPositiveButtonClicked() {
		int validationResult = hotelSearchMaskManager.validateSearch(
				mSingleRoomCount, mDoubleRoomCount, mFromDate, mToDate,
				children);

		if (validationResult == 1
				|| validationResult == -1) {

			storeDataToUiPreferences();

			if (availabilityDialogFragmentListener != null) {
				SelectionData selectionData = new SelectionData();
				selectionData.setFromDate(mFromDate);
				selectionData.setToDate(mToDate);
				selectionData.setSingleRoomCount2(mSingleRoomCount);
                selectionData.setDoubleRoomCount2(mDoubleRoomCount);
                selectionData.setChildren(children);
				availabilityDialogFragmentListener.onAvailabilityDialogFragmentCheckClicked(selectionData);
				getDialog().dismiss();
			}
		} else {
			handleUserValidationError(validationResult);
		}
		return true;
	}

	/**
	 * Writes the dates as millis, both counts, and the children as JSON, under the keys initViews
	 * reads back.
	 */
	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("keyFromDate", mFromDate.getTimeInMillis());
		outState.putLong("keyToDate", mToDate.getTimeInMillis());
		outState.putInt("keySrCount", mSingleRoomCount);
		outState.putInt("keyDrCount", mDoubleRoomCount);
		String json = ChildAccommodationValidator.toJson(children);
		outState.putString("keyChildren", json);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// After recreation the fragment manager may still hold a calendar dialog under this tag;
		// reusing it lets that dialog report to this instance.
		mCalendarDialogFragment = (CalendarDialogFragment) getFragmentManager()
				.findFragmentByTag(CalendarDialogFragment.class.getSimpleName());
		if (mCalendarDialogFragment == null) {
			mCalendarDialogFragment = CalendarDialogFragment.newInstance(getActivity());
		}
		mCalendarDialogFragment.setCalendarDialogFragmentListener(mCalendarDialogFragmentListener);
	}

	public void setAvailabilityDialogFragmentListener(AvailabilityDialogListener availabilityDialogFragmentListener) {
		this.availabilityDialogFragmentListener = availabilityDialogFragmentListener;
	}

	public interface AvailabilityDialogListener {

		void onAvailabilityDialogFragmentCancelClicked();

		void onAvailabilityDialogFragmentCheckClicked(SelectionData selectionData);
	}

	/**
	 * Snapshot of an accepted selection, passed to onAvailabilityDialogFragmentCheckClicked.
	 */
	public static class SelectionData {

		public Calendar fromDate;
		public Calendar toDate;
		public int singleRoomCount;
        public int doubleRoomCount;

		public List<HRSHotelChildAccommodationCriterion> children = new ArrayList<>();

		public Calendar getFromDate() {
			return fromDate;
		}

		public void setFromDate(Calendar fromDate) {
			this.fromDate = fromDate;
		}

		public Calendar getToDate() {
			return toDate;
		}

		public void setToDate(Calendar toDate) {
			this.toDate = toDate;
		}

		public int getSingleRoomCount() {
			return singleRoomCount;
		}

		public void setSingleRoomCount2(int roomCount) {
			this.singleRoomCount = roomCount;
		}

		public int getDoubleRoomCount() {
			return doubleRoomCount;
		}

		public void setDoubleRoomCount2(int adultCount) {
			this.doubleRoomCount = adultCount;
		}

		/**
		 * Copies the entries into its own list, so later changes to the fragment's children list
		 * do not alter the snapshot.
		 */
		public void setChildren(List<HRSHotelChildAccommodationCriterion> children) {
			this.children.clear();
			this.children.addAll(children);
		}

		/**
		 * Returns a new list on each call, so changes to it do not reach this object's list.
		 */
		public List<HRSHotelChildAccommodationCriterion> getChildrenCopy() {
			return new ArrayList<>(children);
		}
	}

}
