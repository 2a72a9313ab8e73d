/*
 * Handles a paginated list of matches by walking its items and collecting the job id of each
 * non-null match into a local list.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.Match;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

public class MatchesIdsLoadedCallback extends BaseCallback<PaginatedListResult<Match>> implements IMatchesIdsLoadedCallback {

    public MatchesIdsLoadedCallback() {
        super("MatchesService", "getIds()");
    }

    @Override
    public void success(PaginatedListResult<Match> matchPaginatedListingResult, Response response) {
        // A null item list counts as zero items, so the loop never reads items when they are null;
        // e.g. three items give a count of 3.
        int totalOffersCount = matchPaginatedListingResult.getItems() == null ? 0 : matchPaginatedListingResult.getItems().size();
        List<String> currentMatchesIds = new ArrayList<>();

        List<Match> items = matchPaginatedListingResult.getItems();

        for (int i = 0; i < totalOffersCount; i++) {
            Match offer = items.get(i);
            // Null entries are skipped, so the id list can be shorter than the count.
            if (offer != null) {
                currentMatchesIds.add(offer.jobId);
            }
        }


    }
}
