/*
 * Binds one company-rating card layout to a RatingJobExperience and two optional Boolean switches.
 * The constructor pulls 25 views out of the inflated layout. Each of the three setters stores its
 * value, sets one dirty bit and asks for a rebind. executeBindings later takes a snapshot of those
 * bits, derives texts, visibilities, colors and margins from the stored values, and writes only
 * the groups whose inputs changed. Bits 0x1, 0x2 and 0x4 belong to showTitleInfo, data and
 * disableMargin, and bit 0x8 forces every group at once. The static inflate and bind methods are
 * how callers obtain an instance for the row layout.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.holders.company.ratings.RatingCompanyHolder;
import com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar;
import com.valvitor.syvitro.data.entities.RatingJobExperience;

public class RowCompanyRatingItemBinding extends ViewDataBinding {
    /**
     * No included sub-layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that carry an id but no bound expression to their slots in the bindings
     * array: 23 for the options button and 24 for the rating bar.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.company_rating_options, 23);
        sViewsWithIds.put(R.id.rating_bar, 24);
    }
    /**
     * Read only through its id slot. The binding never writes to it, so callers attach listeners
     * or state to it themselves.
     */
    @NonNull
    public final ImageButton companyRatingOptions;
    /**
     * Root card of the row. Its top and bottom margins and its corner radius follow disableMargin.
     */
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final LinearLayout mboundView18;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView20;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final Space mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final Space mboundView9;
    /**
     * Its top and bottom margins swap between two dimension resources depending on whether the
     * recommend rating equals 2.
     */
    @NonNull
    public final ImageView okko;
    /**
     * Exposed for callers to fill in. No expression in executeBindings touches it.
     */
    @NonNull
    public final CustomRatingBar ratingBar;
    /**
     * Every text and most visibilities in the row come from this entity. When it is null, all of
     * its values stay at their defaults during binding.
     */
    @Nullable
    private RatingJobExperience mData;
    @Nullable
    private Boolean mDisableMargin;
    @Nullable
    private Boolean mShowTitleInfo;

    /**
     * Must receive a root view inflated from the row layout, because mapBindings indexes its 25
     * children by the slots used below. Passing 0 to super means no observable fields are tracked,
     * which matches onFieldChange always returning false.
     */
    public RowCompanyRatingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot numbers are fixed by the layout: 0 to 22 hold views with bound expressions, and 23
        // and 24 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.companyRatingOptions = (ImageButton) bindings[23];
        this.mboundView0 = (CardView) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view. The same
        // step repeats for every bound view but not for the two id-only views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Space) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Space) bindings[9];
        this.mboundView9.setTag(null);
        this.okko = (ImageView) bindings[22];
        this.okko.setTag(null);
        this.ratingBar = (CustomRatingBar) bindings[24];
        // Tags the root with this binding so the root view can later be resolved back to this
        // instance.
        setRootTag(root);
        // Schedules the first full bind so that every view reflects the initial state, including
        // null data and null switches.
        invalidateAll();
    }

    /**
     * A set bit means that input changed and its group of views must be rewritten on the next
     * executeBindings. Reads and writes happen under the instance lock because setters and the
     * rebind pass may run at different times.
     */
    private long mDirtyFlags = -1L;
    /**
     * Sets only bit 0x8. That bit is contained in each of the masks 0x9, 0xa and 0xc, so the next
     * pass rewrites every view group.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setShowTitleInfo((Boolean) variable);
        }
        else if (26 == variableId) {
            setData((RatingJobExperience) variable);
        }
        else if (27 == variableId) {
            setDisableMargin((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed and counts as false when bound, because safeUnbox turns a null Boolean into
     * false, which hides the title-info view.
     */
    public void setShowTitleInfo(@Nullable Boolean ShowTitleInfo) {
        this.mShowTitleInfo = ShowTitleInfo;
        synchronized(this) {
            // Bit 0x1 alone makes the next pass run only the 0x9 group, which is the visibility of
            // mboundView1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Nullable
    public Boolean getShowTitleInfo() {
        return mShowTitleInfo;
    }
    /**
     * Replacing or clearing the entity sets bit 0x2, which re-runs the whole 0xa group: every
     * text, visibility, color and okko margin that depends on data.
     */
    public void setData(@Nullable RatingJobExperience Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public RatingJobExperience getData() {
        return mData;
    }
    /**
     * A null value counts as false when bound, which gives the card the regular cardview margin
     * and a radius of 3.
     */
    public void setDisableMargin(@Nullable Boolean DisableMargin) {
        this.mDisableMargin = DisableMargin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public Boolean getDisableMargin() {
        return mDisableMargin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means hasPendingBindings reports false once this snapshot
            // is taken.
            mDirtyFlags = 0;
        }
        String dataCompanyRatingAnswerResponderName = null;
        int dataRatingCeoInt1ViewGONEViewVISIBLE = 0;
        String dataRatingBoxField = null;
        boolean dataRattingEnvironmentInt0 = false;
        String dataRattingSalaryJavaLangString = null;
        String dataCompanyRatingAnswerMessage = null;
        Boolean showTitleInfo = mShowTitleInfo;
        boolean dataRatingBoxFieldEmpty = false;
        boolean dataTitleJavaLangObjectNull = false;
        int dataRattingRecommendInt2ViewVISIBLEViewGONE = 0;
        String dataRatingCeoInt0DataRatingCeoJavaLangStringJavaLangString = null;
        int dataImproveIssuesJavaLangObjectNullViewVISIBLEViewGONE = 0;
        String dataTitle = null;
        boolean dataRatingCeoInt0 = false;
        String dataIsCurrentEmployerJavaLangStringDataLocation = null;
        boolean dataRattingOportunitiesInt0 = false;
        String dataRattingSalaryInt0DataRattingSalaryJavaLangStringJavaLangString = null;
        short dataRattingEnvironment = 0;
        String dataRattingOportunitiesJavaLangString = null;
        String dataRattingOportunitiesInt0DataRattingOportunitiesJavaLangStringJavaLangString = null;
        String dataImproveIssues = null;
        int showTitleInfoViewVISIBLEViewGONE = 0;
        String dataIsCurrentEmployer = null;
        float dataRattingRecommendInt2OkkoAndroidDimenItemCompanyRatingRecommendTextMargin5OkkoAndroidDimenItemCompanyRatingRecommendTextMargin0 = 0.0F;
        String dataHighlightedIssues = null;
        short dataRattingSalary = 0;
        float disableMarginMboundView0AndroidDimenFixCardviewMarginVerticalMboundView0AndroidDimenCardviewMargin = 0.0F;
        short dataRattingOportunities = 0;
        RatingJobExperience data = mData;
        String dataDate = null;
        int dataRatingBoxFieldJavaLangObjectNullDataRatingBoxFieldEmptyBooleanFalseViewVISIBLEViewGONE = 0;
        int dataCompanyRatingAnswerJavaLangObjectNullViewVISIBLEViewGONE = 0;
        String dataRattingEnvironmentInt0DataRattingEnvironmentJavaLangStringJavaLangString = null;
        String stringUtilsIsEmptyDataLocationDataIsCurrentEmployerDataIsCurrentEmployerJavaLangStringDataLocation = null;
        String dataLocation = null;
        float dataRattingRecommendInt2OkkoAndroidDimenItemCompanyRatingRecommendTextMargin0OkkoAndroidDimenItemCompanyRatingRecommendTextMargin5 = 0.0F;
        boolean dataRatingBoxFieldJavaLangObjectNull = false;
        boolean dataTitleEmpty = false;
        short dataRatingCeo = 0;
        RatingJobExperience.CompanyRatingAnswer dataCompanyRatingAnswer = null;
        Boolean disableMargin = mDisableMargin;
        int disableMarginInt0Int3 = 0;
        String dataRattingEnvironmentJavaLangString = null;
        boolean androidDatabindingDynamicUtilSafeUnboxStringUtilsIsEmptyDataLocation = false;
        boolean dataRattingSalaryInt0 = false;
        short dataRattingRecommend = 0;
        boolean DataTitleEmpty1 = false;
        int dataHighlightedIssuesJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int dataRattingRecommendInt2MboundView21AndroidColorGreenMboundView21AndroidColorRed = 0;
        String dataRatingCeoJavaLangString = null;
        int dataTitleJavaLangObjectNullDataTitleEmptyBooleanFalseViewVISIBLEViewGONE = 0;
        boolean DataRatingBoxFieldEmpty1 = false;
        // Group for showTitleInfo, entered when either its own bit or the full-refresh bit is set.
        if ((dirtyFlags & 0x9L) != 0) {
            boolean androidDatabindingDynamicUtilSafeUnboxShowTitleInfo = DynamicUtil.safeUnbox(showTitleInfo);
            if ((dirtyFlags & 0x9L) != 0) {
                if (androidDatabindingDynamicUtilSafeUnboxShowTitleInfo) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // For example, a showTitleInfo of null or false gives View.GONE and true gives
            // View.VISIBLE.
            showTitleInfoViewVISIBLEViewGONE = androidDatabindingDynamicUtilSafeUnboxShowTitleInfo ? View.VISIBLE : View.GONE;
        }
        // Group for data. All entity reads and every derived value for the row's content happen
        // here, once per pass.
        if ((dirtyFlags & 0xaL) != 0) {
            // When data is null the getters are skipped, so strings stay null and the short
            // ratings stay 0.
            if (data != null) {
                dataRatingBoxField = data.getRatingBoxField();
                dataTitle = data.getTitle();
                dataRattingEnvironment = data.getRattingEnvironment();
                dataImproveIssues = data.getImproveIssues();
                dataHighlightedIssues = data.getHighlightedIssues();
                dataRattingSalary = data.getRattingSalary();
                dataRattingOportunities = data.getRattingOportunities();
                dataDate = data.getDate();
                dataLocation = data.getLocation();
                dataRatingCeo = data.getRatingCeo();
                dataCompanyRatingAnswer = data.getCompanyRatingAnswer();
                dataRattingRecommend = data.getRattingRecommend();
            }
            dataRatingBoxFieldJavaLangObjectNull = dataRatingBoxField != null;
            dataTitleJavaLangObjectNull = dataTitle != null;
            // A rating counts as given only when it is above zero. Zero or a negative value later
            // shows "-" in place of a number.
            dataRattingEnvironmentInt0 = dataRattingEnvironment > 0;
            boolean dataImproveIssuesJavaLangObjectNull = dataImproveIssues != null;
            boolean dataHighlightedIssuesJavaLangObjectNull = dataHighlightedIssues != null;
            dataRattingSalaryInt0 = dataRattingSalary > 0;
            dataRattingOportunitiesInt0 = dataRattingOportunities > 0;
            Boolean stringUtilsIsEmptyDataLocation = StringUtils.isEmpty(dataLocation);
            dataRatingCeoInt0 = dataRatingCeo > 0;
            // a CEO rating of -1 hides the CEO row
            boolean dataRatingCeoInt1 = dataRatingCeo == -1;
            boolean dataCompanyRatingAnswerJavaLangObjectNull = dataCompanyRatingAnswer != null;
            // Only a recommend value of exactly 2 counts as recommended. Any other value,
            // including 0 from null data, takes the not-recommended branch.
            boolean dataRattingRecommendInt2 = dataRattingRecommend == 2;
            // Each branch sets a local bit that records which side of a later conditional is
            // needed. The blocks further down then build, for example, the number string for a
            // rating only when it will be shown.
            if ((dirtyFlags & 0xaL) != 0) {
                if (dataRatingBoxFieldJavaLangObjectNull) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (dataTitleJavaLangObjectNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (dataRattingEnvironmentInt0) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (dataImproveIssuesJavaLangObjectNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (dataHighlightedIssuesJavaLangObjectNull) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (dataRattingSalaryInt0) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (dataRattingOportunitiesInt0) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (dataRatingCeoInt0) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (dataRatingCeoInt1) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (dataCompanyRatingAnswerJavaLangObjectNull) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (dataRattingRecommendInt2) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x200000L | 0x800000000L | 0x20000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x100000L | 0x400000000L | 0x10000000000L;
                }
            }
            // The answer's responder name and message stay null without an answer, and the answer
            // container is hidden in that case.
            if (dataCompanyRatingAnswer != null) {
                dataCompanyRatingAnswerResponderName = dataCompanyRatingAnswer.responderName;
                dataCompanyRatingAnswerMessage = dataCompanyRatingAnswer.message;
            }
            dataImproveIssuesJavaLangObjectNullViewVISIBLEViewGONE = dataImproveIssuesJavaLangObjectNull ? View.VISIBLE : View.GONE;
            dataHighlightedIssuesJavaLangObjectNullViewVISIBLEViewGONE = dataHighlightedIssuesJavaLangObjectNull ? View.VISIBLE : View.GONE;
            androidDatabindingDynamicUtilSafeUnboxStringUtilsIsEmptyDataLocation = DynamicUtil.safeUnbox(stringUtilsIsEmptyDataLocation);
            // The CEO row is hidden only for -1. A rating of 0 keeps the row visible with "-" as
            // its text.
            dataRatingCeoInt1ViewGONEViewVISIBLE = dataRatingCeoInt1 ? View.GONE : View.VISIBLE;
            dataCompanyRatingAnswerJavaLangObjectNullViewVISIBLEViewGONE = dataCompanyRatingAnswerJavaLangObjectNull ? View.VISIBLE : View.GONE;
            dataRattingRecommendInt2ViewVISIBLEViewGONE = dataRattingRecommendInt2 ? View.VISIBLE : View.GONE;
            // The two okko margins are mirror images. A recommend of 2 gives a bottom margin of
            // margin_5 and a top margin of margin_0, and any other value gives the reverse.
            dataRattingRecommendInt2OkkoAndroidDimenItemCompanyRatingRecommendTextMargin5OkkoAndroidDimenItemCompanyRatingRecommendTextMargin0 = dataRattingRecommendInt2
                    ? okko.getResources().getDimension(R.dimen.item_company_rating_recommend_text_margin_5)
                    : okko.getResources().getDimension(R.dimen.item_company_rating_recommend_text_margin_0);
            dataRattingRecommendInt2OkkoAndroidDimenItemCompanyRatingRecommendTextMargin0OkkoAndroidDimenItemCompanyRatingRecommendTextMargin5 = dataRattingRecommendInt2
                    ? okko.getResources().getDimension(R.dimen.item_company_rating_recommend_text_margin_0)
                    : okko.getResources().getDimension(R.dimen.item_company_rating_recommend_text_margin_5);
            // Green for a recommend of 2 and red otherwise. The color is applied even when the
            // recommend container is hidden.
            dataRattingRecommendInt2MboundView21AndroidColorGreenMboundView21AndroidColorRed = dataRattingRecommendInt2
                    ? getColorFromResource(mboundView21, R.color.green)
                    : getColorFromResource(mboundView21, R.color.red);
            // Chooses between the two forms of the employer text: the plain employer when the
            // location is empty, or employer plus location otherwise.
            if ((dirtyFlags & 0xaL) != 0) {
                if (androidDatabindingDynamicUtilSafeUnboxStringUtilsIsEmptyDataLocation) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        }
        // Group for disableMargin. A null value unboxes to false.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean androidDatabindingDynamicUtilSafeUnboxDisableMargin = DynamicUtil.safeUnbox(disableMargin);
            if ((dirtyFlags & 0xcL) != 0) {
                if (androidDatabindingDynamicUtilSafeUnboxDisableMargin) {
                    dirtyFlags = dirtyFlags | 0x800000L | 0x2000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400000L | 0x1000000000L;
                }
            }
            // One dimension drives both the top and bottom margins of the card:
            // fix_cardview_margin_vertical when margins are disabled and cardview_margin
            // otherwise.
            disableMarginMboundView0AndroidDimenFixCardviewMarginVerticalMboundView0AndroidDimenCardviewMargin = androidDatabindingDynamicUtilSafeUnboxDisableMargin
                    ? mboundView0.getResources().getDimension(R.dimen.fix_cardview_margin_vertical)
                    : mboundView0.getResources().getDimension(R.dimen.cardview_margin);
            // Corner radius of 0 when margins are disabled and 3 otherwise.
            disableMarginInt0Int3 = androidDatabindingDynamicUtilSafeUnboxDisableMargin ? 0 : 3;
        }
        // Bit 0x8000 is set only inside the data group when the salary is above zero, so a salary
        // of 7 becomes "7" here and a salary of 0 skips the conversion.
        if ((dirtyFlags & 0x8000L) != 0) {
            dataRattingSalaryJavaLangString = new StringBuilder().append(dataRattingSalary).append("").toString();
        }
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (dataRatingBoxField != null) {
                dataRatingBoxFieldEmpty = dataRatingBoxField.isEmpty();
            }
            // DataRatingBoxFieldEmpty1 holds the negation of isEmpty, so it is true for a
            // non-empty box field.
            DataRatingBoxFieldEmpty1 = !dataRatingBoxFieldEmpty;
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            dataRattingOportunitiesJavaLangString = new StringBuilder().append(dataRattingOportunities).append("").toString();
        }
        // The mask covers both location bits, so the employer is read whenever the data group ran,
        // whichever text form was picked.
        if ((dirtyFlags & 0x300000000L) != 0) {
            if (data != null) {
                dataIsCurrentEmployer = data.getIsCurrentEmployer();
            }
            // Concatenation happens only for a non-empty location. For example, an employer
            // "Current" and a location "Lyon" give "Current - Lyon".
            if ((dirtyFlags & 0x100000000L) != 0) {
                // "<employer> - <location>" when a location is present
                String dataIsCurrentEmployerJavaLangString = new StringBuilder().append(dataIsCurrentEmployer).append(" - ").toString();
                dataIsCurrentEmployerJavaLangStringDataLocation = new StringBuilder().append(dataIsCurrentEmployerJavaLangString).append(dataLocation).toString();
            }
        }
        if ((dirtyFlags & 0x80000000L) != 0) {
            dataRattingEnvironmentJavaLangString = new StringBuilder().append(dataRattingEnvironment).append("").toString();
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (dataTitle != null) {
                DataTitleEmpty1 = dataTitle.isEmpty();
            }
            // Despite its name, dataTitleEmpty ends up true for a non-empty title, because it
            // negates isEmpty.
            dataTitleEmpty = !DataTitleEmpty1;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            dataRatingCeoJavaLangString = new StringBuilder().append(dataRatingCeo).append("").toString();
        }
        // Combines the null checks with the branch-only strings that were built above. These
        // values are valid only after the data group has set its branch bits.
        if ((dirtyFlags & 0xaL) != 0) {
            // The title shows only when it is non-null and non-empty. For example, null and ""
            // both give false, and "Great team" gives true.
            boolean dataTitleJavaLangObjectNullDataTitleEmptyBooleanFalse = dataTitleJavaLangObjectNull ? dataTitleEmpty : false;
            // For example, a CEO rating of 4 gives "4", while 0 gives "-". A rating of -1 also
            // gives "-", but its row is hidden.
            dataRatingCeoInt0DataRatingCeoJavaLangStringJavaLangString = dataRatingCeoInt0 ? dataRatingCeoJavaLangString : "-";
            dataRattingSalaryInt0DataRattingSalaryJavaLangStringJavaLangString = dataRattingSalaryInt0 ? dataRattingSalaryJavaLangString : "-";
            dataRattingOportunitiesInt0DataRattingOportunitiesJavaLangStringJavaLangString = dataRattingOportunitiesInt0 ? dataRattingOportunitiesJavaLangString : "-";
            boolean dataRatingBoxFieldJavaLangObjectNullDataRatingBoxFieldEmptyBooleanFalse = dataRatingBoxFieldJavaLangObjectNull ? DataRatingBoxFieldEmpty1 : false;
            dataRattingEnvironmentInt0DataRattingEnvironmentJavaLangStringJavaLangString = dataRattingEnvironmentInt0 ? dataRattingEnvironmentJavaLangString : "-";
            // When the location is empty, only the employer value is shown, without the separator.
            stringUtilsIsEmptyDataLocationDataIsCurrentEmployerDataIsCurrentEmployerJavaLangStringDataLocation = androidDatabindingDynamicUtilSafeUnboxStringUtilsIsEmptyDataLocation
                    ? dataIsCurrentEmployer
                    : dataIsCurrentEmployerJavaLangStringDataLocation;
            if ((dirtyFlags & 0xaL) != 0) {
                if (dataTitleJavaLangObjectNullDataTitleEmptyBooleanFalse) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (dataRatingBoxFieldJavaLangObjectNullDataRatingBoxFieldEmptyBooleanFalse) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            dataTitleJavaLangObjectNullDataTitleEmptyBooleanFalseViewVISIBLEViewGONE = dataTitleJavaLangObjectNullDataTitleEmptyBooleanFalse ? View.VISIBLE : View.GONE;
            dataRatingBoxFieldJavaLangObjectNullDataRatingBoxFieldEmptyBooleanFalseViewVISIBLEViewGONE = dataRatingBoxFieldJavaLangObjectNullDataRatingBoxFieldEmptyBooleanFalse ? View.VISIBLE : View.GONE;
        }
        // The margin helpers receive the same value for top and bottom, so the card spacing stays
        // symmetric.
        if ((dirtyFlags & 0xcL) != 0) {
            RatingCompanyHolder.setBottomMargin(this.mboundView0, disableMarginMboundView0AndroidDimenFixCardviewMarginVerticalMboundView0AndroidDimenCardviewMargin);
            RatingCompanyHolder.setTopMargin(this.mboundView0, disableMarginMboundView0AndroidDimenFixCardviewMarginVerticalMboundView0AndroidDimenCardviewMargin);
            this.mboundView0.setRadius(disableMarginInt0Int3);
        }
        // Only the title-info visibility depends on showTitleInfo.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView1.setVisibility(showTitleInfoViewVISIBLEViewGONE);
        }
        // Writes every data-driven view in one pass. Changing data therefore resets all of them,
        // even values that did not change.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView10.setVisibility(dataImproveIssuesJavaLangObjectNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView11, dataImproveIssues);
            this.mboundView11.setVisibility(dataImproveIssuesJavaLangObjectNullViewVISIBLEViewGONE);
            // The answer container and both of its texts follow the presence of a company answer.
            this.mboundView12.setVisibility(dataCompanyRatingAnswerJavaLangObjectNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView13, dataCompanyRatingAnswerResponderName);
            TextViewBindingAdapter.setText(this.mboundView14, dataCompanyRatingAnswerMessage);
            // Environment, salary and opportunities each show either their number or "-".
            TextViewBindingAdapter.setText(this.mboundView15, dataRattingEnvironmentInt0DataRattingEnvironmentJavaLangStringJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView16, dataRattingSalaryInt0DataRattingSalaryJavaLangStringJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView17, dataRattingOportunitiesInt0DataRattingOportunitiesJavaLangStringJavaLangString);
            // The CEO row is hidden only for -1, while its text uses the "-" rule for any value of
            // 0 or below.
            this.mboundView18.setVisibility(dataRatingCeoInt1ViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView19, dataRatingCeoInt0DataRatingCeoJavaLangStringJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
            this.mboundView2.setVisibility(dataTitleJavaLangObjectNullDataTitleEmptyBooleanFalseViewVISIBLEViewGONE);
            this.mboundView20.setVisibility(dataRattingRecommendInt2ViewVISIBLEViewGONE);
            this.mboundView21.setTextColor(dataRattingRecommendInt2MboundView21AndroidColorGreenMboundView21AndroidColorRed);
            // The employer text was chosen earlier by whether the location is empty.
            TextViewBindingAdapter.setText(this.mboundView3, stringUtilsIsEmptyDataLocationDataIsCurrentEmployerDataIsCurrentEmployerJavaLangStringDataLocation);
            TextViewBindingAdapter.setText(this.mboundView4, dataDate);
            TextViewBindingAdapter.setText(this.mboundView5, dataRatingBoxField);
            // The box field shows only when it is non-null and non-empty, using the same rule as
            // the title.
            this.mboundView5.setVisibility(dataRatingBoxFieldJavaLangObjectNullDataRatingBoxFieldEmptyBooleanFalseViewVISIBLEViewGONE);
            // The space, label and text around highlighted issues all share one visibility. The
            // same holds for improve issues through mboundView9, mboundView10 and mboundView11.
            this.mboundView6.setVisibility(dataHighlightedIssuesJavaLangObjectNullViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(dataHighlightedIssuesJavaLangObjectNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView8, dataHighlightedIssues);
            this.mboundView8.setVisibility(dataHighlightedIssuesJavaLangObjectNullViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(dataImproveIssuesJavaLangObjectNullViewVISIBLEViewGONE);
            // Applies the mirrored margin pair computed from the recommend value.
            RatingCompanyHolder.setBottomMargin(this.okko, dataRattingRecommendInt2OkkoAndroidDimenItemCompanyRatingRecommendTextMargin5OkkoAndroidDimenItemCompanyRatingRecommendTextMargin0);
            RatingCompanyHolder.setTopMargin(this.okko, dataRattingRecommendInt2OkkoAndroidDimenItemCompanyRatingRecommendTextMargin0OkkoAndroidDimenItemCompanyRatingRecommendTextMargin5);
        }
    }
    @NonNull
    public static RowCompanyRatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCompanyRatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowCompanyRatingItemBinding)DataBindingUtil.<RowCompanyRatingItemBinding>inflate(inflater, R.layout.row_company_rating_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowCompanyRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCompanyRatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_company_rating_item, null, false), bindingComponent);
    }
    @NonNull
    public static RowCompanyRatingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCompanyRatingItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for this layout. Any other view, including one with
        // no tag, throws RuntimeException before any slot is read.
        if (!"layout/row_company_rating_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCompanyRatingItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): showTitleInfo
        flag 1 (0x2L): data
        flag 2 (0x4L): disableMargin
        flag 3 (0x8L): null
    flag mapping end*/
}
