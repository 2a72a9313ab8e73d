/*
 * Binds the company offers screen layout to four nullable Boolean inputs: loading, following,
 * follow-enabled and follow-visible. Each setter stores its value, sets one bit in mDirtyFlags and
 * asks for a rebind. executeBindings then reads and clears those flags under a lock and updates
 * only the views whose inputs changed. Loading drives the progress bar, following picks the follow
 * button's background and text, and follow-enabled with follow-visible decides the button's
 * visibility. Instances come from the static inflate and bind methods, which require the layout's
 * root tag.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.valvitor.syvitro.R;

public class ActivityCompanyOffersListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.share_view, 5);
        sViewsWithIds.put(R.id.root_view, 6);
        sViewsWithIds.put(R.id.pre_lollipop_shadow, 7);
        sViewsWithIds.put(R.id.offers_view_pager, 8);
        sViewsWithIds.put(R.id.filter_container, 9);
    }

    @NonNull
    public final FrameLayout filterContainer;
    @NonNull
    public final Button followCompanyBtn;
    @NonNull
    public final ViewPager offersViewPager;
    @NonNull
    public final View preLollipopShadow;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final CoordinatorLayout rootView;
    /**
     * Filled from slot 5, which is the view with id share_view. Unlike the other public views it
     * is marked Nullable.
     */
    @Nullable
    public final View companyContainer;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    // variables
    @Nullable
    private Boolean mBtnFollowVisible;
    /**
     * The inputs are nullable Booleans. executeBindings treats null as false.
     */
    @Nullable
    private Boolean mLoading;
    @Nullable
    private Boolean mFollowing;
    @Nullable
    private Boolean mFollowEnabled;
    /**
     * Bit 0x1 is follow-visible, 0x2 loading, 0x4 following, 0x8 follow-enabled and 0x10 means
     * rebind everything. Every access after construction happens inside synchronized(this). The
     * starting value of -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityCompanyOffersListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Finds all views in one pass. The count of 10 must cover the highest slot in use, which
        // is 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.filterContainer = (FrameLayout) bindings[9];
        this.followCompanyBtn = (Button) bindings[4];
        // Tags on slots 0 to 4 are cleared once those views are captured. setRootTag then records
        // this binding on the root view.
        this.followCompanyBtn.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.offersViewPager = (ViewPager) bindings[8];
        this.preLollipopShadow = (View) bindings[7];
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.rootView = (CoordinatorLayout) bindings[6];
        this.companyContainer = (View) bindings[5];
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies all four inputs even if no
        // setter has run. Inputs that were never set unbox to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 instead of OR-ing it is enough, because every mask tested in
            // executeBindings (0x12, 0x14, 0x19) includes 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any setter call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes each variable id to its setter, which passes the same id to
        // notifyPropertyChanged. A value that is not a Boolean makes the cast throw
        // ClassCastException. An unknown id returns false and changes nothing.
        if (12 == variableId) {
            setBtnFollowVisible((Boolean) variable);
        } else if (51 == variableId) {
            setLoading((Boolean) variable);
        } else if (38 == variableId) {
            setFollowing((Boolean) variable);
        } else if (37 == variableId) {
            setFollowEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * Stores the value, sets bit 0x1 under the lock, notifies observers, then schedules a rebind.
     * The other three setters follow the same order with bits 0x2, 0x4 and 0x8.
     */
    public void setBtnFollowVisible(@Nullable Boolean BtnFollowVisible) {
        this.mBtnFollowVisible = BtnFollowVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    
    @Nullable
    public Boolean getBtnFollowVisible() {
        return mBtnFollowVisible;
    }

    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    
    @Nullable
    public Boolean getLoading() {
        return mLoading;
    }

    public void setFollowing(@Nullable Boolean Following) {
        this.mFollowing = Following;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    
    @Nullable
    public Boolean getFollowing() {
        return mFollowing;
    }

    public void setFollowEnabled(@Nullable Boolean FollowEnabled) {
        this.mFollowEnabled = FollowEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    
    @Nullable
    public Boolean getFollowEnabled() {
        return mFollowEnabled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field-change callbacks never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock. A setter that runs while the
        // views are updated below then sets fresh bits for the next pass, and its change is not
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean btnFollowVisible = mBtnFollowVisible;
        int androidxDatabindingViewDataBindingSafeUnboxLoadingViewVisibleViewGone = 0;
        Drawable androidxDatabindingViewDataBindingSafeUnboxFollowingBackgroundDrawableFromResourceFollowCompanyBtnR_drawable_background_default_buttonDrawableFromResourceFollowCompanyBtnR_drawable_background_default_button_gray = null;
        Boolean loading = mLoading;
        Boolean following = mFollowing;
        String androidxDatabindingViewDataBindingSafeUnboxFollowingBtnFollowCompanyTextFollowCompanyBtnGetResourcesGetStringTranslatingR_string_unfollow_companyFollowCompanyBtnGetResourcesGetStringTranslatingR_string_follow_company = null;
        Boolean followEnabled = mFollowEnabled;
        int btnFollowVisibleViewVisibleViewGone = 0;
        int androidxDatabindingViewDataBindingSafeUnboxFollowEnabledBtnFollowVisibleBindingBtnFollowVisibleViewVisibleViewGone = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxBtnFollowVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxFollowEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoading = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxFollowing = false;

        // Mask 0x12 means loading changed or everything is dirty. safeUnbox turns null into false,
        // so a null loading hides the progress bar.
        if ((dirtyFlags & 0x12L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxLoading = DynamicUtil.safeUnbox(loading);
            if ((dirtyFlags & 0x12L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxLoading) {
                    // Bits from 0x20 upward record the branch taken only in this local copy and
                    // never reach mDirtyFlags. Only 0x2000 is read later, to gate the
                    // follow-visible step.
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            androidxDatabindingViewDataBindingSafeUnboxLoadingViewVisibleViewGone = ((androidxDatabindingViewDataBindingSafeUnboxLoading) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x14 means following changed or everything is dirty. True gives the
        // background_default_button drawable and the unfollow_company text. False or null gives
        // the gray background and the follow_company text.
        if ((dirtyFlags & 0x14L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxFollowing = DynamicUtil.safeUnbox(following);
            if ((dirtyFlags & 0x14L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxFollowing) {
                    dirtyFlags |= 0x100L | 0x1000L;
                } else {
                    dirtyFlags |= 0x80L | 0x800L;
                }
            }
            if (androidxDatabindingViewDataBindingSafeUnboxFollowing) {
                androidxDatabindingViewDataBindingSafeUnboxFollowingBackgroundDrawableFromResourceFollowCompanyBtnR_drawable_background_default_buttonDrawableFromResourceFollowCompanyBtnR_drawable_background_default_button_gray = getDrawableFromResource(followCompanyBtn, R.drawable.background_default_button);
            } else {
                androidxDatabindingViewDataBindingSafeUnboxFollowingBackgroundDrawableFromResourceFollowCompanyBtnR_drawable_background_default_buttonDrawableFromResourceFollowCompanyBtnR_drawable_background_default_button_gray = getDrawableFromResource(followCompanyBtn, R.drawable.background_default_button_gray);
            }
            if (androidxDatabindingViewDataBindingSafeUnboxFollowing) {
                androidxDatabindingViewDataBindingSafeUnboxFollowingBtnFollowCompanyTextFollowCompanyBtnGetResourcesGetStringTranslatingR_string_unfollow_companyFollowCompanyBtnGetResourcesGetStringTranslatingR_string_follow_company = followCompanyBtn.getResources().getString(R.string.unfollow_company);
            } else {
                androidxDatabindingViewDataBindingSafeUnboxFollowingBtnFollowCompanyTextFollowCompanyBtnGetResourcesGetStringTranslatingR_string_unfollow_companyFollowCompanyBtnGetResourcesGetStringTranslatingR_string_follow_company = followCompanyBtn.getResources().getString(R.string.follow_company);
            }
        }
        // Mask 0x19 covers follow-visible, follow-enabled and full invalidation, because the
        // button's visibility depends on both inputs. Bit 0x2000 is set only when follow-enabled
        // unboxes to true.
        if ((dirtyFlags & 0x19L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxFollowEnabled = DynamicUtil.safeUnbox(followEnabled);
            if ((dirtyFlags & 0x19L) != 0) {
                if (!androidxDatabindingViewDataBindingSafeUnboxFollowEnabled) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        // the follow-button flag is only evaluated while following is enabled
        if ((dirtyFlags & 0x2000L) != 0) {
            // When this block is skipped, btnFollowVisibleViewVisibleViewGone keeps its default of
            // 0. The next step ignores that value whenever follow-enabled is false.
            androidxDatabindingViewDataBindingSafeUnboxBtnFollowVisible = DynamicUtil.safeUnbox(btnFollowVisible);
            if ((dirtyFlags & 0x2000L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxBtnFollowVisible) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            btnFollowVisibleViewVisibleViewGone = ((androidxDatabindingViewDataBindingSafeUnboxBtnFollowVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With followEnabled false the result is GONE whatever follow-visible holds. With
            // followEnabled true and btnFollowVisible null, the null unboxes to false and the
            // result is GONE. With both true, the result is VISIBLE.
            androidxDatabindingViewDataBindingSafeUnboxFollowEnabledBtnFollowVisibleBindingBtnFollowVisibleViewVisibleViewGone = ((!androidxDatabindingViewDataBindingSafeUnboxFollowEnabled) ? (View.GONE) : (btnFollowVisibleViewVisibleViewGone));
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            // Views are changed only after every value is computed, and each change is guarded by
            // the same mask that computed its value. Inputs that did not change leave their views
            // untouched.
            this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLoadingViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Background and text are always updated together, since both depend on following
            // alone.
            ViewBindingAdapter.setBackground(this.followCompanyBtn, androidxDatabindingViewDataBindingSafeUnboxFollowingBackgroundDrawableFromResourceFollowCompanyBtnR_drawable_background_default_buttonDrawableFromResourceFollowCompanyBtnR_drawable_background_default_button_gray);
            TextViewBindingAdapter.setText(this.followCompanyBtn, androidxDatabindingViewDataBindingSafeUnboxFollowingBtnFollowCompanyTextFollowCompanyBtnGetResourcesGetStringTranslatingR_string_unfollow_companyFollowCompanyBtnGetResourcesGetStringTranslatingR_string_follow_company);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.followCompanyBtn.setVisibility(androidxDatabindingViewDataBindingSafeUnboxFollowEnabledBtnFollowVisibleBindingBtnFollowVisibleViewVisibleViewGone);
        }
    }

    @NonNull
    public static ActivityCompanyOffersListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and then inflates with the given parent and attach
        // flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCompanyOffersListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds the binding for this layout and returns
        // it cast to this class.
        return (ActivityCompanyOffersListBinding) DataBindingUtil.<ActivityCompanyOffersListBinding>inflate(inflater, R.layout.activity_company_offers_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCompanyOffersListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCompanyOffersListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view to bind, which
        // checks its root tag.
        return bind(inflater.inflate(R.layout.activity_company_offers_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCompanyOffersListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCompanyOffersListBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag. Any other tag, or no tag at all, throws a
        // RuntimeException that includes the tag it found.
        if (!"layout/activity_company_offers_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCompanyOffersListBinding(bindingComponent, view);
    }
}
