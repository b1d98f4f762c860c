/*
 * Posts JSON requests to a China REST endpoint through Retrofit and OkHttp and turns the replies
 * into typed objects. The constructor, postRestRequest and fetchRawString call
 * initRetrofitWithDefaults, which builds apiService once for the URL from getCurrentChinaSoapUrl
 * and reuses it afterwards. performRequest serializes an HRSRequest, sends it with
 * postRestRequest, checks the ChinaRestResponse envelope, and decodes its "response" field with
 * caller-supplied adapters; failures are logged by handleErrorResponse and then thrown. Requests
 * block the calling thread, and postRestRequest records its call in activeCalls so cancelAsync can
 * cancel it, which surfaces as HRSException -99998.
 */
package com.garnolor.android.common.http.jsonhttp;

import android.content.Context;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.http.model.PoiListRequestModel;
import com.garnolor.android.common.model.searchlocation.RecommendPoiGroupModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSCredentials;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.helpers.ExceptionMessages;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import unnamed.ApiService;
import unnamed.AppPreferences;
import androidx.collection.LongSparseArray;
import retrofit2.Call;
import unnamed.ApacEndpointSettings;
import unnamed.CustomerKeyHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.Cache;
import unnamed.FeatureFlags2;
import unnamed.GsonUtil;
import okhttp3.OkHttpClient;
import com.garnolor.android.common.http.HttpClientFactory;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.LogTags;
import unnamed.Logger;
import okhttp3.MediaType;
import unnamed.NetworkConnectivityInterceptor;
import retrofit2.Response;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import okhttp3.ResponseBody;
import com.garnolor.android.common.http.UserAgentInterceptor;

public final class SimpleHttpOperator {
    public static final Companion companion = new Companion(null);

    /**
     * Client builder created once in the constructor; setUserAgent appends network interceptors to
     * it.
     */
    public final OkHttpClient.Builder clientBuilder;

    public final CustomerKeyHelper customerKeyHelper;

    /**
     * Supplies endpoint string resources, the external cache directory and the context for error
     * messages.
     */
    public final Context appContext;

    /**
     * In-flight calls of postRestRequest keyed by request id. An entry is put just before execute
     * and removed in the finally block, so cancelAsync reaches a call only while it runs. Putting
     * an id that is already present replaces the older call.
     */
    public final LongSparseArray<Call<?>> activeCalls = new LongSparseArray<>();

    public final String getCurrentChinaSoapUrl() {
        if (FeatureFlags2.chinaEndpointEnabled) {
            return companion.resolveEndpoint(appContext);
        }
        // Otherwise the production endpoint is always used.
        String prodUrl = appContext.getString(R.string.ws_china_endpoint_prod);
        Intrinsics.checkNotNullExpressionValue(prodUrl, "context.getString(R.string.ws_china_endpoint_prod)");
        return prodUrl;
    }

    /**
     * Replaced each time initRetrofit gets past its early return.
     */
    public Retrofit retrofit;

    /**
     * Null until initRetrofit first completes; request methods check it and treat a missing
     * service as a null call.
     */
    public ApiService apiService;

    /**
     * Pairs a Type with the adapter object that performRequest passes to
     * GsonBuilder.registerTypeAdapter, which accepts only serializers, deserializers, instance
     * creators or TypeAdapters. Equality and hashing cover both fields.
     */
    public static final class TypeAdapter implements Serializable {
        public static final Companion companion = new Companion(null);

        private Type type;
        private Object typeAdapter;

        public TypeAdapter(Type type, Object typeAdapter) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(typeAdapter, "typeAdapter");
            this.type = type;
            this.typeAdapter = typeAdapter;
        }

        public final Type getType() {
            return this.type;
        }

        public final Object getTypeAdapter() {
            return this.typeAdapter;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TypeAdapter)) {
                return false;
            }
            TypeAdapter typeAdapter = (TypeAdapter) other;
            if (!Intrinsics.areEqual(this.type, typeAdapter.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.typeAdapter, typeAdapter.typeAdapter)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (this.type.hashCode() * 31) + this.typeAdapter.hashCode();
        }

        @Override
        public String toString() {
            Type type = this.type;
            Object typeAdapter = this.typeAdapter;
            return "TypeAdapter(type=" + type + ", typeAdapter=" + typeAdapter + ")";
        }

        private static final long serialVersionUID = 4366847590097151012L;

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * Both fields must be set first, because getCurrentChinaSoapUrl reads appContext. Mask 3 then
     * takes the URL from getCurrentChinaSoapUrl and sets force to false, so apiService is ready
     * once construction ends.
     */
    public SimpleHttpOperator(Context context, CustomerKeyHelper customerKeyHelper) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customerKeyHelper, "customerKeyHelper");

        this.appContext = context;
        this.customerKeyHelper = customerKeyHelper;
        OkHttpClient.Builder builder = HttpClientFactory.createRelaxedClientBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "createRelaxedClientBuilder()");
        clientBuilder = builder;
        initRetrofitWithDefaults(SimpleHttpOperator.this, null, false, 3, null);
    }

    /**
     * Returns at once. The lookup and the cancel run on a new thread, so the call may still finish
     * before it is cancelled.
     */
    public final void cancelAsync(final long requestId) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                cancelCallById(SimpleHttpOperator.this, requestId);
            }
        }).start();
    }

    /**
     * Does nothing when no call is stored for the id, for example after postRestRequest has
     * removed it. Cancelling makes the blocked execute in postRestRequest throw, and that method
     * reports it as HRSException -99998.
     */
    public static final void cancelCallById(SimpleHttpOperator operator, long requestId) {
        Intrinsics.checkNotNullParameter(operator, "this$0");
        Call call = (Call) operator.activeCalls.get(requestId);
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Returns the decoded payload as T, or null when the server reports failure without an
     * embedded exception. Any failure along the way is thrown unchanged, without wrapping.
     */
    public final <T> T performRequest(long requestId, String apiName, HRSRequest request, ArrayList<TypeAdapter> typeAdapters, Type type) throws HRSException {
        try {
            Intrinsics.checkNotNullParameter(apiName, "apiName");
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(typeAdapters, "typeAdapters");
            Intrinsics.checkNotNullParameter(type, "type");

            Gson requestGson = com.garnolor.android.common.util.GsonUtil.getGson();
            String jsonString = requestGson instanceof Gson ? GsonUtil.toJson(
                    requestGson,
                    request
            ) : requestGson.toJson(request);
            Intrinsics.checkNotNullExpressionValue(jsonString, "message");
            Logger.debug(LogTags.tagOf(this), "message for " + apiName + " has length: " + jsonString.length());
            // Mask 2 replaces the null host with getCurrentChinaSoapUrl. A non-successful HTTP
            // status comes back as an empty string rather than as an exception.
            String responseJson = postRestRequestWithDefaults(
                    this,
                    requestId,
                    null,
                    apiName,
                    jsonString,
                    2,
                    null
            );
            Gson responseGson = com.garnolor.android.common.util.GsonUtil.getGson();
            // The first pass over the reply reads only the success flag and the embedded
            // HRSException.
            ChinaRestResponse chinaModel = (responseGson instanceof Gson
                    ? GsonUtil.fromJson(responseGson, responseJson, ChinaRestResponse.class)
                    : responseGson.fromJson(responseJson, ChinaRestResponse.class));
            // A reply that parses to nothing stops here with code -99999.
            if (chinaModel == null) {
                throw new HRSException(Integer.valueOf(-99999), "No Content in parser result");
            }
            // Server-side failure: the error is logged first, then its embedded HRSException is
            // thrown. Without one the method returns null, so callers must handle a null result.
            if (!chinaModel.isSuccess()) {
                Intrinsics.checkNotNullExpressionValue(chinaModel, "responseModel");
                handleErrorResponse(chinaModel);
                HRSException hrsException = chinaModel.getHrsException();
                if (hrsException != null) {
                    throw hrsException;
                }
                return null;
            }

            // Second pass over the same text, with org.json, to pull out the "response" field;
            // getString throws JSONException when that field is absent.
            JSONObject document = new JSONObject(responseJson);
            String payloadJson = document.getString("response");
            // A fresh Gson is built for each call, so the caller's adapters apply only to this
            // payload and never to the shared GsonUtil instance.
            GsonBuilder jsonBuilder = new GsonBuilder();
            Iterator<TypeAdapter> it = typeAdapters.iterator();
            while (it.hasNext()) {
                TypeAdapter typeAdapter = it.next();
                jsonBuilder.registerTypeAdapter(typeAdapter.getType(), typeAdapter.getTypeAdapter());
            }
            Gson payloadGson = jsonBuilder.create();
            Object response = payloadGson instanceof Gson ? GsonUtil.fromJson(
                    payloadGson,
                    payloadJson,
                    type
            ) : payloadGson.fromJson(payloadJson, type);
            // A payload that decodes to null is also reported as code -99999.
            if (response != null) {
                return (T) response;
            }
            throw new HRSException(Integer.valueOf(-99999), "No Content in parser result");
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }


    /**
     * GETs host followed directly by apiName, with no separator added, and parses the text with
     * the shared Gson; for example host "a/" and apiName "b" request "a/b".
     */
    public final <T> T fetchParsed(String host, String apiName, Type type) throws Exception {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(apiName, "apiName");
        Intrinsics.checkNotNullParameter(type, "type");
        String rawString = fetchRawString(host + apiName);
        Gson currentGson = com.garnolor.android.common.util.GsonUtil.getGson();
        return currentGson instanceof Gson ? (T) GsonUtil.fromJson(
                currentGson,
                rawString,
                type
        ) : currentGson.fromJson(rawString, type);
    }

    /**
     * POSTs message as UTF-8 JSON to the URL made from the ws_china_endpoint_rest format with host
     * and apiName as its arguments, and returns the raw body text. A successful reply with no body
     * yields the four-character text "null", since String.valueOf(null) gives that.
     */
    public final String postRestRequest(long requestId, String host, String apiName, String message) throws Exception {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(apiName, "apiName");
        Intrinsics.checkNotNullParameter(message, "message");
        String baseURL = appContext.getString(R.string.ws_china_endpoint_rest);
        Intrinsics.checkNotNullExpressionValue(baseURL, "context.getString(R.string.ws_china_endpoint_rest)");
        Object[] args = {host, apiName};
        String url = String.format(baseURL, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(url, "format(format, *args)");
        RequestBody requestBody = RequestBody.Companion.create(
                message,
                MediaType.Companion.get(
                        "application/json; charset=utf-8"
                )
        );

        Call<ResponseBody> call = null;
        String bodyText = null;
        // Builds apiService on first use; later calls return early because force is false.
        initRetrofitWithDefaults(this, null, false, 3, null);
        String tag = LogTags.tagOf(this);

        String urlStr = String.format(
                "Url is: '%s'",
                Arrays.copyOf(new Object[]{url}, 1)
        );
        Intrinsics.checkNotNullExpressionValue(urlStr, "format(format, *args)");
        Logger.debug(tag, urlStr);
        try {
            ApiService apiService = this.apiService;
            // Without a service the call stays null. Null is still stored under the id, and the
            // method returns an empty string.
            if (apiService != null) {
                call = apiService.postJson(url, requestBody);
            }
            // Registered before execute so that cancelAsync can find the call while it blocks.
            activeCalls.put(requestId, call);
            Response<ResponseBody> response = call != null ? call.execute() : null;
            if (response == null || !response.isSuccessful()) {
                return "";
            }
            ResponseBody body = response.body();
            if (body != null) {
                bodyText = body.string();
            }
            String json = String.valueOf(bodyText);
            String jsonStr = String.format("JSON: '%s'", Arrays.copyOf(new Object[]{json}, 1));
            Intrinsics.checkNotNullExpressionValue(jsonStr, "format(format, *args)");
            Logger.debug(LogTags.tagOf(this), jsonStr);

            return json;
        } catch (Exception e) {
            if (call != null && call.isCanceled()) {
                throw new HRSException(Integer.valueOf(-99998), "Request is aborted by the user", e);
            }
            throw e;
        } finally {
            // Removes the id on every exit path, including early returns and exceptions.
            activeCalls.remove(requestId);
        }
    }

    /**
     * Same empty-string and "null" rules as postRestRequest. The call is never put into
     * activeCalls, so cancelAsync cannot cancel it.
     */
    public final String fetchRawString(String url) throws Exception {
        Logger.debug(LogTags.tagOf(this), "url is: " + url);
        Call call = null;
        initRetrofitWithDefaults(
                this,
                null,
                false,
                3,
                null
        );
        try {
            ApiService service = apiService;
            if (service != null) {
                call = service.getRaw(url);
            }
            Response response = call == null ? null : call.execute();
            // execute is only reached when call is non-null, so response is non-null here.
            if (call != null && response.isSuccessful()) {
                ResponseBody body = (ResponseBody) response.body();
                String readString = null;
                if (body != null) {
                    readString = body.string();
                }
                String json = String.valueOf(readString);
                Logger.debug(
                        LogTags.tagOf(this),
                        String.format(
                                "JSON: '%s'",
                                Arrays.copyOf(
                                        new Object[]{json},
                                        1
                                )
                        ));


                return json;
            } else {
                return "";
            }
        } catch (Exception e) {
            if (call != null) {
                if (!call.isCanceled()) {
                    throw e;
                } else {
                    throw new HRSException(
                            Integer.valueOf(-99998),
                            "Request is aborted by the user",
                            e
                    );
                }
            }
            throw e;
        }
    }

    /**
     * Only logs; throwing is left to performRequest. Nothing is logged when there is no exception
     * or the exception has no code.
     */
    public final void handleErrorResponse(ChinaRestResponse responseModel) {
        Number errorCode;
        HRSException hrsException = responseModel.getHrsException();
        if (hrsException != null) {
            errorCode = (Number) hrsException.getCode();
        } else {
            errorCode = null;
        }
        if (errorCode != null) {
            // Listed codes are logged at error level through logException; any other code is
            // logged as a warning with the full throwable. For example 4104 goes to logException
            // and 42 to the warning.
            switch (errorCode.intValue()) {
                case -7001:
                case -7000:
                case -6003:
                case -6000:
                case 1000:
                case 4104:
                case 5208:
                case 8002:
                case 9900:
                case 10100:
                case 10101:
                case 10102:
                case 10103:
                case 503052:
                case 503138:
                case 509064:
                case 509069:
                case 509070:
                case 509076:
                    logException(responseModel.getHrsException());
                    break;
                default:
                    Logger.warn(
                            LogTags.tagOf(this),
                            "[performChinaJsonOperation] has exception",
                            (Throwable) responseModel.getHrsException()
                    );
                    break;
            }
        }
    }

    /**
     * Runs call synchronously and returns its body, or null when call is null or the status is not
     * successful. Exceptions from execute are rethrown unchanged.
     */
    public final <T> T extractBody(Call<T> call) {
        try {
            T body;
            Response<T> response = call != null ? call.execute() : null;
            if (response != null && response.isSuccessful()) {
                body = response.body();
            } else {
                body = null;
            }
            return body;
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    /**
     * Null is ignored. Otherwise the text that ExceptionMessages.getErrorMessage gives for the
     * exception, resolved with appContext, is logged at error level.
     */
    public final void logException(HRSException hrsException) {
        if (hrsException != null) {
            String message = ExceptionMessages.getErrorMessage(hrsException, appContext);
            Logger.error(
                    LogTags.tagOf(this),
                    "[performChinaJsonOperation] " + message
            );
        }
    }

    /**
     * Fills the credentials of model in place and returns the same object. Client key, type and
     * password come from the AppPreferences singleton and the customer key from customerKeyHelper,
     * and all four overwrite any values already set.
     */
    public final BaseRequestModel attachCredentials(BaseRequestModel model) {
        AppPreferences appPreferences = AppPreferences.getInstance();
        // A model without credentials gets a new HRSCredentials, so the setters below always have
        // a target.
        if (model.getHrsCredential() == null) {
            model.setHrsCredential(
                    new HRSCredentials()
            );
        }


        HRSCredentials hrsCredentials;
        hrsCredentials = model.getHrsCredential();
        if (hrsCredentials != null) {
            hrsCredentials.setClientKey(appPreferences.clientKey);
        }

        if (hrsCredentials != null) {
            hrsCredentials.setClientType(appPreferences.clientType);
        }

        if (hrsCredentials != null) {
            hrsCredentials.setClientPassword(appPreferences.clientPassword);
        }

        if (hrsCredentials != null) {
            hrsCredentials.setCustomerKey(customerKeyHelper.getCustomerKey());
        }

        model.setHrsCredential(hrsCredentials);
        return model;
    }

    /**
     * Posts item, with credentials attached by buildRequestBody, and returns the decoded list, or
     * null when there is no service or the status fails. It neither initializes Retrofit nor
     * registers the call for cancellation.
     */
    public final List<RecommendPoiGroupModel> fetchPoiGroups(PoiListRequestModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ApiService apiService = this.apiService;
        return extractBody(apiService != null ? apiService.postBody(buildRequestBody(item)) : null);
    }

    /**
     * Builds the OkHttp client, the Retrofit instance and apiService for base URL url. When a
     * service exists and force is false nothing changes, so url is ignored.
     */
    public final void initRetrofit(String url, boolean force) {
        Intrinsics.checkNotNullParameter(url, "url");
        if (apiService != null && !force) {
            return;
        }

        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = HttpClientFactory.newBuilder();


        // getExternalCacheDir returns null when external storage is unavailable, and the client is
        // then built without a response cache.
        File cacheDir = appContext.getExternalCacheDir();
        if (cacheDir != null) {
            // Caps the cache at 104857600 bytes, which is 100 MiB.
            builder.cache(new Cache(cacheDir, 104857600L));
        }
        // The logger runs as an application interceptor, once per call; the connectivity
        // interceptor runs for each network request, including redirects and retries.
        builder = builder.addInterceptor(loggingInterceptor);
        builder = builder.addNetworkInterceptor(
                new NetworkConnectivityInterceptor(appContext)
        );
        OkHttpClient client = builder.
                connectTimeout(60L, TimeUnit.SECONDS).
                readTimeout(60L, TimeUnit.SECONDS).
                retryOnConnectionFailure(true).
                build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        // GsonConverterFactory.create() uses a default Gson, not the GsonUtil one, and it decodes
        // the fetchPoiGroups result.
        retrofit = retrofitBuilder.
                client(client).
                baseUrl(url).
                addConverterFactory(GsonConverterFactory.create()).
                build();

        Retrofit retrofit = this.retrofit;
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
            retrofit = null;
        }
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Each call appends another UserAgentInterceptor; the earlier ones stay in the list.
     */
    public final void setUserAgent(String userAgentStr) {
        Intrinsics.checkNotNullParameter(userAgentStr, "userAgentStr");
        clientBuilder.networkInterceptors().add(new UserAgentInterceptor(userAgentStr));
    }

    /**
     * Mutates model through attachCredentials, then serializes it with the shared Gson into a
     * UTF-8 JSON body.
     */
    public final RequestBody buildRequestBody(BaseRequestModel model) {
        Gson gson = com.garnolor.android.common.util.GsonUtil.getGson();
        BaseRequestModel baseRequestModel = attachCredentials(model);
        String requestStr = gson instanceof Gson ? GsonUtil.toJson(
                gson,
                baseRequestModel
        ) : gson.toJson(baseRequestModel);
        RequestBody.Companion companion = RequestBody.Companion;
        Intrinsics.checkNotNullExpressionValue(requestStr, "requestStr");
        RequestBody requestBody = companion.create(
                requestStr,
                MediaType.Companion.get("application/json; charset=utf-8")
        );
        return requestBody;
    }

    /**
     * Unlike getCurrentChinaSoapUrl, this ignores the chinaEndpointEnabled flag.
     */
    public static final String endpointFor(Context context) {
        return companion.resolveEndpoint(context);
    }

    /**
     * Bit 1 of mask swaps host for getCurrentChinaSoapUrl, and bit 2 sets apiName to an empty
     * string. Mask 3 therefore fetches the current endpoint URL itself.
     */
    public static /* synthetic */ Object fetchParsedWithDefaults(
            SimpleHttpOperator simpleHttpOperator, String host, String apiName, Type type, int mask, Object unused) throws Exception {
        String resolvedHost;
        if ((mask & 1) == 0) {
            resolvedHost = host;
        } else {
            resolvedHost = simpleHttpOperator.getCurrentChinaSoapUrl();
        }
        if ((mask & 2) != 0) {
            apiName = "";
        }
        return simpleHttpOperator.fetchParsed(resolvedHost, apiName, type);
    }

    /**
     * Only bit 2 of mask is read, and it swaps host for getCurrentChinaSoapUrl; apiName and
     * message are passed as given.
     */
    public static /* synthetic */ String postRestRequestWithDefaults(
            SimpleHttpOperator simpleHttpOperator,
            long requestId,
            String host,
            String apiName,
            String message,
            int mask,
            Object unused) throws Exception {
        String resolvedHost;
        if ((mask & 2) == 0) {
            resolvedHost = host;
        } else {
            resolvedHost = simpleHttpOperator.getCurrentChinaSoapUrl();
        }
        return simpleHttpOperator.postRestRequest(requestId, resolvedHost, apiName, message);
    }

    /**
     * Bit 1 swaps url for getCurrentChinaSoapUrl, and bit 2 sets force to false. The callers here
     * pass mask 3, so the endpoint is resolved every time, but a rebuild happens only while no
     * service exists.
     */
    public static /* synthetic */ void initRetrofitWithDefaults(SimpleHttpOperator simpleHttpOperator, String url, boolean force, int mask, Object unused) {
        String resolvedUrl;
        if ((mask & 1) == 0) {
            resolvedUrl = url;
        } else {
            resolvedUrl = simpleHttpOperator.getCurrentChinaSoapUrl();
        }
		if ((mask & 2) != 0) {
			force = false;
		}
		simpleHttpOperator.initRetrofit(resolvedUrl, force);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // At call sites T is inferred as RuntimeException, so no checked exception needs
        // declaring. The erased cast does no runtime check, so the original throwable leaves as
        // is, and the callers' throw is never reached.
        throw (T) th;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the IUT endpoint when the URL value of ApacEndpointSettings is "IUT-APAC" in any
         * letter case. Otherwise, including when there are no settings or no URL, it returns the
         * production endpoint.
         */
        public final String resolveEndpoint(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ApacEndpointSettings gelocatedCountryInfo = ApacEndpointSettings.forContext(context);
            String countryCode = gelocatedCountryInfo != null ? gelocatedCountryInfo.getUrl() : null;
            if (countryCode != null) {
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                // Locale.US keeps upper-casing independent of the device locale. Under a Turkish
                // locale, "i" would become a dotted capital and never match.
                countryCode = countryCode.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(countryCode, "this as java.lang.String).toUpperCase(locale)");
                if (Intrinsics.areEqual(countryCode, "IUT-APAC")) {
                    String iutChinaSoapUrl = context.getString(R.string.ws_china_endpoint_iut);
                    Intrinsics.checkNotNullExpressionValue(iutChinaSoapUrl, "context.getString(R.string.ws_china_endpoint_iut)");
                    return iutChinaSoapUrl;
                }
            }
            countryCode = context.getString(R.string.ws_china_endpoint_prod);
            Intrinsics.checkNotNullExpressionValue(countryCode, "context.getString(R.string.ws_china_endpoint_prod)");
            return countryCode;
        }
    }
}
