package com.pelvelin.Game;

import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Screens.GameScreen;

/**
 * The game: loads the assets and shows the GameScreen, with the platform's AdsController.
 */
public class ChistesGame extends com.badlogic.gdx.Game {

    private AdsController adsController;

    public ChistesGame(AdsController adsController) {
        this.adsController = adsController;
    }

    @Override
    public void create() {
        AssetLoader.load();
        setScreen(new GameScreen(adsController));
    }

    @Override
    public void dispose() {
        super.dispose();
        AssetLoader.dispose();
    }
}
