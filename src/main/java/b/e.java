package b;

import java.util.HashMap;

/**
 * A socket packet (the obfuscated name of core.SocketPacket): header fields and content fields.
 */
public class e {
    private final HashMap head;
    private final HashMap content;

    public e(HashMap head, HashMap content) {
        this.head = head;
        this.content = content;
    }

    /** The header fields. */
    public HashMap j() {
        return head;
    }

    /** The content fields. */
    public HashMap k() {
        return content;
    }
}
