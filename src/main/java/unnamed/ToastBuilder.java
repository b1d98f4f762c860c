/*
 * Creates a toast from a string resource and restyles its default view: the frame background ends
 * up transparent, and the message TextView gets white text on a custom drawable. The toast is
 * returned without being shown, so the caller still has to call show().
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.garnolor.cn.android.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ToastBuilder {
	public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

	@SuppressLint({"ShowToast"})
	public final Toast makeToast(Context context, int messageResourceId, int duration) {
		Intrinsics.checkNotNullParameter(context, "context");
		Toast toast = Toast.makeText(context, messageResourceId, duration);
		View toastView = toast.getView();
		// getView can return null; each styling step below is guarded, so a null view leaves the
		// toast unstyled but still returned.
		TextView textView = toastView != null ? (TextView) toastView.findViewById(android.R.id.message) : null;
		View frameView = toast.getView();
		if (frameView != null) {
			frameView.setBackgroundResource(android.R.drawable.toast_frame);
		}

		frameView = toast.getView();
		if (frameView != null) {
			// This color replaces the toast_frame background set just above, so the frame ends up
			// transparent.
			frameView.setBackgroundColor(Color.TRANSPARENT);
		}

		if (textView != null) {
			textView.setTextColor(ContextCompat.getColor(context, R.color.white));
		}

		if (textView != null) {
			// The custom drawable goes behind the message text only, not the whole frame.
			textView.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_toast));
		}

		Intrinsics.checkNotNullExpressionValue(toast, "toast");
		return toast;
	}

	/**
	 * Holds no members; its marker constructor only delegates to the no-argument one.
	 */
	public static final class Companion {

		public Companion() {
		}

		public Companion(final DefaultConstructorMarker marker) {
			this();
		}
	}
}
