/*
 * Receiving side of clicks. It owns a menu coordinator and a tag coordinator, gives both the same
 * item type, and registers each on the event bus when a resolver is attached. Set the type first,
 * then call coordinateMenu or coordinateTag; unregister detaches both.
 */
package com.valvitor.syvitro.app.layout.viewClickCoordinator;

import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;

public class ClickCoordinatorService implements IClickCoordinatorService {

    private IMenuClickCoordinator menuClickCoordinator;
    private ITagClickCoordinator tagClickCoordinator;

    public ClickCoordinatorService() {
        this.menuClickCoordinator = new MenuClickCoordinator();
        this.tagClickCoordinator = new TagClickCoordinator();
    }

    @Override
    public IClickCoordinatorService withItemClickedType(ItemClickedType itemClickedType) {
        menuClickCoordinator.setItemClickedType(itemClickedType);
        tagClickCoordinator.setItemClickedType(itemClickedType);
        return this;
    }

    @Override
    public void coordinateMenu(IMenuClickResolver menuClickResolver) {
        // The resolver is stored before registering, so any event delivered after registration has
        // a resolver to call.
        menuClickCoordinator.setClickResolver(menuClickResolver);
        menuClickCoordinator.registerBus();
    }

    @Override
    public void coordinateTag(ITagClickResolver tagClickResolver) {
        tagClickCoordinator.setClickResolver(tagClickResolver);
        tagClickCoordinator.registerBus();
    }

    @Override
    public void unregister() {
        menuClickCoordinator.unregisterBus();
        tagClickCoordinator.unregisterBus();
    }
}
