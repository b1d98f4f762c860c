/*
 * java.util.logging Handler that forwards each record's logger name, mapped level, message and
 * throwable to LogDispatcher; close and flush do nothing because no output is held here.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

public final class LoggingBridgeHandler extends Handler {
  public static final LoggingBridgeHandler INSTANCE = new LoggingBridgeHandler();

  @Override
  public void close() {
  }

  @Override
  public void flush() {
  }

  @Override
  public void publish(LogRecord record) {
    Intrinsics.checkNotNullParameter(record, "record");
    LogDispatcher dispatcher = LogDispatcher.INSTANCE;
    String loggerName = record.getLoggerName();
    // A record with a null logger name or message fails these Kotlin null checks with an exception
    // and is not logged.
    Intrinsics.checkNotNullExpressionValue(loggerName, "record.loggerName");
    int level = LogLevelMapper.toAndroidLevel(record);
    String message = record.getMessage();
    Intrinsics.checkNotNullExpressionValue(message, "record.message");
    dispatcher.log(loggerName, level, message, record.getThrown());
  }
}
