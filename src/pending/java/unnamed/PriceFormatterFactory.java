/*
 * Dagger factory for PriceFormatter. The nested Holder keeps one shared factory instance, and each
 * get call builds a new formatter through newInstance instead of reusing one.
 */
package unnamed;

import dagger.internal.InstanceFactory;

public final class PriceFormatterFactory implements InstanceFactory<PriceFormatter> {

    public static PriceFormatterFactory getInstance() {
        return Holder.getInstance();
    }

    public static PriceFormatter newInstance() {
        return new PriceFormatter();
    }

    @Override
    public PriceFormatter get() {
        return newInstance();
    }

    public static final class Holder {
        public static final PriceFormatterFactory INSTANCE = new PriceFormatterFactory();

        public static PriceFormatterFactory getInstance() {
            return INSTANCE;
        }
    }
}
