package unnamed;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

/**
 * Converter used to convert an object to a {@link RequestBody} with content type "text/plain".
 *
 * @param <T> an object type that can be converted to a {@link RequestBody}.
 */
public final class PlainTextBodyConverter<T> implements Converter<T, RequestBody> {

    /**
     * Holds no state, so one shared instance serves every type argument.
     */
    public static final PlainTextBodyConverter<Object> INSTANCE = new PlainTextBodyConverter<>();
    public static final MediaType MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

    @Override // Converter
    public RequestBody convert(T value) throws IOException {
        // String.valueOf turns null into the text "null" rather than failing.
        return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
    }

}
