/*
 * Base for curriculum section editors: init binds the host activity and looks up a FlowList of
 * tags, wiring it to this listener's event bus, a click dispatcher and the item type. registerBus
 * and unregisterBus extend the bus lifecycle: they also register this editor as the tag click
 * resolver with the optional click coordinator, and release it. Tracking calls and getActivity go
 * through the activity given to init, so init must come first.
 */
package com.valvitor.syvitro.app.editor;

import android.app.Activity;
import android.view.View;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.layout.flowList.FlowList;
import com.valvitor.syvitro.app.layout.viewClickBinder.ClickEventDispatcherService;
import com.valvitor.syvitro.app.layout.viewClickBinder.IClickEventDispatcherService;
import com.valvitor.syvitro.app.layout.viewClickCoordinator.IClickCoordinatorService;
import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;

public abstract class CurriculumModuleEditor extends EventBusListener implements ICurriculumModuleEditor {
    protected View viewContainer;
    protected IBaseActivity view;
    protected FlowList flowList;
    protected IClickCoordinatorService clickCoordinatorService;
    protected IClickEventDispatcherService clickEventDispatcherService;

    public CurriculumModuleEditor() {
        // With no coordinator, the null checks in initTagsView, registerBus and unregisterBus skip
        // all click coordination.
        this(null);
    }
    public CurriculumModuleEditor(IClickCoordinatorService clickCoordinatorService) {
        this.clickCoordinatorService = clickCoordinatorService;
        this.clickEventDispatcherService = new ClickEventDispatcherService();
    }

    public void init(IBaseActivity view, int tagsViewId, ItemClickedType itemClickedType){
        this.view = view;
        initTagsView(tagsViewId, itemClickedType);
    }

    private void initTagsView(int id, ItemClickedType itemClickedType) {
        if (view != null) {
            // If the view is missing or the id does not resolve, flowList stays null and the
            // wiring below is skipped; removeAllViews tolerates that.
            flowList = (FlowList)view.findViewById(id);
            if (flowList != null) {
                flowList.setEventBus(eventBus);
                flowList.setClickEventDispatcherService(clickEventDispatcherService);
                flowList.setItemType(itemClickedType);
                if (clickCoordinatorService != null) {
                    clickCoordinatorService.withItemClickedType(itemClickedType);
                }
            }
        }
    }

    @Override
    public void removeAllViews() {
        if (flowList != null) {
            flowList.removeAllViews();
        }
    }

    @Override
    public void registerBus() {
        super.registerBus();
        if (clickCoordinatorService != null) {
            clickCoordinatorService.coordinateTag(this);
        }
    }

    @Override
    public void unregisterBus() {
        super.unregisterBus();
        if (clickCoordinatorService != null) {
            clickCoordinatorService.unregister();
        }
    }

    public Activity getActivity() {
        // Throws ClassCastException if the IBaseActivity given to init is not an Activity, and
        // returns null before init.
        return (Activity)view;
    }

    @Override
    public void sendEventTrack(TrackingEventData event, String data) {
        this.view.sendEventTrack(event, data);
    }

    @Override
    public void sendEventTrack(TrackingEventData event) {
        this.view.sendEventTrack(event);
    }


}
