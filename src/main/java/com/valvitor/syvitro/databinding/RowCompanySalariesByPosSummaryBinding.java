/*
 * Binds a salary-by-position summary card: one average salary from a SalaryByPositionSummary is
 * formatted as currency into salaryAverageTv. The card's bar chart is exposed as a public field
 * but receives no value here. setSummary stores the summary, sets a dirty bit and requests a
 * rebind, and executeBindings does the formatting on the next pass. The constructor maps the views
 * and schedules a first full bind. Static inflate and bind helpers all end in that constructor.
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
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.customViews.companySalaryBarChart.CompanySalaryBarChart;
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter;
import com.valvitor.syvitro.data.entities.response.SalariesByPositionPaginatedListResult;

public class RowCompanySalariesByPosSummaryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds one entry: the bar chart's id mapped to slot 2, because the chart has an id but no
     * bound expression.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits start set, so the first binding pass always runs. The setter later ORs in 1 and
     * invalidateAll assigns 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final CardView cardView;
    @NonNull
    public final CompanySalaryBarChart salByPosSummaryHolderBarchart;
    @NonNull
    private final TextView salaryAverageTv;
    @Nullable
    private SalariesByPositionPaginatedListResult.SalaryByPositionSummary mSummary;

    static {
        sViewsWithIds.put(R.id.sal_by_pos_summary_holder_barchart, 2);
    }

    public RowCompanySalariesByPosSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: slot 0 is the root card and slot 1 the average text, both found by tag, and
        // slot 2 is the chart found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.salaryAverageTv = (TextView) bindings[1];
        this.salaryAverageTv.setTag(null);
        // The chart keeps its id and tag, since it was looked up through sViewsWithIds rather than
        // a binding tag.
        this.salByPosSummaryHolderBarchart = (CompanySalaryBarChart) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending setter bit, but 2 & 3 is nonzero, so the average text is
            // still refreshed.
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
        // Only id 81 reaches setSummary; other ids return false. A value that is not a
        // SalaryByPositionSummary fails the cast.
        if (81 == variableId) {
            setSummary((SalariesByPositionPaginatedListResult.SalaryByPositionSummary) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSummary(@Nullable SalariesByPositionPaginatedListResult.SalaryByPositionSummary Summary) {
        this.mSummary = Summary;
        synchronized (this) {
            // Marks the summary as changed; for example, flags 0 become 1, which passes the mask 3
            // in executeBindings.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Nullable
    public SalariesByPositionPaginatedListResult.SalaryByPositionSummary getSummary() {
        return this.mSummary;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this layout is observed field by field, so a field change never triggers a
        // rebind.
        return false;
    }

    protected void executeBindings() {
        float summarySalaryAverage = 0.0f;
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and resets the flags under the lock, so a setSummary call made while
            // binding runs leaves a bit set for the following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String salaryAverageText = null;
        SalariesByPositionPaginatedListResult.SalaryByPositionSummary summary = this.mSummary;
        if ((dirtyFlags & 3) != 0) {
            // With a null summary the average stays 0.0f, so the card still shows a formatted zero
            // amount rather than blank text.
            if (summary != null) {
                summarySalaryAverage = summary.salaryAverage;
            }
            // A float average goes through getFormattedDecimal, unlike the item row, which formats
            // an int average with getFormattedInt.
            String salaryAverageFormatted = ValueFormatter.getFormattedDecimal(summarySalaryAverage);
            // The formatted number is the single argument to currency_with_value. Unlike the item
            // row, no per-month suffix is appended.
            salaryAverageText = String.format(this.salaryAverageTv.getResources().getString(R.string.currency_with_value), new Object[]{salaryAverageFormatted});
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.salaryAverageTv, salaryAverageText);
        }
    }

    @NonNull
    public static RowCompanySalariesByPosSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesByPosSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this summary layout and returns its binding, attaching it to
        // root only when attachToRoot is true.
        return (RowCompanySalariesByPosSummaryBinding) DataBindingUtil.inflate(inflater, R.layout.row_company_salaries_by_pos_summary, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowCompanySalariesByPosSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesByPosSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.row_company_salaries_by_pos_summary, null, false), bindingComponent);
    }

    @NonNull
    public static RowCompanySalariesByPosSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesByPosSummaryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must name this summary layout. Any other tag, including none, makes this
        // method throw a RuntimeException that quotes it.
        if ("layout/row_company_salaries_by_pos_summary_0".equals(view.getTag())) {
            return new RowCompanySalariesByPosSummaryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
