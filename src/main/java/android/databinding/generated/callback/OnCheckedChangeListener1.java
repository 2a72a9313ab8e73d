/*
 * Adapts a RadioGroup check-change event into a call on a shared Listener, adding the integer
 * source id fixed at construction so one Listener can tell which bound view fired.
 */
package android.databinding.generated.callback;

public final class OnCheckedChangeListener1 implements android.widget.RadioGroup.OnCheckedChangeListener {
    final android.databinding.generated.callback.OnCheckedChangeListener1.Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener1(android.databinding.generated.callback.OnCheckedChangeListener1.Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1);
    }
    @Override
    public void onCheckedChanged(android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // The group and checked id are passed through unchanged, right after the stored source id.
        this.mListener._internalCallbackOnCheckedChanged1(this.mSourceId , callbackArg_0, callbackArg_1);
    }

}
