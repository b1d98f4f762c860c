/*
 * Dagger subcomponent that injects SearchMaskAutoCompletionFragment; the nested Builder is the
 * factory used to create it.
 */
package unnamed;

import com.garnolor.android.search.SearchMaskAutoCompletionFragment;

public interface SearchMaskAutoCompletionFragmentSubcomponent extends dagger.android.AndroidInjector<SearchMaskAutoCompletionFragment> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<SearchMaskAutoCompletionFragment> {
  }
}
