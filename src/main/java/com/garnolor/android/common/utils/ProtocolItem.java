/*
 * Holds one protocol entry as a serializable value object: a title, a remote URL, a bundled asset
 * path, a file name and a native flag. Values come in through the five-argument constructor or
 * through the no-argument constructor, which goes through the masked constructor to replace every
 * argument with its default. Setters exist for the title, URL, file name and flag, but not for the
 * asset path, so that field keeps its constructor value. equals, hashCode and toString all read
 * all five fields, so two items with the same values compare equal and hash alike.
 */
package com.garnolor.android.common.utils;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProtocolItem implements Serializable {
    /**
     * The serialization runtime compares this fixed id when reading a stream, so stored instances
     * stay readable only while this value is left unchanged.
     */
    private static final long serialVersionUID = 4369067688009775012L;
    /**
     * The companion carries no state or members of its own; it is one shared instance created when
     * the class loads.
     */
    public static final Companion companion = new Companion(null);
    private String title;
    private String fileUrl;
    private String assetsFile;
    private String fileName;
    private boolean isNative;

    /**
     * Each of the four strings is checked before any field is assigned, so a null argument fails
     * the call and no partly filled item is created.
     */
    public ProtocolItem(String title, String fileUrl, String assetsFile, String fileName, boolean isNative) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(fileUrl, "fileUrl");
        Intrinsics.checkNotNullParameter(assetsFile, "assetsFile");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.title = title;
        this.fileUrl = fileUrl;
        this.assetsFile = assetsFile;
        this.fileName = fileName;
        this.isNative = isNative;
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setFileName(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "<set-?>");
        this.fileName = fileName;
    }

    public final void setFileUrl(String fileUrl) {
        Intrinsics.checkNotNullParameter(fileUrl, "<set-?>");
        this.fileUrl = fileUrl;
    }

    public final void setNative(boolean isNative) {
        this.isNative = isNative;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    // Each set bit in mask selects the default value for the matching parameter.
    public /* synthetic */ ProtocolItem(String title, String fileUrl, String assetsFile, String fileName, boolean isNative, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : fileUrl, (mask & 4) != 0 ? "" : assetsFile, (mask & 8) != 0 ? "" : fileName, (mask & 16) != 0 ? true : isNative);
    }

    public ProtocolItem() {
        // Mask 31 is 1+2+4+8+16, so all five bits are set and every argument passed here is
        // replaced before the main constructor's null checks run. The flag therefore ends up true,
        // not the false written here.
        this(null, null, null, null, false, 31, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProtocolItem)) {
            return false;
        }
        ProtocolItem protocolItem = (ProtocolItem) other;
        // Fields are compared in declaration order, and the first mismatch returns false; the flag
        // is compared by value.
        if (!Intrinsics.areEqual(this.title, protocolItem.title) || !Intrinsics.areEqual(this.fileUrl, protocolItem.fileUrl) || !Intrinsics.areEqual(this.assetsFile, protocolItem.assetsFile) || !Intrinsics.areEqual(this.fileName, protocolItem.fileName) || this.isNative != protocolItem.isNative) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31, and the flag then adds 1 or
        // 0. Int overflow wraps silently, which keeps the result within int range, and equal items
        // still hash alike.
        int result = ((((((this.title.hashCode() * 31) + this.fileUrl.hashCode()) * 31) + this.assetsFile.hashCode()) * 31) + this.fileName.hashCode()) * 31;
        int nativeHash = this.isNative ? 1 : 0;
        return result + nativeHash;
    }

    @Override
    public String toString() {
        return "ProtocolItem(title=" + this.title + ", fileUrl=" + this.fileUrl + ", assetsFile=" + this.assetsFile + ", fileName=" + this.fileName + ", isNative=" + this.isNative + ')';
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
