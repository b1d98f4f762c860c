/*
 * Declares Retrofit calls whose target address is passed on each call.
 */
package com.garnolor.android.common.http.retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Raw REST calls to a full url; the body comes back unparsed.
 */
public interface RestApiService {

    @POST
    Call<ResponseBody> post(@Url String url, @Body RequestBody body);

    @GET
    Call<ResponseBody> get(@Url String url);
}
