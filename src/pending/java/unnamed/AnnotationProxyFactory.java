/*
 * Builds annotation instances at run time, as dynamic proxies, so a class or member can be
 * serialized by type alone. annotationForMember sorts maps, collections and other types, and
 * annotationForType then picks an element, array or primitive form from whether the type is scalar
 * and whether the format's verbosity is LOW. Every proxy is backed by an AnnotationProxyHandler
 * that carries the required flag read at construction.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Map;

import org.simpleframework.xml.stream.Verbosity;

public class AnnotationProxyFactory {
    public final boolean required;
    public final FormatProvider format;

    public AnnotationProxyFactory(RequiredSpec requiredSpec, org.simpleframework.xml.core.i0 provider) {
        required = requiredSpec.isRequired();
        format = provider.f();
    }

    public final ClassLoader getClassLoader() throws Exception {
        return AnnotationProxyFactory.class.getClassLoader();
    }

    public final Annotation annotationForType(Class cls) throws Exception {
        ClassLoader classLoader = getClassLoader();
        Class componentType = cls.getComponentType();

        // Arrays of scalars get a plain element annotation and other arrays an array form: int[]
        // gives Element, String[] gives ElementArray. A non-array scalar such as Integer gets the
        // primitive form only under LOW verbosity.
        if (cls.isArray()) {
            if (isScalarType(componentType)) {
                return createAnnotation(classLoader, ElementAnnotation.class);
            }
            return createAnnotation(classLoader, ElementArrayAnnotation.class);
        } else if (isScalarType(cls) && isLowVerbosity()) {
            return createAnnotation(classLoader, ElementPrimitiveAnnotation.class);
        } else {
            return createAnnotation(classLoader, ElementAnnotation.class);
        }
    }

    public Annotation annotationForMember(Class cls, Class[] types) throws Exception {
        ClassLoader classLoader = getClassLoader();
        if (Map.class.isAssignableFrom(cls)) {
            // A map's proxy gets the extra handler flag set to true only when its first type
            // argument is scalar or enum and verbosity is LOW; a map keyed by String gets false,
            // since String is neither.
            if (!isScalarOrEnum(types) || !isLowVerbosity()) {
                return createAnnotation(classLoader, ElementMapAnnotation.class);
            }
            return createProxy(classLoader, ElementMapAnnotation.class, true);
        } else if (Collection.class.isAssignableFrom(cls)) {
            return createAnnotation(classLoader, ElementListAnnotation.class);
        } else {
            return annotationForType(cls);
        }
    }

    public final Annotation createAnnotation(ClassLoader classLoader, Class cls) throws Exception {
        return createProxy(classLoader, cls, false);
    }

    public final Annotation createProxy(ClassLoader classLoader, Class annotationClass, boolean z) throws Exception {
        AnnotationProxyHandler annotationHandler = new AnnotationProxyHandler(annotationClass, required, z);
        return (Annotation) Proxy.newProxyInstance(classLoader, new Class[]{annotationClass}, annotationHandler);
    }

    public final boolean isLowVerbosity() {
        Verbosity verbosity = format.getVerbosity();
        // A null verbosity counts as not low.
        if (verbosity == null || verbosity != Verbosity.LOW) {
            return false;
        }
        return true;
    }

    public final boolean isScalarType(Class cls) {
        // Scalar means a Number subclass, Boolean, Character or any primitive class such as int;
        // String is not scalar.
        if (Number.class.isAssignableFrom(cls)) {
            return true;
        }
        if (cls == Boolean.class) {
            return true;
        }
        if (cls == Character.class) {
            return true;
        }
        return cls.isPrimitive();
    }

    public final boolean isScalarOrEnum(Class[] types) {
        // Only the first type is checked, and an empty or null array gives false.
        if (types == null || types.length <= 0) {
            return false;
        }
        Class superclass = types[0].getSuperclass();
        Class cls = types[0];
        // The enum tests run only when the type has a superclass, which primitives and interfaces
        // lack.
        if (superclass != null) {
            if (superclass.isEnum()) {
                return true;
            }
            if (cls.isEnum()) {
                return true;
            }
        }
        return isScalarType(cls);
    }
}
