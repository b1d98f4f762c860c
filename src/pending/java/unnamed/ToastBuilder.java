package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garnolor.cn.android.R;

public final class ToastBuilder {
	public static final Companion Companion = new Companion((ConstructorMarker) null);

	/**
	 * Builds a toast with white text on the custom_toast drawable; each styling step is skipped
	 * when the toast has no view or message TextView.
	 */
	@SuppressLint({"ShowToast"})
	public final Toast makeToast(Context context, int messageResourceId, int duration) {
		KotlinChecks.checkNotNullParameter(context, "context");
		Toast toast = Toast.makeText(context, messageResourceId, duration);
		View toastView = toast.getView();
		TextView textView = toastView != null ? (TextView) toastView.findViewById(android.R.id.message) : null;
		View frameView = toast.getView();
		if (frameView != null) {
			frameView.setBackgroundResource(android.R.drawable.toast_frame);
		}

		frameView = toast.getView();
		if (frameView != null) {
			// Color 0 replaces the toast_frame background set just above, leaving the frame
			// transparent.
			frameView.setBackgroundColor(0);
		}

		if (textView != null) {
			textView.setTextColor(ColorHelper.getColor(context, R.color.white));
		}

		if (textView != null) {
			textView.setBackground(ColorHelper.getDrawable(context, R.drawable.custom_toast));
		}

		KotlinChecks.checkNotNullExpressionValue(toast, "toast");
		return toast;
	}

	public static final class Companion {

		public Companion() {
		}

		public Companion(final ConstructorMarker marker) {
			this();
		}
	}
}
