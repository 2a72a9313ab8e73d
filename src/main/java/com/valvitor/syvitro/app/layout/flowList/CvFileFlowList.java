/*
 * Lays out tag elements as inflated views that wrap across rows. It keeps a list of the elements
 * alongside the child views and shows an empty-content message when there are none. Each addition
 * goes through addNewTag, which rejects an element whose id is already held, inflates the
 * element's own layout, stamps the id on the root view and on its tag_view child, and lets the
 * element fill the view. The list and the children are kept in step by addNewTag, removeTag and
 * removeAllViews. The message is hidden after each successful add and shown when the list becomes
 * empty.
 */
package com.valvitor.syvitro.app.layout.flowList;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.layout.EmptyContentTextView;
import com.valvitor.syvitro.app.layout.flowList.tagElement.BaseTagElement;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class CvFileFlowList<T extends BaseTagElement, E extends ITagView> extends FlowLayout {
    /**
     * Elements currently shown, in insertion order; ids are unique within it because addNewTag
     * checks before adding.
     */
    private List<T> tags = new ArrayList<>();
    EmptyContentTextView emptyTextViewMessage;

    public CvFileFlowList(Context context) {
        super(context);
        buildEmptyTextViewMessage();
    }

    public CvFileFlowList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        buildEmptyTextViewMessage();
    }

    public CvFileFlowList(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildEmptyTextViewMessage();
    }

    /**
     * Called from every constructor so the message exists before any tag call; it starts hidden,
     * with a default text.
     */
    private void buildEmptyTextViewMessage() {
        emptyTextViewMessage = new EmptyContentTextView(getContext(), this);
        emptyTextViewMessage.setContentText(getContext().getString(R.string.there_is_not_content_to_show));
        emptyTextViewMessage.hide();
    }

    public void setEmptyContentTextValue(String textValue){
        if(emptyTextViewMessage != null)
            emptyTextViewMessage.setContentText(textValue);
    }

    /**
     * Adds to whatever is already shown rather than replacing it. Positions follow the index in
     * the given list and are set after addNewTag, so an element is configured before it gets its
     * position; for example [x, y] yields 0 and 1, and a rejected duplicate still uses up a
     * number.
     */
    public void setTags(List<T> tags){
        if(tags.isEmpty())
            emptyTextViewMessage.show();
        else {
            int position = 0;
            for (T tag : tags) {
                addNewTag(tag);
                tag.setPosition(position++);
            }
        }
    }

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

    public void rebuildAllTags(){
        invalidate();
    }

    @NonNull
    private View buildTagView(T tag) {
        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View tagLayout = layoutInflater.inflate(tag.getTagLayoutId(), null);
        configureTag(tag, tagLayout);
        return tagLayout;
    }

    protected void configureTag(T tag, View tagLayout) {
        setTagId(tag, tagLayout);
        tag.initializeTagContent(tagLayout);
    }

    private void setTagId(T tag, View tagLayout) {
        tagLayout.setTag(tag.getId());
        E tagView = getElementView(tagLayout);
        tagView.setTagId(tag.getId());
    }

    protected E getElementView(View tagLayout) {
        return (E)tagLayout.findViewById(R.id.tag_view);
    }

    public void removeTag(T tag) {
        getTags().remove(tag);
        View tagLayout = findViewWithTag(tag.getId());
        if(tagLayout != null) {
            CvFileFlowList flowList = (CvFileFlowList) tagLayout.getParent();
            if (flowList != null)
                flowList.removeView(tagLayout);
        }
        if(tags.size() == 0 && emptyTextViewMessage != null)
            emptyTextViewMessage.show();
    }

    public List<T> getTags(){
        return tags;
    }

    /**
     * Linear search comparing the given id against each element's id; returns null when none
     * match.
     */
    public T getTagWithId(String id) {
        for (T tag : tags)
            if (id.equals(tag.getId()))
                return tag;

        return null;
    }
}
