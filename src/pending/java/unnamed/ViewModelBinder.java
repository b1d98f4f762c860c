package unnamed;

import com.garnolor.android.common.viewmodel.BasicFragmentWithViewModelAndBinder;

public final class ViewModelBinder<VM extends BaseViewModel, VB extends ViewModelBinding<VM>> {
    /**
     * Stores the view model directly in the fragment field; nothing is bound or observed here.
     */
    public static <VM extends BaseViewModel, VB extends ViewModelBinding<VM>> void setViewModel(BasicFragmentWithViewModelAndBinder<VM, VB> basicFragmentWithViewModelAndBinder, VM vm) {
        basicFragmentWithViewModelAndBinder.viewModel = vm;
    }
}
