package core;

import java.util.HashMap;

/**
 * A packet of the game frame's socket: its header fields and its content fields.
 */
public class SocketPacket extends b.e {
    public SocketPacket(HashMap head, HashMap content) {
        super(head, content);
    }
}
