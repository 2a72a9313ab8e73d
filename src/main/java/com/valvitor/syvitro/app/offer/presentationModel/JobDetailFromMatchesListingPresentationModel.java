/*
 * Job detail model for offers reached from the matches listing. It behaves like the base detail
 * model, except that showing the full view also reports the match as viewed. The report uses the
 * alert id from the intent extras and the stored candidate id.
 */
package com.valvitor.syvitro.app.offer.presentationModel;

import android.content.Context;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.fragments.IDetailFragment;
import com.valvitor.syvitro.data.entities.request.parameters.MatchesActionsCredentials;
import com.valvitor.syvitro.domain.services.IMatchesService;
import com.valvitor.syvitro.domain.services.MatchesService;

public class JobDetailFromMatchesListingPresentationModel extends BaseJobDetailPresentationModel implements IJobDetailPresentationModel {

    private IMatchesService matchesService;
    private IIntentExtrasService intentExtrasService;

    public JobDetailFromMatchesListingPresentationModel(Context context, IDetailFragment fragment,
    		IIntentExtrasService intentExtrasService) {
        super(context, fragment);
        matchesService = new MatchesService();
        this.intentExtrasService = intentExtrasService;
    }

    @Override
    protected void setFullView(String jobId) {
        super.setFullView(jobId);
        MatchesActionsCredentials credentials = new MatchesActionsCredentials()
                .withAlertId(intentExtrasService.getAlertId())
                .withJobId(jobId)
                .withCandidateId(App.settingsService.getCandidateId());
        matchesService.viewedMatch(credentials);
    }

}
