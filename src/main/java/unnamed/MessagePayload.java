/*
 * Holds one message body as text or bytes; each constructor sets one field and the matching type,
 * leaving the other null.
 */
package unnamed;

public class MessagePayload {

    // 1 = text payload, 2 = binary payload
    public byte type;
    public byte[] bytes;
    public String text;

    public MessagePayload(byte[] bytes) {
        this.bytes = bytes;
        this.type = 2;
    }

    public MessagePayload(String text) {
        this.text = text;
        this.type = 1;
    }

    public String getText() {
        return text;
    }
}
