/*
 * Declares the Dagger Android injector for CallHotlineOnPositiveButtonClickDialogFragment, with a
 * nested Builder interface that serves as its injector factory.
 */
package unnamed;

import com.garnolor.android.common.components.dialogs.CallHotlineOnPositiveButtonClickDialogFragment;

public interface CallHotlineDialogInjector extends dagger.android.AndroidInjector<CallHotlineOnPositiveButtonClickDialogFragment> {
  interface Builder extends dagger.android.AndroidInjector.Factory<CallHotlineOnPositiveButtonClickDialogFragment> {}
}
