/*
 * Runs a password-reminder dialog: onCreate inflates the data binding, gets a
 * RememberPasswordViewModel tied to the host activity, then observes its LiveData. Loading, error
 * and sent values are copied into the binding, and the end value cancels the dialog.
 */
package com.valvitor.syvitro.app.screens.rememberPassword

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.utils.Utils
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.databinding.DialogRememberPasswordBinding
import com.valvitor.syvitro.domain.RestClient

class RememberPasswordDialog(val activity: FragmentActivity) : Dialog(activity) {

    //region Properties

    private lateinit var viewBinding: DialogRememberPasswordBinding
    private lateinit var viewModel: RememberPasswordViewModel

    //endregion

    //region Public functions

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: initViewModel assigns viewBinding.viewModel, so the binding must exist
        // first, and the observers write into the binding, so they come last.
        super.onCreate(savedInstanceState)
        initViewBinding()
        initViewModel()
        observeViewModel()
    }

    //endregion

    //region Private functions

    /**
     * inicia el binding de datos con la vista
     */
    private fun initViewBinding(){
        viewBinding = DialogRememberPasswordBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBinding.root)
    }

    /**
     * inicia el modelo de vista
     */
    private fun initViewModel(){
        val restClient = RestClient.getInstance(context)
        val settingsService = SettingsService.getInstance(context)
        // The view model is scoped to the activity, so every dialog shown from the same activity
        // reuses one instance; init() below resets email, error, sent and end so a previous
        // attempt does not carry over.
        viewModel = ViewModelProviders.of(activity,
                ViewModelFactoryProvider.RememberPassword(restClient, settingsService))
                .get(RememberPasswordViewModel::class.java)

        viewBinding.viewModel = viewModel
        viewModel.init()
    }

    /**
     * observa cambios en el modelo de vista
     */
    private fun observeViewModel(){

        viewModel.loadingLVD.observe(activity, Observer {
            it?.let { viewBinding.loading = it }
        })

        viewModel.errorLVD.observe(activity, Observer {
            it?.let {  setError(it)}
        })

        viewModel.sentLVD.observe(activity, Observer {
            it?.let {
                viewBinding.sent = it
                Utils.hideSoftKeyBoard(activity)
            }
        })

        viewModel.endLVD.observe(activity, Observer {
            it?.let { this.cancel() }
        })

    }

    /**
     * muestra aviso de error de acuerdo al codigo de error
     * @param errorCode codigo de error
     */
    private fun setError(errorCode: Int) {
        // Code 0 comes from init and the start of each send and clears the message; 401 comes from
        // the empty-email check or an HTTP 401 status; anything else, such as a 500 status or the
        // 400 fallback, shows the generic message.
        when (errorCode) {
            0 -> viewBinding.error = ""
            401 -> viewBinding.error = context.getString(R.string.bad_email)
            else -> viewBinding.error = context.getString(R.string.default_error_msg)
        }
    }

    //endregion
}
