/*
 * Binds the matches list layout to a list of matches and a nullable loading flag, and from them
 * sets the visibility of a progress bar and an empty-state view. setMatches and setLoading store
 * their value, mark a dirty bit under the object lock, notify listeners and request a rebind.
 * executeBindings takes the bits, resets them and updates only the views they affect.
 * invalidateAll marks a bit that refreshes both views, and the constructor calls it so the first
 * pass sets both. The inflate and bind factories build an instance after checking the root view's
 * layout tag.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;

import java.util.ArrayList;

public class FragmentMatchesListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Puts the recycler, the icon and the two empty-state texts at slots 3 to 6 of the mapBindings
     * array. The recycler is reached by id here, so this binding never sets its visibility.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull

    public final ImageButton EmptyStateIcon;

    @NonNull

    public final TextView emptyAlertas;

    @NonNull

    public final TextView emptyAlertasHeader;

    @NonNull

    public final RelativeLayout emptyView;

    @NonNull

    public final RecyclerView matchesRecycler;

    @NonNull

    private final FrameLayout rootLayout;

    @NonNull

    private final ProgressBar loadingBar;
    @Nullable
    private ArrayList mMatches;
    @Nullable
    private Boolean mLoading;
    /**
     * Pending updates: 0x1 matches, 0x2 loading, 0x4 full refresh. The constructor replaces the
     * initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.matches_recycler, 3);
        sViewsWithIds.put(R.id.EmptyStateIcon, 4);
        sViewsWithIds.put(R.id.empty_alertas_header, 5);
        sViewsWithIds.put(R.id.empty_alertas, 6);
    }

    public FragmentMatchesListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 2 hold the root, the progress bar and the empty view, found through their
        // binding tags, which are cleared afterwards. Slots 3 to 6 come from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.EmptyStateIcon = (ImageButton) bindings[4];
        this.emptyAlertas = (TextView) bindings[6];
        this.emptyAlertasHeader = (TextView) bindings[5];
        this.emptyView = (RelativeLayout) bindings[2];
        this.emptyView.setTag(null);
        this.matchesRecycler = (RecyclerView) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingBar = (ProgressBar) bindings[1];
        this.loadingBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // An unknown id returns false. For a known id, a value that isn't an ArrayList or Boolean
        // fails in the cast. Both setters accept null.
        boolean variableSet = true;
        if (58 == variableId) {
            setMatches((ArrayList) variable);
        } else if (51 == variableId) {
            setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMatches(@Nullable ArrayList Matches) {
        this.mMatches = Matches;
        // The bit is marked under the lock that executeBindings uses for its reset, so a change
        // made after that reset stays pending for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Nullable
    public ArrayList getMatches() {
        return mMatches;
    }

    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Nullable
    public Boolean getLoading() {
        return mLoading;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the pending bits in one locked step.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int loadingViewVISIBLEViewGONE = 0;
        int matchesSizeViewVISIBLEViewGONE = 0;
        boolean matchesSizeInt0 = false;
        boolean notLoading = false;
        ArrayList matches = mMatches;
        int matchesSize = 0;
        Boolean loading = mLoading;

        // Any bit (0x7) recomputes the empty view, because it depends on both the list and the
        // loading flag. safeUnbox turns a null loading flag into false.
        if ((dirtyFlags & 0x7L) != 0) {
            boolean loadingUnboxed = DynamicUtil.safeUnbox(loading);
            notLoading = !loadingUnboxed;
            // Only a change to loading or a full refresh (0x6) changes the progress bar.
            if ((dirtyFlags & 0x6L) != 0) {
                loadingViewVISIBLEViewGONE = ((loadingUnboxed) ? View.VISIBLE : View.GONE);
            }
            // the list size only matters while nothing is loading
            if (notLoading) {
                // A null list counts as size zero, so it shows the empty view just as an empty
                // list does.
                if (matches != null) {
                    matchesSize = matches.size();
                }
                matchesSizeInt0 = (matchesSize) == (0);
            }
            // Example: loading null and matches null give the empty view VISIBLE and the bar GONE.
            // Loading true hides the empty view whatever the list holds, and three matches with
            // loading false hide it too.
            matchesSizeViewVISIBLEViewGONE = ((notLoading && matchesSizeInt0) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.emptyView.setVisibility(matchesSizeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.loadingBar.setVisibility(loadingViewVISIBLEViewGONE);
        }
    }
    // Inflate
    @NonNull
    public static FragmentMatchesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMatchesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMatchesListBinding>inflate(inflater, R.layout.fragment_matches_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMatchesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then passes the view to bind for the tag check.
     */
    @NonNull
    public static FragmentMatchesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_matches_list, null, false), bindingComponent);
    }
    // Bind
    @NonNull
    public static FragmentMatchesListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMatchesListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view that isn't the root of this layout throws a RuntimeException instead of being
        // wrapped.
        if (!"layout/fragment_matches_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMatchesListBinding(bindingComponent, view);
    }
    // End of bind methods
}
