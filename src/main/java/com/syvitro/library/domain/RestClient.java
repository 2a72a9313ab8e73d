/*
 * Builds Retrofit 1 service proxies for the API interface given as apiClass and caches them per
 * instance. The base URL, build configuration and request interceptor are static. getInstance or
 * the with methods must therefore run before getApiService, and each such call reconfigures every
 * instance, while proxies already cached keep the settings they were built with. Two variants
 * exist, one routing errors through RetrofitErrorHandler and one without it, cached under
 * different keys.
 */
package com.syvitro.library.domain;

import android.content.Context;

import com.syvitro.library.crosscutting.IMyBuildConfig;
import com.syvitro.library.crosscutting.PostEventOnMainThread;
import com.syvitro.library.crosscutting.utils.StringUtils;
import com.syvitro.library.domain.exceptions.RestClientException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class RestClient<IApi> {
    /**
     * Taken from the build configuration's default base URL; checkRestClient refuses to build a
     * proxy while it is null or blank.
     */
    private static String URL;
    private static IMyBuildConfig BUILD_CONFIG;
    private static RequestInterceptor REQUEST_INTERCEPTOR;
    private static int DEFAULT_TIMEOUT_READ_RETROFIT = 10;
    private static int DEFAULT_TIMEOUT_CONNECT_RETROFIT = 10;

    /**
     * Supplies the cache directory; if reading it fails, getOkHttpClient carries on without a
     * cache.
     */
    protected Context context;
    /**
     * Keyed by base URL, with a _WithoutErrorHandler suffix for the second variant, so each proxy
     * is created once per instance and URL.
     */
    private HashMap<String, IApi> apiServices = new HashMap<>();
    public Class<IApi> apiClass;

    public RestClient(Class<IApi> apiClass){
        this.apiClass = apiClass;
    }

    public static RestClient getInstance(IMyBuildConfig buildConfig, RequestInterceptor requestInterceptor, Class apiClass){
        // Overwrites the static configuration shared by all instances before returning a fresh
        // client.
        RestClient.withBuildConfig(buildConfig);
        RestClient.withRequestInterceptor(requestInterceptor);
        return new RestClient(apiClass);
    }

    public static void withBuildConfig(IMyBuildConfig myBuildConfig) {
        BUILD_CONFIG = myBuildConfig;
        // Requires a non-null configuration; the URL serves as both endpoint and cache key.
        URL = myBuildConfig.getDefaultBaseUrl();
    }

    public static void withRequestInterceptor(RequestInterceptor requestInterceptor){
        REQUEST_INTERCEPTOR = requestInterceptor;
    }

    public IApi getApiService() throws RestClientException {
        checkRestClient();
        return getApiHttpHost(URL, URL);
    }

    public IApi getApiServiceWithoutErrorHandler() throws RestClientException {
        checkRestClient();
        // Same base URL under a suffixed key, so the two variants never overwrite each other.
        return getApiHttpHostWithoutError(URL, URL + "_WithoutErrorHandler");
    }

    private void checkRestClient() throws RestClientException {
        if(StringUtils.isEmpty(URL))
            throw new RestClientException("URL cannot be empty");
    }

    private IApi getApiHttpHost(String host, String key) {
        if (shouldInitializeApiService(key))
            apiServices.put(key, createApiService(host));
        return apiServices.get(key);
    }

    private IApi getApiHttpHostWithoutError(String host, String key){
        if (shouldInitializeApiService(key))
            apiServices.put(key, createApiServiceWithoutErrorHandler(host));
        return apiServices.get(key);
    }

    private boolean shouldInitializeApiService(String key){
        return (apiServices.size() <= 0 || !apiServices.containsKey(key));
    }

    private IApi createApiService(String baseUrl) {
        PostEventOnMainThread postEventOnMainThread = new PostEventOnMainThread();
        // Errors pass through RetrofitErrorHandler, which posts network or timeout events before
        // the error reaches the callback.
        RestAdapter restAdapter = getRestAdapterBuilder(baseUrl)
                .setErrorHandler(new RetrofitErrorHandler(postEventOnMainThread))
                .build();
        return restAdapter.create(apiClass);
    }

    private IApi createApiServiceWithoutErrorHandler(String baseUrl) {
        RestAdapter restAdapter = getRestAdapterBuilder(baseUrl).build();
        return restAdapter.create(apiClass);
    }

    private RestAdapter.Builder getRestAdapterBuilder(String baseUrl){
        // Dates are read and written without a zone, so Gson interprets them in the default time
        // zone.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        RestAdapter.Builder restAdapter = new RestAdapter.Builder()
                .setLogLevel(getLogLevel())
                .setEndpoint(baseUrl)
                .setClient(new OkClient(getOkHttpClient(DEFAULT_TIMEOUT_READ_RETROFIT, DEFAULT_TIMEOUT_CONNECT_RETROFIT)))
                .setConverter(new GsonConverter(gson));

        // The interceptor is optional; without one, requests go out unchanged.
        if(REQUEST_INTERCEPTOR != null) {
            restAdapter.setRequestInterceptor(REQUEST_INTERCEPTOR);
        }
        return restAdapter;
    }

    private RestAdapter.LogLevel getLogLevel(){
        // Full request and response logging only when a configuration exists and asks for logs.
        return BUILD_CONFIG != null && BUILD_CONFIG.showLogs() ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE;
    }

    private OkHttpClient getOkHttpClient(int timeoutSeconds, int timeoutRead){
        OkHttpClient okHttpClient = new OkHttpClient();
        try {
            // 10 * 1024 * 1024 = 10485760 bytes, a 10 MiB response cache; any exception here
            // leaves the client uncached but still usable.
            Cache cache = new Cache(context.getCacheDir(), 10 * 1024 * 1024);
            okHttpClient.setCache(cache);

        }
        catch(Exception e){

        }
        // Both timeouts are in seconds, 10 each with the defaults.
        okHttpClient.setConnectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(timeoutRead, TimeUnit.SECONDS);

        return okHttpClient;
    }
}
