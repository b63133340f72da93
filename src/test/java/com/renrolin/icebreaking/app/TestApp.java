package com.renrolin.icebreaking.app;

import gameserver.GameServer;

/**
 * Robolectric uses this in place of App: the stand-in game server is started before App.onCreate
 * builds the API clients, so they point at it.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        GameServer.get();
        super.onCreate();
    }
}
