/*
 * Fills one salary-by-position row card from a SalaryByPositionData object. setData stores the
 * object, marks it dirty and requests a rebind. executeBindings then copies four of the object's
 * fields into the company name, average salary and count texts and into the separator's
 * visibility. The container, clickable item, graph icon, expandable layout and bar chart are only
 * exposed as fields and get no values here. Static inflate and bind helpers create instances, all
 * ending in the constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.customViews.ExpandableCustomLayout;
import com.valvitor.syvitro.crosscutting.customViews.companySalaryBarChart.CompanySalaryBarChart;
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter;
import com.valvitor.syvitro.data.entities.response.SalaryByPositionData;

public class RowCompanySalariesByPosItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 5 to 10 for the views that carry an id but no bound expression.
     * Slots 0 to 4 are found through layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView companyNameTv;
    @NonNull
    public final RelativeLayout companySalaryClickableItem;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout dataContainer;
    @NonNull
    public final ExpandableCustomLayout expandableSalariesGraph;
    @NonNull
    public final ImageView graphImv;
    @NonNull
    private final View lastOfCategoryView;
    @Nullable
    private SalaryByPositionData mData;
    @NonNull
    private final TextView salaryAvgTv;
    @NonNull
    public final TextView salariesCount;
    @NonNull
    public final CompanySalaryBarChart salaryBarChart;

    static {
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.company_salary_clickable_item, 6);
        sViewsWithIds.put(R.id.data_container, 7);
        sViewsWithIds.put(R.id.graph_imv, 8);
        sViewsWithIds.put(R.id.expandable_salaries_graph, 9);
        sViewsWithIds.put(R.id.salary_bar_chart, 10);
    }

    public RowCompanySalariesByPosItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the five tagged views at indices 0 to 4 plus the six id-only views listed
        // in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.companySalaryClickableItem = (RelativeLayout) bindings[6];
        this.container = (LinearLayout) bindings[5];
        this.dataContainer = (LinearLayout) bindings[7];
        this.expandableSalariesGraph = (ExpandableCustomLayout) bindings[9];
        this.graphImv = (ImageView) bindings[8];
        this.cardView = (CardView) bindings[0];
        // Only the tagged views have their tags cleared; the id-only views keep their ids
        // untouched.
        this.cardView.setTag(null);
        this.companyNameTv = (TextView) bindings[1];
        this.companyNameTv.setTag(null);
        this.salaryAvgTv = (TextView) bindings[2];
        this.salaryAvgTv.setTag(null);
        this.lastOfCategoryView = (View) bindings[4];
        this.lastOfCategoryView.setTag(null);
        this.salariesCount = (TextView) bindings[3];
        this.salariesCount.setTag(null);
        this.salaryBarChart = (CompanySalaryBarChart) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending setter bit with 2, which still passes the mask 3 so the whole
            // row is rebound.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 26 is routed to setData; every other id returns false. A value of another type
        // fails the cast.
        if (26 == variableId) {
            setData((SalaryByPositionData) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setData(@Nullable SalaryByPositionData Data) {
        this.mData = Data;
        synchronized (this) {
            // Bit value 1 records a data change; any nonzero result of flags & 3 makes the next
            // pass rewrite all four views.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Nullable
    public SalaryByPositionData getData() {
        return this.mData;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        int dataTotalSalaries = 0;
        int dataSalaryAvg = 0;
        String salariesCountText = null;
        String salaryAvgText = null;
        int lastOfCategoryViewVisibility = 0;
        boolean dataImLastOfMyCategory = false;
        String dataCompanyName = null;
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock so a setData call made during binding
            // still triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SalaryByPositionData data = this.mData;
        if ((dirtyFlags & 3) != 0) {
            // With null data the locals keep their defaults: average 0, count 0, name null and
            // last-of-category false. The row then shows zeros, an empty name and a visible
            // separator.
            if (data != null) {
                dataSalaryAvg = data.salaryAvg;
                dataTotalSalaries = data.totalSalaries;
                dataCompanyName = data.companyName;
                dataImLastOfMyCategory = data.imLastOfMyCategory;
            }
            String formattedSalaryAvg = ValueFormatter.getFormattedInt(dataSalaryAvg);
            // The total count is the single argument to salaries_count_wo_dash. For example, a
            // total of 12 is formatted into that template.
            salariesCountText = String.format(this.salariesCount.getResources().getString(R.string.salaries_count_wo_dash), new Object[]{dataTotalSalaries});
            // The separator is hidden on the last item of a category
            lastOfCategoryViewVisibility = dataImLastOfMyCategory ? View.GONE : View.VISIBLE;
            // The formatted average goes into currency_with_value, then a space and the
            // salary_at_month string are appended.
            salaryAvgText = String.format(this.salaryAvgTv.getResources().getString(R.string.currency_with_value), new Object[]{formattedSalaryAvg}) + " " + this.salaryAvgTv.getResources().getString(R.string.salary_at_month);
        }
        // All values are computed before any view is touched, and the four views are then written
        // under the same mask.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.companyNameTv, dataCompanyName);
            TextViewBindingAdapter.setText(this.salaryAvgTv, salaryAvgText);
            this.lastOfCategoryView.setVisibility(lastOfCategoryViewVisibility);
            TextViewBindingAdapter.setText(this.salariesCount, salariesCountText);
        }
    }

    @NonNull
    public static RowCompanySalariesByPosItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesByPosItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this row layout and returns its binding, attaching the view to
        // root only if attachToRoot is true.
        return (RowCompanySalariesByPosItemBinding) DataBindingUtil.inflate(inflater, R.layout.row_company_salaries_by_pos_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowCompanySalariesByPosItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesByPosItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.row_company_salaries_by_pos_item, null, false), bindingComponent);
    }

    @NonNull
    public static RowCompanySalariesByPosItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesByPosItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view whose tag names any other layout is rejected with a RuntimeException that
        // includes the tag found.
        if ("layout/row_company_salaries_by_pos_item_0".equals(view.getTag())) {
            return new RowCompanySalariesByPosItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
