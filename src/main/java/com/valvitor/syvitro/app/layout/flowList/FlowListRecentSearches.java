/*
 * Flow list for recent searches that replaces the base click handling: each tag gets one binding
 * on its content view and two on its delete views, all carrying the tag's id and title.
 */
package com.valvitor.syvitro.app.layout.flowList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.layout.flowList.tagElement.BaseTagElement;

public class FlowListRecentSearches<T extends BaseTagElement> extends FlowList<T, TagView> {
    public FlowListRecentSearches(Context context) {
        super(context);
    }

    public FlowListRecentSearches(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlowListRecentSearches(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds regardless of isClickEnabled and never hides the tag_view, unlike the base class.
     */
    @Override
    protected void setTagClickEvent(T tag, View tagLayout) {
        bindSearch(tag, tagLayout);
        bindDelete(tag, tagLayout);
    }

    private void bindSearch(T tag, View tagLayout) {
        View view = tagLayout.findViewById(R.id.tag_view_content);
        clickEventDispatcherService.withItemClickedType(itemType).bindTag(view, tag.getId(), tag.getTitle());
    }

    /**
     * Both the delete container and its image are bound, so a click on either reaches the
     * dispatcher.
     */
    private void bindDelete(T tag, View tagLayout) {
        bindDelete(R.id.delete_search_layout, tag, tagLayout);
        bindDelete(R.id.delete_search_image, tag, tagLayout);
    }

    private void bindDelete(int viewId, T tag, View tagLayout){
        View view = tagLayout.findViewById(viewId);
        clickEventDispatcherService.withItemClickedType(itemType).bindTag(view, tag.getId(), tag.getTitle());
    }
}
