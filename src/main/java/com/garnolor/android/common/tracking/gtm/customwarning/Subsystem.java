/*
 * Enumerates twelve fixed subsystem labels, with no fields or behavior beyond the constants.
 */
package com.garnolor.android.common.tracking.gtm.customwarning;

public enum Subsystem {
  Adjust,
  App,
  Corporate,
  Dagger,
  Deals,
  Firebase,
  MatchMaker,
  SOAP,
  Tracking,
  Content,
  Deeplink,
  GDPR
}
