/*
 * Dagger-style factory that hands out the module's ModelHolder and fails with the given message if
 * the module returns null.
 */
package unnamed;

public final class NullCheckedProvider implements BindingFactory<ModelHolder<HeldModel>> {

    public static NullCheckedProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static ModelHolder<HeldModel> provideValue() {
        ModelHolder<HeldModel> holder = ProvidesChecks.checkNotNull(ModelHolderModule.provideModelHolder(), "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }

    @Override
    public ModelHolder<HeldModel> get() {
        // Calls the module again on each get; any caching is left to the module.
        return provideValue();
    }

    /**
     * Holder class that creates the single factory instance when getInstance first touches it.
     */
    public static final class InstanceHolder {
        public static final NullCheckedProvider instance = new NullCheckedProvider();

        public static NullCheckedProvider getInstance() {
            return instance;
        }
    }
}
