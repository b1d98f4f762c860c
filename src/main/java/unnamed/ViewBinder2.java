/*
 * Connects a view model to a view hierarchy through a BindingRegistry. bind records the view's
 * context and, for a ViewGroup, registers bindings through PresentationBindings. After that,
 * notifyPropertyChanged forwards property keys to the same registry. genericModelSupport must be
 * assigned before its getter is called.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
import androidx.lifecycle.ViewModel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.ViewBindings.BindingRegistry;

public class ViewBinder2<VM extends ViewModel> {

	public VM viewModel;
	public final BindingRegistry onPropertyChangedListener;

	public StringResolver genericModelSupport;
	public Context context;

	public final void notifyPropertyChanged(String propertyKey) {
		Intrinsics.checkNotNullParameter(propertyKey, "propertyKey");
		// The key is forwarded only to the registry, so nothing reaches the views unless bind has
		// registered them.
		onPropertyChangedListener.onPropertyChanged(propertyKey);
	}

	public final void bind(View view) {
		Intrinsics.checkNotNullParameter(view, "view");

		final ViewBinder2<VM> viewBinder = this;
		// The context is stored even when the view is not a ViewGroup and nothing gets bound.
		context = view.getContext();
		if (view instanceof ViewGroup) {
			// The bound values come later, from the view model; nothing is read at bind time.
			PresentationBindings.bindViewGroup(onPropertyChangedListener, (ViewGroup)view, viewBinder, false);
		} else {
			Logger.log(LogTags.tagOf(this), "trying to auto bind ViewBinder to a view which isn't a view group");
		}
	}

	public final StringResolver getGenericModelSupport() {
		StringResolver support = this.genericModelSupport;
		if (support != null) {
			return support;
		}
		// The getter throws when the field is unset, so the following return is not reached.
		Intrinsics.throwUninitializedPropertyAccessException("genericModelSupport");
		return null;
	}

	/**
	 * The context of the bound view; null before bind.
	 */
	public final Context getContext() {
		return this.context;
	}

	public final VM getViewModel() {
		return this.viewModel;
	}

	public final BindingRegistry getOnPropertyChangedListener() {
		return this.onPropertyChangedListener;
	}

	public ViewBinder2(VM viewModel, BindingRegistry onPropertyChangedListener) {
		Intrinsics.checkNotNullParameter(viewModel, "viewModel");
		Intrinsics.checkNotNullParameter(onPropertyChangedListener, "onPropertyChangedListener");
		this.viewModel = viewModel;
		this.onPropertyChangedListener = onPropertyChangedListener;
	}

	public ViewBinder2(VM viewModel) {
		// Each binder built this way owns a fresh, empty registry.
		this(viewModel, new BindingRegistry());
	}

	// Default-argument constructor: bit 2 of the mask means a new listener is created
	public ViewBinder2(ViewModel viewModel, BindingRegistry onPropertyChangedListener, int defaultsMask, DefaultConstructorMarker marker) {
		// For defaultsMask 3, 3 & 2 = 2, so a new registry replaces the passed one. For 1, 1 & 2 =
		// 0, so the given listener is kept. The view model is cast unchecked to VM.
		this((VM) viewModel, (defaultsMask & 2) != 0 ? new BindingRegistry() : onPropertyChangedListener);
	}
}
