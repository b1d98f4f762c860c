package unnamed;

import com.garnolor.android.map.MarkerBottomDetailsView;

/**
 * Declares no members; only the MarkerBottomDetailsView type argument is given.
 */
public interface MarkerBottomDetailsInjector extends dagger.android.a<MarkerBottomDetailsView> {

    interface MarkerBottomDetailsSubcomponent extends dagger.android.a.a_2<MarkerBottomDetailsView> {

    }
}
