/*
 * Pairs the action with a lambda that creates a ReloginDialogFragment from the given context and
 * action.
 */
package com.garnolor.android.common.myhrs.relogin

import android.content.Context
import unnamed.DialogFragmentConfig

class ReloginDialogScreen(context: Context, action: String) :
    DialogFragmentConfig(
        action,
        { ReloginDialogFragment.newInstance(context, action) }
    )
