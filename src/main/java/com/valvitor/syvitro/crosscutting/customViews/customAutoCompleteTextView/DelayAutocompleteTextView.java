/*
 * Debounces auto-complete filtering: each filter request cancels the pending one and is re-posted
 * after mAutoCompleteDelay ms, so only the last request in a burst reaches the inherited filter.
 * An optional ProgressBar is shown when a request is queued and hidden one second after filtering
 * completes. It is found through the loadingIndicator attribute when the view is attached, or it
 * is set directly. Text set through setText(String) is kept from the text-change listener.
 */
package com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.valvitor.syvitro.R;

public class DelayAutocompleteTextView extends AppCompatAutoCompleteTextView {

	public interface OnTextChangeListener {

		void onTextChanged(String newText);
	}

	private static final int DEFAULT_AUTOCOMPLETE_DELAY = 0;
	private static final int MESSAGE_TEXT_CHANGED = 0;
	private boolean mShowLoading = true;
	private ProgressBar mLoadingIndicator;
	private int mIndicatorId;
	private OnTextChangeListener onTextChangedListener;

	private int mAutoCompleteDelay = DEFAULT_AUTOCOMPLETE_DELAY;
	private boolean isPerformingCompletion = false;

	/**
	 * Skips init, so no indicator id is read and an indicator can only be supplied with
	 * setLoadingIndicator.
	 */
	public DelayAutocompleteTextView(Context context) {
		super(context);
	}

	public DelayAutocompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public DelayAutocompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}
	private void init(Context context, AttributeSet attrs) {

		TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.DelayAutocompleteTextView);
		if (type != null) {
			// 0 means no indicator was given; onAttachedToWindow looks up the id only when it is
			// non-zero.
			mIndicatorId = type.getResourceId(R.styleable.DelayAutocompleteTextView_loadingIndicator, 0);
			type.recycle();
		}
	}

	public void setText(String s) {
		if (s != null) {
			// The flag is raised only for the duration of the call, so onTextChanged ignores
			// exactly this change.
			isPerformingCompletion = true;
			setText(s, false);
			isPerformingCompletion = false;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(mIndicatorId != 0) {
			// Searches from the root view, so the ProgressBar may sit anywhere in the same window
			// hierarchy.
			mLoadingIndicator = (ProgressBar) getRootView().findViewById(mIndicatorId);
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Programmatic text suppresses the indicator for the next request until onFilterComplete
		// sets mShowLoading back to true.
		mShowLoading = false;
		super.setText(text, type);
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		if (onTextChangedListener != null && !isPerformingCompletion) {
			onTextChangedListener.onTextChanged(text.toString());
		}
	}

	/**
	 * Use this method to register a TextChangedListener
	 *
	 * @param listener Your TextChangedListener
	 */
	public void setOnTextChangedListener(OnTextChangeListener listener) {
		onTextChangedListener = listener;
	}

	/**
	 * Use this method to set a loading indicator (a ProgressBar)
	 *
	 * @param mLoadingIndicator The view that should be shown while filtering
	 */
	public void setLoadingIndicator(ProgressBar mLoadingIndicator) {
		this.mLoadingIndicator = mLoadingIndicator;
	}

	/**
	 * Use this method to set the delay after which the autocomplete request should be started
	 *
	 * @param delay The delay in ms
	 */
	public void setAutoCompleteDelay(int delay) {
		mAutoCompleteDelay = delay;
	}

	/**
	 * Bound to the looper of the thread that builds the view; it hands the queued text to the
	 * inherited filtering.
	 */
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			DelayAutocompleteTextView.super
					.performFiltering((CharSequence) msg.obj, msg.arg1);
		}
	};

	@Override
	protected void performFiltering(CharSequence text, int keyCode) {
		if (mLoadingIndicator != null && mShowLoading) {
			mLoadingIndicator.setVisibility(View.VISIBLE);
		}
		mHandler.removeMessages(MESSAGE_TEXT_CHANGED);

		// Even with the default delay of 0 the request is posted, so repeated calls within one
		// loop turn collapse into one.
		mHandler.sendMessageDelayed(mHandler.obtainMessage(
				MESSAGE_TEXT_CHANGED, text), mAutoCompleteDelay);
	}

	@Override
	public void onFilterComplete(int count) {
		mShowLoading = true;
		delayHideLoadingIndicator();
		super.onFilterComplete(count);
	}

	private Handler hideIndicatorHandler = new Handler();

	private void delayHideLoadingIndicator() {
		// Cancels any earlier pending hide, so only the latest completion schedules one.
		hideIndicatorHandler.removeCallbacksAndMessages(null);
		hideIndicatorHandler.postDelayed(() -> {
			try {
				if(mLoadingIndicator!=null) mLoadingIndicator.setVisibility(View.GONE);
			} catch (Exception ignored) {}
		}, 1000);
	}
}
