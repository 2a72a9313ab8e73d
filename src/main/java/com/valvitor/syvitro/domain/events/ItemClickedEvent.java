/*
 * Holds the click type, the id and, optionally, the view of a clicked item, and returns them
 * through the item-click contract's getters.
 */
package com.valvitor.syvitro.domain.events;

import android.view.View;

import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;

public class ItemClickedEvent implements IItemClickedEvent{

    private View view;
    private String id;
    private ItemClickedType itemClickedType;

    /**
     * Leaves the view null, so getView returns null for events built through this constructor.
     */
    public ItemClickedEvent(String id, ItemClickedType itemClickedType) {
        this.id = id;
        this.itemClickedType = itemClickedType;
    }

    public ItemClickedEvent(View view, String id, ItemClickedType itemClickedType) {
        this.view = view;
        this.id = id;
        this.itemClickedType = itemClickedType;
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public ItemClickedType getItemClickedType() {
        return this.itemClickedType;
    }
}
