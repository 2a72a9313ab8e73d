/*
 * Builds Retrofit IAPIService proxies for the app's API hosts and caches them in a static map
 * keyed by host and variant, so repeated calls reuse one proxy. getInstance keeps one RestClient
 * for the process, created from the first Context passed in. Each proxy is built through
 * getRestAdapterBuilder. That builder wires a shared Gson configuration, an OkHttp client with the
 * variant's timeouts and a single on-disk HTTP cache, and the session interceptor that adds
 * headers. It also sets either RetrofitErrorHandler or a logging-only handler. The host comes from
 * settings, with the build's default URL as fallback.
 */
package com.valvitor.syvitro.domain;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvitor.syvitro.app.utils.CLog;
import com.valvitor.syvitro.crosscutting.IMyBuildConfig;
import com.valvitor.syvitro.crosscutting.MyBuildConfig;
import com.valvitor.syvitro.crosscutting.jsonSerializers.UserSettingsDeserializer;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.crosscutting.utils.Globals;
import com.valvitor.syvitro.domain.services.IPostEventOnMainThread;
import com.valvitor.syvitro.domain.services.PostEventOnMainThread;
import com.valvitor.syvitro.domain.users.models.UserSettings;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Singleton client that provides access to the Syvitro REST API.
 *
 */
public class RestClient implements IRestClient {

    private static RestClient instance;

    /**
     * Static, so cached proxies outlive any instance. Keys combine the host with a suffix, and on
     * the getApiHttpHost path also the portal id. Changing the stored host or portal therefore
     * yields a new proxy, while old entries stay in the map.
     */
    static final HashMap<String, IAPIService> apiServices = new HashMap<>();

    final RequestInterceptor requestInterceptor;
    private Context context;
    private SettingsService settingsService;
    final File cacheFile;
    private Cache httpCache;
    final IMyBuildConfig myBuildConfig;
    final IPostEventOnMainThread postEventOnMainThread;

    /**
     * Later calls ignore their context argument; the first context supplies the cache directory
     * and the settings.
     */
    public static RestClient getInstance(Context context) {
        if(instance == null) {
            instance = new RestClient(context);
        }
        return instance;
    }

    private RestClient(Context context) {
        this.context = context;
        cacheFile = context.getCacheDir();
        settingsService = SettingsService.getInstance(context);
        // One interceptor instance is shared by every adapter this client builds.
        requestInterceptor = new SessionRequestInterceptor();
        myBuildConfig = MyBuildConfig.getInstance();
        postEventOnMainThread = new PostEventOnMainThread();
    }

    /**
     * @desc Access REST API.
     * @return IAPIService with access to the REST operations.
     */
    @Override
    public IAPIService getApiService() {
        String uri = getHttpHost();
        String key = uri;
        // The key starts as the host alone; getApiHttpHost appends the portal id.
        return getApiHttpHost(uri, key, Globals.DEFAULT_TIMEOUT_READ_RETROFIT, Globals.DEFAULT_TIMEOUT_CONNECT_RETROFIT);
    }

    public IAPIService getSuggestService() {
        String uri = settingsService.getSuggestHost();
        String key = uri;
        return getApiHttpHost(uri, key, Globals.DEFAULT_TIMEOUT_READ_RETROFIT, Globals.DEFAULT_TIMEOUT_CONNECT_RETROFIT);
    }

    public IAPIService getCompanyBrowserSuggestService() {
        // Reads the endpoint from a stored parameter rather than from getHttpHost, so the default
        // base URL fallback does not apply here.
        String uri = settingsService.getStoredParamString("new_company_browser_suggestion_url");
        String key = uri;
        return getApiHttpHost(uri, key, Globals.DEFAULT_TIMEOUT_READ_RETROFIT, Globals.DEFAULT_TIMEOUT_CONNECT_RETROFIT);
    }

    /**
     * @desc Access REST API.
     * @return IAPIService with access to the REST operations.
     */
    @Override
    public IAPIService getApiServiceWithoutErrorHandler() {
        String uri = getHttpHost();
        // This key gets no portal id suffix, so one proxy per host serves every portal.
        String key = uri + "_WithoutErrorHandler";

        // Creates and stores the proxy only when the key is missing; every later call returns the
        // stored one.
        if (apiServices.size() <= 0 || !apiServices.containsKey(key)) {
            apiServices.put(key, createApiServiceWithoutErrorHandler(uri, Globals.DEFAULT_TIMEOUT_READ_RETROFIT, Globals.DEFAULT_TIMEOUT_CONNECT_RETROFIT));
        }

        return apiServices.get(key);

    }

    /**
     * @desc Access REST API.
     * @return IAPIService with access to the REST operations.
     */
    @Override
    public IAPIService getLongApiService() {
        String uri = getHttpHost();
        String key = uri + "_Long";

        // Uses its own key suffix so these longer timeouts get a proxy separate from
        // getApiService's proxy for the same host.
        return getApiHttpHost(uri, key, Globals.LONG_TIMEOUT_READ_RETROFIT, Globals.LONG_TIMEOUT_CONNECT_RETROFIT);
    }

    /**
     * @return the stored API host, or the default base URL when none is stored.
     */
    private String getHttpHost() {
        String uri = settingsService.getApiHttpHost();

        // An empty stored value counts as missing.
        if (uri == null || uri.length() <= 0)
            uri = myBuildConfig.getDefaultBaseUrl();

        return uri;
    }

    private IAPIService getApiHttpHost(String uri, String key, int readTimeout, int connectTimeout) {

        // Example: host H with portal 3 gives H_3 from getApiService and H_Long_3 from
        // getLongApiService, two separate cached proxies.
        key = key + '_' + settingsService.getPortalId();

        if (apiServices.size() <= 0 || !apiServices.containsKey(key)) {
            apiServices.put(key, createApiService(uri, readTimeout, connectTimeout));
        }

        return apiServices.get(key);

    }

    private IAPIService createApiService(String uri, int readTimeout, int connectTimeout) {
        RestAdapter adapter = getRestAdapterBuilder(uri, readTimeout, connectTimeout)
                .setErrorHandler(new RetrofitErrorHandler(this.postEventOnMainThread))
                .build();

        return adapter.create(IAPIService.class);
    }

    private IAPIService createApiServiceWithoutErrorHandler(String uri, int readTimeout, int connectTimeout) {
        RestAdapter adapter = getRestAdapterBuilder(uri, readTimeout, connectTimeout)
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError cause) {
                        Log.e("REST_CLIENT", "Retrofit error: " + (cause == null ? "unknown" : cause.getMessage()));
                        return cause;
                    }
                })
                .build();

        return adapter.create(IAPIService.class);
    }

    private RestAdapter.Builder getRestAdapterBuilder(String uri, int readTimeout, int connectTimeout) {

        // Final, transient and static fields are skipped in both directions, and the date pattern
        // carries no zone offset.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .registerTypeHierarchyAdapter(UserSettings.class, new UserSettingsDeserializer())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        return new RestAdapter.Builder()
                .setLogLevel(getLogLevel())
                .setEndpoint(uri)
                .setClient(new OkClient(getOkHttpClient(readTimeout, connectTimeout)) {
                    // OkHttp 2.7 refuses a POST without body, which the body-less @POST routes send.
                    @Override
                    public retrofit.client.Response execute(retrofit.client.Request r) throws java.io.IOException {
                        if (r.getBody() == null && "POST".equals(r.getMethod()))
                            r = new retrofit.client.Request(r.getMethod(), r.getUrl(), r.getHeaders(), new retrofit.mime.TypedByteArray("application/json", new byte[0]));
                        return super.execute(r);
                    }
                })
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(requestInterceptor);

    }

    /**
     * @return Log level for the rest adapter: full when logs are enabled in the build
     * configuration, else none.
     */
    private RestAdapter.LogLevel getLogLevel() {
        RestAdapter.LogLevel restLogLevel = myBuildConfig.showLogs()
                ? RestAdapter.LogLevel.FULL
                : RestAdapter.LogLevel.NONE;
        return restLogLevel;
    }

    /**
     * Creates an OkHttpClient to be used by OkClient.
     *
     * @return an OkHttpClient with proper settings for API calls.
     */
    private OkHttpClient getOkHttpClient(int readTimeout, int connectTimeout) {
        // Build client
        final OkHttpClient client = new OkHttpClient();

        // Every OkHttp client built here shares the one cache; if the cache could not be created,
        // requests run without caching.
        Cache cache = createHttpClientCache();
        if (cache != null)
            client.setCache(cache);
        else
            CLog.Companion.print(this.getClass().getSimpleName(), "Cache == null");

        client.setConnectTimeout(readTimeout, TimeUnit.SECONDS);
        client.setReadTimeout(connectTimeout, TimeUnit.SECONDS);

        return client;
    }

    /**
     * @return pCache object if it was possible to create the cache object,
     * else create null object.
     */
    private synchronized Cache createHttpClientCache() {

        // Memoized, so the first successful cache is reused; the method is synchronized so
        // concurrent builders don't open two caches on the same directory.
        if (httpCache != null)
            return httpCache;

        Cache pCache = null;

        try {
            pCache = new Cache(cacheFile, Globals.HTTP_CACHE); // 10 MB
        } catch (Exception e) {
            CLog.Companion.print(this.getClass().getSimpleName(), "Couldn't create http cache because of IO problem." + e.getMessage());
        }

        // On failure null is stored, so the next call tries to create the cache again.
        httpCache = pCache;
        return pCache;
    }

    public okhttp3.OkHttpClient getWebHitApiClient(){

        // Builds a new okhttp3 client on every call, with 30-second timeouts and without the
        // cache, interceptor or error handler used above.
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30,TimeUnit.SECONDS)
                .build();

        return client;
    }

}
