/*
 * Adapts the platform check-change callback to one shared Listener. Each instance is built with a
 * source id and forwards every check change to that listener, with the id first, so a single
 * receiver can tell which bound view fired.
 */
package android.databinding.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final android.databinding.generated.callback.OnCheckedChangeListener.Listener mListener;
    /**
     * Set once in the constructor and passed first on every forwarded call, so the receiver can
     * branch on it.
     */
    final int mSourceId;
    public OnCheckedChangeListener(android.databinding.generated.callback.OnCheckedChangeListener.Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
    }
    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        this.mListener._internalCallbackOnCheckedChanged(this.mSourceId , callbackArg_0, callbackArg_1);
    }
}
