/*
 * Provides a factory whose create always returns one shared instance, while get builds a new
 * InjectedObject on each call.
 */
package unnamed;

public final class InjectedObjectFactory implements Factory<InjectedObject> {
    @Override
    public InjectedObject get() {
        return createInstance();
    }

    public static InjectedObjectFactory create() {
        return SingletonHolder.getInstance();
    }

    public static final class SingletonHolder {
        /**
         * Built when SingletonHolder is first loaded, which the JVM does once and thread-safely.
         */
        public static final InjectedObjectFactory INSTANCE = new InjectedObjectFactory();

        public static InjectedObjectFactory getInstance() {
            return INSTANCE;
        }
    }

    public static InjectedObject createInstance() {
        return new InjectedObject();
    }
}
