/*
 * Holds the shared collaborators that a SearchResultContextOptionSelectionHelper needs and builds
 * one helper per activity through create. The activity is therefore the only argument the caller
 * supplies for each screen. Every helper it creates gets the same persister factory, booking
 * launcher, account manager, executor builder and favourite action instances.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.garnolor.android.searchresult.SearchResultContextOptionSelectionHelper;

/**
 * Builds the handler of a result hotel's context menu (share, favourite, book, shortcut) for the
 * screen that shows the hotel: the results list or the results map.
 */
public class SearchResultContextOptionSelectionHelperFactory {
    public final SearchParameterPersister.Factory searchParameterPersisterFactory;
    public final BookingMaskLauncher bookingMaskLauncher;
    public final MyHrsAccountManager myHrsAccountManager;
    public final UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;
    public final AddFavoriteAction addToFavoritesUseCase;

    public SearchResultContextOptionSelectionHelperFactory(SearchParameterPersister.Factory searchParameterPersisterFactory,
            BookingMaskLauncher bookingMaskLauncher, MyHrsAccountManager myHrsAccountManager,
            UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder, AddFavoriteAction addToFavoritesUseCase) {
        this.searchParameterPersisterFactory = searchParameterPersisterFactory;
        this.bookingMaskLauncher = bookingMaskLauncher;
        this.myHrsAccountManager = myHrsAccountManager;
        this.useCaseExecutorBuilder = useCaseExecutorBuilder;
        this.addToFavoritesUseCase = addToFavoritesUseCase;
    }

    /**
     * Returns a new helper on every call; nothing is cached, so two calls for the same activity
     * give two helpers.
     */
    public SearchResultContextOptionSelectionHelper create(FragmentActivity activity) {
        return new SearchResultContextOptionSelectionHelper(searchParameterPersisterFactory, bookingMaskLauncher,
                myHrsAccountManager, useCaseExecutorBuilder, addToFavoritesUseCase, activity);
    }
}
