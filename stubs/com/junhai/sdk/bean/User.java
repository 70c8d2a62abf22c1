// Stand-in for the Junhai SDK's user bean, as the game's server verified it.
package com.junhai.sdk.bean;

public class User {
    private String uid;
    private String name;
    private String sessionId;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "User{uid=" + uid + ", name=" + name + ", sessionId=" + sessionId + "}";
    }
}
