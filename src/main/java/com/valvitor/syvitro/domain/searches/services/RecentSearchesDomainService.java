/*
 * Serializes the caller's current search parameters to JSON and asks the API, asynchronously, for
 * new jobs on those recent searches. A non-null reply is posted as a RecentSearchesLoadedEvent on
 * the event bus, and the stored RecentFromApiListener is then notified if one is set. The listener
 * is set only by the three-argument call and stays in a field, so later two-argument calls on the
 * same instance still notify it.
 */
package com.valvitor.syvitro.domain.searches.services;

import android.content.Context;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.syvitro.library.domain.BaseCallback;
import com.syvitro.library.domain.RestClient;
import com.syvitro.library.domain.exceptions.RestClientException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.MyBuildConfig;
import com.valvitor.syvitro.crosscutting.jsonSerializers.RecentSearchParamsSerializer;
import com.valvitor.syvitro.data.entities.RecentSearches;
import com.valvitor.syvitro.data.entities.SearchParams;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.SessionRequestInterceptor;
import com.valvitor.syvitro.domain.events.RecentSearchesLoadedEvent;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecentSearchesDomainService implements ILoggable {

    public static final String TAG = "RecentSearches";
    public static final String CLASS = "DomainService";
    /**
     * Null until the three-argument call sets it; while it is null, results only reach event bus
     * subscribers.
     */
    private RecentFromApiListener mCallback;

    public void call(int portalId, List<SearchParams> currentSearches) {
        log.i(TAG, CLASS + " Call (async)");
        // A null or empty list sends no request, so neither the event nor the listener fires.
        if (currentSearches != null && currentSearches.size() > 0) {
            IAPIService apiService = getApiServiceWithoutErrorHandler();
            // The hierarchy adapter makes SearchParams and every subclass go through
            // RecentSearchParamsSerializer.
            Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(SearchParams.class, new RecentSearchParamsSerializer()).create();
            // The whole list travels as a single JSON string argument, not as separate query
            // values.
            String listOfParams = gson.toJson(currentSearches);
            apiService.getNewJobsOnRecentSearches(portalId, listOfParams, getCallback());
        }
    }

    public void call(int portalId, List<SearchParams> currentSearches, RecentFromApiListener listener) {

        // Assigned before delegating, so the callback built during the request already sees this
        // listener.
        mCallback = listener;
        this.call(portalId, currentSearches);
    }

    private IAPIService getApiService(Context context) throws RestClientException {

        RestClient client = RestClient.getInstance(MyBuildConfig.getInstance(), SessionRequestInterceptor.getInstance(context), IAPIService.class);
        return (IAPIService) client.getApiServiceWithoutErrorHandler();
    }

    /**
     * Protected and non-static, so a subclass can override it to return another IAPIService.
     */
    protected IAPIService getApiServiceWithoutErrorHandler() {
        return App.restClient.getApiServiceWithoutErrorHandler();
    }

    private BaseCallback<RecentSearches> getCallback() {
        return new BaseCallback<RecentSearches>("RecentSearchesBroadcastReceiver", "onReceive") {
            @Override
            public void success(RecentSearches recentSearches, Response response) {

                // A null body arrives through success but is only logged as a bad portal, with no
                // event and no listener call.
                if (recentSearches != null) {
                    log.i(TAG, CLASS, "BaseCallback", "success.");
                    eventBus.post(new RecentSearchesLoadedEvent(recentSearches));
                    if( mCallback != null ){
                        mCallback.onNewJobsFromRecentRetrieved();
                    }
                } else {
                    log.i(TAG, CLASS, "BaseCallback::success BAD PORTAL");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The base failure handling runs first; the listener is never told about failures.
                super.failure(error);
                log.i(TAG, CLASS, "RequestCallback::failure");
            }
        };
    }

    public interface RecentFromApiListener {
        void onNewJobsFromRecentRetrieved();

    }



}
