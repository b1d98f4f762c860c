package unnamed;

import com.garnolor.android.searchresult.FilterDialog;

/**
 * Declares no members; its only content is the FilterDialog type argument.
 */
public interface FilterDialogInjector extends dagger.android.a<FilterDialog> {

    interface FilterDialogSubcomponent extends dagger.android.a.a_2<FilterDialog> {

    }
}
