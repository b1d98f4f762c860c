/*
 * Dagger Android injector for TransparentDialogActivity, with a nested Builder that serves as its
 * AndroidInjector factory.
 */
package unnamed;

import com.garnolor.android.common.components.dialogs.TransparentDialogActivity;

import dagger.android.AndroidInjector;

public interface TransparentDialogInjector extends AndroidInjector<TransparentDialogActivity> {
   public interface Builder extends AndroidInjector.Factory<TransparentDialogActivity> {
   }
}
