/*
 * Company search screen with an autocomplete text field, a search button and a tabbed view pager
 * built from the company-size dictionary fetched at startup. A submitted query goes to the
 * presenter first, which may resolve it to a known suggestion and open CompanyActivity. Otherwise
 * the query is pushed to the pager adapter, autocomplete is disabled and the keyboard hidden.
 * Autocomplete results are copied into the presenter as they arrive, and onDataReceived re-enables
 * autocomplete once a fragment reports its data.
 */
package com.valvitor.syvitro.app.screens.compuadvisor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.BaseActivity
import com.valvitor.syvitro.app.adapters.companiesBrowser.CompuAdvisorViewPagerAdapter
import com.valvitor.syvitro.app.listeners.GoTopButtonListener
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel
import com.valvitor.syvitro.app.screens.company.CompanyActivity
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.AutoCompleteAdapter
import com.valvitor.syvitro.crosscutting.enums.Dictionary
import com.valvitor.syvitro.data.dictionary.DictionaryDataSource
import com.valvitor.syvitro.data.dictionary.DictionaryRepository
import com.valvitor.syvitro.data.entities.KeyValuePair
import com.valvitor.syvitro.data.entities.Suggestion

import kotlinx.android.synthetic.main.activity_compu_advisor.*

import java.util.ArrayList

class CompuAdvisorActivity : BaseActivity<IPresentationModel>(), View.OnClickListener, AutoCompleteAdapter.OnSuggestionSelectedListener, GoTopButtonListener, CompuAdvisorActivityMVP.CompuAdvisorActivityView, CompuAdvisorFragmentListener , AutoCompleteAdapter.OnDataReceivedListener, DictionaryDataSource.GetDictionaryCallback {

    override fun onError(exception: Throwable?) {

    }

    override fun getLayoutId(): Int = R.layout.activity_compu_advisor

    override fun getMenuItemSelected(): Int = R.id.menu_item_companies

    override fun onNetWorkChange(hasConnection: Boolean) {}

    override fun sendActivityStartedEvent() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<android.support.v7.widget.Toolbar>(R.id.tool_bar)
        setupToolBar(toolbar, getString(R.string.compuadvisor), R.drawable.ic_menu , true)

        mAutoCompleteAdapter = AutoCompleteAdapter(activity.applicationContext, 9, -1, input_query_suggest)

        // Registering this activity for both events routes a chosen suggestion to
        // onSuggestionSelected and each fetched suggestion list to the presenter through
        // onResultsReceived.
        mAutoCompleteAdapter?.setOnSuggestionSelectedListener(this)
        mAutoCompleteAdapter?.setOnDataReceivedListener(this)

        input_query_btn.setOnClickListener(this)

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        // The pager is built only when this request answers in onDictionaryRetrieved; until then
        // viewPagerAdapter is null and searches are not forwarded.
        DictionaryRepository.get(Dictionary.CompanySize.value, 0 , 0, this)

        input_query_suggest.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return when (actionId) {
                    // search action from the keyboard
                    EditorInfo.IME_ACTION_SEARCH -> {
                        onSearch()
                        true
                    }
                    else -> false
                }
            }
        })

        input_query_suggest.setLoadingIndicator(autotev_pgb)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's view reference so a late onSuggestionMatch does not reach this
        // destroyed activity.
        mPresenter.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the fade replaces the default exit animation, matching the one set
        // in onCreate.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onClick(v: View?) {
        when (v?.id){
            R.id.input_query_btn ->{
                onSearch()
                // Only the button path expands the app bar; the keyboard search action calls
                // onSearch alone.
                onGoTopBtnClick(null)
            }
        }
    }

    private fun onSearch(){
        val dataStr = input_query_suggest.text.toString()
        // matchQuery empties the presenter's suggestion set and, on a hit, opens CompanyActivity
        // itself through onSuggestionMatch, so only an unmatched query reaches the pager. Example:
        // searching the exact text of a listed suggestion opens that company instead.
        val matchQuery = mPresenter.matchQuery(dataStr)

        if (!matchQuery){
            currentQuery = dataStr
            dataStr.let { query ->
                sendNewQuery(query)
            }
        }
    }

    private fun sendNewQuery (data : String?){
        // Autocomplete stays disabled until onDataReceived turns it back on.
        mAutoCompleteAdapter?.setEnabled(false)
        data?.let {
            // Skipped while the dictionary has not yet created the adapter.
            viewPagerAdapter?.notifyNewQuery(it)
        }

        hideKeyBoard()
    }

    private var mAutoCompleteAdapter: AutoCompleteAdapter? = null
    override fun onSuggestionSelected(origin : Int, key: String?, value: String?) {
        mAutoCompleteAdapter?.closeSuggestions()
        startCompanyActivity(key,value)
    }

    override fun onResultsReceived(suggestions: List<Suggestion>?) {
        // Replaces the presenter's set rather than extending it, so matchQuery only sees the
        // latest list.
        mPresenter.addSuggestions(suggestions)
    }

    /** goTop **/
    override fun onGoTopBtnClick(view: View?) {
        findViewById<AppBarLayout>(R.id.app_bar_companies_browser).setExpanded(true)
    }

    override fun onSuggestionMatch(masterId: String, companyName: String) {
        startCompanyActivity(masterId,companyName)
    }

    private fun startCompanyActivity(masterId: String?, companyName: String?) {
        val intent = Intent(activity, CompanyActivity::class.java)
        // CompanyActivity gets an empty company_id, so the company is identified by master id and
        // name, opening on page 0.
        intent.putExtra("company_id", "")
        intent.putExtra("company_master_id", masterId)
        intent.putExtra("company_name", companyName)
        intent.putExtra("first_page",0)
        startActivity(intent)
    }

    private fun hideKeyBoard() {
        try {
            val view = activity.currentFocus
            // now assign the system
            // service to InputMethodManager
            val inputMethodManager = activity.getSystemService(
                    Activity.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // If nothing has focus, view!! throws and the empty catch swallows it, so
            // closeSuggestions below is skipped.
            inputMethodManager
                    .hideSoftInputFromWindow(view!!.windowToken, 0)

            mAutoCompleteAdapter?.closeSuggestions()
        } catch (e: Exception) {

        }

    }


    override fun onDataReceived() {
        mAutoCompleteAdapter?.setEnabled(true)
        // Reached through CompuAdvisorFragmentListener once a fragment has its results; undoes the
        // disable in sendNewQuery.
        mAutoCompleteAdapter?.closeSuggestions()
    }

    private lateinit var currentQuery : String

    override fun onDictionaryRetrieved(dictionary: List<KeyValuePair<String>>?) {
        // An answer arriving after finish() is dropped, and a null dictionary leaves the screen
        // without a pager.
        if (!isFinishing){
            if (dictionary != null){
                currentQuery = ""
                initViewPager(dictionary)
            }
        }
    }

    private fun initViewPager(keyValuePairs: List<KeyValuePair<String>>) {
        // The cast requires the repository to deliver an ArrayList; any other List type throws
        // ClassCastException.
        viewPagerAdapter = CompuAdvisorViewPagerAdapter(supportFragmentManager, keyValuePairs as ArrayList<KeyValuePair<String>>, 0)
        compuadvisor_view_pager.adapter = viewPagerAdapter
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        compuadvisor_view_pager.offscreenPageLimit = 4
        compuadvisor_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                viewPagerAdapter?.onPageChanged(position)
            }
        })
        tablayout.setupWithViewPager(compuadvisor_view_pager)
    }

    private var viewPagerAdapter: CompuAdvisorViewPagerAdapter? = null
    /**
     * Built at construction, before onCreate, with this activity as its view; onDestroy later
     * clears that reference.
     */
    val mPresenter = CompuAdvisorActivityPresenterImpl(this)
}
