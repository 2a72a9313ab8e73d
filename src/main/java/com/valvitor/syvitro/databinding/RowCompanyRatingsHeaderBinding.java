/*
 * Binds a CompanyRatingsResponse and a nullable Boolean margin switch to a card of rating texts,
 * using the Android data binding library's dirty-flag scheme. Each setter stores its value, ORs a
 * bit into mDirtyFlags (0x1 data, 0x2 margin, 0x4 full invalidate) and asks for a rebind.
 * executeBindings later takes and clears those bits, then recomputes only the groups whose mask is
 * hit: 0x5 for the data texts and 0x6 for the margin. The static inflate and bind methods build
 * the object from the row_company_ratings_header layout.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.holders.company.ratings.RatingCompanyHolder;
import com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar;
import com.valvitor.syvitro.crosscutting.customViews.barchart.BarChartRatingData;
import com.valvitor.syvitro.crosscutting.customViews.barchart.HorizontalBarChart;
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter;
import com.valvitor.syvitro.data.entities.response.CompanyRatingsResponse;

public class RowCompanyRatingsHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rating_bar_company_average, 9);
        sViewsWithIds.put(R.id.bar_chart, 10);
        sViewsWithIds.put(R.id.rating_bar_environment, 11);
        sViewsWithIds.put(R.id.rating_bar_salary, 12);
        sViewsWithIds.put(R.id.rating_bar_opportunities, 13);
        sViewsWithIds.put(R.id.rating_bar_ceo, 14);
    }

    /**
     * The bar chart and rating bars are public and never written by executeBindings, so whoever
     * holds the binding must fill them.
     */
    @NonNull
    public final HorizontalBarChart barChart;
    @NonNull
    private final CardView cardView;
    @NonNull
    public final CustomRatingBar ratingBarCeo;
    @NonNull
    public final CustomRatingBar ratingBarCompanyAverage;
    @NonNull
    public final CustomRatingBar ratingBarEnvironment;
    @NonNull
    public final CustomRatingBar ratingBarOpportunities;
    @NonNull
    public final CustomRatingBar ratingBarSalary;
    @NonNull
    private final TextView generalAverageView;
    @NonNull
    private final TextView evaluationsView;
    @NonNull
    private final TextView environmentAverageView;
    @NonNull
    private final TextView salaryAverageView;
    @NonNull
    private final TextView opportunitiesAverageView;
    @NonNull
    private final LinearLayout ceoLayout;
    @NonNull
    private final TextView ceoAverageView;
    @NonNull
    private final TextView recommendedView;
    @Nullable
    private Boolean mDisableMargin;
    @Nullable
    private CompanyRatingsResponse mData;
    /**
     * Pending-change bits guarded by synchronized(this): 0x1 data, 0x2 disableMargin, 0x4
     * everything; starts at -1 (all bits set) until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RowCompanyRatingsHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 slots in all: 0 to 8 come from tagged views in the layout, 9 to 14 from the ids in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.barChart = (HorizontalBarChart) bindings[10];
        this.cardView = (CardView) bindings[0];
        // Each bound view's tag is cleared once the view has been found; setRootTag then records
        // the binding on the root.
        this.cardView.setTag(null);
        this.generalAverageView = (TextView) bindings[1];
        this.generalAverageView.setTag(null);
        this.evaluationsView = (TextView) bindings[2];
        this.evaluationsView.setTag(null);
        this.environmentAverageView = (TextView) bindings[3];
        this.environmentAverageView.setTag(null);
        this.salaryAverageView = (TextView) bindings[4];
        this.salaryAverageView.setTag(null);
        this.opportunitiesAverageView = (TextView) bindings[5];
        this.opportunitiesAverageView.setTag(null);
        this.ceoLayout = (LinearLayout) bindings[6];
        this.ceoLayout.setTag(null);
        this.ceoAverageView = (TextView) bindings[7];
        this.ceoAverageView.setTag(null);
        this.recommendedView = (TextView) bindings[8];
        this.recommendedView.setTag(null);
        this.ratingBarCeo = (CustomRatingBar) bindings[14];
        this.ratingBarCompanyAverage = (CustomRatingBar) bindings[9];
        this.ratingBarEnvironment = (CustomRatingBar) bindings[11];
        this.ratingBarOpportunities = (CustomRatingBar) bindings[13];
        this.ratingBarSalary = (CustomRatingBar) bindings[12];
        setRootTag(root);
        // Schedules a first full bind, so the texts are filled even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidate bit, and it falls inside both 0x5 and 0x6 (4 & 5 = 4, 4 & 6
            // = 4), so the next pass recomputes both the data texts and the margin.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter: 26 casts to CompanyRatingsResponse and 27
     * to Boolean, so an object of the wrong type throws ClassCastException; any other id returns
     * false to show it was not handled.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (26 == variableId) {
            setData((CompanyRatingsResponse) variable);
        } else if (27 == variableId) {
            setDisableMargin((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable CompanyRatingsResponse data) {
        // The field is written before the flag is raised, so a bind that sees bit 0x1 reads the
        // new object.
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Nullable
    public CompanyRatingsResponse getData() {
        return mData;
    }

    public void setDisableMargin(@Nullable Boolean disableMargin) {
        this.mDisableMargin = disableMargin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public Boolean getDisableMargin() {
        return mDisableMargin;
    }

    /**
     * No observable fields are tracked (the super call passes 0), so a change inside the response
     * object never triggers a rebind by itself.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step; a setter that runs during this
        // bind raises new bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every derived value starts at null or zero, so missing data, infoData or category
        // entries fall through to zero averages instead of throwing.
        BarChartRatingData dataGeneral = null;
        String ceoAverageText = null;
        String evaluationsText = null;
        int dataRecommendedTotalPercent = 0;
        String salaryAverageText = null;
        BarChartRatingData dataCeo = null;
        float dataCeoAverage = 0;
        String formattedCeoAverage = null;
        boolean ceoAverageNotZero = false;
        String environmentAverageText = null;
        boolean ceoAverageIsZero = false;
        float dataGeneralAverage = 0;
        String opportunitiesAverageText = null;
        float dataSalaryAverage = 0;
        BarChartRatingData dataSalary = null;
        float dataEnvironmentAverage = 0;
        float bottomMargin = 0;
        CompanyRatingsResponse data = mData;
        float dataOpportunitiesAverage = 0;
        int ceoLayoutVisibility = 0;
        Boolean disableMargin = mDisableMargin;
        String recommendedText = null;
        String generalAverageText = null;
        float dataGeneralTotalRatings = 0;
        BarChartRatingData dataEnvironment = null;
        CompanyRatingsResponse.CompanyRatingResponseRC dataInfoData = null;
        BarChartRatingData dataOpportunities = null;

        // Runs when the data changed or on full invalidate. Each nested read is null-checked, so
        // with data == null every average and count stays 0 and the texts show the formatter's
        // output for 0.
        if ((dirtyFlags & 0x5L) != 0) {
            if (data != null) {
                // read data.infoData
                dataInfoData = data.infoData;
            }
            if (dataInfoData != null) {
                dataGeneral = dataInfoData.general;
                dataRecommendedTotalPercent = dataInfoData.recommendedTotalPercent;
                dataCeo = dataInfoData.ceo;
                dataSalary = dataInfoData.salary;
                dataEnvironment = dataInfoData.environment;
                dataOpportunities = dataInfoData.opportunities;
            }
            if (dataGeneral != null) {
                dataGeneralAverage = dataGeneral.average;
                dataGeneralTotalRatings = dataGeneral.totalRatings;
            }
            String formattedRecommendedTotalPercent = ValueFormatter.getFormattedInt(dataRecommendedTotalPercent);
            // read data.infoData.ceo == null
            boolean dataCeoIsNull = dataCeo == null;
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataCeoIsNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if (dataCeo != null) {
                dataCeoAverage = dataCeo.average;
            }
            if (dataSalary != null) {
                dataSalaryAverage = dataSalary.average;
            }
            if (dataEnvironment != null) {
                dataEnvironmentAverage = dataEnvironment.average;
            }
            if (dataOpportunities != null) {
                dataOpportunitiesAverage = dataOpportunities.average;
            }
            generalAverageText = ValueFormatter.getFormattedDecimal(dataGeneralAverage);
            String formattedTotalRatings = ValueFormatter.getFormattedInt(dataGeneralTotalRatings);
            // String plus char appends the percent sign: if the formatter returns "85", the text
            // is "85%".
            recommendedText = formattedRecommendedTotalPercent + '%';
            // the CEO block is hidden when there is no CEO rating
            ceoLayoutVisibility = dataCeoIsNull ? View.GONE : View.VISIBLE;
            formattedCeoAverage = ValueFormatter.getFormattedDecimal(dataCeoAverage);
            salaryAverageText = ValueFormatter.getFormattedDecimal(dataSalaryAverage);
            environmentAverageText = ValueFormatter.getFormattedDecimal(dataEnvironmentAverage);
            opportunitiesAverageText = ValueFormatter.getFormattedDecimal(dataOpportunitiesAverage);
            // read String.format(@string/evaluations_based_on, data.infoData.general.totalRatings)
            evaluationsText = String.format(evaluationsView.getResources().getString(R.string.evaluations_based_on), formattedTotalRatings);
            if (formattedCeoAverage != null) {
                // The zero test compares formatted text, so it matches only when
                // getFormattedDecimal returns exactly "0.00"; a missing ceo entry leaves the
                // average at 0, so it gives the same result as a real zero.
                ceoAverageIsZero = formattedCeoAverage.equals("0.00");
            }
            ceoAverageNotZero = !ceoAverageIsZero;
            if ((dirtyFlags & 0x5L) != 0) {
                if (ceoAverageNotZero) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read DynamicUtil.safeUnbox(disableMargin)
            boolean dataDisableMargin = DynamicUtil.safeUnbox(disableMargin);
            if ((dirtyFlags & 0x6L) != 0) {
                if (dataDisableMargin) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // getDimension yields the dimension as a float in pixels, which is passed on unchanged
            // to setBottomMargin.
            bottomMargin = dataDisableMargin
                    ? cardView.getResources().getDimension(R.dimen.fix_cardview_margin_vertical)
                    : cardView.getResources().getDimension(R.dimen.cardview_margin);
        }
        // For example, a CEO average formatted as "0.00" shows "-", and any other formatted value
        // is shown as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            // a zero CEO average is shown as "-"
            ceoAverageText = ceoAverageNotZero ? formattedCeoAverage : "-";
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The margin is written only when the margin group is dirty, so a data-only update
            // leaves the card's layout untouched.
            RatingCompanyHolder.setBottomMargin(this.cardView, bottomMargin);
        }
        // View writes come only after every value has been computed; the CEO layout's visibility
        // and its text are set in the same pass, so they stay in step.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.generalAverageView, generalAverageText);
            TextViewBindingAdapter.setText(this.evaluationsView, evaluationsText);
            TextViewBindingAdapter.setText(this.environmentAverageView, environmentAverageText);
            TextViewBindingAdapter.setText(this.salaryAverageView, salaryAverageText);
            TextViewBindingAdapter.setText(this.opportunitiesAverageView, opportunitiesAverageText);
            this.ceoLayout.setVisibility(ceoLayoutVisibility);
            TextViewBindingAdapter.setText(this.ceoAverageView, ceoAverageText);
            TextViewBindingAdapter.setText(this.recommendedView, recommendedText);
        }
    }

    @NonNull
    public static RowCompanyRatingsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCompanyRatingsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding it creates.
        return (RowCompanyRatingsHeaderBinding)DataBindingUtil.<RowCompanyRatingsHeaderBinding>inflate(inflater, R.layout.row_company_ratings_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowCompanyRatingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCompanyRatingsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then binds the new root directly.
        return bind(inflater.inflate(R.layout.row_company_ratings_header, null, false), bindingComponent);
    }
    @NonNull
    public static RowCompanyRatingsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCompanyRatingsHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind accepts only a view whose tag is this layout's marker string; any other tag,
        // including null, throws RuntimeException.
        if (!"layout/row_company_ratings_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCompanyRatingsHeaderBinding(bindingComponent, view);
    }
}
