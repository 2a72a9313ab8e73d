/*
 * Holds typed references to the views of the fragment_apply_competitors_report layout and pushes
 * three values into them: a title string, a loading flag and a JobApplicationReport. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the instance lock and updates only the views whose inputs changed.
 * The progress bar follows loading, the report area and error view follow loading and report
 * together, and the filter and adequacy views follow whether the report has filters or an
 * application status. Instances come from the static inflate and bind factories, which all end in
 * the constructor.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.layout.charts.BooleanPieChart;
import com.valvitor.syvitro.app.layout.charts.DotsChart;
import com.valvitor.syvitro.data.entities.ApplicationStatus;
import com.valvitor.syvitro.data.entities.Filter;
import com.valvitor.syvitro.data.entities.JobApplicationReport;

import java.util.List;

/**
 * Bits of mDirtyFlags used here: 0x1 title, 0x2 loading, 0x4 report, 0x8 everything. Higher bits
 * only record which branch of a condition was taken during one executeBindings pass.
 */
public class FragmentApplyCompetitorsReportBinding extends ViewDataBinding {

    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the array that mapBindings returns, filling slots 8 to 22. Slots 0
     * to 7 hold the views this class writes to, found by tag, and each of them has its tag cleared
     * in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.offer_title, 8);
        sViewsWithIds.put(R.id.bullet_status_layout, 9);
        sViewsWithIds.put(R.id.bullet_status, 10);
        sViewsWithIds.put(R.id.current_progress, 11);
        sViewsWithIds.put(R.id.application_detail, 12);
        sViewsWithIds.put(R.id.total_applied_text_view, 13);
        sViewsWithIds.put(R.id.detail_cdv, 14);
        sViewsWithIds.put(R.id.personal_adequacy_chart, 15);
        sViewsWithIds.put(R.id.adequacy_title, 16);
        sViewsWithIds.put(R.id.group_charts, 17);
        sViewsWithIds.put(R.id.line_rectangle, 18);
        sViewsWithIds.put(R.id.line_triangle, 19);
        sViewsWithIds.put(R.id.application_filter_title, 20);
        sViewsWithIds.put(R.id.filter_list_item, 21);
        sViewsWithIds.put(R.id.textView2, 22);
    }

    @NonNull
    private final LinearLayout filtersLayout;
    @NonNull
    private final ProgressBar loadingProgress;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final DotsChart adequacyChart;
    @NonNull
    public final TextView adequacyTitle;
    @NonNull
    public final LinearLayout applicationDetail;
    @NonNull
    public final TextView applicationFilterTitle;
    @NonNull
    public final ImageView bulletStatus;
    @NonNull
    public final LinearLayout bulletStatusLayout;
    @NonNull
    public final TextView currentProgress;
    @NonNull
    public final CardView detailCdv;
    @NonNull
    public final LinearLayout errorView;
    @NonNull
    public final LinearLayout filterListItem;
    @NonNull
    public final RelativeLayout groupCharts;
    @NonNull
    public final LinearLayout lineRectangle;
    @NonNull
    public final LinearLayout lineTriangle;
    @NonNull
    public final LinearLayout offerTitle;
    @NonNull
    public final BooleanPieChart personalAdequacyChart;
    @NonNull
    public final RelativeLayout personalAdequacyLayout;
    @NonNull
    public final RelativeLayout reportLayout;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView totalAppliedTextView;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x8 before any
     * binding runs.
     */
    private long mDirtyFlags = -1;

    /**
     * Resolves all 23 slots in one pass over the view tree and casts each to its view type. It
     * then tags the root and invalidates, so the first executeBindings applies every rule. A cast
     * throws ClassCastException if the layout's views have other types.
     */
    public FragmentApplyCompetitorsReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.adequacyChart = (DotsChart) bindings[4];
        this.adequacyChart.setTag(null);
        this.adequacyTitle = (TextView) bindings[16];
        this.applicationDetail = (LinearLayout) bindings[12];
        this.applicationFilterTitle = (TextView) bindings[20];
        this.bulletStatus = (ImageView) bindings[10];
        this.bulletStatusLayout = (LinearLayout) bindings[9];
        this.currentProgress = (TextView) bindings[11];
        this.detailCdv = (CardView) bindings[14];
        this.errorView = (LinearLayout) bindings[6];
        this.errorView.setTag(null);
        this.filterListItem = (LinearLayout) bindings[21];
        this.groupCharts = (RelativeLayout) bindings[17];
        this.lineRectangle = (LinearLayout) bindings[18];
        this.lineTriangle = (LinearLayout) bindings[19];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.filtersLayout = (LinearLayout) bindings[5];
        this.filtersLayout.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[7];
        this.loadingProgress.setTag(null);
        this.offerTitle = (LinearLayout) bindings[8];
        this.personalAdequacyChart = (BooleanPieChart) bindings[15];
        this.personalAdequacyLayout = (RelativeLayout) bindings[3];
        this.personalAdequacyLayout.setTag(null);
        this.reportLayout = (RelativeLayout) bindings[1];
        this.reportLayout.setTag(null);
        this.textView2 = (TextView) bindings[22];
        this.titleTextView = (TextView) bindings[2];
        this.titleTextView.setTag(null);
        this.totalAppliedTextView = (TextView) bindings[13];
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so pending single-property bits are dropped. Nothing is
            // lost, because every mask tested in executeBindings includes 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true until executeBindings has consumed the bits, for example right after setTitle
     * sets 0x1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to the matching setter and returns false for any other id, so
     * callers can tell the value was ignored. A value of the wrong type throws ClassCastException.
     * A null passed for id 51 throws NullPointerException when the Boolean is unboxed for
     * setLoading.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (84 == variableId) {
            setTitle((String) variable);
        } else if (51 == variableId) {
            setLoading((Boolean) variable);
        } else if (67 == variableId) {
            setReport((JobApplicationReport) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the title, sets bit 0x1, notifies listeners of property 84 and schedules a rebind.
     * That bit on its own updates only titleTextView.
     */
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @Nullable
    private String mTitle;

    /**
     * Sets bit 0x2. A loading-only change matches masks 0xa and 0xe, so it reaches the progress
     * bar, report layout and error view but not the filter or adequacy views.
     */
    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public boolean getLoading() {
        return mLoading;
    }
    private boolean mLoading;

    /**
     * Sets bit 0x4. A report-only change matches masks 0xc and 0xe, so it reaches every view
     * except the progress bar and the title.
     */
    public void setReport(@Nullable JobApplicationReport report) {
        this.mReport = report;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Nullable
    public JobApplicationReport getReport() {
        return mReport;
    }
    @Nullable
    private JobApplicationReport mReport;

    /**
     * No observable objects are tracked, so only the setters ever trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, so a setter running meanwhile sets fresh bits
     * for the next pass. Example with loading false and a new non-null report, flags 0x4: the
     * loading block is skipped. The report block sets 0x20, 0x800, 0x8000 and 0x40000, and
     * notLoading becomes true. reportLayout turns VISIBLE and errorView GONE, while
     * loadingProgress and the title are left as they were.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean reportNotNull = false;
        boolean reportNull = false;
        boolean notLoading = false;
        boolean reportFiltersNotNull = false;
        boolean reportApplicationStatusNotNull = false;
        int loadingVisibleGone = 0;
        int filtersVisibleGone = 0;
        int applicationStatusVisibleGone = 0;
        int reportLayoutVisibleGone = 0;
        int errorViewVisibleGone = 0;
        String title = mTitle;
        boolean loading = mLoading;
        List<Filter> reportFilters = null;
        ApplicationStatus reportApplicationStatus = null;
        JobApplicationReport report = mReport;

        // 0xa is loading or invalidate-all. The 0x1000 and 0x2000 bits only record which branch
        // was taken.
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (loading) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            loadingVisibleGone = loading ? View.VISIBLE : View.GONE;
        }
        // Runs for loading, report or invalidate-all, because the report and error visibility
        // depends on both values. The branch bits set here decide which later blocks read report
        // fields.
        if ((dirtyFlags & 0xeL) != 0) {
            reportNotNull = report != null;
            reportNull = report == null;
            // Under 0xc, 0x20 and 0x800 are set only when a report exists, which gates the
            // getFilters and getApplicationStatus calls below. A loading-only change leaves them
            // unset, so those getters are not called.
            if ((dirtyFlags & 0xcL) != 0) {
                if (reportNotNull) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (reportNotNull) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (reportNull) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        // Exactly one of 0x8000 and 0x80000 is set whenever the 0xe block ran, since either
        // reportNotNull or reportNull holds. So notLoading is ready before showReport and
        // showError use it.
        if ((dirtyFlags & 0x88000L) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (loading) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            notLoading = !loading;
        }
        // Reached only with a non-null report under 0xc.
        if ((dirtyFlags & 0x20L) != 0) {
            if (report != null) {
                reportFilters = report.getFilters();
            }
            // A null filter list hides filtersLayout, while an empty non-null list still shows it.
            reportFiltersNotNull = reportFilters != null;
        }
        // Uses the same gating as the filters. A report without an application status hides both
        // adequacyChart and personalAdequacyLayout.
        if ((dirtyFlags & 0x800L) != 0) {
            if (report != null) {
                reportApplicationStatus = report.getApplicationStatus();
            }
            reportApplicationStatusNotNull = reportApplicationStatus != null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no report, both flags are false, so filtersLayout, adequacyChart and
            // personalAdequacyLayout all go GONE.
            boolean showFilters = reportNotNull ? reportFiltersNotNull : false;
            boolean showApplicationStatus = reportNotNull ? reportApplicationStatusNotNull : false;
            if ((dirtyFlags & 0xcL) != 0) {
                if (showFilters) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (showApplicationStatus) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            filtersVisibleGone = showFilters ? View.VISIBLE : View.GONE;
            applicationStatusVisibleGone = showApplicationStatus ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The report is shown once loaded; the error view when loading ended without a report
            boolean showReport = reportNotNull ? notLoading : false;
            boolean showError = reportNull ? notLoading : false;
            if ((dirtyFlags & 0xeL) != 0) {
                if (showReport) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (showError) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // With loading true, both views are GONE whatever the report, so only the progress bar
            // shows. With loading false, exactly one of reportLayout and errorView is VISIBLE.
            reportLayoutVisibleGone = showReport ? View.VISIBLE : View.GONE;
            errorViewVisibleGone = showError ? View.VISIBLE : View.GONE;
        }

        // Views are written under the same masks used to compute their values. A local left at its
        // default 0, which equals View.VISIBLE, is therefore never applied to a view whose inputs
        // did not change.
        if ((dirtyFlags & 0xcL) != 0) {
            this.adequacyChart.setVisibility(applicationStatusVisibleGone);
            this.filtersLayout.setVisibility(filtersVisibleGone);
            this.personalAdequacyLayout.setVisibility(applicationStatusVisibleGone);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.errorView.setVisibility(errorViewVisibleGone);
            this.reportLayout.setVisibility(reportLayoutVisibleGone);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.loadingProgress.setVisibility(loadingVisibleGone);
        }
        // 0x9 covers a title change or invalidate-all.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, title);
        }
    }

    /**
     * Uses the default binding component. DataBindingUtil builds the binding for the inflated root
     * and attaches it to root only when attachToRoot is true.
     */
    @NonNull
    public static FragmentApplyCompetitorsReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentApplyCompetitorsReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentApplyCompetitorsReportBinding)DataBindingUtil.<FragmentApplyCompetitorsReportBinding>inflate(inflater, com.valvitor.syvitro.R.layout.fragment_apply_competitors_report, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, then validates the result through bind.
     */
    @NonNull
    public static FragmentApplyCompetitorsReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentApplyCompetitorsReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.valvitor.syvitro.R.layout.fragment_apply_competitors_report, null, false), bindingComponent);
    }
    /**
     * Uses the default binding component.
     */
    @NonNull
    public static FragmentApplyCompetitorsReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag marks it as the root of this layout. Any other view, including
     * an untagged one, throws RuntimeException naming the tag it found.
     */
    @NonNull
    public static FragmentApplyCompetitorsReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_apply_competitors_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentApplyCompetitorsReportBinding(bindingComponent, view);
    }
}
