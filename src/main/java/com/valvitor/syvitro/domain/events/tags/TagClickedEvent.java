/*
 * Event object describing a click on a tag: id, text, click type and view id are fixed by the
 * constructor, while the position is the only mutable value.
 */
package com.valvitor.syvitro.domain.events.tags;

import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;

public class TagClickedEvent {
    private String id;
    private String text;
    private ItemClickedType itemClickedType;
    private int position;
    /**
     * Holds the view id passed to the constructor, which is a separate value from position.
     */
    private int idView;

    public TagClickedEvent(String id, String text, ItemClickedType itemClickedType, int idView) {
        this.id= id;
        this.text=text;
        this.itemClickedType = itemClickedType;
        this.idView = idView;
    }

    public String getId(){
        return id;
    }

    public String getText(){return text;}

    public ItemClickedType getItemClickedType() {
        return itemClickedType;
    }

    public int getIdView() {
        return idView;
    }

    /**
     * Returns 0 until setPosition is called, because the constructor leaves position at its int
     * default.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
