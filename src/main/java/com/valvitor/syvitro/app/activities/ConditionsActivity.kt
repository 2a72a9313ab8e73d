/*
 * Shows the review-legal notice in a WebView with GDPR and commercial-communication checkboxes,
 * then records the candidate's acceptance. onResume rebuilds the clickable link texts, reads
 * feature flags from stored params, loads the notice HTML (from the session cache, from
 * LiteralService, or from a default string) and restores the checkbox states that onPause saved.
 * register checks the required boxes. If the launching intent carried a "from" extra, it posts a
 * LegalRequest through LegalService; otherwise it writes the acceptance into the User taken from
 * the intent and returns that user as the result.
 */
package com.valvitor.syvitro.app.activities

import android.app.Activity
import android.os.Bundle
import android.content.Intent
import android.graphics.Color
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.services.CustomDialogService
import com.valvitor.syvitro.app.services.LegalService
import com.valvitor.syvitro.app.services.LiteralService
import com.valvitor.syvitro.app.utils.NoticeTypes
import com.valvitor.syvitro.crosscutting.enums.ErrorDialogs
import com.valvitor.syvitro.crosscutting.utils.ToolBarCreator
import com.valvitor.syvitro.data.entities.User
import com.valvitor.syvitro.data.entities.request.parameters.LegalRequest
import java.util.regex.Pattern
import rx.Observable

/**
 * This class show the legal conditions
 */
class ConditionsActivity : AppCompatActivity() {

    /**
     * Keys under which setLegalCheckValue keeps the three checkbox states between onPause and
     * onResume; onDestroy removes them.
     */
    private val LEGAL_INFOGDPR: String = "LEGAL_INFOGDPR"
    private val LEGAL_POLICYGDPR: String = "LEGAL_POLICYGDPR"
    private val LEGAL_COMMERCIALGDPR: String = "LEGAL_COMMERCIALGDPR"
    /**
     * Reread on every onResume from "new_ENABLE_POLICY_GDPR" (default true); while true, register
     * refuses to continue with the policy box unchecked.
     */
    private var enablePolicyGDPR: Boolean? = true
    private var enableInfoGDPR: Boolean? = false
    private var user: User? = null
    /**
     * Set only when the "CONDITIONS_ACTIVITY_FROM" extra is non-empty and never cleared
     * afterwards; when non-null, register takes the server-save path instead of the User path.
     */
    private var fromActivity: String? = null
    private val customDialogService: CustomDialogService = CustomDialogService(this)
    /**
     * Non-empty only after initCommercialText found commercial text to show; register then also
     * requires the commercial checkbox.
     */
    private var commercialtext: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_conditions)

        setToolbar(findViewById(R.id.tool_bar))

    }

    override fun onResume() {
        super.onResume()
        initLegalText()
        // initCommercialText runs before any register call can happen, so commercialtext is
        // current when it is checked; the whole commercial row is hidden when there is no text.
        findViewById<RelativeLayout>(R.id.check_com_com).visibility = (if (initCommercialText()) View.VISIBLE else View.GONE)
        val i = intent.getStringExtra("CONDITIONS_ACTIVITY_FROM")
        if (i != null && !i.isEmpty())
            this.fromActivity = i
        // The flags are read again on each resume, so a change to the stored params shows up the
        // next time the screen is visible.
        enablePolicyGDPR = tryGetBooleanFromLocalStorage("new_ENABLE_POLICY_GDPR", true)
        enableInfoGDPR = tryGetBooleanFromLocalStorage("new_ENABLE_INFO_GDPR", false)
        findViewById<RelativeLayout>(R.id.infoGDPR).visibility = if (enableInfoGDPR == true) View.VISIBLE else View.GONE

        user = User.fromIntent(this.intent)
        fetchLiterals()
        // Restores what onPause stored, so checkbox choices survive leaving the screen, for
        // example to open a notice through one of the links.
        findViewById<CheckBox>(R.id.checkBoxInfoGDPR).isChecked = (App.settingsService.getLegalCheckValue(LEGAL_INFOGDPR))
        findViewById<CheckBox>(R.id.checkBoxPolicyGDPR).isChecked = (App.settingsService.getLegalCheckValue(LEGAL_POLICYGDPR))
        findViewById<CheckBox>(R.id.checkBox_commercial_communications).isChecked = (App.settingsService.getLegalCheckValue(LEGAL_COMMERCIALGDPR))

    }

    override fun onPause() {
        super.onPause()
        App.settingsService.candidateId
        App.settingsService.setLegalCheckValue(LEGAL_INFOGDPR, findViewById<CheckBox>(R.id.checkBoxInfoGDPR).isChecked)
        App.settingsService.setLegalCheckValue(LEGAL_POLICYGDPR, findViewById<CheckBox>(R.id.checkBoxPolicyGDPR).isChecked)
        App.settingsService.setLegalCheckValue(LEGAL_COMMERCIALGDPR, findViewById<CheckBox>(R.id.checkBox_commercial_communications).isChecked)
    }

    /**
     * The notice HTML is cached in the app session under "review_legal". Only the first visit in a
     * session calls LiteralService, which caches a non-null result both there and as the stored
     * "REVIEW_LEGAL" param. Each path ends by loading the WebView and dismissing the loading
     * dialog shown on entry.
     */
    private fun fetchLiterals() {
        customDialogService.showLoadingDialog()

        val app = application as App
        if (!app.sessionVars.containsKey("review_legal")) {

            val portalId = App.settingsService.portalId

            LiteralService.literals(
                    this, portalId,
                    "review_legal"
            )
                    .onErrorResumeNext {
                        // On failure the default notice is shown, and the empty observable stops
                        // the subscribe block from running.
                        loadWebView(getString(R.string.default_review_legal_notice))
                        customDialogService.dismissLoadingDialog()
                        Observable.empty()
                    }
                    .subscribe { literalsList ->
                        var legalHtml = getString(R.string.default_review_legal_notice)
                        if (literalsList.containsKey("review_legal")) {
                            val reviewLegalHtml = literalsList["review_legal"]
                            if (reviewLegalHtml != null) {
                                App.settingsService.storeParam("REVIEW_LEGAL", reviewLegalHtml)
                                legalHtml = reviewLegalHtml
                                app.sessionVars.put("review_legal", reviewLegalHtml)
                            }
                        }
                        loadWebView(legalHtml)
                        customDialogService.dismissLoadingDialog()
                    }
        } else {
            var legalHtml = getString(R.string.default_review_legal_notice)
            val alreadyOnSession = app.sessionVars["review_legal"]
            if (alreadyOnSession != null) {
                legalHtml = alreadyOnSession
            }
            loadWebView(legalHtml)
            customDialogService.dismissLoadingDialog()
        }
    }

    /**
     * Returns defaultValue when the param is null, empty or throws. Otherwise parseBoolean gives
     * true only for "true" in any letter case, so "TRUE" gives true, while "yes" or "1" give
     * false.
     */
    private fun tryGetBooleanFromLocalStorage(key: String, defaultValue: Boolean): Boolean {
        var result = defaultValue
        try {
            val param = App.settingsService.getStoredParamString(key)
            if (param != null && !param.isEmpty())
                result = java.lang.Boolean.parseBoolean(param)
        } catch (e: Exception) {
            Log.e("ConditionsActivity", e.message, e)
        }

        return result
    }

    /**
     * This method sets the Toolbar title and icon and routes its menu clicks
     * @param toolbar Contain the Toolbar to be set and added the elements
     */
    private fun setToolbar(toolbar: Toolbar) {
        ToolBarCreator.ToolBarBuilder(this, toolbar)
                .title(getString(R.string.legal_review)).iconRes(R.drawable.ic_menu)
                .build()
        // Every menu item is routed to onOptionsItemSelected, which navigates back.
        toolbar.setOnMenuItemClickListener { item -> onOptionsItemSelected(item) }
    }

    /**
     * Load the web content received on the correct View
     * @param html This contains the web text formated a HTML
     */
    private fun loadWebView(html: String) {
        val webView = findViewById<WebView>(R.id.web_view_message)
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }


    /** Init legal text is filled and the SpannableString is loaded
     * This SpannableString will open another activity when users
     * clicks on the legal_conditions or privacy_policy, those are received from ResourceString
     */
    private fun initLegalText() {
        // Marks two phrases inside the check-box sentence as links to LegalNoticeActivity. Each
        // phrase must occur verbatim in register_legal_notice_text_check, because its span starts
        // at the indexOf result and runs for the phrase length.
        val legalNotice = findViewById<TextView>(R.id.check_legal_notice_register_user)

        // <editor-fold desc="listeners">
        val legalConditionsSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                goToNotice(NoticeTypes.LEGAL_CONDITIONS, null)
            }
        }

        val privacyPolicySpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                goToNotice(NoticeTypes.PRIVACY_POLICY, null)
            }
        }
        // </editor-fold>

        // <editor-fold desc="TextView">
        val stringLegalInformation = getString(R.string.register_legal_notice_text_check)
        val ssBuilder = SpannableStringBuilder(
                stringLegalInformation
        )

        var legalConditions = getString(R.string.legal_conditions)
        var legalConditionsStart = stringLegalInformation.indexOf(legalConditions)
        ssBuilder.setSpan(legalConditionsSpan,
                legalConditionsStart,
                legalConditionsStart + legalConditions.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        var privacityPolicy = getString(R.string.privacity_policy)
        var privacityPolicyStart = stringLegalInformation.indexOf(privacityPolicy)
        ssBuilder.setSpan(privacyPolicySpan,
                privacityPolicyStart,
                privacityPolicyStart + privacityPolicy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // </editor-fold>

        // <editor-fold desc="textViewSetup">
        legalNotice.setText(ssBuilder)
        legalNotice.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a tapped link from flashing a background colour.
        legalNotice.highlightColor = Color.TRANSPARENT
        // </editor-fold>

    }

    /** Init commercial text is filled and the SpannableString is loaded
     * This SpannableString will open another activity when user clicks on the linked text
     * this text is received from the settings, returns true when there was a text to show
     */
    private fun initCommercialText(): Boolean {

        var result: Boolean = false
        val legalNotice = findViewById<TextView>(R.id.text_commercial_communications)

        // <editor-fold desc="listeners">
        val comercialCommunicationsSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                goToNotice(NoticeTypes.PRIVACY_POLICY, "#commercial")
            }
        }

// </editor-fold>
        // <editor-fold desc="TextView">
        val stringLegalInformation = App.settingsService.commercialCommunications
        // An empty text returns false and the caller hides the whole commercial row;
        // commercialtext is then cleared.
        commercialtext = ""
        if (!stringLegalInformation.isEmpty()) {


            // Reluctant matching with DOTALL takes the text of the first <a>…</a> pair, even
            // across line breaks. The commercial text must contain such a pair, because group(1)
            // needs find to have matched.
            val pattern = Pattern.compile("<a>(.+?)</a>", Pattern.DOTALL)
            val matcher = pattern.matcher(stringLegalInformation)
            matcher.find()

            val commerrtialLinked = matcher.group(1)
            // The tags are removed, and the link text is then located in the result. For example,
            // "Accept <a>offers</a> by email" becomes "Accept offers by email" with linked
            // "offers", so the span covers 7 to 13.
            val commerrtial = stringLegalInformation.replace(Regex("<.?a>"), "")


            val ssCommerrtialBuilder = SpannableStringBuilder(
                    commerrtial
            )


            // indexOf finds the first occurrence, so if the linked words also appear earlier in
            // the sentence, the span lands on the earlier copy.
            var commercialStart = commerrtial.indexOf(commerrtialLinked)
            ssCommerrtialBuilder.setSpan(comercialCommunicationsSpan,
                    commercialStart,
                    commercialStart + commerrtialLinked.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // </editor-fold>
            // <editor-fold desc="textViewSetup">
            legalNotice.setText(ssCommerrtialBuilder)
            legalNotice.movementMethod = LinkMovementMethod.getInstance()
            legalNotice.highlightColor = Color.TRANSPARENT
            // </editor-fold>
            commercialtext = commerrtial
            result = true
        }
        return result

    }

    /**
     * This method do the intent with the Select Notice
     * @param notice This represent the Type of Notice selected for would to show
     * @param category Variable used for determinate that the #commercial text is clicked
     */
    private fun goToNotice(notice: NoticeTypes, category: String?) {
        // The notice type travels as its toString name; the commercial link reuses PRIVACY_POLICY
        // and adds the "#commercial" category to tell the two apart.
        val intent = Intent(this, LegalNoticeActivity::class.java)
        intent.putExtra("NOTICE_TYPE_INTENT_NAME", notice.toString())
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (category != null)
            intent.addCategory(category)

        startActivity(intent)
    }

    /**
     * Any selected toolbar item navigates back
     * @param item The selected item
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        // The stored checkbox states are dropped so a new instance of this screen does not restore
        // them.
        App.settingsService.removeKey(LEGAL_INFOGDPR)
        App.settingsService.removeKey(LEGAL_POLICYGDPR)
        App.settingsService.removeKey(LEGAL_COMMERCIALGDPR)
        super.onDestroy()
    }

    /**
     * Checks run in order: the policy box (only while enablePolicyGDPR is true), then the
     * commercial box (only when commercial text is shown). The first failure shows a dialog and
     * stops the method.
     */
    fun register(view: View) {
        if (!findViewById<CheckBox>(R.id.checkBoxPolicyGDPR).isChecked && enablePolicyGDPR == true) {
            customDialogService.showBackDialog(getString(R.string.register_accept_policy_for_continue), ErrorDialogs.Others)
            return
        }

        if (!commercialtext.isNullOrEmpty() && !findViewById<CheckBox>(R.id.checkBox_commercial_communications).isChecked) {
            customDialogService.showBackDialog(getString(R.string.register_accept_commercial_communications_for_continue), ErrorDialogs.Others)
            return
        }

        // Server path: on success it returns RESULT_OK and clears "new_MUST_RENEW_LEGAL"; on error
        // the screen stays open.
        if (fromActivity != null) {

            val portalId = App.settingsService.portalId

            val request = LegalRequest()
            request.userId = (App.settingsService.userId)
            request.email = (App.settingsService.getStoredParamString("com.readarbor.syvitro.SETTING_LOGIN_EMAIL"))
            // The policy acceptance is always sent as 1, while the info acceptance mirrors its
            // checkbox as 1 or 0.
            request.acceptPolicyGDPR = 1.toShort()
            request.acceptInfoGDPR = if (findViewById<CheckBox>(R.id.checkBoxInfoGDPR).isChecked) 1.toShort() else 0.toShort()
            customDialogService.showLoadingDialog()
            LegalService.save(this, portalId, request)
                    .doOnTerminate { customDialogService.dismissAllDialogs() }
                    .onErrorResumeNext {
                        customDialogService.showErrorDialog(getString(R.string.an_unexpected_error_occurred))
                        Observable.empty()
                    }
                    .subscribe {
                        this.setResult(Activity.RESULT_OK)
                        App.settingsService.storeParam("new_MUST_RENEW_LEGAL", 0)

                        finish()
                    }
            return
        }

        // User path: no network call is made; the acceptance flags are set on the user and
        // returned in the result intent.
        if (user != null) {

            val intent = Intent()
            user!!.acceptPolicyGDPR = true
            user!!.acceptInfoGDPR = findViewById<CheckBox>(R.id.checkBoxInfoGDPR).isChecked
            App.settingsService.storeParam("new_MUST_RENEW_LEGAL", 0)
            // Inside run, this is the Intent, so the activity has to be named explicitly to set
            // its result.
            intent.run {
                this@ConditionsActivity.setResult(Activity.RESULT_OK, user!!.toIntent(this))
            }
            finish()
        }
    }

    /**
     * When a page finishes loading, this WebViewClient dismisses the loading dialog of the
     * CustomDialogService it was given.
     */
    class ConditionsWebClient(val customDialogService: CustomDialogService) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            customDialogService.dismissLoadingDialog()
        }
    }
}
