/*
 * Dialog with a horizontal progress bar and an optional message. Its cancel behaviour and first
 * message come from arguments written by its Builder. It supplies no custom view, so
 * CustomDialogFragment inflates only getLayout's layout and then calls onPostCreateCustomView,
 * which caches the message text and the bar. onProgress pushes new values into those cached views,
 * so it has an effect only once the view exists.
 */
package com.garnolor.android.common.components.dialogs;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnolor.cn.android.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.newrelic.agent.android.tracing.Trace;

public class SimpleHorizontalProgressDialog extends CustomDialogFragment {

	public static final SimpleHorizontalProgressDialog.Companion Companion = new SimpleHorizontalProgressDialog.Companion((DefaultConstructorMarker)null);

	public static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "arg_canceled_on_touch_outside";
	public static final String ARG_CANCELABLE = "arg_cancelable";
	public static final String ARG_POS_BUTTON_TEXT = "arg_pos_button_text";
	public static final String ARG_LOADING_MESSAGE = "arg_loading_message";
	private TextView messageTxt;
	private ProgressBar progressBar;

	@Override
	public int getLayout() {
		return R.layout.dialog_horizontal_progress_fragmeny;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The Intrinsics check throws a NullPointerException if the base class returns no dialog.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
		BaseBundle bundle = this.getArguments();
		if(bundle != null) {
			BaseBundle arguments = bundle;
			// Keys that are absent read as false. The Builder always writes both keys, so the
			// values set on it apply.
			boolean canceledOnTouchOutside = arguments.getBoolean("arg_canceled_on_touch_outside");
			boolean cancelable = arguments.getBoolean("arg_cancelable");
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			dialog.setCancelable(cancelable);
			// The flag is set on the fragment as well, because DialogFragment keeps its own
			// cancelable value and applies it to the dialog it manages.
			this.setCancelable(cancelable);
		}

		return dialog;
	}

	@Override
	public void onPostCreateCustomView(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		BaseBundle arguments = this.getArguments();
		this.messageTxt =
				view.findViewById(R.id.progressMessage);

		if(arguments != null) {
			String loadingMessage = arguments.getString("arg_loading_message");
			// A null or empty message leaves the text view with the visibility the layout gives
			// it.
			if(!TextUtils.isEmpty((CharSequence)loadingMessage)) {

				TextView messageView = this.messageTxt;
				if(messageView != null) {
					messageView.setText((CharSequence)loadingMessage);
				}

				messageView = this.messageTxt;
				if(messageView != null) {
					messageView.setVisibility(View.VISIBLE);
				}
			}
		}
		// progressBar stays null until this line runs, which is why onProgress checks it before
		// use.
		progressBar= (ProgressBar)view.findViewById(R.id.hProgressBar);
	}

	/**
	 * Example: onProgress(40, "Uploading") sets the bar to 40, measured against the bar's maximum,
	 * and replaces the message text. A null message throws through the Intrinsics check.
	 */
	public final void onProgress(int progress, String message) {
		Intrinsics.checkNotNullParameter(message, "message");
		ProgressBar bar = this.progressBar;
		if(bar != null) {
			bar.setProgress(progress);
		}

		TextView messageView;
		if((messageView = this.messageTxt) != null) {
			messageView.setText(message);
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public View onCreateCustomView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		// Returning null makes CustomDialogFragment leave its custom frame empty, so all content
		// comes from the layout returned by getLayout.
		return null;
	}

	@Override
	public void _nr_setTrace(Trace traceContext) {
		// no-op tracing hook
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}

	/**
	 * The fields default to false and null. createArguments writes all three, so onCreateDialog
	 * and onPostCreateCustomView always find their keys.
	 */
	public static final class Builder extends SimpleDialogFragment.AbstractBuilder<SimpleHorizontalProgressDialog, SimpleHorizontalProgressDialog.Builder> {
		private boolean canceledOnTouchOutside;
		private boolean cancelable;
		private String loadingMessage;

		public final SimpleHorizontalProgressDialog.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		public final SimpleHorizontalProgressDialog.Builder setCancelable2(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public final SimpleHorizontalProgressDialog.Builder setLoadingMessage(String loadingMessage) {
			this.loadingMessage = loadingMessage;
			return this;
		}

		@Override
		public Bundle createArguments() {
			Bundle args = super.createArguments();
			args.putBoolean("arg_canceled_on_touch_outside", this.canceledOnTouchOutside);
			args.putBoolean("arg_cancelable", this.cancelable);
			args.putString("arg_loading_message", this.loadingMessage);
			Intrinsics.checkNotNullExpressionValue(args, "args");
			return args;
		}

		@Override
		public SimpleHorizontalProgressDialog createFragment() {
			return new SimpleHorizontalProgressDialog();
		}
	}

}
