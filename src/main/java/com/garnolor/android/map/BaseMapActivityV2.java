/*
 * Provides a shared map screen: subclasses supply the layout and the map fragment, and this class
 * attaches the fragment, wires its callbacks and animates a marker details view. The chosen map
 * type is kept in mapType and applied to the map on attach and after each confirmed layer dialog.
 * It is also saved and restored across recreation under "selectedMapType". Marker events flow from
 * the map through hotelSelectionListener to overridable hooks, while clearing a selection or
 * closing the details view animates the view away and then clears the map's selection. When the
 * startup configuration asks for it, the activity instead opens the home screen and finishes.
 */
package com.garnolor.android.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.cn.android.R;

import unnamed.AppConfig;
import unnamed.ComponentProvider;
import unnamed.HotelMap;
import unnamed.MapSelectionListener;
import unnamed.MapFactory;
import unnamed.SheetAnimator;
import unnamed.SimpleAnimationListener;
import unnamed.ToastBuilder;
import unnamed.StartupConfiguration;

/**
 * Basis-Karte mit Infobox je Hotel.
 */
public abstract class BaseMapActivityV2 extends HrsBaseFragmentActivity implements
        SimpleDialogFragment.ButtonClickListener {
    public AppConfig appConfig;
    public ToastBuilder toastMaker;
    public StartupConfiguration startupConfig;
    public MapFactory mapFactory;

    public HotelMap mapFragment;
    public MarkerBottomDetailsView markerDetailsView;
    public boolean redirected = false;
    /**
     * When true, onCreate skips the toolbar, up button and title setup, but the map fragment is
     * still attached.
     */
    public boolean suppressToolbar = false;
    /**
     * Map type handed to the map fragment. It defaults to 1 and is set to 1, 2 or 3 only by the
     * layer dialog or by restoring saved state.
     */
    public int mapType = 1;
    public SheetAnimator sheetAnimator;

    public BaseMapActivityV2() {
    }

    public abstract HotelMap createMapFragment(final MapFactory factory);

    public abstract int getContentLayout();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        injectDependencies(ComponentProvider.getComponent());
        super.onCreate(savedInstanceState);
        // Returning before setContentView means no layout, details view or map fragment is created
        // for this finishing activity.
        if (startupConfig.redirectToHome) {
            redirected = true;
            startActivity(new Intent(this, SideMenuActivity.class));
            finish();
            return;
        }
        setContentView(getContentLayout());
        markerDetailsView = (MarkerBottomDetailsView)findViewById(R.id.map_marker_details);
        markerDetailsView.setCorporateMarkerDetailsListener(new MarkerCorporateDetailsView.CloseListener() {
            @Override
            public void onClose() {
                BaseMapActivityV2.this.onMarkerDetailsClick();
            }
        });
        if (savedInstanceState != null) {
            // This is restored before attachMapFragment, so the map receives the saved type and
            // not the default 1.
            mapType = savedInstanceState.getInt("selectedMapType");
        }
        // After recreation the fragment manager still holds the earlier map fragment under this
        // tag, so it is reused, and createMapFragment is called only when none is found.
        mapFragment = (HotelMap)getSupportFragmentManager().findFragmentByTag("tagHotelMapFragment");
        attachMapFragment();
        if (suppressToolbar) {
            return;
        }
        final Toolbar toolbar = (Toolbar)findViewById(R.id.hrs_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.Result_Map_Map);
    }

    public void attachMapFragment() {
        if (mapFragment == null) {
            mapFragment = createMapFragment(mapFactory);
        }
        // If createMapFragment returns null, nothing is attached; the layers menu item is then not
        // added, and the location item's clicks return false.
        if (mapFragment != null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.hotels_map_fragment_frame, mapFragment.getFragment(), "tagHotelMapFragment");
            transaction.commit();
            // The listener is set on every attach, including for a reused fragment, because it
            // belongs to this activity instance.
            mapFragment.setSelectionListener(hotelSelectionListener);
            mapFragment.setMapType(mapType);
            mapFragment.setPlayServicesNeedsUpdate(mapFactory.playServicesNeedUpdate());
        }
    }

    public void animateSheet(final View sheet, final Animation.AnimationListener animationListener) {
        sheetAnimator.animate(markerDetailsView, animationListener);
    }

    public void hideHotelInfoSheet() {
        // The map's selection is cleared only when the animation ends, so the details view slides
        // out before the map is updated.
        animateSheet(markerDetailsView, new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(final Animation animation) {
                mapFragment.clearSelection();
                mapFragment.onInfoSheetIsHidden();
            }
        });
    }

    public void onMarkerSelected(final String email) {
    }

    public void onInfoWindowClicked(final String email) {
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuItem myLocationItem = menu.add(R.string.Map_My_Location);
        myLocationItem.setIcon(R.drawable.ic_loaction);
        // The values 1 and 2 are MenuItem's show-if-room and show-always flags. The location item
        // can therefore fall into the overflow menu, while the layers item always stays on the
        // bar.
        myLocationItem.setShowAsAction(1);
        myLocationItem.setOnMenuItemClickListener(myLocationListener);
        if (mapFragment != null && mapFragment.showMapTypeButton()) {
            final MenuItem layerItem = menu.add(R.string.Map_Layers_Title);
            layerItem.setIcon(R.drawable.ic_action_layer);
            layerItem.setShowAsAction(2);
            layerItem.setOnMenuItemClickListener(mapLayersListener);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public final MenuItem.OnMenuItemClickListener myLocationListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (mapFragment != null) {
                mapFragment.animateToMyLocation();
                return true;
            }
            return false;
        }
    };

    @Override
    public boolean onOptionsItemSelected(@SuppressWarnings("NullableProblems") final MenuItem item) {
        // Every item is reported as handled, but only the home (up) item has an effect, which is
        // to finish the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    public final MenuItem.OnMenuItemClickListener mapLayersListener = item -> onLayersMenuClick(item);

    private boolean onLayersMenuClick(final MenuItem item) {
        showMapLayerDialog();
        return true;
    }

    private void onMarkerDetailsClick() {
        // Runs when the corporate details view reports a close; the selected corporate location is
        // reset before the details view is hidden.
        mapFragment.setSelectedCorporateLocation(null);
        hideHotelInfoSheet();
    }

    public final void showMapLayerDialog() {
        final MapLayerSelectionDialogFragment dialog = MapLayerSelectionDialogFragment.newInstance(this);
        dialog.show(getSupportFragmentManager(), "frgmt_map_layers");
    }

    @Override
    public void onPositiveButtonClick(@SuppressWarnings("NullableProblems") final SimpleDialogFragment frgmt) {
        if (mapFragment != null && frgmt instanceof MapLayerSelectionDialogFragment) {
            // Dialog indexes 0, 1 and 2 map to map types 1, 2 and 3. Any other index leaves
            // mapType unchanged, and the current value is applied again. The dialog is dismissed
            // in every case.
            switch (((MapLayerSelectionDialogFragment)frgmt).getSelectedMapType()) {
                case 0 :
                    mapType = 1;
                    break;
                case 1 :
                    mapType = 2;
                    break;
                case 2 :
                    mapType = 3;
                    break;
            }
            mapFragment.setMapType(mapType);
        }
        frgmt.dismiss();
    }

    @Override
    public void onNegativeButtonClick(@SuppressWarnings("NullableProblems") final SimpleDialogFragment frgmt) {
        frgmt.dismiss();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putInt("selectedMapType", mapType);
        super.onSaveInstanceState(outState);
    }

    public final MapSelectionListener hotelSelectionListener = new MapSelectionListener() {
        @Override
        public void onMarkerSelected(final String email) {
            BaseMapActivityV2.this.onMarkerSelected(email);
        }

        @Override
        public void onSelectionCleared() {
            // Clearing the selection on the map hides the details view, which calls clearSelection
            // again once its animation ends.
            hideHotelInfoSheet();
        }

        @Override
        public void onInfoWindowClicked(final String email) {
            BaseMapActivityV2.this.onInfoWindowClicked(email);
        }

        @Override
        public void onSearchCenterSelected() {
            toastMaker.makeToast(getApplicationContext(), R.string.Map_Center_Of_Your_Search, Toast.LENGTH_SHORT).show();
        }
    };
}
