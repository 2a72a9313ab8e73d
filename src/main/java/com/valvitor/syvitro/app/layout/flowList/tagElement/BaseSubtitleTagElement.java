/*
 * Adds a second line of text to the base tag. The subtitle string is computed once while the tag
 * is configured, after the id and title. It is then written into the row's tag_subtitle view when
 * the content is bound.
 */
package com.valvitor.syvitro.app.layout.flowList.tagElement;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.IEntity;

public abstract class BaseSubtitleTagElement<T extends IEntity> extends BaseTagElement<T> {

    protected String subtitle;

    protected BaseSubtitleTagElement(T data, Context context, boolean isClickEnabled) {
        super(data, context, isClickEnabled);
    }

    @Override
    protected void configureTag(Context context, T data) {
        super.configureTag(context, data);
        setSubtitle(context, data);
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public void initializeTagContent(View view) {
        super.initializeTagContent(view);
        setSubtitle(view);
    }

    protected void setSubtitle(View view) {
        TextView subtitle = (TextView)view.findViewById(R.id.tag_subtitle);
        subtitle.setText(getSubtitle());
    }

    /**
     * Subclasses must assign the subtitle field here; it runs during construction, so it cannot
     * rely on fields set in the subclass constructor body.
     */
    protected abstract void setSubtitle(Context context, T data);
}
