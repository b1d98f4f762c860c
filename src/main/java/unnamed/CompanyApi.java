/*
 * Retrofit interface that fetches a company model with a GET to the company code as the relative
 * path, sending the given token as the Authorization header.
 */
package unnamed;

import com.garnolor.android.common.cognito.mappingapi.CompanyModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface CompanyApi {
    @GET("{companyCode}")
    Call<CompanyModel> fetchCompany(@Path("companyCode") String companyCode,
                                       @Header("Authorization") String authToken);
}
