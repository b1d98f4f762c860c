/*
 * Holds only the city search use case; CitySearchContract itself cannot be instantiated.
 */
package unnamed;

import com.garnolor.android.common.model.searchlocation.CityBean;

import java.util.List;

/**
 * The city search of the China location search.
 */
public final class CitySearchContract {

    private CitySearchContract() {
    }

    /**
     * Finds the cities whose name starts with the keyword, through the China REST service.
     */
    public static class CitySearchUseCase implements UseCase<String, List<CityBean>> {
        public final CityService cityService;

        public CitySearchUseCase(CityService cityService) {
            this.cityService = cityService;
        }

        @Override
        public List<CityBean> execute(String keyword) {
            // The keyword goes to the service unchanged, with no trimming or empty check here, and
            // the service's list is returned as it comes.
            return cityService.searchCities(keyword);
        }
    }
}
