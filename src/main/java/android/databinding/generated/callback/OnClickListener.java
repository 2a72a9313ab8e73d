/*
 * Adapts the platform click callback to one shared Listener, prefixing every click with the source
 * id given at construction so a single receiver can tell which bound view was clicked.
 */
package android.databinding.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final android.databinding.generated.callback.OnClickListener.Listener mListener;
    final int mSourceId;
    public OnClickListener(android.databinding.generated.callback.OnClickListener.Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        this.mListener._internalCallbackOnClick(this.mSourceId , callbackArg_0);
    }
}
