/*
 * Bridges a DropDownDialog item-selection event to a Listener method, prefixing the stored source
 * id so a single Listener instance can serve several bound dialogs and tell them apart.
 */
package android.databinding.generated.callback;

public final class OnItemSelectedListener implements com.valvitor.syvitro.crosscutting.customViews.DropDownDialog.OnItemSelectedListener {
    final android.databinding.generated.callback.OnItemSelectedListener.Listener mListener;
    final int mSourceId;
    public OnItemSelectedListener(android.databinding.generated.callback.OnItemSelectedListener.Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    public interface Listener {
        void _internalCallbackOnDropDownItemSelected(int sourceId , com.valvitor.syvitro.crosscutting.customViews.DropDownDialog callbackArg_0, com.valvitor.syvitro.data.entities.KeyValuePair<java.lang.String> callbackArg_1, int callbackArg_2);
    }
    @Override
    public void onDropDownItemSelected(com.valvitor.syvitro.crosscutting.customViews.DropDownDialog callbackArg_0, com.valvitor.syvitro.data.entities.KeyValuePair<java.lang.String> callbackArg_1, int callbackArg_2) {
        // Forwards the dialog, the selected key-value pair and the integer argument in their
        // original order; mListener is not null-checked, so a null listener throws here on the
        // first event.
        this.mListener._internalCallbackOnDropDownItemSelected(this.mSourceId , callbackArg_0, callbackArg_1, callbackArg_2);
    }

}
