/*
 * Marker type shared by hotel and location autocompletion results; it declares no members.
 */
package com.garnolor.android.common.autocompletion.model;

public interface HRSAutoCompletionResult {
}
