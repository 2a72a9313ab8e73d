/*
 * Fans each binding call out to a menu dispatcher and a tag dispatcher that it creates and owns,
 * so that each click posts an event stamped with an item type. Call withItemClickedType before
 * binding. Both dispatchers read the type at click time, so changing it later also changes what
 * views that are already bound post.
 */
package com.valvitor.syvitro.app.layout.viewClickBinder;

import android.view.View;

import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;

public  class ClickEventDispatcherService implements IClickEventDispatcherService{

    private IMenuClickEventDispatcher menuClickEventDispatcher;
    private ITagClickEventDispatcher tagClickEventDispatcher;

    public ClickEventDispatcherService() {
        this.menuClickEventDispatcher = new MenuClickEventDispatcher();
        this.tagClickEventDispatcher = new TagClickEventDispatcher();
    }

    @Override
    public ClickEventDispatcherService withItemClickedType(ItemClickedType itemClickedType) {
        menuClickEventDispatcher.setItemClickedType(itemClickedType);
        tagClickEventDispatcher.setItemClickedType(itemClickedType);
        return this;
    }

    @Override
    public void bindTag(View view, String id) {
        // Tag events bound through this overload carry a null text.
        bindTag(view, id, null);
    }

    @Override
    public void bindTag(View view, String id, String text) {
        tagClickEventDispatcher.bindClick(view, id, text);
    }

    @Override
    public void bindMenu(View view, int menuResourceId, String id, String text) {
        menuClickEventDispatcher.bindClick(view, menuResourceId, id, text);
    }

}
