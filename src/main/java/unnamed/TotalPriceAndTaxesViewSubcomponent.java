package unnamed;

import com.garnolor.android.common.widget.TotalPriceAndTaxesView;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for {@link TotalPriceAndTaxesView}.
 */
public interface TotalPriceAndTaxesViewSubcomponent extends AndroidInjector<TotalPriceAndTaxesView> {

    /**
     * Factory Dagger uses to create this injector for the view.
     */
    interface Builder extends AndroidInjector.Factory<TotalPriceAndTaxesView> {
    }
}
