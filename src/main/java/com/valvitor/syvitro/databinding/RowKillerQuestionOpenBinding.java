/*
 * Binds an open killer question to a row with a title and an answer box, and feeds each text
 * change back to the question. setQuestion stores the question, raises dirty bit 0x1 and requests
 * a rebind. executeBindings attaches the text watcher on a full pass (bit 0x2). When either bit is
 * set, it writes the title and the stored answer. Because the watcher is attached before the
 * answer is written, writing the answer is itself reported back to the question.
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

/** Binding of an open killer question: its title, and an answer box whose text is kept on the question. */
public class RowKillerQuestionOpenBinding extends ViewDataBinding implements android.databinding.generated.callback.OnTextChanged.Listener {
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
    public final android.widget.EditText killerAnswer;
    // variables
    @Nullable
    private com.valvitor.syvitro.data.entities.KillerQuestion mQuestion;
    // listeners
    @NonNull
    private final android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback1;
    // dirty flag
    private long mDirtyFlags = -1;

    public RowKillerQuestionOpenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 2 are the root, the title and the answer box.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.killerTitle = (android.widget.TextView) bindings[1];
        this.killerTitle.setTag(null);
        this.killerAnswer = (android.widget.EditText) bindings[2];
        this.killerAnswer.setTag(null);
        setRootTag(root);
        // Built with this binding and source id 1; through the Listener interface this class
        // implements it hands text changes to _internalCallbackOnTextChanged. It is created before
        // invalidateAll so the first pass can attach it.
        mCallback1 = new android.databinding.generated.callback.OnTextChanged(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with 0x2, so the next pass attaches the watcher
            // and writes both texts.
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
            // Raises only 0x1: a question swap rewrites both texts but keeps the already attached
            // watcher.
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
            // Copies and clears the bits in one locked step so a setter running afterwards
            // schedules its own pass.
            mDirtyFlags = 0;
        }
        com.valvitor.syvitro.data.entities.KillerQuestion question = mQuestion;
        // Only the full-refresh bit attaches the watcher; the constructor sets that bit, so the
        // first pass always does.
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the on-text-changed slot is filled; the before, after and attribute-change
            // slots stay null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.killerAnswer, null, mCallback1, null, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read question.title, question.answer
            android.databinding.adapters.TextViewBindingAdapter.setText(this.killerTitle, question != null ? question.title : null);
            // Runs after the watcher is in place. If the box text differs, this setText fires the
            // watcher, and the bound question gets onAnswerChanged with that text. The adapter
            // skips equal text, so the cursor stays put. Example: box shows "yes" and the new
            // question's answer is null, so the box empties and that question gets
            // onAnswerChanged("").
            android.databinding.adapters.TextViewBindingAdapter.setText(this.killerAnswer, question != null ? question.answer : null);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // question.onAnswerChanged(text.toString())
        com.valvitor.syvitro.data.entities.KillerQuestion question = mQuestion;
        // Reads mQuestion at change time, so typing always reaches the question bound most
        // recently; with none bound the text is ignored.
        if (question != null) {
            question.onAnswerChanged(callbackArg_0.toString());
        }
    }

    @NonNull
    public static RowKillerQuestionOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowKillerQuestionOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowKillerQuestionOpenBinding>inflate(inflater, R.layout.row_killer_question_open, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowKillerQuestionOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowKillerQuestionOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_killer_question_open, null, false), bindingComponent);
    }

    @NonNull
    public static RowKillerQuestionOpenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowKillerQuestionOpenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the row_killer_question_open layout tag, or this throws with the tag
        // it found.
        if (!"layout/row_killer_question_open_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowKillerQuestionOpenBinding(bindingComponent, view);
    }
}
