/*
 * Dialog with a spinner layout and an optional loading message, and with no custom view of its
 * own. Its Builder writes the cancel flags and the message into the arguments bundle.
 * onCreateDialog applies the flags, and onPostCreateCustomView shows the message inside the dialog
 * layout.
 */
package com.garnolor.android.common.components.dialogs;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnolor.cn.android.R;

import com.newrelic.agent.android.tracing.Trace;

public class SimpleProgressDialogFragment extends CustomDialogFragment {

	public static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "arg_canceled_on_touch_outside";
	public static final String ARG_CANCELABLE = "arg_cancelable";
	public static final String ARG_LOADING_MESSAGE = "arg_loading_message";

	@Override
	public int getLayout() {
		return R.layout.dialog_progress_fragment_simple;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Without arguments the dialog keeps whatever cancel settings the base class gave it.
		BaseBundle bundle = this.getArguments();
		if(bundle != null) {
			BaseBundle arguments = bundle;
			boolean canceledOnTouchOutside = arguments.getBoolean("arg_canceled_on_touch_outside");
			boolean cancelable = arguments.getBoolean("arg_cancelable");
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			dialog.setCancelable(cancelable);
			// The flag is set on the fragment too, because DialogFragment applies its stored
			// cancelable value to the dialog it manages.
			this.setCancelable(cancelable);
		}

		return dialog;
	}

	@Override
	public void onPostCreateCustomView(View view) {
		BaseBundle bundle = this.getArguments();
		if(bundle != null) {
			String loadingMessage = bundle.getString("arg_loading_message");
			// A null or empty message leaves the message view as the layout declares it.
			if(!TextUtils.isEmpty((CharSequence)loadingMessage)) {
				// The lookup searches the whole dialog layout passed in, because
				// onCreateCustomView returns null and the custom frame stays empty.
				TextView message = (TextView)view.findViewById(R.id.loadingMessage);
				message.setText((CharSequence)loadingMessage);
				message.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void _nr_setTrace(Trace traceContext) {
		// no-op tracing hook
	}

	@Override
	public View onCreateCustomView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		return null;
	}

	public static class Builder extends SimpleDialogFragment.AbstractBuilder<SimpleProgressDialogFragment, Builder> {

		/**
		 * Neither flag has a setter in this Builder, so every dialog built through it can't be
		 * cancelled and ignores touches outside it.
		 */
		private boolean canceledOnTouchOutside=false;
		private boolean cancelable =false;
		private String loadingMessage;


		public Builder setLoadingMessage(String loadingMessage) {
			this.loadingMessage = loadingMessage;
			return this;
		}

		/**
		 * The dialog shows a spinner, which is always indeterminate.
		 */
		public Builder setIndeterminate() {
			return this;
		}

		@Override
		public Bundle createArguments() {
			Bundle args = super.createArguments();
			args.putBoolean(ARG_CANCELED_ON_TOUCH_OUTSIDE, this.canceledOnTouchOutside);
			args.putBoolean(ARG_CANCELABLE, this.cancelable);
			args.putString(ARG_LOADING_MESSAGE, this.loadingMessage);
			return args;
		}

		@Override
		public SimpleProgressDialogFragment createFragment() {
			return new SimpleProgressDialogFragment();
		}
	}

}
