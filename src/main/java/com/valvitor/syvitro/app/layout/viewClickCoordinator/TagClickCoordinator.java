/*
 * Forwards TagClickedEvents whose item type matches its own to the tag resolver, with the id, text
 * and clicked view id.
 */
package com.valvitor.syvitro.app.layout.viewClickCoordinator;

import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;
import com.valvitor.syvitro.domain.events.tags.TagClickedEvent;

public class TagClickCoordinator extends ViewClickCoordinator implements ITagClickCoordinator {

    public void onEvent(TagClickedEvent event) {

        ItemClickedType itemClickedType = event.getItemClickedType();
        // The cast assumes coordinateTag supplied the resolver.
        if (this.itemClickedType == itemClickedType) {
            ((ITagClickResolver) clickResolver).onTagClicked(
                    event.getId(), event.getText(), event.getIdView());
        }
    }
}
