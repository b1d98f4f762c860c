/*
 * Describes one parameter of a reflected constructor, identified by the constructor and a
 * zero-based index, and exposes its declaring class, type, annotations and dependents through
 * ParameterInfo. The annotation array is read once in the constructor, while the type and
 * dependents are looked up on each call. Value access is not backed by anything here: get yields
 * null and set does nothing.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;

public abstract class ConstructorParameter<T extends Annotation> implements ParameterInfo {
    public final Class declaringClass;
    public final Constructor constructor;
    public final int index;
    public final T annotation;
    public final Annotation[] parameterAnnotations;

    public ConstructorParameter(T annotation, Constructor constructor, int index) {
        // Indexing here throws ArrayIndexOutOfBoundsException when index is outside the
        // constructor's parameter range, so an invalid index fails at construction.
        this.parameterAnnotations = constructor.getParameterAnnotations()[index];
        this.declaringClass = constructor.getDeclaringClass();
        this.constructor = constructor;
        this.index = index;
        this.annotation = annotation;
    }

    @Override
    public Class[] getDependents() {
        return ReflectionUtils.getDependents(this.constructor, this.index);
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public void set(Object target, Object value) {
    }

    @Override
    public Annotation getAnnotation() {
        return annotation;
    }

    /**
     * Returns the first of the parameter's own annotations whose type equals the requested one, or
     * null if none matches; the annotation given to the constructor is found only if it is also on
     * the parameter.
     */
    @Override
    public <A extends Annotation> A getAnnotation(Class<A> annotationType) {
        Annotation[] parameters = parameterAnnotations;
        for (Annotation parameter : parameters) {
            if (parameter.annotationType().equals(annotationType)) {
                return (A) parameter;
            }
        }

        return null;
    }

    @Override
    public Class getDeclaringClass() {
        return declaringClass;
    }

    @Override
    public Class getDependent() {
        return ReflectionUtils.getDependent(this.constructor, this.index);
    }

    @Override
    public Class getType() {
        return constructor.getParameterTypes()[index];
    }

    @Override
    public Object get(Object target) {
        return null;
    }

    @Override
    public String toString() {
        return String.format("parameter %s of constructor %s", index, constructor);
    }

}
