/*
 * Hosts the matches list screen. It reads an optional alert id, toolbar title and notification id
 * from the launching intent and sets up the toolbar, falling back to the jobs string when no title
 * extra was sent. It then adds a MatchesListFragment built from those ids, unless one already
 * exists under its tag.
 */
package com.valvitor.syvitro.app.screens.matches

import android.os.Bundle
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.BaseActivity
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel
import com.valvitor.syvitro.app.screens.matches.fragment.MatchesListFragment

/**
 * This class represents the MatchesList screen container
 */

class MatchesListActivity : BaseActivity<IPresentationModel>() {

    /**
     * Intent extra keys; callers must put their values under these same keys for onCreate to find
     * them.
     */
    companion object{
        val EXTRA_MATCHES_ALERT_ID = "extra1"
        val EXTRA_ALERT_TITLE = "extra2"
        val EXTRA_NOTIFICATION_ID = "extra3"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_matches_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var alertId : String? = intent?.extras?.getString(EXTRA_MATCHES_ALERT_ID)

        var title : String?
        if(intent.hasExtra(EXTRA_ALERT_TITLE)) title = intent.extras?.getString(EXTRA_ALERT_TITLE) else title = getString(R.string.jobs)

        setupToolBar(this.findViewById(R.id.tool_bar), title, R.drawable.ic_ico_toolbar_back, false)

        // After recreation the fragment manager restores the earlier fragment under this tag, so
        // this check stops a second copy being added on top.
        val frg = supportFragmentManager.findFragmentByTag("frg_matches_list")

        // Stays null when the extra is absent, which makes the interactor use the endpoint without
        // a notification id.
        var notificationId : String? = null
        if(intent.hasExtra(EXTRA_NOTIFICATION_ID))
        {
            notificationId = intent.getStringExtra(EXTRA_NOTIFICATION_ID)


        }


        if (frg == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.frg_container, MatchesListFragment.newInstance(alertId, notificationId), "frg_matches_list")
                    .commit()

        }



    }

    override fun onNetWorkChange(hasConnection: Boolean) {
    }


}
