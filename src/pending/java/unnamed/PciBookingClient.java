/*
 * Sends a PCI booking request with a synchronous Retrofit call and returns the parsed response.
 * The constructor builds the client once: an OkHttp builder from OkHttpClientProvider with a
 * logging interceptor, Gson conversion and a fixed base URL; from these it creates apiInterface.
 * fetchPciBooking uses that interface and turns every failure into an HRSException with a fixed
 * code.
 */
package unnamed;

import retrofit2.Retrofit;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class PciBookingClient {

    public final PciBookingApiInterface apiInterface;

    public PciBookingClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs only request and response lines, not headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = OkHttpClientProvider.newBuilder()
                .addInterceptor(interceptor);
        Gson gson = new GsonBuilder().create();

        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .baseUrl("https://service.pcibooking.net/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        apiInterface = retrofit.create(PciBookingApiInterface.class);
    }

    public PciBookingResponse fetchPciBooking(PciBookingRequest pciBooking) {
        try {
            try {
                // execute blocks the calling thread until the response arrives or the call fails.
                Response<PciBookingResponse> response = apiInterface.requestPciBooking(pciBooking.getPayload()).execute();
                if (response.isSuccessful()) {
                    PciBookingResponse body = response.body();
                    // A successful reply with an empty body is replaced by a default response, so
                    // callers never get null.
                    return body != null ? body : new PciBookingResponse(null, 1, null);
                }
                // This exception is caught by the catch just below, logged, and replaced by a new
                // one with the same code and message.
                throw new HRSException(-99999, "Unknown Exception");
            } catch (Exception e) {
                // Any failure is logged once here, including network errors, parse errors and a
                // non-successful status.
                Logger.error(LogTags.getTag(this), "Exception while fetching pci booking", (Throwable) e);
                throw new HRSException(-99999, "Unknown Exception");
            }
        } catch (Throwable th) {
            // Every throwable goes through sneakyRethrow, so the method can throw HRSException
            // without a throws clause.
            throw sneakyRethrow(th);
        }
    }

    // Rethrows the checked HRSException without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // Because of erasure the cast does nothing at run time, and the original throwable
        // propagates as it is; the method never returns normally.
        throw (T) thrown;
    }
}
