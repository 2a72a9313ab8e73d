/*
 * Linear layout that carries a tag id and a delete flag, both readable from XML attributes and
 * settable in code; the flow lists overwrite the id when they build a tag.
 */
package com.valvitor.syvitro.app.layout.flowList;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valvitor.syvitro.R;

public class TagView extends LinearLayout implements ITagView {
    private String tagId;
    private boolean isDeleteEnabled;

    /**
     * Skips attribute reading, so the id stays null and the delete flag false.
     */
    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getCustomAttributes(context, attrs);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getCustomAttributes(context, attrs);
    }

    /**
     * The delete flag defaults to false when the attribute is absent; the typed array is recycled
     * in finally even if reading fails.
     */
    private void getCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TagView, 0, 0);

        try {
            tagId = typedArray.getString(R.styleable.TagView_tagId);
            isDeleteEnabled = typedArray.getBoolean(R.styleable.TagView_deleteEnabled, false);
        } finally {
            typedArray.recycle();
        }
    }

    public String getTagId() {
        return tagId;
    }

    public boolean getIsDeleteEnabled() {
        return isDeleteEnabled;
    }

    /**
     * Requests a redraw and a new layout after each change.
     */
    public void setTagId(String tagId) {
        this.tagId = tagId;
        invalidate();
        requestLayout();
    }

    public void setIsDeleteEnabled(boolean isDeleteEnabled) {
        this.isDeleteEnabled = isDeleteEnabled;
        invalidate();
        requestLayout();
    }
}
