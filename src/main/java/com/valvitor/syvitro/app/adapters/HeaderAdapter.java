package com.valvitor.syvitro.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Controlling every data inside a single recycler
 */
public abstract class HeaderAdapter<MODEL, MODEL_LIST extends List> extends RecyclerView.Adapter<BaseHolder> implements IHeaderAdapter<MODEL, MODEL_LIST> {

    /**
     * This constant is not used in the code shown here.
     */
    private static final String TAG = HeaderAdapter.class.getSimpleName();

    /**
     * These values are kept well above ordinary view types, so subclasses can use small type
     * numbers without clashing.
     */
    public static final int HEADER_TYPE = 99999;
    public static final int FOOTER_TYPE = 99998;

    protected MODEL model;
    protected MODEL_LIST modelList;

    /**
     * Initialize header control
     * @param model      view model to bind to the header
     * @param modelList model list to fill a list along the header
     */
    @Override
    public void initialize(MODEL model, MODEL_LIST modelList) {

        this.model = model;
        this.modelList = modelList;

        // The whole list is redrawn because the header model and every row may have changed
        // together.
        notifyDataSetChanged();

    }

    /**
     * Base abstract creation, because we are using dynamic objects for creating holders.
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }

    /**
     * Return the view type for the every element, even footers and headers.
     * @param position del elemento a revisar
     * @return adapter's view type
     */
    @Override
    public int getItemViewType(int position) {

        // Any position that is neither header nor footer uses the default type, which is 0.
        return isPositionHeader(position) ? HEADER_TYPE :
                isPositionFooter(position) ? FOOTER_TYPE :
                        super.getItemViewType(position);

    }

    /**
     * Return total item's size.
     * Header + Array size + Footer.
     * @return
     */
    @Override
    public int getItemCount() {
        // With N items the count is N + 2: header at position 0, items at 1..N and footer at N +
        // 1. A null or empty list gives 0, so no header or footer is shown either.
        return (modelList != null && modelList.size() > 0) ? modelList.size() + 2 : 0;
    }

    /**
     * Bind models with the respective holder's
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {

        // The header and footer both receive the same header model.
        if (isPositionHeader(position) || isPositionFooter(position)) {
            holder.bindModel(model);
        } else {
            Object item = getItem(position);
            holder.bindModel(item);
        }
    }

    //region Validations

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private boolean isPositionFooter(int position) {
        // This assumes modelList is not null, which holds whenever getItemCount is above zero.
        return position > modelList.size();
    }

    protected Object getItem(int position) {

        // Positions are clamped to the range 1..size before the header offset is removed. For
        // example, with 3 items, position 0 maps to index 0 and position 5 maps to index 2.
        position = position > 0 ? position : 1;

        position = position > modelList.size() ? modelList.size() : position;

        return modelList.get(position - 1);

    }

    //endregion

}
