/*
 * Contract for a curriculum section editor: init binds it to an activity and a tag list view, and
 * removeAllViews clears it. It can also listen on the event bus, track events and resolve tag
 * clicks.
 */
package com.valvitor.syvitro.app.editor;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.layout.viewClickCoordinator.ITagClickResolver;
import com.valvitor.syvitro.app.services.IEventTrackeable;
import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;

public interface ICurriculumModuleEditor extends IEventBusListener, IEventTrackeable, ITagClickResolver {
    void init(IBaseActivity view, int tagsViewId, ItemClickedType itemClickedType);

    void removeAllViews();
}
