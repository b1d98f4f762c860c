/*
 * Configures the confirmation dialog for leaving a profile edit as a DialogFragmentConfig
 * registered under a fixed tag. The dialog is built inside a lambda, so its strings are looked up
 * from the given context only when the base invokes that lambda.
 */
package com.garnolor.android.myhrs.account

import android.content.Context
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment
import com.garnolor.cn.android.R
import unnamed.DialogFragmentConfig

class ExitDialogScreen(context: Context) : DialogFragmentConfig(
        TAG,
        {
            /**
             * The positive button takes the close string and the negative button takes the cancel
             * string, and enableWrapContent is set before build.
             */
            SimpleDialogFragment.Builder()
                    .setTitle(context.getString(R.string.MyHRS_Account_Edit_Dialog_Title))
                    .setMessage(context.getString(R.string.MyHRS_Account_Edit_Dialog_Text))
                    .setPositiveButtonText(
                            context.getString(R.string.edit_profile_cancel_edit_button_close)
                    )
                    .setNegativeButtonText(
                            context.getString(R.string.edit_profile_cancel_edit_button_cancel)
                    )
                    .enableWrapContent()
                    .build()
        }
) {
    companion object {
        private const val TAG = "EDIT_DIALOG_TAG"
    }
}
