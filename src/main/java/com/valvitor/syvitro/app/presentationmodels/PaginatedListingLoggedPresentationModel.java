/*
 * Adds a login gate to the paginated listing. When logged out, it shows the not-logged view, and
 * loadPage shows the empty background instead of fetching. When logged in, the base setup of
 * scrolling and the adapter runs inside the callable passed to the task service's auth-token
 * mutex.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.valvitor.syvitro.app.activities.IBaseListActivity;
import com.valvitor.syvitro.app.activities.IBaseListingLoggedActivity;

import java.util.concurrent.Callable;

public abstract class PaginatedListingLoggedPresentationModel<ADAPTER extends ArrayAdapter> extends PaginatedListingPresentationModel<ADAPTER> implements IPaginatedLoggedListPresentationModel {
    public PaginatedListingLoggedPresentationModel(Context context) {
        super(context);
    }

    @Override
    public void onActivityCreated() {
        if (isLogged()) {
            ((IBaseListingLoggedActivity)view).hideNotLoggedView();
            clearElements();
            // When callAuthTokenMutex returns false, a loading dialog is shown; hideDialogs
            // dismisses it once a page result arrives.
            if (!taskExecutionService.callAuthTokenMutex(getCallableSetScrollListener())) {
                customDialogService.showLoadingDialog();
            }
        }
        else {
            ((IBaseListingLoggedActivity)view).showNotLoggedView();
        }
    }

    /**
     * A separate method so that the anonymous Callable can reach super.onActivityCreated.
     */
    private void mainOnActivityCreated() {
        super.onActivityCreated();
    }

    @Override
    public void loadPage(int pageToLoad) {
        if (isLogged()) {
            super.loadPage(pageToLoad);
        }
        else {
            ((IBaseListActivity)view).showEmptyBackground();
        }
    }

    protected Callable getCallableSetScrollListener() {
        return new Callable() {
            @Override
            public Object call() throws Exception {
                mainOnActivityCreated();
                return null;
            }
        };
    }
}
