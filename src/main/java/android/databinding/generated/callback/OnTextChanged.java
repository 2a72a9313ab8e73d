/*
 * Adapts the data binding library's text-change callback to one shared Listener. Each instance is
 * built with a source id and forwards every change to that listener, with the id first.
 */
package android.databinding.generated.callback;

public final class OnTextChanged implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
    final android.databinding.generated.callback.OnTextChanged.Listener mListener;
    final int mSourceId;
    public OnTextChanged(android.databinding.generated.callback.OnTextChanged.Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    public interface Listener {
        void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3);
    }
    @Override
    public void onTextChanged(java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // The text and the three int arguments are passed on unchanged and in the same order, so
        // the receiver sees exactly what the text view reported.
        this.mListener._internalCallbackOnTextChanged(this.mSourceId , callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
    }
}
