// Stand-in for the Junhai SDK's signed-in account.
package com.junhai.sdk.database.entity;

public class Account {
    private final String uid;
    private final String userName;
    private final String tempToken;

    public Account(String uid, String userName, String tempToken) {
        this.uid = uid;
        this.userName = userName;
        this.tempToken = tempToken;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getTempToken() {
        return tempToken;
    }

    public String getExtra() {
        return "";
    }

    @Override
    public String toString() {
        return "Account{uid=" + uid + ", userName=" + userName + "}";
    }
}
