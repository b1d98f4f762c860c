/*
 * Chooses a connectivity monitor: a network-based one when the app holds ACCESS_NETWORK_STATE,
 * otherwise an empty monitor.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class ConnectivityMonitorFactory
  implements MonitorFactory
{
  @Override
  public ConnectivityMonitor build(Context context, ConnectivityMonitor.Listener listener)
  {
    boolean hasPermission;
    // 0 is Android's PERMISSION_GRANTED value; any other result leads to the empty monitor.
    if (PermissionCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
      hasPermission = true;
    } else {
      hasPermission = false;
    }
    Log.isLoggable("ConnectivityMonitor", 3);
    if (hasPermission) {
      return new NetworkConnectivityMonitor(context, listener);
    }
    return new EmptyConnectivityMonitor();
  }
}
