/*
 * Resolves a company code to a CompanyCodeConfig with one blocking HTTP call to the company
 * mapping endpoint named in the resources. execute runs the work through UseCaseRunner with
 * HRSException as the failure type. fetchConfig turns transport errors, HTTP errors and a missing
 * customer key into HRSException. An SSO company also needs the pool and client ids, read from the
 * AWS configuration resource that AWSCognitoHelper picks.
 */
package unnamed

import android.content.Context
import com.amazonaws.mobile.config.AWSConfiguration
import com.garnolor.android.common.cognito.AWSCognitoHelper
import com.garnolor.android.common.http.HttpClientFactory
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import com.garnolor.cn.android.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Looks the entered company code up in the company mapping service: an SSO company is signed in
 * through the app's Cognito user pool, any other company is configured by its customer key.
 */
class CheckCompanyCodeUseCase(private val context: Context, private val awsCognitoHelper: AWSCognitoHelper) :
    UseCase<String, SuccessOrFailure<CompanyCodeConfig, HRSException>> {

    override fun execute(param: String): SuccessOrFailure<CompanyCodeConfig, HRSException> =
        UseCaseRunner.run(this, HRSException::class.java) { fetchConfig(param) }

    private fun fetchConfig(companyCode: String): CompanyCodeConfig {
        // A fresh Retrofit client is built for every check, against the base URL from the string
        // resource.
        val api = Retrofit.Builder()
            .baseUrl(context.getString(R.string.ws_endpoint_company_mapping))
            .client(HttpClientFactory.newBuilder().build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CompanyApi::class.java)
        val response = try {
            // execute() blocks the calling thread, so this must run off the main thread.
            api.fetchCompany(companyCode, null).execute()
        } catch (e: java.io.IOException) {
            throw HRSException(-99999, e.message, e)
        }
        val company = response.body()
        if (!response.isSuccessful || company?.customerKey == null) {
            // No company under this code (not found, or no customer key): the invalid company code error.
            throw HRSException(if (response.isSuccessful || response.code() == 404) -99980 else response.code(), response.message())
        }
        if (!company.ssoEnabled) {
            return CompanyCodeConfig.Valid(company.customerKey.toString(), company.companyName ?: "")
        }
        val userPool = AWSConfiguration(context, awsCognitoHelper.getAwsConfigurationRes()).optJsonObject("CognitoUserPool")
        return CompanyCodeConfig.Configured(userPool.getString("PoolId"), userPool.getString("AppClientId"), company.customerKey.toString())
    }
}
