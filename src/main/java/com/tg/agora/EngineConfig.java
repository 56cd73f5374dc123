package com.tg.agora;

/** The call engine's current session: the channel joined, the own uid, the role and video profile. */
public class EngineConfig {
    public String channel;
    public int uid;
    public int clientRole;
    public int videoProfile;
}
