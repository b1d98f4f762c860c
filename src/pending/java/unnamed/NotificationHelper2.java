/*
 * Drives an upgrade progress notification and builds clickable protocol links in a TextView.
 * createProgressNotification posts a notification under id 99 at 0 of 100 and returns its builder,
 * so progress can be updated and posted again. cancelNotification removes that same id. When no
 * manager is passed, both methods take it from the context. setProtocolLinks stands apart: it
 * fills a format string with the joined protocol titles and turns each title into an underlined,
 * colored link that reports its item to a callback.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garnolor.android.common.R$color;
import com.garnolor.android.common.R$drawable;
import com.garnolor.android.common.utils.ProtocolItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.text.StringsKt__StringsKt;

public final class NotificationHelper2 {
   public static final NotificationHelper2 instance = new NotificationHelper2();

   /**
    * If no manager can be resolved, the builder is still configured and returned, but no channel
    * is created and nothing is shown.
    */
   public final Notification.Builder createProgressNotification(Context context, NotificationManager notificationManager) {
      if (notificationManager == null) {
         Object systemService = context.getSystemService("notification");
         if (!(systemService instanceof NotificationManager)) {
            systemService = null;
         }
         notificationManager = (NotificationManager) systemService;
      }
      // From API 26 a notification must name a channel, so the builder and the channel share id
      // "111". Importance 2 is IMPORTANCE_LOW, and lights, vibration and badge are turned off.
      Notification.Builder notificationBuilder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, "111") : new Notification.Builder(context);
      if (Build.VERSION.SDK_INT >= 26) {
         NotificationChannel channel = new NotificationChannel("111", "Sample Lodging Upgrade", 2);
         channel.enableLights(false);
         channel.enableVibration(false);
         channel.setShowBadge(false);
         if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
         }
      }
      notificationBuilder.setSmallIcon(R$drawable.app_icon).setLargeIcon(BitmapDecoder.decodeResource(context.getResources(), R$drawable.app_icon)).setContentText("0%").setContentTitle("Sample Lodging Upgrade").setProgress(100, 0, false);
      notificationBuilder.setColor(ResourceColorHelper.getColor(context.getResources(), com.garnolor.android.common_ui.R$color.hrs_blue, null));
      if (notificationManager != null) {
         notificationManager.notify(99, notificationBuilder.build());
      }
      Notification.Builder builder = notificationBuilder;
      return builder;
   }

   /**
    * Uses id 99 so it removes what createProgressNotification posted.
    */
   public final void cancelNotification(Context context, NotificationManager notificationManager) {
      if (notificationManager == null) {
         Object systemService = context.getSystemService("notification");
         if (!(systemService instanceof NotificationManager)) {
            systemService = null;
         }
         notificationManager = (NotificationManager) systemService;
      }
      if (notificationManager != null) {
         notificationManager.cancel(99);
      }
   }

   public static final void setProtocolLinks(TextView textView, List<ProtocolItem> list, ProtocolClickCallback callback, String text, Context context) {
      // Amounts to returning on an empty list, which leaves the TextView unchanged.
      if (!(true ^ list.isEmpty())) {
         return;
      }
      ArrayList titleList = new ArrayList();
      for (ProtocolItem item : list) {
         titleList.add(item.getTitle());
      }
      // The one-character separator matters, because the loop below steps one character past each
      // title to reach the next.
      String joinedTitle = TextUtils.join("、", titleList);
      SharedInstanceHolder sharedInstanceHolder = SharedInstanceHolder.INSTANCE;
      String str = String.format(text, Arrays.copyOf(new Object[]{joinedTitle}, 1));
      SpannableStringBuilder tempssb = new SpannableStringBuilder();
      tempssb.append(str);
      // The titles follow each other in the text, separated by one character
      int pos_link = StringsKt__StringsKt.Y(str, list.get(0).getTitle(), 0, false, 6, null);
      // Spans are placed by walking forward from the first title's position, not by searching for
      // each title: from position 6 with titles "A" and "BC", the spans cover 6–7 and then 8–10.
      int index = 0;
      int length = list.size();
      while (index < length) {
         ProtocolItem item2 = list.get(index);
         index++;
         // Fresh locals in each iteration give each anonymous span its own item and callback to
         // capture.
         ProtocolClickCallback callback2 = callback;
         String title = item2.getTitle();
         SpannableStringBuilder spannableStringBuilder = tempssb;
         ClickableSpan onClick_link = new ClickableSpan() {
            @Override
            public void onClick(View view) {
               callback2.onItemClick(item2);
            }

            // Only the underline is set here; the link color comes from the ForegroundColorSpan
            // added next to it.
            @Override
            public void updateDrawState(TextPaint paint) {
               paint.setUnderlineText(true);
            }
         };
         int pos_end_link = title.length() + pos_link;
         // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not join the
         // link.
         spannableStringBuilder.setSpan(onClick_link, pos_link, pos_end_link, 33);
         spannableStringBuilder.setSpan(new ForegroundColorSpan(ColorHelper.getColor(context, R$color.hrs_blue)), pos_link, pos_end_link, 33);
         pos_link = pos_end_link + 1;
         tempssb = spannableStringBuilder;
      }
      // Without LinkMovementMethod, taps on the ClickableSpans are not delivered.
      textView.setMovementMethod(LinkMovementMethod.getInstance());
      textView.setText(tempssb);
   }

   public interface ProtocolClickCallback {
      void onItemClick(ProtocolItem item);
   }
}
