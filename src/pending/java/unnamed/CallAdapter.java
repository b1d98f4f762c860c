package unnamed;

import retrofit2.Call;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

/**
 * Adapts a {@link Call} into an instance of type T.
 */
public interface CallAdapter<R, T> {
    /**
     * Returns the converted result of a call as instance of type T.
     *
     * @param call The call which is adapted.
     * @return T The converted result.
     */
    T adapt(Call<R> call);

    /**
     * Returns the response type.
     *
     * @return Type The response type.
     */
    Type responseType();

    /**
     * Factory template class for CallAdapter.
     */
    abstract class Factory {
        /**
         * Returns the call adapter for the given return type, or null.
         *
         * @param returnType  The return type.
         * @param annotations The annotations.
         * @param retrofit    The Retrofit instance.
         * @return CallAdapter<?, ?> The call adapter instance.
         */
        @Nullable
        public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);

        /**
         * Returns the raw type.
         *
         * @param type The inbound type.
         * @return Class<?> The class of corresponding raw type.
         */
        public static Class<?> getRawType(Type type) {
            // Static so factories can use it without an instance. The raw type drops the type
            // arguments, so List<String> gives List.
            return TypeUtils.getRawType(type);
        }

        /**
         * @param index          The index of the type argument.
         * @param containingType The containing parameterized type.
         * @return Type the corresponding upper bound of the index.
         */
        public static Type getParameterUpperBound(int index, ParameterizedType containingType) {
            // The index is zero-based. For Map<String, ? extends Runnable>, index 0 gives String
            // and index 1 gives Runnable, the wildcard's upper bound.
            return TypeUtils.getParameterUpperBound(index, containingType);
        }
    }
}
