/*
 * Field injector that stores a view binder in a BasicFragmentWithViewBinder's viewBinder field,
 * with the binder type VB matching on both sides.
 */
package unnamed;

import com.garnolor.android.common.viewbinder.BasicFragmentWithViewBinder;

public final class ViewBinderInjector<VB extends ViewBinder2<?>> {
  public static <VB extends ViewBinder2<?>>
      void injectViewBinder(BasicFragmentWithViewBinder<VB> basicFragmentWithViewBinder,
          VB viewBinder) {
    basicFragmentWithViewBinder.viewBinder = viewBinder;
  }
}
