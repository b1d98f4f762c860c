/*
 * Declares the platform-specific pieces the database core asks for: connections, persistence
 * managers with their key and directory, loggers, session info and the platform context. Each
 * method except getPersistenceDirectory takes the core context argument, and createConnection also
 * takes connection and host information and a delegate.
 */
package unnamed;

import com.google.firebase.database.logging.Logger;

import java.io.File;
import java.util.List;

public interface DatabasePlatform {
  com.google.firebase.database.connection.b createConnection(com.google.firebase.database.core.b context,
      ConnectionContext connectionContext, HostInfo hostInfo, com.google.firebase.database.connection.b.a delegate);
  
  String getPersistenceKey(com.google.firebase.database.core.b context);
  
  PersistenceManager createPersistenceManager(com.google.firebase.database.core.b context);
  
  File getPersistenceDirectory();
  
  /**
   * The level and component names are passed through to the logger being created.
   */
  Logger createLogger(com.google.firebase.database.core.b context, Logger.Level level, List<String> components);
  
  SessionInfo createSessionInfo(com.google.firebase.database.core.b context, String key);
  
  PlatformContext createPlatformContext(com.google.firebase.database.core.b context);
}
