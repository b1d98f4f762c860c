/*
 * Stand-in for the Accengage SDK's inbox.MessageAction (not served by any registry): the type of
 * the actions array of the app's inbox Message, which writes it to and reads it from a Parcel; an
 * action keeps its id and title through that round trip.
 */
package com.ad4screen.sdk.inbox;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageAction implements Parcelable {
    public final String id;
    public final String title;

    public MessageAction(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }

    public static final Parcelable.Creator<MessageAction> CREATOR = new Parcelable.Creator<MessageAction>() {
        @Override
        public MessageAction createFromParcel(Parcel source) {
            return new MessageAction(source.readString(), source.readString());
        }

        @Override
        public MessageAction[] newArray(int size) {
            return new MessageAction[size];
        }
    };
}
