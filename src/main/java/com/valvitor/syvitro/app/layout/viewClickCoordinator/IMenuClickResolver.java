/*
 * Receives the chosen menu action with the row's id and text.
 */
package com.valvitor.syvitro.app.layout.viewClickCoordinator;

import com.valvitor.syvitro.crosscutting.enums.MenuItemEnum;

public interface IMenuClickResolver extends IClickResolver{

    void onMenuItemClicked(MenuItemEnum menuItem, String itemId, String keywords);
}
