/*
 * Hands out CryptoHelper objects through one shared factory, and every get() or create() call
 * builds a new CryptoHelper. The nested holder class is initialised by the JVM on the first
 * getInstance call, so the shared factory is created lazily and only once.
 */
package unnamed;

public final class CryptoHelperFactory implements Factory<CryptoHelper> {
    public static CryptoHelperFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public CryptoHelper get() {
        return create();
    }

    public static CryptoHelper create() {
        return new CryptoHelper();
    }

    public static final class SingletonHolder {
        public static final CryptoHelperFactory INSTANCE = new CryptoHelperFactory();

        public static CryptoHelperFactory getInstance() {
            return INSTANCE;
        }
    }
}
