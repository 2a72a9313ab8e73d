/*
 * Lays out tag elements as wrapping, inflated views, binds clicks on them through a click-dispatch
 * service, and shows an empty-content message when no elements are held. addNewTag skips an
 * element whose id is already present, inflates its layout, writes the id onto the root and its
 * tag_view child, lets the element fill the view, and then wires or hides its click target.
 * Subclasses change that wiring by overriding setTagClickEvent. The item type and the dispatcher
 * must be set before any clickable element is added, because binding happens while the view is
 * built.
 */
package com.valvitor.syvitro.app.layout.flowList;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.syvitro.library.crosscutting.EventBus;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.layout.EmptyContentTextView;
import com.valvitor.syvitro.app.layout.flowList.tagElement.BaseTagElement;
import com.valvitor.syvitro.app.layout.viewClickBinder.IClickEventDispatcherService;
import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class FlowList<T extends BaseTagElement, E extends ITagView> extends FlowLayout {
    private List<T> tags = new ArrayList<>();
    EventBus eventBus;
    EmptyContentTextView emptyTextViewMessage;
    /**
     * Passed to the dispatcher with each binding; it is read when a tag view is built.
     */
    ItemClickedType itemType;
    IClickEventDispatcherService clickEventDispatcherService;

    public FlowList(Context context) {
        super(context);
        buildEmptyTextViewMessage();
    }

    public FlowList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        buildEmptyTextViewMessage();
    }

    public FlowList(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildEmptyTextViewMessage();
    }

    private void buildEmptyTextViewMessage() {
        emptyTextViewMessage = new EmptyContentTextView(getContext(), this);
        emptyTextViewMessage.setContentText(getContext().getString(R.string.there_is_not_content_to_show));
        emptyTextViewMessage.hide();
    }

    public void setItemType(ItemClickedType itemType) {
        this.itemType = itemType;
    }

    public void setEventBus(EventBus eventBus){
        this.eventBus = eventBus;
    }

    public void setClickEventDispatcherService(IClickEventDispatcherService clickEventDispatcherService) {
        this.clickEventDispatcherService = clickEventDispatcherService;
    }

    public void setEmptyContentTextValue(String textValue){
        if(emptyTextViewMessage != null)
            emptyTextViewMessage.setContentText(textValue);
    }

    /**
     * Appends to the current tags without clearing them; an empty list only shows the message and
     * leaves existing tags in place.
     */
    public void setTags(List<T> tags){
        if(tags.isEmpty())
            emptyTextViewMessage.show();
        else
            for(T tag : tags)
                addNewTag(tag);
    }

    /**
     * Returns false and changes nothing when an element with an equal id is already held;
     * otherwise it also makes this list visible again in case it was hidden.
     */
    public boolean addNewTag(T newTag){
        if (containsTag(newTag))
            return false;
        tags.add(newTag);
        addView(buildTagView(newTag));
        checkVisibility();
        emptyTextViewMessage.hide();
        return true;
    }

    private boolean containsTag(T newTag){
        for(T tag : tags){
            if(tag.getId().equals(newTag.getId()))
                return true;
        }
        return false;
    }

    private void checkVisibility() {
        if(getVisibility() != View.VISIBLE)
            this.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        tags.clear();
        emptyTextViewMessage.addViewToContainer();
    }

    @NonNull
    private View buildTagView(T tag) {
        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View tagLayout = layoutInflater.inflate(tag.getTagLayoutId(), null);
        configureTag(tag, tagLayout);
        return tagLayout;
    }

    /**
     * The id is set before the element fills its content, and click wiring comes last, after the
     * element has configured the layout.
     */
    protected void configureTag(T tag, View tagLayout) {
        setTagId(tag, tagLayout);
        tag.initializeTagContent(tagLayout);
        setTagClickEvent(tag, tagLayout);
    }

    private void setTagId(T tag, View tagLayout) {
        tagLayout.setTag(tag.getId());
        E tagView = getElementView(tagLayout);
        tagView.setTagId(tag.getId());
    }

    protected E getElementView(View tagLayout) {
        return (E)tagLayout.findViewById(R.id.tag_view);
    }

    /**
     * Only clickable elements are bound, with the current item type; for the rest the tag_view
     * child is hidden entirely.
     */
    protected void setTagClickEvent(T tag, View tagLayout) {
        TagView tagView = (TagView)tagLayout.findViewById(R.id.tag_view);
        if(tag.isClickEnabled()) {
            clickEventDispatcherService
                    .withItemClickedType(itemType)
                    .bindTag(tagView, tag.getId(), tag.getTitle());
        }
        else
            tagView.setVisibility(GONE);
    }

    /**
     * Finds the view by the id stored as its tag, so the id must equal the one used at build time;
     * the message reappears once the list is empty.
     */
    public void removeTag(T tag) {
        getTags().remove(tag);
        View tagLayout = findViewWithTag(tag.getId());
        if(tagLayout != null) {
            FlowList flowList = (FlowList) tagLayout.getParent();
            if (flowList != null)
                flowList.removeView(tagLayout);
        }
        if(tags.size() == 0 && emptyTextViewMessage != null)
            emptyTextViewMessage.show();
    }

    public List<T> getTags(){
        return tags;
    }
}
