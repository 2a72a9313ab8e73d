/*
 * Detail screen contract: current item position, launching a report intent, appending more ids and
 * flagging the end of pagination.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;

import java.util.List;

public interface IDetailActivity extends IBaseActivity {
    Integer getCurrentItem();

    void goToReport(Intent intent);

    void addMoreIds(List<String> moreIds);

    void setLimitPaginationReached();


}
