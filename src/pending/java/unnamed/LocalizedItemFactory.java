/*
 * Provider-style factory for LoyaltyProgramRepository. It keeps three gm2 providers and builds a
 * new repository from their current values each time get runs. create wraps the providers in a
 * factory; newInstance builds a repository from values that are already resolved.
 */
package unnamed;

import android.content.res.Resources;

public final class LocalizedItemFactory implements xt0<LoyaltyProgramRepository> {
    public final gm2<FeatureFlags> featureProvider;
    public final gm2<Resources> resourcesProvider;
    public final gm2<AppPreferences> settingsProvider;

    public LocalizedItemFactory(gm2<Resources> resourcesProvider, gm2<AppPreferences> settingsProvider, gm2<FeatureFlags> featureProvider) {
        this.resourcesProvider = resourcesProvider;
        this.settingsProvider = settingsProvider;
        this.featureProvider = featureProvider;
    }

    public static LocalizedItemFactory create(gm2<Resources> resourcesProvider, gm2<AppPreferences> settingsProvider, gm2<FeatureFlags> featureProvider) {
        return new LocalizedItemFactory(resourcesProvider, settingsProvider, featureProvider);
    }

    public static LoyaltyProgramRepository newInstance(Resources resources, AppPreferences settings, FeatureFlags featureFlags) {
        return new LoyaltyProgramRepository(resources, settings, featureFlags);
    }

    @Override
    public LoyaltyProgramRepository get() {
        // The providers are queried afresh in the order resources, settings, features on every
        // call, and no repository is cached.
        return newInstance(this.resourcesProvider.get(), this.settingsProvider.get(), this.featureProvider.get());
    }
}
