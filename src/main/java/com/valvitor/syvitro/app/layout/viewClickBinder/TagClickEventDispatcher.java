/*
 * Makes a whole view post a TagClickedEvent when clicked.
 */
package com.valvitor.syvitro.app.layout.viewClickBinder;

import android.view.View;

import com.valvitor.syvitro.domain.events.tags.TagClickedEvent;

public class TagClickEventDispatcher extends ViewClickEventDispatcher implements ITagClickEventDispatcher {

    @Override
    public void bindClick( final View view, final String id, final String text) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventBus != null) {
                    // itemType is read when the click happens, not when bound, and the event also
                    // carries the clicked view's id.
                    eventBus.post(new TagClickedEvent(id, text, itemType, v.getId()));
                }
            }
        });
    }

}
