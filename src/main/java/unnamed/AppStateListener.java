/*
 * Listener contract with one callback for the app moving to the foreground and one for the
 * background.
 */
package unnamed;

import com.newrelic.agent.android.background.ApplicationStateEvent;

public interface AppStateListener {

   public void onApplicationForeground(ApplicationStateEvent e);

   public void onApplicationBackground(ApplicationStateEvent e);

}
