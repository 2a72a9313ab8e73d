/*
 * Contract for binding clicks on tag and menu views. withItemClickedType returns the concrete
 * service so that calls can be chained before binding.
 */
package com.valvitor.syvitro.app.layout.viewClickBinder;

import android.view.View;

import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;

public interface IClickEventDispatcherService {

    ClickEventDispatcherService withItemClickedType(ItemClickedType itemClickedType);

    void bindTag(View view, String id);
    void bindTag(View view, String id, String text);
    void bindMenu(View view, int menuResourceId, String id, String text);

}
