package unnamed;

import com.garnolor.android.common.cognito.mappingapi.CompanyModel;

public interface CompanyApi {
    /**
     * The company code fills the path placeholder, and the token goes into the Authorization
     * header.
     */
    @Endpoint("{companyCode}")
    ApiCall<CompanyModel> fetchCompany(@PathValue("companyCode") String companyCode,
                                       @HeaderValue("Authorization") String authToken);
}
