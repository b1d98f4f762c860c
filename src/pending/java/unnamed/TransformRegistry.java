/*
 * Lookups check a negative cache first, then the converter cache, and only then ask the factory,
 * which is wrapped in CachingClassFactory. Each factory result is stored in one of the two caches,
 * so later lookups of that type skip the factory. read and write throw TransformException for
 * unsupported types, while supports reports the same outcome as a boolean.
 */
package unnamed;

import org.simpleframework.xml.transform.Transform;

import org.simpleframework.xml.transform.TransformException;
import org.simpleframework.xml.util.ConcurrentCache;

/**
 * Converts values to and from strings with a converter per type; converters are cached
 * and types without one are remembered.
 */
public class TransformRegistry {
    public final Cache<StringConverter> transformCache = new ConcurrentCache<>();
    /**
     * Values here are placeholders; only key presence is tested. Nothing in this class removes a
     * type once it is added.
     */
    public final Cache<Object> unsupportedTypes = new ConcurrentCache<>();
    public final ClassFactory transformFactory;

    public TransformRegistry(ClassFactory transformFactory) {
        this.transformFactory = new CachingClassFactory(transformFactory);
    }

    public final StringConverter getTransform(Class type) throws Exception {
        // A type already known to be unsupported returns null without consulting the factory.
        if (!this.unsupportedTypes.contains(type)) {
            StringConverter transform = this.transformCache.get(type);
            if (transform != null) {
                return transform;
            }
            return this.loadTransform(type);
        }
        return null;
    }

    public final StringConverter loadTransform(Class type) throws Exception {
        StringConverter transform = this.transformFactory.create(type);
        if (transform != null) {
            this.transformCache.put(type, transform);
        } else {
            // The registry itself is stored as the value because only the key is checked.
            this.unsupportedTypes.put(type, this);
        }

        return transform;
    }

    public Object read(String value, Class type) throws Exception {
        StringConverter transform = this.getTransform(type);
        if (transform != null) {
            return transform.deserialize(value);
        } else {
            throw new TransformException("Transform of %s not supported", new Object[]{type});
        }
    }

    public boolean supports(Class type) throws Exception {
        StringConverter transform = this.getTransform(type);
        return transform != null;
    }

    public String write(Object value, Class type) throws Exception {
        StringConverter transform = this.getTransform(type);
        if (transform != null) {
            return transform.serialize(value);
        } else {
            throw new TransformException("Transform of %s not supported", new Object[]{type});
        }
    }
}
