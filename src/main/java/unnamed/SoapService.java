/*
 * Retrofit declaration of a single POST that sends an HRSRequestEnvelope to a URL chosen per call
 * and parses the reply as an HRSResponseEnvelope.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequestEnvelope;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponseEnvelope;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SoapService {
    @POST
    @Headers({
            "Content-Type: application/soap+xml;charset=UTF-8",
            "Accept-Charset: utf-8"
    })
    Call<HRSResponseEnvelope> postEnvelope(@Url String url, @Body HRSRequestEnvelope requestEnvelope, @Header("x-token") String token);
}
