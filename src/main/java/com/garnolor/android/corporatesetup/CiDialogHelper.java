/*
 * Checks whether CI configuration values are complete and shows either a reminder dialog or a
 * decision dialog for them. Only the reminder path checks the values first, through
 * isValidConfiguration. The decision path shows a CiDecisionDialogFragment without any check,
 * either from explicit values or from the fields of a DeepLink.
 */
package com.garnolor.android.corporatesetup;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garnolor.android.deeplink.DeepLink;
import com.garnolor.cn.android.R;

public final class CiDialogHelper {

  /**
   * Returns true in two cases: name and key are non-empty and verify is non-null, or verification
   * is skipped and the key is non-empty. For example, name "", key "K", verify null and skipVerify
   * true give valueSate false but skipSate true, so the result is true.
   */
  public static boolean isValidConfiguration(final String customerName, final String customerKey, final byte[] verify , final boolean skipVerify) {
    final boolean valueSate = !(TextUtils.isEmpty(customerName) || TextUtils.isEmpty(customerKey) || verify == null);
    final boolean skipSate = skipVerify && !TextUtils.isEmpty(customerKey);
    return valueSate || skipSate;
  }

  public static void showCiReminderDialogIfValid(
      final Context context,
      final FragmentManager fragmentManager,
      final String tag,
      final String customerKey,
      final String customerName,
      final byte[] verify,
      final boolean skipVerify,
      final boolean anotherCIAlreadyActive) {

    if (isValidConfiguration(customerName, customerKey, verify, skipVerify)) {
      // do not do anything if parsed values are not valid - either we have name, customer key and verify or we are skipping verification with a customer key
      showCiReminderDialog(context, fragmentManager, tag, customerKey, customerName, verify, skipVerify);
    }

  }

  /**
   * The dialog asks the setup question with the customer name in its message. It requests that the
   * positive button be disabled while the "don't ask" checkbox is unchecked.
   */
  private static void showCiReminderDialog(
      final Context context,
      final FragmentManager fragmentManager,
      final String tag,
      final String customerKey,
      final String customerName,
      final byte[] verify,
      final boolean skipVerify) {

    // The cast keeps the chained result typed as FragmentBuilder, so the CI-specific setters below
    // can be called on it.
    CiDecisionReminderDialogFragment.FragmentBuilder fragmentBuilder = (CiDecisionReminderDialogFragment.FragmentBuilder) new CiDecisionReminderDialogFragment.FragmentBuilder()
        .setTitle(context.getString(R.string.Ci_Config_Title))
        .setMessage(context.getString(R.string.Ci_Config_Setup_Question_Message, customerName))
        .setPositiveButtonText(context.getString(R.string.Dialog_okButton))
        .setNegativeButtonText(context.getString(R.string.Dialog_cancelButton))
        .setCheckboxText(context.getString(R.string.Hotel_Search_FeedbackQuestion_DontAsk))
        .setDisablePositiveButtonWhenUnchecked(true);

    fragmentBuilder.setName(customerName);
    fragmentBuilder.setId(customerKey);

    fragmentBuilder.setVerify(verify);
    // The skip-verification flag is handed to the dialog as its after-login flag.
    fragmentBuilder.setAfterLogin(skipVerify);

    fragmentBuilder.build().show(fragmentManager, tag);

  }

  /**
   * Shows the CI decision dialog for the given deep link.
   */
  public static void showCiDecisionForLink(final Context context, final FragmentManager fragmentManager, final DeepLink deepLink, boolean anotherCIAlreadyActive) {
    // The deep link's main customer key is passed in as the customer key.
    showCiDecisionDialog(context, fragmentManager, deepLink.getCiCustomerName(), deepLink.getCiMainCustomerKey(), deepLink.getCiVerify(), anotherCIAlreadyActive);
  }

  public static void showCiDecisionDialog(
      final Context context,
      final FragmentManager fragmentManager,
      final String customerName,
      final String customerKey,
      final byte[] verify,
      final boolean anotherCIAlreadyActive) {

    final DialogFragment fragment = CiDecisionDialogFragment.newInstance(context, customerName, customerKey, verify,
        anotherCIAlreadyActive);
    // The dialog is shown through a new fragment transaction and tagged with the fragment class's
    // simple name.
    fragment.show(fragmentManager.beginTransaction(), CiDecisionDialogFragment.class.getSimpleName());

  }
}
