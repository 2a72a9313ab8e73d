/*
 * Builds a support-library popup menu anchored to a view, inflating a menu resource and routing
 * item clicks to actions registered by item id.
 */
package com.valvitor.syvitro.app.services;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import java.util.HashMap;

public class PopupMenuBuilder {

    public Context context;
    public View buttonAction;
    public int menuIdForInflate;
    private HashMap<Integer, OnClickMenuAction> actions;

    public PopupMenuBuilder(Context context, View buttonAction, int menuIdForInflate) {
        this.context = context;
        this.buttonAction = buttonAction;
        this.menuIdForInflate = menuIdForInflate;
        actions = new HashMap<>();
    }

    /**
     * Registering the same key again replaces the earlier action; returning this lets
     * registrations be chained before build.
     */
    public PopupMenuBuilder withAction(int keyAction, OnClickMenuAction action) {
        actions.put(keyAction, action);
        return this;
    }

    /**
     * Returns null when the context or anchor is missing or the menu id is not positive, so
     * callers must check the result before showing it.
     */
    public PopupMenu build() {
        PopupMenu popup = null;
        if (validParametersForBuild()) {
            popup = new PopupMenu(context, this.buttonAction);
            popup.getMenuInflater().inflate(this.menuIdForInflate, popup.getMenu());
            final PopupMenu finalPopup = popup;
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int idItem = item.getItemId();
                    boolean isMatch = false;
                    // Every click dismisses the popup; true is returned only when an action is
                    // registered for the item id, after that action has run.
                    if (PopupMenuBuilder.this.actions.containsKey(idItem)) {
                        PopupMenuBuilder.this.actions.get(idItem).start();
                        finalPopup.dismiss();
                        isMatch = true;
                    } else {
                        finalPopup.dismiss();
                    }
                    return isMatch;
                }
            });
        }
        return popup;
    }

    private boolean validParametersForBuild() {
        // A zero or negative value counts as no menu resource.
        return this.context != null && this.buttonAction != null && this.menuIdForInflate > 0;
    }

}
