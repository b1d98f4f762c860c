/*
 * Static helper that assigns a view model directly to the viewModel field of a fragment typed with
 * that view model and its binder.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.garnolor.android.common.viewmodel.BasicFragmentWithViewModelAndBinder;

public final class ViewModelBinder<VM extends ViewModel, VB extends ViewBinder2<VM>> {
    public static <VM extends ViewModel, VB extends ViewBinder2<VM>> void setViewModel(BasicFragmentWithViewModelAndBinder<VM, VB> basicFragmentWithViewModelAndBinder, VM vm) {
        basicFragmentWithViewModelAndBinder.viewModel = vm;
    }
}
