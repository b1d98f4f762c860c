/*
 * Lets a fragment pick a point of interest from a separate activity and applies the choice to the
 * search. registerResultLauncher wires the result path: openRecommendPoi starts the activity with
 * the current city, and its result runs through handleActivityResult and selectPoiIfLocationKnown
 * into selectPoi. selectPoi fills the POI with city data, updates the selected city or current
 * address held by the shared search operator, records the POI in recent searches and pushes it to
 * the input view and search parameters.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import com.garnolor.android.common.model.searchlocation.CityBean;
import com.garnolor.android.search.china.CurrentAddressHelper;
import com.garnolor.android.search.searchlocation.searchpoi.RecommendPoiActivity;
import com.garnolor.android.search.searchlocation.searchpoi.presentationmodel.PoiModel;

import java.io.Serializable;

public final class RecommendPoiController {

    public final Context context;
    public final ChinaLanguageHelper chinaLanguageHelper;
    /**
     * Stays null until registerResultLauncher runs; while null, openRecommendPoi builds the intent
     * but launches nothing.
     */
    public ActivityResultLauncher<Intent> launcher;
    public SearchMaskViewController locationInputViewController;
    /**
     * Must be set before clearSearch, openRecommendPoi or any selection, since they use it without
     * a null check.
     */
    public FilterOperator searchOperator;
    /**
     * Optional; the POI reaches the search parameters only when this is set.
     */
    public SearchParameterOperator searchParameterOperator;
    public PoiModel selectedPoi;

    public RecommendPoiController(Context context, ChinaLanguageHelper chinaLanguageHelper) {
        this.context = context;
        this.chinaLanguageHelper = chinaLanguageHelper;
    }

    /**
     * Only an OK result with data reaches selection; an extra that is missing or not a PoiModel
     * becomes null, which selectPoiIfLocationKnown then ignores.
     */
    public static final void handleActivityResult(RecommendPoiController controller, ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Serializable selectedPoiData = data.getSerializableExtra("selected_poi_info");
                controller.selectPoiIfLocationKnown(selectedPoiData instanceof PoiModel ? (PoiModel) selectedPoiData : null);
            }
        }
    }

    public final PoiModel getSelectedPoi() {
        return selectedPoi;
    }

    public final void setSearchOperator(FilterOperator searchOperator) {
        this.searchOperator = searchOperator;
    }

    /**
     * Blanks the district text, drops the selected POI and clears recent searches, then refills
     * the inputs from the selected city or, when there is none, from the current address.
     */
    public final void clearSearch(CityHelper cityHelper, CurrentAddressHelper currentAddressHelper) {
        if (locationInputViewController != null) {
            SearchMaskViewController.updateSearchDistrict$default(locationInputViewController, "", false, 2, null);
        }
        selectedPoi = null;
        searchOperator.getRecentSearches().clear();
        CityBean cityBean = searchOperator.getSelectedCity();
        if (cityBean != null) {
            cityHelper.applyCity(cityBean);
        }
        if (searchOperator.getSelectedCity() == null) {
            Address address = searchOperator.getCurrentAddress();
            if (address != null) {
                currentAddressHelper.applyAddressToInputs(address);
            }
        }
    }

    public final void setLocationInputViewController(SearchMaskViewController locationInputViewController) {
        this.locationInputViewController = locationInputViewController;
    }

    public final void setSearchParameterOperator(SearchParameterOperator searchParameterOperator) {
        this.searchParameterOperator = searchParameterOperator;
    }

    public final void setSelectedPoi(PoiModel selectedPoi) {
        this.selectedPoi = selectedPoi;
    }

    /**
     * The intent always carries the slider flag and distance filter, while city_bean comes from
     * the selected city or is built from the current address. With neither, nothing is launched.
     */
    public final void openRecommendPoi(boolean displayDistanceSlider, Double selectedDistanceFilter) {
        Intent intent = new Intent(context, RecommendPoiActivity.class);
        intent.putExtra("display_distance_slider", displayDistanceSlider);
        intent.putExtra("selected_distance_filter", selectedDistanceFilter);
        CityBean bean = searchOperator.getSelectedCity();
        if (bean != null) {
            intent.putExtra("city_bean", bean);
            if (launcher != null) {
                launcher.launch(intent);
            }
        }
        if (searchOperator.getSelectedCity() == null) {
            Address address = searchOperator.getCurrentAddress();
            if (address != null) {
                CityBean bean2 = new CityBean();
                String locality = address.getLocality();
                // Example: an address with no locality but an admin area gets the admin area as
                // its city name.
                if (locality == null) {
                    locality = address.getAdminArea();
                }
                bean2.setCity(locality);
                CityBean.LocationBean locationBean = new CityBean.LocationBean();
                locationBean.setLat(address.getLatitude());
                locationBean.setLng(address.getLongitude());
                bean2.setLocation(locationBean);
                intent.putExtra("city_bean", bean2);
                if (launcher != null) {
                    launcher.launch(intent);
                }
            }
        }
    }

    /**
     * Resolves a city name as openRecommendPoi does, and selects only with a non-empty name and a
     * POI. Example: no selected city and no current address gives "", so nothing is selected.
     */
    public final void selectPoiIfLocationKnown(PoiModel poiModel) {
        String cityName;
        CityBean bean2 = searchOperator.getSelectedCity();
        if (bean2 != null) {
            cityName = bean2.getCity();
        } else {
            cityName = "";
        }
        if (searchOperator.getSelectedCity() == null) {
            Address address = searchOperator.getCurrentAddress();
            if (address != null) {
                String locality = address.getLocality();
                if (locality == null) {
                    locality = address.getAdminArea();
                }
                cityName = locality;
            }
        }
        if (cityName != null && cityName.length() > 0 && poiModel != null) {
            selectPoi(poiModel);
        }
    }

    public final void selectPoi(PoiModel poiModel) {
        String cityName;
        // Type "15" decides the negated flag passed to updateSearchDistrict and later picks
        // resetLocation and applyCurrentLocation over applyPoi.
        boolean isCurrentLocation = "15".equals(poiModel.getType());
        if (locationInputViewController != null) {
            String localizedName = poiModel.getLocalizedName(chinaLanguageHelper.getLanguage());
            locationInputViewController.updateSearchDistrict(localizedName, !isCurrentLocation);
        }
        CityBean bean = searchOperator.getSelectedCity();
        // Falls back to the address locality only, without the admin-area fallback used elsewhere,
        // and to "" when that is missing too.
        if (bean == null || (cityName = bean.getCity()) == null) {
            Address address = searchOperator.getCurrentAddress();
            cityName = address != null ? address.getLocality() : null;
            if (cityName == null) {
                cityName = "";
            }
        }
        poiModel.setParentCity(cityName);
        // Only non-empty city fields are copied, so empty ones leave the POI's own values in
        // place.
        CityBean cityBean = searchOperator.getSelectedCity();
        if (cityBean != null) {
            CityBean city = cityBean;
            if (city.getCity().length() > 0) {
                poiModel.setPoiCityName(city.getCity());
            }
            if (city.getCityEn().length() > 0) {
                poiModel.setPoiCityNameEn(city.getCityEn());
            }
            if (city.getLocationid().length() > 0) {
                poiModel.setPoiCityLocationId(city.getLocationid());
            }
        }
        // When the operator asks for it, the POI's location id is replaced by the city location id
        // just copied in.
        if (searchOperator.needsPoiCityLocation()) {
            poiModel.setLocationId(poiModel.getPoiCityLocationId());
        }
        selectedPoi = poiModel;
        CityBean tmpSelectedCity = searchOperator.getSelectedCity();
        // A selected city lacking a location id takes the POI's city location id or "", loses its
        // street, is flagged reset if its type is "4", and is saved to recent searches.
        if (!(tmpSelectedCity == null || tmpSelectedCity.getLocationid().length() != 0)) {
            String poiCityLocationId = selectedPoi != null ? selectedPoi.getPoiCityLocationId() : null;
            tmpSelectedCity.setLocationid(poiCityLocationId != null ? poiCityLocationId : "");
            tmpSelectedCity.setCurrentStreet("");
            if ("4".equals(tmpSelectedCity.getType())) {
                tmpSelectedCity.setReset(true);
            }
            searchOperator.getRecentSearches().saveCity(tmpSelectedCity);
        }
        // With no selected city, the current address's country code is overwritten with the POI's
        // city location id, or "" when that is absent.
        if (searchOperator.getSelectedCity() == null) {
            Address tmpCurrentAddress = searchOperator.getCurrentAddress();
            if (tmpCurrentAddress != null) {
                String poiCityLocationId = selectedPoi != null ? selectedPoi.getPoiCityLocationId() : null;
                if (poiCityLocationId == null) {
                    poiCityLocationId = "";
                }
                tmpCurrentAddress.setCountryCode(poiCityLocationId);
            }
        }
        // Saves the POI, shows its localized name and applies it to the search parameters, then
        // ends the searching state.
        if (selectedPoi != null) {
            searchOperator.getRecentSearches().savePoi(selectedPoi);
            if (locationInputViewController != null) {
                String localizedName2 = selectedPoi.getLocalizedName(chinaLanguageHelper.getLanguage());
                locationInputViewController.setLocationText(localizedName2);
            }
            if ("15".equals(selectedPoi.getType())) {
                searchOperator.resetLocation();
                if (searchParameterOperator != null) {
                    searchParameterOperator.applyCurrentLocation(selectedPoi, chinaLanguageHelper.getLanguage());
                }
            } else if (searchParameterOperator != null) {
                searchParameterOperator.applyPoi(selectedPoi, chinaLanguageHelper.getLanguage());
            }
            searchOperator.setSearching(false);
        }
    }

    /**
     * The androidx result API needs this to run before the fragment is started, and each result is
     * routed to handleActivityResult.
     */
    public final void registerResultLauncher(Fragment fragment) {
        launcher = fragment.registerForActivityResult(new StartActivityForResult(), result -> handleActivityResult(this, result));
    }
}
