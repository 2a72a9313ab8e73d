/*
 * Shows the salaries for one position, whose id and name come from the intent extras, with the
 * name as the toolbar title. The list fragment is looked up by tag before a new one is created, so
 * a recreated activity reuses the restored fragment instead of adding a second copy. Touch events
 * are also forwarded to that fragment, and its go-to-top request expands the app bar.
 */
package com.valvitor.syvitro.app.screens.company.salaries.salariesbyposition

import android.os.Bundle
import android.view.MotionEvent

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.BaseActivity
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel

import kotlinx.android.synthetic.main.activity_salaries_by_position.*

class SalariesByPositionActivity : BaseActivity<IPresentationModel>(), SalariesByPositionFragment.OnTopButtonListener {

    override fun onGoTop() {
        sal_by_pos_appbar.setExpanded(true)
    }

    override fun getLayoutId(): Int
    {
        return R.layout.activity_salaries_by_position;
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setupToolBar(tool_bar, intent.extras?.getString(EXTRA_POSITION_NAME), R.drawable.ic_ico_toolbar_back, false)

        frg = supportFragmentManager.findFragmentByTag("salaries_by_position") as SalariesByPositionFragment?
        if(frg == null)
        {
            // A fragment is created only when the name extra is present; otherwise frg stays null
            // for the add below.
            frg = intent.extras?.getString(EXTRA_POSITION_NAME)?.let {
                SalariesByPositionFragment.newInstance(intent.extras!!.getInt(EXTRA_POSITION_ID), it)
            }
            supportFragmentManager.beginTransaction().add(R.id.sal_by_pos_fragment_container, frg!!, "salaries_by_position").commit()
        }
    }

    override fun onNetWorkChange(hasConnection: Boolean)
    {
    }

    var frg: SalariesByPositionFragment? = null

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {

        // The activity's own dispatch still runs, but its result is discarded. The returned value
        // comes from the fragment, or is false when there is no fragment.
        super.dispatchTouchEvent(event)

        return frg?.dispatchTouchEvent(event) ?: false
    }

    companion object {
        public val EXTRA_POSITION_ID = "position_id"
        public val EXTRA_POSITION_NAME = "position_name"
    }
}
