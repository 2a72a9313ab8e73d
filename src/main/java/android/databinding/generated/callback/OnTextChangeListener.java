/*
 * Turns a DelayAutocompleteTextView text-change event into a Listener call that also carries the
 * fixed source id, letting one Listener serve several bound text views.
 */
package android.databinding.generated.callback;

public final class OnTextChangeListener implements com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView.OnTextChangeListener {
    final android.databinding.generated.callback.OnTextChangeListener.Listener mListener;
    final int mSourceId;
    public OnTextChangeListener(android.databinding.generated.callback.OnTextChangeListener.Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    public interface Listener {
        void _internalCallbackOnTextChanged1(int sourceId , java.lang.String callbackArg_0);
    }
    @Override
    public void onTextChanged(java.lang.String callbackArg_0) {
        // The string is forwarded as given, null included, since nothing here checks or trims it.
        this.mListener._internalCallbackOnTextChanged1(this.mSourceId , callbackArg_0);
    }

}
