/*
 * Binds one salary row from a CompanySalaryData value: a title text, a monthly average built from
 * a currency string plus a month suffix, a salary count, and the visibility of a divider view.
 * setData stores the value, sets a dirty bit and requests a rebind; executeBindings takes and
 * clears the flags under the lock and rewrites all four of these views together. Four more views,
 * the container, graph image, expandable layout and bar chart, are only looked up by id and
 * exposed as public fields for other code to drive. The static inflate and bind methods build
 * instances after a layout tag check.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.customViews.ExpandableCustomLayout;
import com.valvitor.syvitro.crosscutting.customViews.companySalaryBarChart.CompanySalaryBarChart;
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter;
import com.valvitor.syvitro.data.entities.CompanySalaryData;

/** Binding of a salary row of a company (variable data): position, average, count and expandable chart. */
public class RowCompanySalariesItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 to 8 of the bindings array, after the five views in slots 0 to 4,
     * which is why mapBindings is asked for nine entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.graph_imv, 6);
        sViewsWithIds.put(R.id.expandable_salaries_graph, 7);
        sViewsWithIds.put(R.id.salary_bar_chart, 8);
    }
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView chargeView;
    @NonNull
    private final TextView salaryAvgView;
    @NonNull
    private final TextView salariesCountView;
    @NonNull
    private final View lastOfCategoryView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView graphImv;
    @NonNull
    public final ExpandableCustomLayout expandableSalariesGraph;
    @NonNull
    public final CompanySalaryBarChart salaryBarChart;
    @Nullable
    private CompanySalaryData mData;
    /**
     * Bit 0x1 marks new data and 0x2 a full refresh; the -1 start is replaced by 0x2 in the
     * constructor.
     */
    private long mDirtyFlags = -1;

    public RowCompanySalariesItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.chargeView = (TextView) bindings[1];
        this.chargeView.setTag(null);
        this.salaryAvgView = (TextView) bindings[2];
        this.salaryAvgView.setTag(null);
        this.salariesCountView = (TextView) bindings[3];
        this.salariesCountView.setTag(null);
        this.lastOfCategoryView = (View) bindings[4];
        this.lastOfCategoryView.setTag(null);
        // The id-mapped views are only stored here; executeBindings writes solely to the views in
        // slots 1 to 4.
        this.container = (LinearLayout) bindings[5];
        this.graphImv = (ImageView) bindings[6];
        this.expandableSalariesGraph = (ExpandableCustomLayout) bindings[7];
        this.salaryBarChart = (CompanySalaryBarChart) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The id matches the one setData passes to notifyPropertyChanged; an object of another
        // type fails the cast with ClassCastException.
        if (26 == variableId) {
            setData((CompanySalaryData) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setData(@Nullable CompanySalaryData data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Nullable
    public CompanySalaryData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every bound view is rewritten on either bit, so a data change that alters only one field
        // still updates all four.
        if ((dirtyFlags & 0x3L) != 0) {
            CompanySalaryData data = mData;
            // Null data is shown as zeros: average 0 and count 0, a null title text and the
            // divider visible.
            int salaryAvg = data != null ? data.salaryAvg : 0;
            int totalSalaries = data != null ? data.totalSalaries : 0;
            // The formatter runs first, so its text, not the raw int, becomes the argument of the
            // currency string; the month suffix is then appended after a single space.
            String salaryAvgText = salaryAvgView.getResources().getString(R.string.currency_with_value, ValueFormatter.getFormattedInt(salaryAvg))
                    + " " + salaryAvgView.getResources().getString(R.string.salary_at_month);
            TextViewBindingAdapter.setText(chargeView, data != null ? data.charge : null);
            TextViewBindingAdapter.setText(salaryAvgView, salaryAvgText);
            // The count is passed as an int, so this resource's placeholder must take an integer
            // argument.
            TextViewBindingAdapter.setText(salariesCountView, salariesCountView.getResources().getString(R.string.salaries_count_wo_dash, totalSalaries));
            // The divider is hidden only when data is present and marks itself last of its
            // category: true gives GONE, while false or null data gives VISIBLE.
            lastOfCategoryView.setVisibility(data != null && data.imLastOfMyCategory ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    public static RowCompanySalariesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowCompanySalariesItemBinding>inflate(inflater, R.layout.row_company_salaries_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowCompanySalariesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The row is inflated detached and then passed through the tag check in bind.
        return bind(inflater.inflate(R.layout.row_company_salaries_item, null, false), bindingComponent);
    }

    @NonNull
    public static RowCompanySalariesItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/row_company_salaries_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCompanySalariesItemBinding(bindingComponent, view);
    }
}
