/*
 * Receiving-side contract: set the item type, attach a menu or tag resolver, and unregister from
 * the bus when done.
 */
package com.valvitor.syvitro.app.layout.viewClickCoordinator;

import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;

public interface IClickCoordinatorService {
    IClickCoordinatorService withItemClickedType(ItemClickedType itemClickedType);
    void coordinateMenu(IMenuClickResolver menuClickResolver);
    void coordinateTag(ITagClickResolver tagClickResolver);
    void unregister();
}
