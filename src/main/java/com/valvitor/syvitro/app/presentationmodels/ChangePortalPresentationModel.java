package com.valvitor.syvitro.app.presentationmodels;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.activities.IPreHomeActivity;
import com.valvitor.syvitro.app.search.repository.RecentSearchRepository;
import com.valvitor.syvitro.domain.events.CandidateLoggedOutEvent;

/**
 * <p>
 * Presentation model for change country activity when something happen in the flow of the app before reach the home activity.
 * </p>
 */
public class ChangePortalPresentationModel extends BasePreHomePresentationModel
{

    public ChangePortalPresentationModel(IPreHomeActivity preHomeView)
    {
        super(preHomeView);
    }

    @Override
    public void onResumedActivity()
    {
        // The skip flag is reset whenever the screen resumes, so a choice from an earlier pass
        // does not skip the login page.
        avoidLoginRegisterPage = false;
        activity.showCountries();
    }

    @Override
    public void redirect()
    {
        if (isLogged())
        {
            // A logged-in candidate is logged out before the portal settings are reset.
            eventBus.post(new CandidateLoggedOutEvent());
        }


        App.settingsService.resetPortalSettings();
        // Recent searches are deleted along with the portal settings, before the base redirect
        // chooses the next screen.
        new RecentSearchRepository().deleteAll();
        super.redirect();
    }
}
