package unnamed;

import com.garnolor.android.common.widget.SensitiveViewPager;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for {@link SensitiveViewPager}.
 */
public interface SensitiveViewPagerSubcomponent extends AndroidInjector<SensitiveViewPager> {

    /**
     * Factory Dagger uses to create this injector for the view.
     */
    interface Builder extends AndroidInjector.Factory<SensitiveViewPager> {
    }
}
