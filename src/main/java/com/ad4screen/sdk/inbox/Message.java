/*
 * Inbox message model that is passed through Android parcels. writeToParcel flattens the fields in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The six booleans travel as one array, the actions as a generic array, and the payload as
 * a count followed by key/value string pairs. A field added on one side must be added at the same
 * position on the other, or every later read is shifted.
 */
package com.ad4screen.sdk.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;

public class Message implements Parcelable
{
    public enum ActionType
    {
        System,
        Text,
        Push,
        Web,
        Event,
        Url,
        Close
    }

    public String messageId;

    public String subject;

    public String content;

    public Date date;

    public String imageUrl;

    public String linkUrl;

    public String icon;

    public String category;

    public String source;

    public boolean read;

    public boolean deleted;

    public boolean locked;

    public boolean pinned;

    public boolean favorite;

    public boolean visible;

    /**
     * Defaults to an empty array rather than null, and the Parcel constructor also resets it to
     * empty when the parcel holds no array.
     */
    public MessageAction actions[] = new MessageAction[0];

    public ActionType type;

    public HashMap<String, String> payload;

    public String detail;

    public Message()
    {

    }

    public Message(Parcel in)
    {
        messageId = in.readString();
        subject = in.readString();
        // Dates travel as epoch milliseconds, so writeToParcel needs date to be non-null.
        Long timeInMillis = in.readLong();
        date = new Date(timeInMillis);
        imageUrl = in.readString();
        linkUrl = in.readString();
        icon = in.readString();
        category = in.readString();
        source = in.readString();
        // valueOf throws IllegalArgumentException for a name that is not an ActionType constant;
        // the writer uses type.name(), so type must be set before parceling.
        type = ActionType.valueOf(in.readString());
        content = in.readString();
        detail = in.readString();

        // The array length must match the six flags written, and this index order (read, deleted,
        // locked, pinned, favorite, visible) is the wire format.
        boolean booleanFlags[] = new boolean[6];
        in.readBooleanArray(booleanFlags);
        read = booleanFlags[0];
        deleted = booleanFlags[1];
        locked = booleanFlags[2];
        pinned = booleanFlags[3];
        favorite = booleanFlags[4];
        visible = booleanFlags[5];

        // readArray yields Object[], and arraycopy stores each element into the MessageAction
        // array, throwing ArrayStoreException for any element of another type.
        Object[] oActions = in.readArray(Message.class.getClassLoader());
        if(oActions != null)
        {
            actions = new MessageAction[oActions.length];
            System.arraycopy(oActions, 0, actions, 0, oActions.length);
        }
        else
        {
            actions = new MessageAction[0];
        }

        // Build payload
        payload = new HashMap<>();
        // The count prefix drives the loop, so a count of 0 (also written for a null payload)
        // gives an empty map; a null payload therefore comes back empty, not null.
        int nb = in.readInt();
        for(int i = 0; i < nb; ++i)
        {
            String key = in.readString();
            String value = in.readString();
            payload.put(key, value);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(messageId);
        dest.writeString(subject);
        dest.writeLong(date.getTime());
        dest.writeString(imageUrl);
        dest.writeString(linkUrl);
        dest.writeString(icon);
        dest.writeString(category);
        dest.writeString(source);
        dest.writeString(type.name());
        dest.writeString(content);
        dest.writeString(detail);

        boolean booleanFlags[] = new boolean[6];
        booleanFlags[0] = read;
        booleanFlags[1] = deleted;
        booleanFlags[2] = locked;
        booleanFlags[3] = pinned;
        booleanFlags[4] = favorite;
        booleanFlags[5] = visible;
        dest.writeBooleanArray(booleanFlags);

        dest.writeArray(actions);

        // A null payload still writes a count of 0 so the reader always finds an int at this
        // position.
        if(payload != null)
        {
            int nb = payload.size();
            dest.writeInt(nb);
            for(String key : payload.keySet())
            {
                dest.writeString(key);
                dest.writeString(payload.get(key));
            }
        }
        else
            dest.writeInt(0);
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>()
                                                            {
                                                                @Override
                                                                public Message createFromParcel(Parcel source)
                                                                {
                                                                    return new Message(source);
                                                                }

                                                                @Override
                                                                public Message[] newArray(int size)
                                                                {
                                                                    return new Message[size];
                                                                }
                                                            };
}
