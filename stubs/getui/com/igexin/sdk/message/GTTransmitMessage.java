// Stand-in for the Getui push SDK, which no registry serves: a pass-through message.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
