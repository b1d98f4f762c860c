/*
 * Unchecked exception carrying only a message, so throwing methods need not declare it.
 */
package com.garnolor.android.settings;

public class CrashReportingException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public CrashReportingException(String info) {
    super(info);
  }
}
