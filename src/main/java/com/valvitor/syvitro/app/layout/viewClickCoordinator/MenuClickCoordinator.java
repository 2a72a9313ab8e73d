/*
 * Turns MenuClickedEvents of its own item type into a popup menu anchored to the clicked view, and
 * forwards the item the user picks to the resolver. Events of other types are ignored, so several
 * coordinators can share the bus.
 */
package com.valvitor.syvitro.app.layout.viewClickCoordinator;

import android.support.v7.widget.PopupMenu;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.services.OnClickMenuAction;
import com.valvitor.syvitro.app.services.PopupMenuBuilder;
import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;
import com.valvitor.syvitro.crosscutting.enums.MenuItemEnum;
import com.valvitor.syvitro.domain.events.tags.MenuClickedEvent;

public class MenuClickCoordinator extends ViewClickCoordinator implements IMenuClickCoordinator {

    public void onEvent(MenuClickedEvent event) {

        ItemClickedType itemClickedType = event.getItemClickedType();
        // Both checks are needed. The resolver supplies the activity for the popup, and because
        // the types are compared with ==, a coordinator whose type was never set matches only
        // events with a null type.
        if (clickResolver != null
                && this.itemClickedType == itemClickedType) {
            showMenu(event);
        }
    }

    private void showMenu(MenuClickedEvent event) {


        final String id = event.getId();
        final String text = event.getText();
        int menuResourceId = event.getMenuResourceId();
        PopupMenu menu;
        // Each menu item id maps to an action. For example, choosing menu_modify calls
        // onMenuItemClicked with Update and the event's id and text.
        menu = new PopupMenuBuilder(
                clickResolver.getActivity(),
                event.getView(),
                menuResourceId)
                .withAction(R.id.menu_delete, getMenuAction(MenuItemEnum.Delete, id, text))
                .withAction(R.id.menu_modify, getMenuAction(MenuItemEnum.Update, id, text))
                .withAction(R.id.menu_see_offer, getMenuAction(MenuItemEnum.GoTo, id, text))
                .withAction(R.id.menu_see_report_competitors, getMenuAction(MenuItemEnum.ReportCompetitors, id, text))
                .withAction(R.id.menu_see_report_competitors, getMenuAction(MenuItemEnum.ReportCompetitors, id, text))
                .build();
        menu.show();
    }

    /**
     * The cast assumes the resolver is an IMenuClickResolver, as coordinateMenu sets it, and it
     * runs only when an item is chosen.
     */
    private OnClickMenuAction getMenuAction(final MenuItemEnum menuItemEnum, final String id, final String text) {
        return new OnClickMenuAction() {
            @Override
            public void start() {
                ((IMenuClickResolver) clickResolver).onMenuItemClicked(menuItemEnum, id, text);
            }
        };
    }
}
