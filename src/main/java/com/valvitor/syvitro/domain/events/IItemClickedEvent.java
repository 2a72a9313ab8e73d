/*
 * Contract describing a click on an item through its click type, the view involved and a string
 * id.
 */
package com.valvitor.syvitro.domain.events;

import android.view.View;

import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;

public interface IItemClickedEvent {
    ItemClickedType getItemClickedType();
    View getView();
    String getId();
}
