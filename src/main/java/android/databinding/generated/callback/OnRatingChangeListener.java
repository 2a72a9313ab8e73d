/*
 * Relays CustomRatingBar rating changes to a Listener, tagging each call with the source id given
 * at construction so the receiver can tell which bound rating bar changed.
 */
package android.databinding.generated.callback;

public final class OnRatingChangeListener implements com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar.OnRatingChangeListener {
    final android.databinding.generated.callback.OnRatingChangeListener.Listener mListener;
    final int mSourceId;
    public OnRatingChangeListener(android.databinding.generated.callback.OnRatingChangeListener.Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    public interface Listener {
        void _internalCallbackOnRatingChanged(int sourceId , android.view.View callbackArg_0, float callbackArg_1);
    }
    @Override
    public void onRatingChanged(android.view.View callbackArg_0, float callbackArg_1) {
        // The view and the float rating are passed through unchanged after the source id.
        this.mListener._internalCallbackOnRatingChanged(this.mSourceId , callbackArg_0, callbackArg_1);
    }

}
