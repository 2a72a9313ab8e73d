/*
 * Common resolver base; the menu coordinator uses its activity to build popup menus.
 */
package com.valvitor.syvitro.app.layout.viewClickCoordinator;

import android.app.Activity;

public interface IClickResolver {

    Activity getActivity();
}
