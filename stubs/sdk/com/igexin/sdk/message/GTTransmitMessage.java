/*
 * Stand-in for the Getui push SDK's message.GTTransmitMessage (not served by any registry): the
 * payload the app reads with getPayload().
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
