/*
 * Flow list whose tags also open a menu: the base click handling runs first, then the tag's menu
 * layout is bound to the element's menu resource.
 */
package com.valvitor.syvitro.app.layout.flowList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.layout.flowList.tagElement.BaseTagElement;

public class FlowListWithMenu<T extends BaseTagElement> extends FlowList<T, TagView> {
    public FlowListWithMenu(Context context) {
        super(context);
    }

    public FlowListWithMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlowListWithMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setTagClickEvent(T tag, View tagLayout) {
        super.setTagClickEvent(tag, tagLayout);
        setMenuTagClickListener(tag, tagLayout);
    }

    /**
     * Bound even when the element is not clickable, since this runs after the base step whatever
     * its outcome.
     */
    private void setMenuTagClickListener(T tag, View tagLayout) {
        View view = tagLayout.findViewById(R.id.tag_menu_layout);
        clickEventDispatcherService.withItemClickedType(itemType).bindMenu(view, tag.getMenuResourceId(), tag.getId(), tag.getTitle());
    }
}
