/*
 * Drives an activity's navigation drawer and toolbar menu button. build stores the activity and
 * wires the NavigationView, its header and the menu presentation model. It then locks or unlocks
 * the drawer and shows or hides the toolbar button, depending on whether the activity enables
 * navigation. Later calls open or close the drawer, refresh the checked item, the companies item
 * and the unread-message badge from stored settings, and forward resume and pause to the
 * presentation model. build must run first, since most other methods read the activity and the
 * views it looks up.
 */
package com.valvitor.syvitro.app.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.JobOfferListingActivity;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.core.annotations.Configuration;
import com.valvitor.syvitro.app.core.resolvers.ConfigurationEnabled;
import com.valvitor.syvitro.app.presentationmodels.IMenuPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.MenuPresentationModel;

public class NavigationController implements INavigationController, ILoggable {
    private static final int DRAWER_GRAVITY = Gravity.LEFT;

    private IBaseActivity view;
    private Context context;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private RelativeLayout toolbarLayout;

    private final IMenuPresentationModel menuPresentationModel;

    public NavigationController(Context context) {
        this.context = context;
        this.menuPresentationModel = new MenuPresentationModel(context);
    }

    @Override
    public void build(IBaseActivity view) {
        this.view = view;
        // Both steps look up views in the activity, so any id missing from its layout leaves that
        // field null, and the null-checking methods then do nothing.
        prepareMenu();
        initialize();
    }

    private void initialize() {
        drawer = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        // A missing drawer is tolerated, and openMenu and closeMenu then do nothing. When
        // navigation is disabled, the drawer is locked closed so it cannot be swiped open.
        if (drawer != null) {
            if (!view.isNavigationControllerEnabled()) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        }
        toolbarLayout = (RelativeLayout) view.findViewById(R.id.toolbar_menu);
        if (toolbarLayout != null) {
            if (view.isNavigationControllerEnabled()) {
                toolbarLayout.setVisibility(View.VISIBLE);
                // The clicked button is passed as the focused view, so its window token is the one
                // used to hide the keyboard.
                toolbarLayout.findViewById(R.id.open_menu).setOnClickListener(view1 -> openMenu(view1));
            } else {
                toolbarLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void openMenu() {
        if (drawer != null) drawer.openDrawer(DRAWER_GRAVITY);
    }

    @Override
    public void openMenu(View currentFocus) {
        if (drawer != null) {
            // Hide the keyboard because it would stay visible over the menu.
            tryHideKeyword(currentFocus);
            drawer.openDrawer(DRAWER_GRAVITY);
        }
    }

    /**
     * Any exception, for example from a null currentFocus, is swallowed, so the drawer still opens
     * afterwards.
     */
    private void tryHideKeyword(View currentFocus) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean closeMenu() {
        // Reports whether the drawer was open before this call, so a caller can tell if anything
        // was closed; without a drawer it returns false.
        boolean isOpen = false;
        if (drawer != null) {
            isOpen = drawer.isDrawerOpen(DRAWER_GRAVITY);
            if (isOpen) drawer.closeDrawer(navigationView);
        }
        return isOpen;
    }

    private void prepareMenu() {
        navigationView = (NavigationView) view.findViewById(R.id.nav_view);
        // The presentation model receives the NavigationView even when it is null, but the rest of
        // the setup needs a real view.
        menuPresentationModel.setNavigationView(navigationView);
        if (navigationView != null) {
            ((TextView) navigationView.findViewById(R.id.version_lbl)).setText(
                    String.format(context.getString(R.string.version), "1.15.10"));
            navigationView.setNavigationItemSelectedListener(view);

            // The cast requires the IBaseActivity to be an Activity; the header is inflated
            // without a parent and then attached through addHeaderView.
            View navigationHeaderView = LayoutInflater.from((Activity) view).inflate(R.layout.navigation_view_header, null);
            navigationView.addHeaderView(navigationHeaderView);
            menuPresentationModel.setNavigationHeaderView(navigationHeaderView);
            menuPresentationModel.injectView(view);
            menuPresentationModel.onBounded();
        }
    }

    @Override
    public void onResume() {
        menuPresentationModel.onResume();
        // After the model resumes, the checked item and the companies item are refreshed and both
        // highlight flags are reread from settings.
        prepareMainActivityOnMenu();
        menuPresentationModel.setQvmpHighlight(App.settingsService.isQvmpHighlighted());
        menuPresentationModel.setSkillsTestHighlight(App.settingsService.isSkillsTestHighlighted());
    }

    @Override
    public void onPause() {
        menuPresentationModel.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent selectedImageIntent) {
    }

    @Override
    public void reloadMenu() {
        prepareMainActivityOnMenu();
        manageBadges();
        menuPresentationModel.reloadMenu();
    }

    @Override
    public boolean manageBadges() {
        // The unread count is always pushed to the model. The result is true only when the count
        // is above zero and the chat configuration is enabled, e.g. 3 messages with chat off still
        // sets 3 but returns false.
        int totalNewMessages = App.settingsService.getStoredParamInt("non_viewed_messages");
        menuPresentationModel.setTotalNewMessages(totalNewMessages);
        return totalNewMessages > 0 && ConfigurationEnabled.isEnabled(Configuration.CHAT);
    }

    private void showNewContentOnMenu() {
        if (toolbarLayout != null) {
            View auxNovedades = toolbarLayout.findViewById(R.id.aux_novedades);
            if (auxNovedades != null) auxNovedades.setVisibility(View.VISIBLE);
        }
    }

    private void hideNewContentOnMenu() {
        if (toolbarLayout != null) {
            View auxNovedades = toolbarLayout.findViewById(R.id.aux_novedades);
            if (auxNovedades != null) auxNovedades.setVisibility(View.GONE);
        }
    }

    private void prepareMainActivityOnMenu() {
        int menuItemSelected = view.getMenuItemSelected();
        // A positive id marks that menu item as checked; zero or less takes the back-state path
        // instead.
        if (menuItemSelected > 0) {
            checkMenuItem(menuItemSelected);
        } else {
            enableBackState();
        }
        // The companies item is shown or hidden from the stored new_compuadvisor_enabled flag on
        // every refresh.
        checkCompuAdvisorMenuItemVisibility();
    }

    private void checkCompuAdvisorMenuItemVisibility() {
        if (navigationView != null && navigationView.getMenu() != null) {
            boolean visible = App.settingsService.getStoredParamBoolean("new_compuadvisor_enabled");
            MenuItem menuItem = navigationView.getMenu().findItem(R.id.menu_item_companies);
            if (menuItem != null) menuItem.setVisible(visible);
        }
    }

    private void checkMenuItem(int menuItemId) {
        if (navigationView != null && navigationView.getMenu() != null) {
            MenuItem menuItem = navigationView.getMenu().findItem(menuItemId);
            if (menuItem != null) menuItem.setChecked(true);
        }
    }

    private void enableBackState() {
        if (toolbarLayout != null) {
            hideCTLogo();
            showBackButton();
        }
    }

    private void hideCTLogo() {
    }

    private void showBackButton() {
    }

    @Override
    public void showBell() {

        // toolbarLayout is used here without a null check, so build must already have found the
        // toolbar.
        View alert = toolbarLayout.findViewById(R.id.img_alert);
        if (alert != null) {
            alert.setVisibility(View.VISIBLE);
            alert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the job offer listing activity reacts to the bell; on any other
                    // activity the tap does nothing.
                    if (view instanceof JobOfferListingActivity) ((JobOfferListingActivity) view).onClickMenuBell();
                }
            });
        }
    }

    @Override
    public void showShare() {
        View share = toolbarLayout.findViewById(R.id.img_share);
        if(share != null) {
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the bell, a share tap reaches any activity through IBaseActivity.
                    view.onClickMenuShare();
                }
            });
        }
    }
}
