/*
 * Immutable event object describing a click on a menu item: the view, the menu resource id, the
 * item's id and text, and the click type are fixed once by the constructor and only read back
 * through getters.
 */
package com.valvitor.syvitro.domain.events.tags;

import android.view.View;

import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;

public class MenuClickedEvent {
    private View view;
    private String id;
    private String text;
    private ItemClickedType itemClickedType;
    private int menuResourceId;

    /**
     * The argument order differs from the field order, with menuResourceId second, so callers
     * passing positional ints and strings must follow this signature.
     */
    public MenuClickedEvent(View view, int menuResourceId, String id, String text, ItemClickedType itemClickedType) {
        this.view = view;
        this.id= id;
        this.text=text;
        this.itemClickedType = itemClickedType;
        this.menuResourceId = menuResourceId;
    }

    public View getView(){return this.view;}

    public String getId(){
        return id;
    }

    public String getText(){return text;}

    public ItemClickedType getItemClickedType() {
        return itemClickedType;
    }

    public int getMenuResourceId() {
        return menuResourceId;
    }
}
