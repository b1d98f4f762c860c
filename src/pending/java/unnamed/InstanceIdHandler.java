/*
 * Handler bound to the given Looper that passes each message it receives, along with the held
 * instance, to the static method a on class a.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

public final class InstanceIdHandler extends LooperHandler {

  public final com.google.firebase.iid.a instanceId;

  public InstanceIdHandler(com.google.firebase.iid.a instanceId, Looper looper) {
    super(looper);
    this.instanceId = instanceId;
  }

  @Override
  public final void handleMessage(Message message){
      com.google.firebase.iid.a.a(instanceId, message);
  }
}
