/*
 * Shows the user's stored recent searches as tags inside a layout container and reacts to taps on
 * them. init must run first: it finds the container and sets the click type, and
 * loadModuleElements does nothing while the container is null. registerBus and unregisterBus
 * attach and detach the click coordinator together with the base bus registration. A tap either
 * starts a new search from the stored id or, after a confirmation dialog, deletes that search and
 * posts a RecentSearchDeleted event.
 */
package com.valvitor.syvitro.app.search;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.editor.CurriculumModuleLoader;
import com.valvitor.syvitro.app.layout.flowList.tagElement.BaseTagElement;
import com.valvitor.syvitro.app.layout.flowList.tagElement.TagRecentSearch;
import com.valvitor.syvitro.app.layout.viewClickCoordinator.ClickCoordinatorService;
import com.valvitor.syvitro.app.layout.viewClickCoordinator.IClickCoordinatorService;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.search.events.RecentSearchDeleted;
import com.valvitor.syvitro.app.search.services.IOfferSearchService;
import com.valvitor.syvitro.app.search.services.IRecentSearchesService;
import com.valvitor.syvitro.app.search.services.OfferSearchService;
import com.valvitor.syvitro.app.search.services.RecentSearchesService;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.events.AlertListLoadedEvent;

import java.util.List;

public class RecentSearchesLoader extends CurriculumModuleLoader<OfferSearch> implements IRecentSearchesLoader {
    /**
     * Origin tag passed to the job-offer listing when it is opened from a recent search.
     */
    public static final String SEARCH_FROM = "recentSearch";
    private IClickCoordinatorService clickCoordinatorService;
    private ICustomDialogService customDialogService;
    private IRecentSearchesService recentSearchesService;
    private IOfferSearchService searchService;

    /**
     * All four collaborators are created here, so the loader owns its own service instances,
     * except the search service, which comes from OfferSearchService.getInstance.
     */
    public RecentSearchesLoader(Context context) {
        clickCoordinatorService = new ClickCoordinatorService();
        recentSearchesService = new RecentSearchesService();
        searchService = OfferSearchService.getInstance();
        customDialogService = new CustomDialogService(context);
    }

    @Override
    public void init(IBaseActivity activity, int tagLayoutResourceId, ItemClickedType type) {
        super.init(activity, tagLayoutResourceId, type);
        // The container is looked up only after super.init, since the activity passed here is the
        // one whose layout holds the recent-searches view.
        viewContainer = activity.findViewById(R.id.recent_searches_relative_layout);
        clickCoordinatorService.withItemClickedType(type);
    }

    @Override
    public void registerBus() {
        super.registerBus();
        clickCoordinatorService.coordinateTag(this);
    }

    @Override
    public void unregisterBus() {
        super.unregisterBus();
        clickCoordinatorService.unregister();
    }

    @Override
    protected void showProgressBar() {
    }

    @Override
    public void loadModule() {
        // Existing tags are removed first so that reloading does not add duplicate tags to the
        // container.
        removeAllViews();
        loadModuleElements();
    }

    @Override
    public void loadModuleElements() {
        List<OfferSearch> list = recentSearchesService.list();

        if (viewContainer != null) {
            // With no stored searches the whole container is hidden (GONE) rather than left empty.
            // With at least one, the tags are built and the container is shown.
            if (list.size() > 0) {
                loadElements(list);
                viewContainer.setVisibility(View.VISIBLE);
            } else
                viewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseTagElement buildTag(OfferSearch offerSearch) {
        // The inherited view field is cast to Activity, so this loader only works when it is
        // attached to an Activity.
        return TagRecentSearch.get(offerSearch, (Activity) view);
    }

    //region EventBus events
    public void onEvent(AlertListLoadedEvent event) {
    }
    //endregion

    @Override
    public void onTagClicked(String id, String text, int clickedViewId) {
        /*** Tag validation.*/
        if (ValidationParams.isEmptyString(id))
            return;
        // An empty id returns before this point. Only the tag body and the two delete views are
        // handled, and taps on any other view id are ignored.
        try {
            switch (clickedViewId) {
                case R.id.tag_view_content:
                    goToRecentSearch(id);
                    break;
                case R.id.delete_search_image:
                case R.id.delete_search_layout:
                    deleteRecentSearch(id);
                    break;
            }
        } catch (NumberFormatException e) {
            // A non-numeric id thrown from goToRecentSearch is logged here instead of crashing the
            // tap handler.
            Log.e(getClass().getSimpleName(), "onTagClicked:: NumberFormatException --> " + id);
        }
    }

    private void goToRecentSearch(String id) {
        // Integer.valueOf throws NumberFormatException for a non-numeric id, which onTagClicked
        // catches.
        Integer searchId = Integer.valueOf(id);

        // The service is prepared from the stored search before navigation, so the listing opens
        // with that search's parameters.
        searchService.initializeForNewSearch(searchId);
        searchService.goToJobOfferListing(getActivity(), 2, RecentSearchesLoader.SEARCH_FROM);
    }

    private void deleteRecentSearch(final String id) {
        // Open dialogs are dismissed first, so only one confirmation is on screen at a time.
        customDialogService.dismissAllDialogs();
        String confirmationMessage = view.getString(R.string.confirm_delete_recent_search);

        // Nothing is deleted here. The deletion happens only when the user presses the dialog's
        // delete button.
        customDialogService.showConfirmationDialog(confirmationMessage, getDeleteClickListener(id), R.string.delete);
    }

    private View.OnClickListener getDeleteClickListener(final String id) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the delete runs. Posting RecentSearchDeleted
                // afterwards lets subscribers refresh once the record is already gone.
                customDialogService.dismissAllDialogs();

                Integer searchId = Integer.valueOf(id);
                recentSearchesService.delete(searchId);
                IEventEmitter.eventBus.post(new RecentSearchDeleted());
            }
        };
    }
}
