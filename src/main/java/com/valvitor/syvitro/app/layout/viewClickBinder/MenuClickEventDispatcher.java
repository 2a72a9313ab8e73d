/*
 * Binds a click on a row's menu button so that it posts a MenuClickedEvent with the row's id and
 * text, the item type and the chosen menu resource.
 */
package com.valvitor.syvitro.app.layout.viewClickBinder;

import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.domain.events.tags.MenuClickedEvent;

public class MenuClickEventDispatcher extends ViewClickEventDispatcher implements IMenuClickEventDispatcher {

    @Override
    public void bindClick(final View view, final String id, final String text) {
        // Without an explicit resource, the menu_list_cv_module menu is used.
        bindClick(view, R.menu.menu_list_cv_module, id,text);
    }
    @Override
    public void bindClick(final View view, final int menuResourceId, final String id, final String text) {
        // The listener goes on the tag_menu_layout child inside the given view, not on the view
        // itself.
        View menuView = view.findViewById(R.id.tag_menu_layout);
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup menu is anchored to the clicked menu view
                if (eventBus != null) {
                    eventBus.post(new MenuClickedEvent(v, menuResourceId, id, text, itemType));
                }
            }
        });
    }


}
