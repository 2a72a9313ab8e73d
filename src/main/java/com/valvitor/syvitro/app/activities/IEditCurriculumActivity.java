/*
 * Edit-curriculum view contract: CV file flow list, indexed list views, switching between logged
 * and non-logged views, and a search check.
 */
package com.valvitor.syvitro.app.activities;

import android.widget.ListView;

import com.valvitor.syvitro.app.layout.flowList.CvFileFlowList;

public interface IEditCurriculumActivity extends IBaseActivity {


    void checkGoToSearch();

    CvFileFlowList getCvFlowList();

    ListView getListView(int i);

    void showNonLoggedView();

    void showLoggedView();
}
