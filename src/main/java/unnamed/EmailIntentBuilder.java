/*
 * Builds mailto intents to the office address from resources, each with a subject and a body.
 * Every public intent method picks a subject, an optional lead text and a booking flag, then calls
 * buildIntent. buildIntent appends one of two notes, followed by customer, device and corporate
 * lines. Those lines read the injected session manager and corporate data provider, so their
 * content reflects the state at the time of the call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.model.MyHrsProfile;

public class EmailIntentBuilder {
  public final CorporateDataProvider2 bookingContext;
  public final MyHrsSessionManager profileSource;

  public EmailIntentBuilder(CorporateDataProvider2 bookingContext, MyHrsSessionManager profileSource) {
    this.bookingContext = bookingContext;
    this.profileSource = profileSource;
  }

  /**
   * Writes nothing unless the booking context is corporate. With no corporate client, the line
   * ends after the label and a space.
   */
  public final void appendCorporate(Context context, StringBuilder message) {
    if (bookingContext.isCorporate()) {
      message.append("\n");
      message.append(context.getString(R.string.Email_MyHRS_Corporate));
      message.append(" ");
      if (bookingContext.getCorporateClient() != null) {
        message.append(bookingContext.getCorporateClient().getCompanyName());
      }
    }
  }

  public final void appendCustomer(Context context, StringBuilder message) {
    MyHrsProfile myHrsProfile = profileSource.getProfile();
    // All three checks must pass. A logged-out user, or a profile without a customer key, adds no
    // line.
    if (profileSource.isLoggedIn() && myHrsProfile != null && myHrsProfile.getCustomerKey() != null) {
      message.append("\n");
      message.append(context.getString(R.string.Email_MyHRS_Customer));
      message.append(": ");
      message.append(myHrsProfile.getCustomerName());
      message.append(" - ");
      message.append(myHrsProfile.getCustomerKey());
    }
  }

  /**
   * Always appends one line: the platform label, device model and OS release, then the app version
   * and build from FeatureFlags2.
   */
  public final void appendDeviceInfo(Context context, StringBuilder message) {
    message.append("\n");
    message.append(context.getString(R.string.Email_Android_Platform));
    message.append(", ").append(Build.MODEL);
    message.append(" ").append(Build.VERSION.RELEASE);
    message.append(", ").append(FeatureFlags2.appVersion);
    message.append(", ").append(FeatureFlags2.appBuild);
  }

  /**
   * The body order after the lead text is note, customer, device, corporate. The booking flag only
   * chooses which note heads the details.
   */
  public final void appendDetails(Context context, StringBuilder message, boolean hasBooking) {
    if (hasBooking) {
      appendProcessFasterNote(context, message);
    } else {
      appendImproveNote(context, message);
    }
    appendCustomer(context, message);
    appendDeviceInfo(context, message);
    appendCorporate(context, message);
  }

  public final void appendImproveNote(Context context, StringBuilder message) {
    message.append("\n\n---\n");
    message.append(context.getString(R.string.Email_Dont_Delete_Info_Improve_App));
    message.append("\n");
  }

  public final void appendProcessFasterNote(Context context, StringBuilder message) {
    message.append("\n\n---\n");
    message.append(context.getString(R.string.Email_Dont_Delete_Info_Process_Faster));
    message.append("\n");
  }

  public Intent generalQuestionIntent(Context context) {
    return buildIntent(context, context.getString(R.string.Email_General_Question_About_App), "", false);
  }

  public Intent cancellationIntent(Context context) {
    String text = processNumberText(context);
    return buildIntent(context, context.getString(R.string.Email_Cancellation_Or_Change), text, true);
  }

  public Intent cancelBookingIntent(Context context, String bookingId) {
    // The booking id is passed as a format argument to the subject resource.
    String subject = context.getString(R.string.Email_Cancellation_Or_Change_This_Booking, bookingId);
    return buildIntent(context, subject, "", true);
  }

  /**
   * ACTION_SENDTO with a mailto URI targets apps that handle mailto links. The lead text starts
   * the body and the details follow it, e.g. cancellationIntent gives the process-number line,
   * then the "---" note block and the other lines.
   */
  public final Intent buildIntent(Context context, String subject, String text, boolean hasBooking) {
    String mailto = "mailto:" + context.getString(R.string.HRS_Office_Email);
    Intent sharingIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto));
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    StringBuilder message = new StringBuilder(text);
    appendDetails(context, message, hasBooking);
    sharingIntent.putExtra(Intent.EXTRA_TEXT, message.toString());
    return sharingIntent;
  }

  public Intent feedbackIntent(Context context) {
    return buildIntent(context, context.getString(R.string.Email_Feedback_To_App), "", false);
  }

  public Intent generalQuestionToHrsIntent(Context context) {
    return buildIntent(context, context.getString(R.string.Email_General_Question_To_HRS), "", false);
  }

  public Intent bookingQuestionIntent(Context context) {
    String text = processNumberText(context);
    return buildIntent(context, context.getString(R.string.Email_Question_About_Booking), text, true);
  }

  public Intent thisBookingQuestionIntent(Context context, String bookingId) {
    String subject = context.getString(R.string.Email_Question_About_This_Booking_Subject, bookingId);
    return buildIntent(context, subject, "", true);
  }

  /**
   * Used as the lead text of the booking intents that have no booking id. It ends with a newline,
   * so the note's blank lines follow it.
   */
  public final String processNumberText(Context context) {
    return context.getString(R.string.Email_Process_Number) + context.getString(R.string.Email_If_Available_ProcessNumber) + "\n";
  }
}
