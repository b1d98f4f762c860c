/*
 * Serializable value that holds the five text fields of a push message. Equality, hashing and the
 * string form all cover every field, and any field may be null. action is compared and printed but
 * has no getter.
 */
package com.garnolor.android.common.notification;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PushModel implements Serializable
{

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable as long as the field
     * layout stays compatible.
     */
    public static final long serialVersionUID = 6709740099718870002L;

    public String type;

    public String title;

    public String message;

    public String image;

    public String action;

    public PushModel()
    {

    }

    public final String getImage()
    {
        return image;
    }

    public final String getMessage()
    {
        return message;
    }

    public final String getTitle()
    {
        return title;
    }

    public final String getType()
    {
        return type;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (!(obj instanceof PushModel))
        {
            return false;
        }

        PushModel other = (PushModel) obj;

        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so two
        // instances match only when all five fields match.
        return Intrinsics.areEqual(type, other.type)
            && Intrinsics.areEqual(title, other.title)
            && Intrinsics.areEqual(message, other.message)
            && Intrinsics.areEqual(image, other.image)
            && Intrinsics.areEqual(action, other.action);
    }

    @Override
    public int hashCode()
    {
        // A null field counts as 0, and each field is folded in with multiplier 31, covering the
        // same fields as equals.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "PushModel(type=" + type + ", title=" + title + ", message=" + message + ", image=" + image + ", action=" + action + ")";
    }

    // companion object

    public static final class Companion
    {

        public Companion()
        {
        }

    }

    public static final Companion companion = new Companion();

}
