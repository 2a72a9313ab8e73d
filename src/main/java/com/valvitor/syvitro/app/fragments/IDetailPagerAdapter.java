/*
 * Pager contract: report ids, append fetched ids, end paging, and forward the share action.
 */
package com.valvitor.syvitro.app.fragments;

import com.syvitro.library.crosscutting.utils.ILoggable;

import java.util.List;

public interface IDetailPagerAdapter extends ILoggable {
    List<String> getIds();

    void addMoreIds(List<String> ids);

    void setIsPagingLimitReached();

    void onClickMenuShare();
}
