/*
 * Base fragment for hotel detail screens: it loads a HotelDetailsModel through a LoaderManager
 * loader and, once a load succeeds with error code 0, lets the subclass fill its presentation
 * model and then attaches the view binding registry. The loader arguments come from the fragment
 * arguments on first creation, from saved state after recreation, or from a local broadcast that
 * carries new arguments and restarts the loader. The last error code is saved with the arguments
 * and picks which loader call onCreateView makes.
 */
package com.garnolor.android.hoteldetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.presentationmodel.BasicFragmentWithPresentationModel;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.android.common.presentationmodel.ViewBindings;
import com.garnolor.android.hoteldetail.media.HotelPicturesPreloadingHelper;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import unnamed.HotelDetailsManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LoginLogoutObservable;
import com.newrelic.agent.android.tracing.Trace;

public abstract class HotelDetailBaseFragment<P extends PresentationModel>
    extends BasicFragmentWithPresentationModel<P>
    implements LoaderManager.LoaderCallbacks<HotelDetailsModel> {

  /**
   * Loader id shared by onCreateLoader and every restart or init call, so all of them address the
   * same loader.
   */
  public static final int LOADER_ID_HOTEL_DETAIL = 101;

  private static final String KEY_HOTEL_DETAILS_ERROR = "hotel_details_error";
  private static final String KEY_PERSISTENT_ARGUMENTS = "persistent_arguments_key";
  
  public LoginLogoutObservable loginLogoutObservable;

  public HotelPicturesPreloadingHelper hotelPicturesPreloadingHelper;

  public HotelDetailsManager hotelDetailsManager;

  public static final String ARG_SHOW_ALL_MODE = "arg.show_all.mode";

  /**
   * Bundle passed to the loader; it is replaced by the broadcast receiver and written out in
   * onSaveInstanceState.
   */
  public Bundle persistentArguments;
  private ViewBindings.BindingRegistry onPropertyChangedListener;
  /**
   * Error code of the last non-null loaded model; 0 means no error, and it survives recreation
   * through saved state.
   */
  private int hotelErrorCode = 0;

  private final BroadcastReceiver onAvailabilityDialogFragmentCheckClicked = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Overwrites the stored arguments before restarting, so later saves and view recreations use
      // the new bundle.
      persistentArguments = intent.getBundleExtra("extraHotelDetailsReinitLoader");
      HotelDetailsLoader.restartOrInitLoader(getLoaderManager(), LOADER_ID_HOTEL_DETAIL, persistentArguments, HotelDetailBaseFragment.this);
    }
  };

  /**
   * Puts a child fragment into the container only if that id exists in the given view; the tag is
   * the container id as a string, so the child can later be found by that tag.
   */
  public void createAndAddFragment(View v, int containerId, HotelDetailBaseFragment fragment) {
    final View containerView = v.findViewById(containerId);
    if (containerView != null) {
      getChildFragmentManager()
              .beginTransaction()
              .replace(containerId, fragment, containerId + "")
              .commit();
    }
  }

  @Override
  public void _nr_setTrace(Trace trace) {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Forwards results to every child fragment so nested fragments receive them; the superclass
    // method is not called.
    if (getChildFragmentManager().getFragments() != null) {
      for (Fragment childFragment : getChildFragmentManager().getFragments()) {
        childFragment.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    // Runs injection before the superclass attach step, so it is done before onCreate and
    // onCreateView.
    this.inject();
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // On first creation the fragment arguments are used; after recreation the saved bundle and
    // error code are restored, with the code defaulting to 0.
    if (savedInstanceState == null) {
      persistentArguments = this.getArguments();

    } else {
      this.hotelErrorCode = savedInstanceState.getInt(KEY_HOTEL_DETAILS_ERROR, 0);
      this.persistentArguments = savedInstanceState.getBundle(KEY_PERSISTENT_ARGUMENTS);
    }
  }

  @Override
  public Loader<HotelDetailsModel> onCreateLoader(int onCreateLoader, Bundle arguments) {
    Loader<HotelDetailsModel> result = null;
    // Returns null for any id other than LOADER_ID_HOTEL_DETAIL.
    if (onCreateLoader == LOADER_ID_HOTEL_DETAIL) {
      result = HotelDetailsLoader.createAndForceLoad(getContext(), arguments, loginLogoutObservable, hotelPicturesPreloadingHelper, hotelDetailsManager);
    }
    return result;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View layout = super.onCreateView(inflater, container, savedInstanceState);
    // A new registry is made for each view creation, so bindings point at the current layout.
    onPropertyChangedListener = new ViewBindings.BindingRegistry();
    bindViewsToModel(layout, onPropertyChangedListener);

    // A recorded error code selects restartOrInitLoader instead of restartOrInitIfChanged, so a
    // view recreated after a failed load goes through the other loader path.
    if (hotelErrorCode == 0) {
      HotelDetailsLoader.restartOrInitIfChanged(this.getLoaderManager(), LOADER_ID_HOTEL_DETAIL, persistentArguments, this);
    } else {
      HotelDetailsLoader.restartOrInitLoader(this.getLoaderManager(), LOADER_ID_HOTEL_DETAIL, persistentArguments, this);
    }
    return layout;
  }

  @Override
  public void onLoaderReset(Loader<HotelDetailsModel> loader) {
    // nothing to do here
  }

  @Override
  public void onPause() {
    super.onPause();
    // The receiver is registered only between onResume and onPause, so broadcasts sent while
    // paused do not restart the loader.
    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(onAvailabilityDialogFragmentCheckClicked);
  }

  @Override
  public void onResume() {
    super.onResume();
    IntentFilter onAvailabilityDialogFragmentCheckedIntentFilter = new IntentFilter("actionIntentFilterReinitLoader");
    LocalBroadcastManager.getInstance(getContext()).registerReceiver(onAvailabilityDialogFragmentCheckClicked, onAvailabilityDialogFragmentCheckedIntentFilter);
  }

  @Override
  public void onSaveInstanceState(Bundle out) {
    super.onSaveInstanceState(out);
    out.putBundle(KEY_PERSISTENT_ARGUMENTS, persistentArguments);
    out.putInt(KEY_HOTEL_DETAILS_ERROR, hotelErrorCode);

  }

  @Override
  public void onLoadFinished(Loader<HotelDetailsModel> loader,
      HotelDetailsModel model) {
    handOnLoadFinished(model);
  }

  private void handOnLoadFinished(HotelDetailsModel model) {
    // A null model leaves the previous error code in place; a non-zero code is stored, but the
    // presentation model is not populated.
    if (model != null) {
      hotelErrorCode = model.getErrorCode();
    }

    if (model != null && model.getErrorCode() == 0) {
      populatePresentationModel(model);
      // The change listener is attached only after population, and notifyUnflagged is then called
      // once on the registry.
      presentationModel.setChangeListener(onPropertyChangedListener);
      onPropertyChangedListener.notifyUnflagged();
    }
  }

  /**
   * Subclasses copy the loaded data into their presentation model; it is called only with a
   * non-null model whose error code is 0.
   */
  public abstract void populatePresentationModel(HotelDetailsModel model);
}
