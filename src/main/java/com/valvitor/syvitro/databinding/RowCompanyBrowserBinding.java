/*
 * Binds a company row of a browser list inside a card: the company name, a numeric position, and a
 * rating bar whose visibility follows a flag, with the logo ImageView left for other code. Each of
 * the three inputs has a setter, a dirty bit and a variable id for setVariable. executeBindings
 * takes and clears the flags under the instance lock. It then updates the name, the position and
 * the rating bar's visibility separately, each only when its own bit or the full-rebind bit is
 * set.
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
import android.widget.TextView;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar;
import com.valvitor.syvitro.data.entities.Company;

/** Binding of a company row of the company browser (variables company, position, showRating). */
public class RowCompanyBrowserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The logo is located by view id at binding index 4. It is not bound here, so its tag is
        // left untouched.
        sViewsWithIds.put(R.id.c_logo, 4);
    }
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView positionView;
    @NonNull
    private final TextView nameView;
    @NonNull
    public final CustomRatingBar companyRatingAverage;
    @NonNull
    public final ImageView cLogo;
    @Nullable
    private Company mCompany;
    private int mPosition;
    private boolean mShowRating;
    /**
     * Bits: 0x1 company, 0x2 position, 0x4 rating flag, 0x8 full rebind from invalidateAll.
     */
    private long mDirtyFlags = -1;

    public RowCompanyBrowserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots are filled: card, position text, name text, rating bar, and the logo found by
        // id.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.positionView = (TextView) bindings[1];
        this.positionView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.companyRatingAverage = (CustomRatingBar) bindings[3];
        this.companyRatingAverage.setTag(null);
        this.cLogo = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Ids 17, 63 and 77 map to company, position and rating flag, and other ids return false.
        // Position and flag are unboxed, so a null value for either throws.
        if (17 == variableId) {
            setCompany((Company) variable);
        } else if (63 == variableId) {
            setPosition((Integer) variable);
        } else if (77 == variableId) {
            setShowRating((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setCompany(@Nullable Company company) {
        this.mCompany = company;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public Company getCompany() {
        return mCompany;
    }

    public void setPosition(int position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public int getPosition() {
        return mPosition;
    }

    public void setShowRating(boolean showRating) {
        this.mShowRating = showRating;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    public boolean isShowRating() {
        return mShowRating;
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
        // Mask 0x9 is a company change or a full rebind. A null company clears the name.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(nameView, mCompany != null ? mCompany.getCompanyName() : null);
        }
        // Mask 0xa is a position change or a full rebind. For example, setPosition(3) alone sets
        // 0x2, so only this block runs and the text becomes "3", the stored number with no offset.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(positionView, String.valueOf(mPosition));
        }
        // Mask 0xc is the rating flag or a full rebind. Only the bar's visibility changes here,
        // and a hidden bar uses GONE, so it takes no space in the card.
        if ((dirtyFlags & 0xcL) != 0) {
            companyRatingAverage.setVisibility(mShowRating ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static RowCompanyBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanyBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowCompanyBrowserBinding>inflate(inflater, R.layout.row_company_browser, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowCompanyBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanyBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.row_company_browser, null, false), bindingComponent);
    }

    @NonNull
    public static RowCompanyBrowserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanyBrowserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking this layout's binding tag raises a RuntimeException.
        if (!"layout/row_company_browser_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCompanyBrowserBinding(bindingComponent, view);
    }
}
