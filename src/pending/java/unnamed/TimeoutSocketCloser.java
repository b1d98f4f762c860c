/*
 * Handles a socket timeout. toTimeoutException turns any I/O failure into a SocketTimeoutException
 * with message "timeout", and closeSocket closes the socket, logging failures at WARNING instead
 * of throwing them.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class TimeoutSocketCloser extends AbstractTimeoutTask {
   public final Socket socket;

   public TimeoutSocketCloser(Socket socket) {
      super();
      this.socket = socket;
   }

   @Override
   public IOException toTimeoutException(IOException cause) {
      SocketTimeoutException exception = new SocketTimeoutException("timeout");
      // With a null cause the new exception simply has no cause.
      if (cause != null) {
         exception.initCause(cause);
      }

      return exception;
   }

   @Override
   public void closeSocket() {
      try {
         this.socket.close();
      } catch (Exception e) {
         Logger logger = LoggerHolder.getLogger();
         Level level = Level.WARNING;
         String message = "Failed to close timed out socket " + this.socket;
         logger.log(level, message, e);
      } catch (AssertionError e) {
         // An AssertionError is rethrown unless SocketErrorChecker recognizes it; a recognized one
         // is logged like any other close failure.
         if (SocketErrorChecker.isAndroidGetsocknameError(e)) {
            Logger logger = LoggerHolder.getLogger();
            Level level = Level.WARNING;
            String message = "Failed to close timed out socket " + this.socket;
            logger.log(level, message, e);
         } else {
            throw e;
         }
      }

   }
}
