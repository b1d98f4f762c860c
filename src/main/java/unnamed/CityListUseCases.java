/*
 * Both use cases fetch the same "hot" city groups and differ only in which group type toCityModels
 * keeps; the Unit parameter is ignored. toCityModels flattens the kept groups into plain city
 * rows, which rank last in CityComparator.
 */
package unnamed;

import com.garnolor.android.common.model.searchlocation.CityBean;
import com.garnolor.android.common.model.searchlocation.CityModel;
import com.garnolor.android.search.searchlocation.searchcity.presentationmodel.CityGroupModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Loads the hot cities of the China location search from the China REST service: the Chinese ones
 * ("domestic" group) for the China tab, the others ("international" group) for the global tab.
 */
public final class CityListUseCases {

    private CityListUseCases() {
    }

    public static class GetCityListUseCase implements UseCase<Unit, List<CityModel>> {
        public final CityService cityService;

        public GetCityListUseCase(CityService cityService) {
            this.cityService = cityService;
        }

        @Override
        public List<CityModel> execute(Unit param) {
            // Each call fetches again; nothing is cached between calls.
            return toCityModels(cityService.fetchCityGroups("hot"), "domestic");
        }
    }

    public static class GetGlobalCityListUseCase implements UseCase<Unit, List<CityModel>> {
        public final CityService cityService;

        public GetGlobalCityListUseCase(CityService cityService) {
            this.cityService = cityService;
        }

        @Override
        public List<CityModel> execute(Unit param) {
            return toCityModels(cityService.fetchCityGroups("hot"), "international");
        }
    }

    /**
     * One row per city of the groups of the given type; a failed load (null groups) gives none.
     */
    static List<CityModel> toCityModels(List<CityGroupModel> groups, String type) {
        ArrayList<CityModel> cities = new ArrayList<>();
        // The result is never null and is a mutable ArrayList.
        if (groups == null) {
            return cities;
        }
        for (CityGroupModel group : groups) {
            // A group of another type, or one without results, is skipped. For example, a domestic
            // group with 3 cities and an international group with 2 give 3 rows for the China tab.
            if (!type.equals(group.getType()) || group.getResults() == null) {
                continue;
            }
            for (CityBean bean : group.getResults()) {
                CityModel city = new CityModel(bean);
                // Letters are copied from the bean explicitly, because CityComparator orders rows
                // of equal type by them.
                city.setLetters(bean.getLetters());
                // Each city is a plain city row ("2") under its letter.
                city.setType("2");
                cities.add(city);
            }
        }
        return cities;
    }
}
