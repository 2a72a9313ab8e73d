/*
 * Controls the navigation drawer: which menu items are shown, the header text, the profile image,
 * and the badges drawn in item action views. What it shows depends on login state, settings and
 * configuration flags. onResume registers the buses and calls reloadMenu, which sets item
 * visibility and then refreshes the header. A CandidateSavedEvent reloads the whole menu, and a
 * successful profile-image save reloads only the image. Clicking the header or the profile image
 * posts GoToEditPersonalInfoEvent. The drawer and header views must be set first; while they are
 * null, most methods do nothing.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.candidate.CandidateService;
import com.valvitor.syvitro.app.candidate.ICandidateService;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.core.annotations.Configuration;
import com.valvitor.syvitro.app.core.resolvers.ConfigurationEnabled;
import com.valvitor.syvitro.app.events.GoToEditPersonalInfoEvent;
import com.valvitor.syvitro.app.services.IProfileImageService;
import com.valvitor.syvitro.app.services.ProfileImageService;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.domain.events.ICandidateProfileImageSavedEvent;
import com.valvitor.syvitro.domain.users.events.CandidateSavedEvent;

public class MenuPresentationModel extends ProfileImagePresentationModel implements IMenuPresentationModel, View.OnClickListener {
    private NavigationView navigationView;
    private View navigationHeaderView;
    private IProfileImageService profileImageService;
    /**
     * Created when the field is initialised; it supplies the photo URL, user name and desired
     * position used by the header.
     */
    private ICandidateService candidateService = new CandidateService();

    public MenuPresentationModel(Context context) {
        super(context);
        // The service is told about this model later, in setNavigationHeaderView and onBounded, so
        // that it can reach the header's image views.
        profileImageService = new ProfileImageService(context);
    }

    public void setNavigationView(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void setNavigationHeaderView(View view) {
        // The header is stored before the service is linked so that getView, which the inherited
        // profile-image getters use, already returns it.
        this.navigationHeaderView = view;
        setHeaderListener();
        profileImageService.setPresentationModel(this);
    }

    /**
     * Makes this model the click listener of the header container and of the profile image,
     * skipping either view if the header layout lacks it.
     */
    void setHeaderListener() {
        if (navigationHeaderView != null) {
            View header = navigationHeaderView.findViewById(R.id.navigation_view_header);
            if (header != null) {
                header.setOnClickListener(this);
            }

            View profileImage = navigationHeaderView.findViewById(R.id.profile_image);
            if (profileImage != null) {
                profileImage.setOnClickListener(this);
            }
        }
    }

    public NavigationView getNavigationView() {
        return navigationView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both buses are registered before reloadMenu, so events raised by the reload, such as the
        // profile image load, can reach their subscribers.
        profileImageService.registerBus();
        registerBus();
        reloadMenu();
    }

    @Override
    public void onPause() {
        // Unregisters the profile image service's bus before the base pause handling runs.
        profileImageService.unregisterBus();
        super.onPause();
    }

    @Override
    public void reloadMenu() {
        // Visibility comes first because checkMenuItemsVisibility also starts the profile image
        // load for a logged-in user; updateUI then fills the header texts.
        checkMenuItemsVisibility();
        updateUI();
    }

    @Override
    public void onBounded() {
        // Re-links the profile image service to this model when binding completes.
        profileImageService.setPresentationModel(this);
    }

    @Override
    public void setTotalNewMessages(int newMessages) {
        // Shows the unread count on the chat item's badge; for example 3 shows "3", while 0 or a
        // negative count hides the badge and clears its text.
        if (navigationView != null) {
            MenuItem menuItem = navigationView.getMenu().findItem(R.id.menu_item_chat);
            View menuActionView = menuItem.getActionView();
            TextView viewNewMessages = (TextView) menuActionView.findViewById(R.id.counter_new_messages);
            if (viewNewMessages != null) {
                if (newMessages > 0) {
                    viewNewMessages.setVisibility(View.VISIBLE);
                }
                else {
                    viewNewMessages.setVisibility(View.GONE);
                }

                viewNewMessages.setText((newMessages > 0 ? String.valueOf(newMessages) : null));
            }
        }
    }

    @Override
    public void setQvmpHighlight(boolean newHighlight) {
        if (navigationView != null) {
            Menu menu = navigationView.getMenu();
            if (menu != null) {
                // Only the action views (the highlight marks) change here; whether the items
                // themselves are shown is decided in checkMenuItemsVisibility.
                int visibilityValue = (newHighlight ? View.VISIBLE : View.GONE);
                // The logged and unlogged variants both receive the same value, since only one of
                // them is visible at a time.
                int[] items = {
                        R.id.menu_item_who_saw_my_cv,
                        R.id.menu_item_who_saw_my_cv_unlogged
                };
                setMenuItemsVisibility(menu, items, visibilityValue);
            }
        }
    }

    @Override
    public void setSkillsTestHighlight(boolean newHighlight) {
        if (navigationView != null) {
            Menu menu = navigationView.getMenu();
            if (menu != null) {
                int visibilityValue = (newHighlight ? View.VISIBLE : View.GONE);
                int[] items = {
                        R.id.menu_item_skills_test_logged,
                        R.id.menu_item_skills_test_unlogged
                };
                setMenuItemsVisibility(menu, items, visibilityValue);
            }
        }
    }

    /**
     * Items that are missing from the menu, or that have no action view, are skipped.
     */
    private void setMenuItemsVisibility(Menu menu, int[] items, int newVisibilty) {
        for (int item : items) {
            MenuItem menuItem = menu.findItem(item);
            if (menuItem != null) {
                View actionView = menuItem.getActionView();
                if (actionView != null) {
                    actionView.setVisibility(newVisibilty);
                }
            }
        }
    }

    /**
     * Complementary to getHeaderNotLoggedVisibility, so exactly one of the two header containers
     * is visible.
     */
    public int getHeaderVisibility() {
        return LoginService.isLogged() ? View.VISIBLE : View.GONE;
    }

    public int getHeaderNotLoggedVisibility() {
        return LoginService.isLogged() ? View.GONE : View.VISIBLE;
    }

    /**
     * Reads every setting and flag once, then shows or hides each item. Items tied to login come
     * in exclusive pairs: login, register and change portal appear only when logged out, while my
     * resume and settings appear only when logged in. Example: a logged-in user with flag 100 on,
     * non-empty promo and detail URLs and product NONE sees premium_account_logged; with any other
     * product they see premium_account_premium_logged instead.
     */
    protected void checkMenuItemsVisibility() {
        if (navigationView != null) {
            boolean isLogged = LoginService.isLogged();
            boolean isSkillsTestEnabled = App.settingsService.isSkillsTestEnabled();
            boolean isPremiumEnabled = ConfigurationEnabled.isEnabled(100);
            boolean isQvmpEnabled = ConfigurationEnabled.isEnabled(9);
            // Because isQvmpEnabled is part of it, isPremiumQvmpEnabled is true whenever flag 9 is
            // on.
            boolean isPremiumQvmpEnabled = isQvmpEnabled || ConfigurationEnabled.isEnabled(110);
            String promoPremiumUrl = App.settingsService.getPremiumPromoURL();
            String detailPremiumUrl = App.settingsService.getPremiumDetailUrl();
            String blogURL = App.settingsService.getBlogUrl();
            boolean isCandidatePremium = (App.settingsService.getProduct() != Candidate.Product.NONE.Value);
            // Example: with flag 9 off, flag 110 on and a product value greater than NONE, the
            // logged-in who_saw_my_cv item is shown, but the unlogged item stays hidden because it
            // needs flag 9.
            boolean shouldShowQvmp = isQvmpEnabled || (isPremiumQvmpEnabled && App.settingsService.getProduct() > Candidate.Product.NONE.Value);
            setItemVisibility(R.id.menu_item_login, !isLogged);
            setItemVisibility(R.id.menu_premium_account_unlogged, !isLogged && isPremiumEnabled && !promoPremiumUrl.isEmpty());
            setItemVisibility(R.id.menu_premium_account_logged, isLogged && isPremiumEnabled && !promoPremiumUrl.isEmpty() && !detailPremiumUrl.isEmpty() && !isCandidatePremium);
            setItemVisibility(R.id.menu_premium_account_premium_logged, isLogged && isPremiumEnabled && !promoPremiumUrl.isEmpty() && isCandidatePremium);
            setItemVisibility(R.id.menu_item_register, !isLogged);
            setItemVisibility(R.id.menu_item_my_resume, isLogged);
            setItemVisibility(R.id.menu_item_who_saw_my_cv, isLogged && shouldShowQvmp);
            setItemVisibility(R.id.menu_item_who_saw_my_cv_unlogged, !isLogged && isQvmpEnabled);
            setItemVisibility(R.id.menu_item_skills_test_logged, isLogged && isSkillsTestEnabled);
            setItemVisibility(R.id.menu_item_skills_test_unlogged, !isLogged && isSkillsTestEnabled);
            setItemVisibility(R.id.menu_item_change_portal, !isLogged);
            setItemVisibility(R.id.menu_item_settings, isLogged);
            setItemVisibility(R.id.menu_item_chat, ConfigurationEnabled.isEnabled(Configuration.CHAT));
            setItemVisibility(R.id.menu_item_blog, !blogURL.isEmpty());

            // The photo is loaded only for a logged-in user, from the URL the candidate service
            // returns.
            if (isLogged) {
                profileImageService.loadProfileImage(candidateService.getPhotoUrl());
            }
        }
    }

    /**
     * Sets the header title and subtitle, then swaps the logged and not-logged header containers;
     * any exception is logged and swallowed, so a menu reload does not crash.
     */
    private void updateUI()  {
        try {
            if (navigationHeaderView != null) {
                TextView textView = (TextView)navigationHeaderView.findViewById(R.id.menu_title_header);
                if (textView != null) {
                    textView.setText(getTitle());
                }

                textView = (TextView)navigationHeaderView.findViewById(R.id.menu_subtitle_header);
                if (textView != null) {
                    textView.setText(getSubtitle());
                }

                View view = navigationHeaderView.findViewById(R.id.navigation_view_header);
                if (view != null) {
                    view.setVisibility(getHeaderVisibility());
                }

                view = navigationHeaderView.findViewById(R.id.navigation_view_header_not_logged);
                if (view != null) {
                    view.setVisibility(getHeaderNotLoggedVisibility());
                }
            }
        } catch (Exception ex) {
            log.e(getClass().getSimpleName(), "update", ex);
        }
    }

    /**
     * Does nothing when the drawer, its menu or the item is missing.
     */
    private void setItemVisibility(int menu_item_id, boolean isVisible) {
        if (navigationView != null && navigationView.getMenu() != null) {
            MenuItem item = navigationView.getMenu().findItem(menu_item_id);
            if (item != null) {
                item.setVisible(isVisible);
            }
        }
    }

    /**
     * Returns an empty string when logged out, which clears the header title.
     */
    public String getTitle() {
        return (LoginService.isLogged() ? candidateService.getUserName() : "");
    }

    public String getSubtitle() {
        return (LoginService.isLogged() ? candidateService.getDesiredPosition() : "");
    }

    /**
     * Left empty; image changes arrive through the ICandidateProfileImageSavedEvent handler
     * instead.
     */
    @Override
    public void profileImageModified(String newImage) {
    }

    @Override
    protected View getView() {
        return navigationHeaderView;
    }

    /**
     * Does not open an image-source dialog; it goes to editing personal info, the same as a header
     * click.
     */
    public void openImageSourceOptionDialog() {
        onEditPersonalInformation();
    }

    public void onEditPersonalInformation() {
        // Navigation is left to whichever component subscribes to GoToEditPersonalInfoEvent.
        eventBus.post(new GoToEditPersonalInfoEvent());
    }

    @SuppressWarnings("unused")
    public void onEvent(ICandidateProfileImageSavedEvent candidateProfileImageSavedEvent) {
        // Failed saves are ignored; a successful one loads the image from the URL the event
        // carries.
        if (candidateProfileImageSavedEvent.isSuccesfull()) {
            String newProfileImage = candidateProfileImageSavedEvent.getUrl();
            profileImageService.loadProfileImage(newProfileImage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent selectedImageIntent) {
    }

    @SuppressWarnings("unused")
    public void onEvent(CandidateSavedEvent candidateSavedEvent) {
        reloadMenu();
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // The profile image and the header container lead to the same action; clicks on any
            // other view are ignored.
            switch (v.getId()) {
                case R.id.profile_image:
                case R.id.navigation_view_header:
                    onEditPersonalInformation();
                    break;
            }
        }
    }
}
