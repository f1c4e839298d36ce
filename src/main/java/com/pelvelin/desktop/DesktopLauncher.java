package com.pelvelin.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.pelvelin.Game.ChistesGame;
import com.pelvelin.Game.DummyAdsController;

/**
 * Desktop start: a 480x800 window, with DummyAdsController standing in for the phone's services.
 */
public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Chistes");
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new ChistesGame(new DummyAdsController()), config);
    }
}
