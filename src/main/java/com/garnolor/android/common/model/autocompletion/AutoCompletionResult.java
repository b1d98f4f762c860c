/*
 * Adds abstract category and score accessors to destination items.
 */
package com.garnolor.android.common.model.autocompletion;

public abstract class AutoCompletionResult extends DestinationItem {
    public abstract String getCategory();

    public abstract Integer getScore();
}
