/*
 * Shared dispatcher contract: set the item type stamped on events, then bind a view's click.
 */
package com.valvitor.syvitro.app.layout.viewClickBinder;

import android.view.View;

import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;

public interface IViewClickEventDispatcher {
    void setItemClickedType(ItemClickedType itemClickedType);
    void bindClick( View view, String id, String text);
}
