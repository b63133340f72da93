package com.renrolin.icebreaking;

import com.renrolin.icebreaking.util.PersonalInfoStore;

import gameserver.GameServer;
import gameserver.Member;

/** Signs a test member in at the stand-in game server and stores it as the app does after login. */
public class TestSession {

    public static void startServer() {
        GameServer.get();
    }

    public static Member signIn(String name) {
        Member m = GameServer.get().signUp(name);
        PersonalInfoStore.getInstance().putString("token", m.token);
        PersonalInfoStore.getInstance().putString("memberId", m.memberId);
        PersonalInfoStore.getInstance().putString("inviteCode", m.inviteCode);
        PersonalInfoStore.getInstance().putString("telephone", m.telephone);
        return m;
    }
}
