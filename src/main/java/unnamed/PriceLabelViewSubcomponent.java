package unnamed;

import com.garnolor.android.common.widget.PriceLabelView;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for {@link PriceLabelView}.
 */
public interface PriceLabelViewSubcomponent extends AndroidInjector<PriceLabelView> {

    /**
     * Factory Dagger uses to create this injector for the view.
     */
    interface Builder extends AndroidInjector.Factory<PriceLabelView> {
    }
}
