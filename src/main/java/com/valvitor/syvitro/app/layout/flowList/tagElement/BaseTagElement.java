/*
 * Holds the display data for one list row built from an entity. Construction copies the entity's
 * text id and a title into plain fields, and initializeTagContent later writes them into an
 * inflated row view. Subclasses supply the layout id and the title, and may extend both steps.
 * Equality and the hash code depend only on the id.
 */
package com.valvitor.syvitro.app.layout.flowList.tagElement;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.IEntity;

import java.io.Serializable;

public abstract class BaseTagElement<T extends IEntity> implements Serializable {
    protected boolean isClickable;
    protected String id;
    private int position;
    protected String title;

    protected BaseTagElement(T data, Context context, boolean isClickEnabled) {
        isClickable = isClickEnabled;
        // configureTag runs from this constructor, before any subclass constructor body or field
        // initializer, so subclass fields it assigns must not carry initializers, and values set
        // in subclass constructors are not yet available to it.
        configureTag(context, data);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return this.position;
    }

    protected void configureTag(Context context, T data) {
        this.id = data.getTextId();
        this.loadTitle(context, data);
    }

    public abstract int getTagLayoutId();

    public abstract void loadTitle(Context context, T data);

    public boolean isClickEnabled() {
        return isClickable;
    }


    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return title;
    }

    public int getMenuResourceId() {
        return R.menu.menu_list_cv_module;
    }

    public void initializeTagContent(View view) {
        setTitleOnView(view);
    }

    protected void setTitleOnView(View view) {
        TextView title = (TextView) view.findViewById(R.id.tag_title);
        title.setText(getTitle());
    }

    @Override
    public boolean equals(Object object) {
        // Two tags are equal when both ids are null or the ids are equal, whatever their subclass
        // or title.
        return this == object || object instanceof BaseTagElement && (
                (getId() != null) ? getId().equals(((BaseTagElement<T>) object).getId())
                        : ((BaseTagElement<T>) object).getId() == null);
    }

    @Override
    public int hashCode() {
        return (getId() != null) ? getId().hashCode() : 0;
    }
}
