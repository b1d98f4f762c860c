/*
 * Receives push client messages through one shared handler bound to the main looper, so dispatch
 * may be called from any thread and handleMessage runs them on the main thread in posting order. A
 * type 1 message stores the client id. A type 0 message is parsed with Gson into lastPush. When
 * that result has an action and the application context is set, the action is opened as a view
 * intent limited to this app's package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garnolor.android.common.notification.PushModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Takes the push client's messages on the main thread: type 1 carries the client id, which is
 * kept; type 0 carries a payload, a PushModel in JSON, whose action is the deep link it opens.
 */
public final class PushMessageHandler extends Handler {

    public static final PushMessageHandler instance = new PushMessageHandler();

    public String clientId;

    public PushModel lastPush;

    private PushMessageHandler() {
        super(Looper.getMainLooper());
    }

    public void dispatch(Message msg) {
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            clientId = (String) msg.obj;
        } else if (msg.what == 0) {
            // When parsing throws JsonSyntaxException, the payload is logged and dropped. lastPush
            // then keeps its previous value and no activity starts.
            try {
                lastPush = GsonUtil.fromJson(new Gson(), (String) msg.obj, PushModel.class);
            } catch (JsonSyntaxException e) {
                Logger.error("PUSH_LOG", "unreadable payload", e);
                return;
            }
            Context context = ApplicationContextHolder.applicationContext;
            if (lastPush != null && lastPush.action != null && context != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lastPush.action));
                intent.setPackage(context.getPackageName());
                // The new-task flag is required because the activity is started from the
                // application context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
