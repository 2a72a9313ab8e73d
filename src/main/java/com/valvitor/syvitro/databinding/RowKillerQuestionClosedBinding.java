/*
 * Binds a closed killer question to a row with a title and a radio group, and passes each check
 * change back to the question. setQuestion stores the question, raises dirty bit 0x1 and requests
 * a rebind. executeBindings installs the check listener on a full pass (bit 0x2) and writes the
 * title when either bit is set. The listener reads the current question each time, so a row can be
 * reused for another question without reinstalling it.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valvitor.syvitro.R;

/** Binding of a closed killer question: its title, and an options group whose checked option is kept on the question. */
public class RowKillerQuestionClosedBinding extends ViewDataBinding implements android.databinding.generated.callback.OnCheckedChangeListener1.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    public final android.widget.TextView killerTitle;
    @NonNull
    public final android.widget.RadioGroup killerDataAnswer;
    // variables
    @Nullable
    private com.valvitor.syvitro.data.entities.KillerQuestion mQuestion;
    // listeners
    @NonNull
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1;

    public RowKillerQuestionClosedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 2 are the root, the title and the radio group.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.killerTitle = (android.widget.TextView) bindings[1];
        this.killerTitle.setTag(null);
        this.killerDataAnswer = (android.widget.RadioGroup) bindings[2];
        this.killerDataAnswer.setTag(null);
        setRootTag(root);
        // Built with this binding and source id 1; through the Listener interface this class
        // implements it hands check changes to _internalCallbackOnCheckedChanged1. It exists
        // before invalidateAll, so the first pass has a listener to install.
        mCallback1 = new android.databinding.generated.callback.OnCheckedChangeListener1(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones start value with 0x2, which makes the next pass install the
            // listener and write the title.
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
        // No variable id is accepted, so the question is set only through setQuestion.
        return false;
    }

    public void setQuestion(@Nullable com.valvitor.syvitro.data.entities.KillerQuestion Question) {
        this.mQuestion = Question;
        synchronized (this) {
            // Raises only 0x1: a question swap rewrites the title but does not reinstall the
            // listener.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public com.valvitor.syvitro.data.entities.KillerQuestion getQuestion() {
        return mQuestion;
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
            // Copies and clears the bits under the lock so a setter running afterwards schedules
            // its own pass.
            mDirtyFlags = 0;
        }
        com.valvitor.syvitro.data.entities.KillerQuestion question = mQuestion;
        // Only the full-refresh bit installs the listener; the constructor sets it, so the first
        // pass always attaches mCallback1.
        if ((dirtyFlags & 0x2L) != 0) {
            // With a null attribute-change listener the adapter sets mCallback1 as the group's own
            // check listener.
            android.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.killerDataAnswer, mCallback1, null);
        }
        // A null question clears the title.
        if ((dirtyFlags & 0x3L) != 0) {
            // read question.title
            android.databinding.adapters.TextViewBindingAdapter.setText(this.killerTitle, question != null ? question.title : null);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId, android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // question.onOptionSelected(checkedId)
        com.valvitor.syvitro.data.entities.KillerQuestion question = mQuestion;
        // Reads mQuestion when the check happens, so after setQuestion the new question receives
        // checks even before the next pass; with no question the change is dropped.
        if (question != null) {
            // callbackArg_1 is the checked button's view id, which RadioGroup reports as -1 when
            // the check is cleared.
            question.onOptionSelected(callbackArg_1);
        }
    }

    @NonNull
    public static RowKillerQuestionClosedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowKillerQuestionClosedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowKillerQuestionClosedBinding>inflate(inflater, R.layout.row_killer_question_closed, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowKillerQuestionClosedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowKillerQuestionClosedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_killer_question_closed, null, false), bindingComponent);
    }

    @NonNull
    public static RowKillerQuestionClosedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowKillerQuestionClosedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying the row_killer_question_closed layout tag is accepted; anything
        // else throws, showing the tag found.
        if (!"layout/row_killer_question_closed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowKillerQuestionClosedBinding(bindingComponent, view);
    }
}
