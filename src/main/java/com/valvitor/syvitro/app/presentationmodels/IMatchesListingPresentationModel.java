/*
 * Paginated list that also handles clicks on match items and popup menus.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.view.View;

public interface IMatchesListingPresentationModel extends IPaginatedLoggedListPresentationModel {

    void onClickMatchItem(View view);

    void onPopupMenu(View view);
}
