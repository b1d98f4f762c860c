/*
 * Dialog that lists candidate locations and reports the one the user taps. createInstance packs
 * the list, a finish-on-cancel flag, the title and the button label into arguments. onCreate reads
 * them back, and onCreateCustomView builds a ListView over that list. A tap notifies the
 * registered listener and dismisses the dialog. Cancelling, or pressing the single button
 * (labelled as a cancel action), can also finish the host activity.
 */
package com.garnolor.android.search.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.android.common.soapcore.baseclasses.HRSLocation;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentProvider;
import unnamed.DestinationAdapter;
import unnamed.DestinationMappingHelper;
import unnamed.FragmentInjector;
import unnamed.ItemClickListeners;

public class LocationSelectionDialogFragment extends CustomDialogFragment {
	private static final String ARG_FINISH_ON_CANCEL_BOOL = "arg_finish_on_cancel";
	private static final String ARG_LOCATION_LIST_SER = "arg_location_list";
	
	private ArrayList<HRSLocation> locationList;
	/**
	 * Set from outside and held only in this field, not in the arguments; callbacks are skipped
	 * while it is null.
	 */
	private LocationSelectedListener locationSelectedListener;
	private boolean shouldFinishOnCancel;
	
	/**
	 * The list is wrapped in an ArrayList so it can be stored as a Serializable argument and read
	 * back after recreation. The flag is both set on the field and saved in the arguments.
	 */
	public static LocationSelectionDialogFragment createInstance(Context context, boolean shouldFinishOnCancel, List<HRSLocation> locationList) {
		LocationSelectionDialogFragment fragment = new LocationSelectionDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(ARG_FINISH_ON_CANCEL_BOOL, shouldFinishOnCancel);
		bundle.putSerializable(ARG_LOCATION_LIST_SER, new ArrayList(locationList));
		bundle.putString("arg_title", context.getString(R.string.Hotel_Search_LocationSelectionMessage));
		bundle.putString("arg_pos_button_text", context.getString(R.string.Menu_Cancel));
		fragment.setArguments(bundle);
		fragment.shouldFinishOnCancel = shouldFinishOnCancel;
		return fragment;
	}
	
	public DestinationMappingHelper destinationMappingHelper;
	
    @Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach, so destinationMappingHelper is set by the time the
		// adapter is built in onCreateCustomView.
		FragmentInjector.injectWithComponent(this, ComponentProvider.Companion.getComponent());
		super.onAttach(context);
	}
	
	@Override
    public int getLayout() {
		return R.layout.dialog_custom_fill_height;
	}

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (shouldFinishOnCancel) {
            getActivity().finish();
        }
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
            // Arguments override the field; with no stored flag the default is true, so cancelling
            // finishes the activity.
            shouldFinishOnCancel = args.getBoolean(ARG_FINISH_ON_CANCEL_BOOL, true);
            locationList = (ArrayList<HRSLocation>) args.getSerializable(ARG_LOCATION_LIST_SER);
		}
	}
	
	@Override
	public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView destinations = new ListView(getActivity());
		destinations.setDivider(null);
		destinations.setSelector(R.drawable.ripple_text_background_transparent);
		DestinationAdapter adapter = new DestinationAdapter(getActivity(), locationList, destinationMappingHelper);

		destinations.setOnItemClickListener(ItemClickListeners.wrap((adapterView, view, position, id) -> {
            // The position indexes straight into locationList, the same list given to the adapter,
            // so rows and entries line up.
            HRSLocation location = locationList.get(position);
            if (locationSelectedListener != null)
            locationSelectedListener.onLocationSelected(location, view.findViewById(R.id.location_title), view);
            // The dialog is dismissed after the callback, whether or not a listener was set.
            dismiss();
        }));
		
		destinations.setAdapter(adapter);
		return destinations;
	}
	
	@Override
	public boolean onPositiveButtonClicked() {
		if (shouldFinishOnCancel) {
            getActivity().finish();
        }
        return true;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPostCreateCustomView(View view) {}
	
	public void setOnLocationSelectedListener(LocationSelectedListener locationSelectedListener) {
		this.locationSelectedListener = locationSelectedListener;
	}
	
    public interface LocationSelectedListener {
        void onLocationSelected(HRSLocation location, View headingView, View viewToMorph);
    }
}
