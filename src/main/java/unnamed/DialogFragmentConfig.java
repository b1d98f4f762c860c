/*
 * Holds what is needed to show a dialog fragment in final fields: the tag to register it under,
 * the builder that creates it, and an optional target given as a fragment, a tag or both. The
 * shorter constructors delegate to the four-argument one and pass null for whichever target is
 * absent.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public class DialogFragmentConfig extends BaseDialogConfig {
   public final DialogBuilder<DialogFragment> dialogBuilder;
   public final String fragmentTag;
   public final Fragment targetFragment;
   public final String targetFragmentTag;

   public DialogFragmentConfig(String fragmentTag, DialogBuilder<? extends DialogFragment> dialogBuilder, String targetFragmentTag, Fragment targetFragment) {
      this.fragmentTag = fragmentTag;
      // The unchecked cast lets a builder for any DialogFragment subtype be stored and read back
      // as DialogBuilder<DialogFragment>.
      this.dialogBuilder = (DialogBuilder<DialogFragment>) dialogBuilder;
      this.targetFragmentTag = targetFragmentTag;
      this.targetFragment = targetFragment;
   }

   public final DialogBuilder<DialogFragment> getDialogBuilder() {
      return this.dialogBuilder;
   }

   public final String getFragmentTag() {
      return this.fragmentTag;
   }

   public final Fragment getTargetFragment() {
      return this.targetFragment;
   }

   public final String getTargetFragmentTag() {
      return this.targetFragmentTag;
   }

   /**
    * Neither target is given here, so both target fields stay null.
    */
   public DialogFragmentConfig(String fragmentTag, DialogBuilder<? extends DialogFragment> dialogBuilder) {
      this(fragmentTag, dialogBuilder, (String) null, (Fragment) null);
   }

   public DialogFragmentConfig(String fragmentTag, DialogBuilder<? extends DialogFragment> dialogBuilder, Fragment targetFragment) {
      this(fragmentTag, dialogBuilder, (String) null, targetFragment);
   }

   public DialogFragmentConfig(String fragmentTag, DialogBuilder<? extends DialogFragment> dialogBuilder, String targetFragmentTag) {
      this(fragmentTag, dialogBuilder, targetFragmentTag, (Fragment) null);
   }
}
