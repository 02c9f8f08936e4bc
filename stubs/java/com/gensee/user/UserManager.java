/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.user;

import com.gensee.routine.UserInfo;

/** This member as the room knows it, once joined (set by the player). */
public class UserManager {
    private static final UserManager INS = new UserManager();
    private UserInfo myUserInfo;

    public static UserManager getIns() {
        return INS;
    }

    public UserInfo getMyUserInfo() {
        return myUserInfo;
    }

    public void setMyUserInfo(UserInfo myUserInfo) {
        this.myUserInfo = myUserInfo;
    }
}
