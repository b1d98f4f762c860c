/*
 * Retrofit converter factory that passes request and response bodies through with little or no
 * conversion. requestBodyConverter accepts only RequestBody subtypes. responseBodyConverter picks
 * by the declared return type: ResponseProcessor is buffered, or streamed when the method carries
 * MethodMarker; Void and Unit close the body and return an empty result. Returning null tells
 * Retrofit to try the next factory. Each converter is a stateless singleton.
 */
package unnamed;

import kotlin.Unit;
import retrofit2.Retrofit;
import okhttp3.RequestBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public final class ConverterFactory extends Converter2.Factory {
    /**
     * Cleared the first time referring to the Unit class fails to load, so later lookups skip that
     * branch.
     */
    public boolean rxEnabled = true;

    @Override
    @Nullable
    public Converter2<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Uses the raw type, so generic subtypes of RequestBody also match; the body is sent as it
        // is.
        if(RequestBody.class.isAssignableFrom(ConverterUtils.getRawType(type))) {
            return IdentityRequestConverter.INSTANCE;
        } else {
            return null;
        }
    }

    @Override
    @Nullable
    public Converter2<ResponseProcessor, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if(type == ResponseProcessor.class) {
            // Streaming hands back the open body, and the caller must close it; buffering reads it
            // fully and closes the original.
            return ConverterUtils.isAnnotationPresent(annotations, MethodMarker.class)?StreamingResponseConverter.INSTANCE:BufferingResponseConverter.INSTANCE;
        } else if(type == Void.class) {
            return VoidResponseConverter.INSTANCE;
        } else {
            try {
                // Comparing with Unit.class loads that class; when it is missing,
                // NoClassDefFoundError is caught below, and the flag stops the factory from
                // retrying.
                if(this.rxEnabled && type == Unit.class) {
                    return UnitResponseConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError ignored) {
                this.rxEnabled = false;
            }

            return null;
        }
    }

    public static final class ToStringConverter implements Converter2<Object, String> {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public String convert(Object value) {
            // Throws NullPointerException on a null value.
            return value.toString();
        }
    }

    public static final class BufferingResponseConverter implements Converter2<ResponseProcessor, ResponseProcessor> {
        public static final BufferingResponseConverter INSTANCE = new BufferingResponseConverter();

        @Override
        public ResponseProcessor convert(ResponseProcessor value) throws IOException {
            try {
                // The finally closes the source body even when buffering throws, so the connection
                // is released on failure too.
                return ConverterUtils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    public static final class StreamingResponseConverter implements Converter2<ResponseProcessor, ResponseProcessor> {
        public static final StreamingResponseConverter INSTANCE = new StreamingResponseConverter();

        @Override
        public ResponseProcessor convert(ResponseProcessor value) {
            return value;
        }
    }

    public static final class UnitResponseConverter implements Converter2<ResponseProcessor, Unit> {
        public static final UnitResponseConverter INSTANCE = new UnitResponseConverter();

        @Override
        public Unit convert(ResponseProcessor value) {
            // The body is closed unread, because only completion matters for a Unit result.
            value.close();
            return Unit.INSTANCE;
        }
    }

    public static final class VoidResponseConverter implements Converter2<ResponseProcessor, Void> {
        public static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

        @Override
        public Void convert(ResponseProcessor value) {
            value.close();
            return null;
        }
    }

    public static final class IdentityRequestConverter implements Converter2<RequestBody, RequestBody> {
        public static final IdentityRequestConverter INSTANCE = new IdentityRequestConverter();

        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }
}
