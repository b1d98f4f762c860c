/*
 * Static factory that builds a new PrivateDetailsViewBinder on each call, passing the view model,
 * use case and parser straight to its constructor.
 */
package unnamed;

import com.garnolor.android.myhrs.account.personaldetails.privatedetails.PrivateDetailsFragmentViewModel;
import com.garnolor.android.myhrs.account.personaldetails.privatedetails.PrivateDetailsViewBinder;

public final class PrivateDetailsViewBinderFactory {
  public static PrivateDetailsViewBinder create(PrivateDetailsFragmentViewModel viewModel, PrivateDetailsUseCase useCase, DateFormatParser resourceProvider) {
    return new PrivateDetailsViewBinder(viewModel, useCase, resourceProvider);
  }
}
