/*
 * Coordinator contract: an event-bus listener that is given a resolver to call and the item type
 * to accept.
 */
package com.valvitor.syvitro.app.layout.viewClickCoordinator;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;
import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;

public interface IViewClickCoordinator  extends IEventBusListener{
    void setClickResolver(IClickResolver clickResolver);
    void setItemClickedType(ItemClickedType itemClickedType);
}
