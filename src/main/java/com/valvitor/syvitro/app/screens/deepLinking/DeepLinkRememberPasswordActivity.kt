/*
 * Handles a deep link whose data URI arrives in the intent, and shows a loading state until the
 * view model reports a result. The URI, a shared RestClient and a SettingsService are passed to
 * the view model factory, and after that the activity only reacts to the view model's live data.
 * Each stream either updates binding flags (loading, tokenValid, validator, configError) or opens
 * a dialog or navigates to HomeActivity or LoginBoxActivity, which finishes this screen. The
 * binding must exist before initViewModel runs, and the view model must exist before onCreate
 * calls init.
 */
package com.valvitor.syvitro.app.screens.deepLinking

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.Toolbar

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.HomeActivity
import com.valvitor.syvitro.app.activities.LoginBoxActivity
import com.valvitor.syvitro.app.candidate.service.LoginService
import com.valvitor.syvitro.app.services.actions.LogoutService
import com.valvitor.syvitro.app.utils.Utils
import com.valvitor.syvitro.crosscutting.commons.mvvm.componentLibrary.ViewModelActivity
import com.valvitor.syvitro.crosscutting.defaultDictionaryValues.AvailablePortals
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.databinding.ActivityDeepRememberPasswordBinding
import com.valvitor.syvitro.domain.RestClient

import java.util.Locale

class DeepLinkRememberPasswordActivity : ViewModelActivity() {
    private lateinit var viewModel : DeepLinkRememberPasswordViewModel
    private lateinit var viewBinding: ActivityDeepRememberPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar comes from the layout that initViewBinding set as content, so this lookup
        // depends on that having run inside super.onCreate.
        val toolbar = findViewById<Toolbar>(R.id.tool_bar)
        setupToolBar(toolbar, getString(R.string.reestablish_password), R.drawable.ic_action_home, false)
        // Runs on first creation only; a recreated screen keeps its retained view model state.
        if (savedInstanceState == null) {
            // viewModel is lateinit and is assigned in initViewModel, so reading it before that
            // would throw.
            viewModel.init()
        }
    }

    public override fun onResume() {
        super.onResume()
    }

    override fun getExtras() {

    }

    override fun initViewBinding() {
        val viewBindingBase = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_deep_remember_password)
        // The binding class is generated from the layout, so this cast fails if the layout
        // produces a different binding type.
        viewBinding = viewBindingBase as ActivityDeepRememberPasswordBinding
        // The screen starts in the loading state and stays there until loadingLVD emits a value.
        viewBinding.loading = true
    }

    override fun initViewModel() {
        val restClient = RestClient.getInstance(this)
        val settingsService = SettingsService.getInstance(this)
        // A link with no data falls back to Uri.EMPTY, so the factory never receives null.
        val uri = intent.data?:Uri.EMPTY
        val factory = DeepLinkRememberPasswordViewModel.DeepLinkRememberPasswordViewModelFactory(restClient, settingsService, uri)
        // ViewModelProviders reuses an existing instance for this activity across configuration
        // changes, so the factory only builds one on first creation.
        viewModel = ViewModelProviders.of(this, factory)[DeepLinkRememberPasswordViewModel::class.java]
        viewBinding.viewModel = viewModel
    }

    override fun observeViewModel() {
        viewModel.loadingLVD.observe(this, Observer { isLoading ->
            isLoading?.let {
                viewBinding.loading = it
            }
        })

        viewModel.errorLVD.observe(this, Observer { error ->
            error?.let {
                // A true error marks the token invalid, and the keyboard is hidden on every
                // emission, including null.
                viewBinding.tokenValid = !error
            }
            Utils.hideSoftKeyBoard(this)
        })

        viewModel.passwordValidatorLVD.observe(this, Observer { passwordValidator ->
            passwordValidator?.let {
                viewBinding.validator = it
            }
        })

        viewModel.haveToLogoutFirstLVD.observe(this, Observer {
            // Any non-null value, even false, flags a configuration error and opens the dialog.
            it?.let {
                viewBinding.configError = true
                showHaveToLogoutFirstDialog()
            }
        })

        viewModel.portalDoesntMatchLVD.observe(this, Observer {
            it?.let {
                viewBinding.configError = true
                showChangePortalFirstDialog()
            }
        })

        viewModel.goHomeLVD.observe(this, Observer {
            // This navigates on every emission, including null, unlike the other streams.
            goToHome()
        })

        viewModel.goToLoginLVD.observe(this, Observer { goToLogin ->
            goToLogin?.let {
                goToLoginIfNeeded()
            }
        })

        viewModel.passHasReestablishedOkLVD.observe(this, Observer { passwordRestablishedOk ->
            showDialogPasswordReestablishedOk()
        })
    }

    private fun showHaveToLogoutFirstDialog() {

        AlertDialog.Builder(this)
                .setTitle(getString(R.string.there_is_an_active_account))
                .setMessage(R.string.deep_remember_pass_logged_with_other_account)
                .setPositiveButton(R.string.accept) { _, _ ->goToHome() }
                .setCancelable(false)
                .create()
                .show()
    }

    private fun showChangePortalFirstDialog() {

        val portals =  AvailablePortals.get(1)
        val portal = viewModel.getPortal()
        // A negative portal index falls back to a generic region label; for example, portal 2
        // shows the name from portals[2].
        val selectedPortalName = if (portal > -1) portals[portal].toString() else getString(R.string.proper_region)

        AlertDialog.Builder(this)
                .setTitle(getString(R.string.config_needed))
                .setMessage(String.format(Locale.getDefault(), getString(R.string.deep_remember_pass_portal_no_match), selectedPortalName))
                .setPositiveButton(R.string.accept) { _, _ ->
                    LogoutService().doLogout()
                    // Only the accept path logs out and lets the view model switch portal, while
                    // cancel goes home with nothing changed.
                    viewModel.setPortalAndGoHome()
                }
                .setNegativeButton(R.string.cancel) { _, _ -> goToHome() }
                .setCancelable(false)
                .create()
                .show()
    }


    private fun goToHome() {
        val intentToHome = Intent(this, HomeActivity::class.java)
        intentToHome.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intentToHome)
        // finish removes this screen, so pressing back does not return to the link screen.
        finish()
    }

    private fun goToLoginIfNeeded() {
        // A user who is already logged in is sent home instead of to the login box.
        if (!LoginService.isLogged()) {
            val intentToLogin = Intent(this, LoginBoxActivity::class.java)
            intentToLogin.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intentToLogin)
            finish()
        } else {
            goToHome()
        }
    }

    private fun showDialogPasswordReestablishedOk() {
        AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getString(R.string.password_restablished_ok))
                .setMessage(getString(R.string.password_restablished_ok_message))
                .setPositiveButton(R.string.accept) { _, _ ->
                    goToHome()
                }
                .create()
                .show()
    }
}
