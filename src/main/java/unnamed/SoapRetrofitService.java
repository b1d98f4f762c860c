/*
 * Turns a request object into a SOAP call. execute nests the request in request data, body and
 * envelope, and the Retrofit SoapService posts it, with the converter factory below writing and
 * reading XML through the shared persister. The reply is then either unwrapped or turned into an
 * exception by readFault. setEndpoint and onUrlChanged replace the endpoint and the service built
 * for it together. activeCalls links execute to cancel, so a request can be stopped from another
 * thread while execute blocks.
 */
package unnamed;

import android.content.Context;

import com.garnolor.android.common.soapcore.baseclasses.error.HRSErrorEnvelope;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequestBody;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequestData;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequestEnvelope;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponseEnvelope;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import com.garnolor.android.common.http.HttpClientFactory;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementUnion;
import org.simpleframework.xml.core.Persister;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends HRS SOAP requests: wraps the request in an envelope, posts it through SoapService to the
 * endpoint chosen in the developer options (production unless dev mode) and reads the answer
 * envelope. A SOAP fault is read as an error envelope and thrown as its HRSException.
 */
public class SoapRetrofitService implements EndpointListener {
    /**
     * Content type of every request body the converter writes; MediaType.get throws on a malformed
     * string, so this constant has to stay parseable.
     */
    public static final MediaType SOAP_MEDIA_TYPE = MediaType.get("application/soap+xml;charset=UTF-8");
    /**
     * Preference key of the token sent with each call; when nothing is stored under it, the token
     * argument is null.
     */
    public static final String TOKEN_KEY = "x-token";

    public final DevOptionsPreferences devOptionsPreferences;
    public final Context context;
    public final PreferenceStore3 preferenceStore;
    /**
     * One persister with the SOAP strategy, so nil elements read as empty values.
     */
    public final Persister persister = new Persister(new HRSSoapHandler());
    /**
     * Calls in flight by request id, so cancel can stop them.
     */
    public final Map<Long, Call<HRSResponseEnvelope>> activeCalls = new ConcurrentHashMap<>();
    /**
     * Full URL passed to every call; it is always replaced together with soapService.
     */
    public String endpoint;
    public SoapService soapService;

    public SoapRetrofitService(DevOptionsPreferences devOptionsPreferences, Context context, PreferenceStore3 preferenceStore) {
        this.devOptionsPreferences = devOptionsPreferences;
        this.context = context;
        this.preferenceStore = preferenceStore;
        // Starts on the URL derived from the context, the same derivation setEndpoint repeats
        // after storing a new name.
        this.endpoint = ConnectivityHelper.getEndpointWithSuffix(context);
        this.soapService = createSoapService(this.endpoint);
    }

    /**
     * Stores the chosen endpoint name and switches the following calls to its URL.
     */
    public void setEndpoint(String soapEndpoint) {
        // Only calls started after the swap use the new URL; a call already blocked in execute
        // keeps the service it started with.
        this.devOptionsPreferences.setSoapEndpoint(soapEndpoint);
        this.endpoint = ConnectivityHelper.getEndpointWithSuffix(this.context);
        this.soapService = createSoapService(this.endpoint);
    }

    /**
     * Switches the following calls to the given endpoint URL (the APAC endpoint of the developer options).
     */
    @Override
    public void onUrlChanged(String url) {
        // Takes the URL as given, without the suffix derivation, and writes no preference.
        this.endpoint = url;
        this.soapService = createSoapService(url);
    }

    public final SoapService createSoapService(String url) {
        // The full URL is given on every call; the base URL only has to be valid.
        return new Retrofit.Builder()
                .baseUrl(HttpUrl.get(url).resolve("/"))
                .client(HttpClientFactory.newBuilder().build())
                .addConverterFactory(new EnvelopeConverterFactory())
                .build()
                .create(SoapService.class);
    }

    /**
     * Returns the response element of the answer, or null when the answer carries none.
     */
    public HRSResponse execute(long requestId, HRSRequest request) throws IOException, HRSException {
        // Builds the request data, body and envelope chain that the converter then writes out as
        // one XML document.
        HRSRequestData requestData = new HRSRequestData();
        requestData.setRequest(request);
        HRSRequestBody body = new HRSRequestBody();
        body.setRequestData(requestData);
        HRSRequestEnvelope envelope = new HRSRequestEnvelope();
        envelope.setBody(body);

        Call<HRSResponseEnvelope> call = this.soapService.postEnvelope(this.endpoint, envelope, this.preferenceStore.getString(TOKEN_KEY, null));
        // Registered before execute blocks, so cancel can find the call while it is in flight.
        this.activeCalls.put(requestId, call);
        try {
            Response<HRSResponseEnvelope> response = call.execute();
            if (response.isSuccessful()) {
                HRSResponseEnvelope responseEnvelope = response.body();
                // A successful status with an empty body gives null rather than an exception;
                // otherwise parseResponse picks the response element.
                return responseEnvelope != null ? responseEnvelope.parseResponse() : null;
            }
            // Any unsuccessful status, including a SOAP fault, ends here as a thrown exception.
            throw readFault(response);
        } finally {
            // Removed in finally, so failed or cancelled calls never stay in the map, and a later
            // cancel with the same id does nothing.
            this.activeCalls.remove(requestId);
        }
    }

    /**
     * A fault without an exception detail becomes an HRSException with the HTTP status.
     */
    public final HRSException readFault(Response<?> response) throws IOException {
        // Reads the error body as an error envelope. If it is not one, the parse error is logged
        // and the status code and reason phrase are used instead, e.g. 500 with its message. The
        // body is closed in every case.
        ResponseBody errorBody = response.errorBody();
        HRSException exception = null;
        if (errorBody != null) {
            try {
                // A non-strict read skips elements that the error envelope class does not declare.
                HRSErrorEnvelope errorEnvelope = this.persister.read(HRSErrorEnvelope.class, errorBody.charStream(), false);
                exception = errorEnvelope != null ? errorEnvelope.parseError() : null;
            } catch (Exception e) {
                Logger.error(LogTags.tagOf(this), "error body is not a SOAP envelope", e);
            } finally {
                errorBody.close();
            }
        }
        return exception != null ? exception : new HRSException(response.code(), response.message());
    }

    /**
     * Removes before cancelling, so a second cancel for the same id is a no-op; cancelling makes
     * the blocked execute throw an IOException.
     */
    public void cancel(long requestId) {
        Call<HRSResponseEnvelope> call = this.activeCalls.remove(requestId);
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * The operation name of the request: its element name in HRSRequestData without "Request",
     * e.g. "hotelAvail".
     */
    public String getRequestName(HRSRequest request) {
        // Reads the ElementUnion on the request field of the request data class by reflection and
        // matches the exact class. A subclass not listed there falls back to its simple class
        // name. Only a trailing Request is cut, so a name containing Request elsewhere keeps it.
        try {
            ElementUnion union = HRSRequestData.class.getDeclaredField("request").getAnnotation(ElementUnion.class);
            for (Element element : union.value()) {
                if (element.type() == request.getClass()) {
                    return element.name().replaceFirst("Request$", "");
                }
            }
        } catch (NoSuchFieldException e) {
            Logger.error(LogTags.tagOf(this), "request field missing", e);
        }
        return request.getClass().getSimpleName();
    }

    /**
     * Writes request envelopes and reads answer envelopes with the persister. A parse failure is
     * thrown as a RuntimeException around the PersistenceException.
     */
    public final class EnvelopeConverterFactory extends Converter.Factory {
        /**
         * Returning null for any other type makes Retrofit try its next converter factory; only
         * the two envelope types are handled here.
         */
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type != HRSRequestEnvelope.class) {
                return null;
            }
            return value -> {
                StringWriter writer = new StringWriter();
                try {
                    // The whole envelope is serialized into a string before the request body is
                    // created.
                    persister.write(value, writer);
                } catch (Exception e) {
                    // Wrapped unchecked because the persister throws a checked Exception the
                    // converter cannot pass on; it surfaces from call.execute as a
                    // RuntimeException.
                    throw new RuntimeException(e);
                }
                return RequestBody.create(SOAP_MEDIA_TYPE, writer.toString());
            };
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != HRSResponseEnvelope.class) {
                return null;
            }
            return body -> {
                try {
                    // Non-strict, like readFault, so extra elements in the answer are ignored.
                    return persister.read(HRSResponseEnvelope.class, body.charStream(), false);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    // Closes the response body whether parsing succeeds or fails.
                    body.close();
                }
            };
        }
    }
}
