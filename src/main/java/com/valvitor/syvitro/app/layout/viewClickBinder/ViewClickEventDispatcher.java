/*
 * Base for dispatchers. It holds the shared EventBus singleton they post to and the item type
 * stamped on each event.
 */
package com.valvitor.syvitro.app.layout.viewClickBinder;

import com.syvitro.library.crosscutting.EventBus;
import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;

public abstract class ViewClickEventDispatcher implements IViewClickEventDispatcher {

    final EventBus eventBus;
    /**
     * Null until setItemClickedType is called.
     */
    protected ItemClickedType itemType;

    public ViewClickEventDispatcher() {
         this.eventBus = EventBus.getInstance();
    }

    @Override
    public void setItemClickedType(ItemClickedType itemType){
        this.itemType = itemType;
    }

}
