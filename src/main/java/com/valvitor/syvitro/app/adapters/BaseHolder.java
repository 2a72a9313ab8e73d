package com.valvitor.syvitro.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base holder for HeaderAdapter; a header, a footer and a list row all bind through bindModel.
 */
public abstract class BaseHolder<MODEL> extends RecyclerView.ViewHolder {

    protected MODEL model;

    /**
     * Constructor for holders
     *
     * @param itemView
     */
    public BaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * Model bound to the holder
     *
     * @param model bound model
     */
    public void bindModel(MODEL model) {
        // Subclasses that override this should call super so the model field stays in step with
        // the view.
        this.model = model;
    }

}
