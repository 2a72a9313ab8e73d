/*
 * Shared state for coordinators: the resolver to call and the item type whose events they accept,
 * with event-bus listening inherited from EventBusListener.
 */
package com.valvitor.syvitro.app.layout.viewClickCoordinator;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;

public class ViewClickCoordinator extends EventBusListener implements IViewClickCoordinator {

    protected IClickResolver clickResolver;
    /**
     * Compared with == against each event's type.
     */
    protected ItemClickedType itemClickedType;

    @Override
    public void setClickResolver(IClickResolver clickResolver) {
        this.clickResolver = clickResolver;
    }

    @Override
    public void setItemClickedType(ItemClickedType itemType) {
        this.itemClickedType = itemType;
    }

}
