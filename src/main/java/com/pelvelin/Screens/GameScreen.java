package com.pelvelin.Screens;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameRenderer;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.InputHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

// Esta es la pantalla principal y en ella cargamos los otros elementos del juego como la lógica y los gráficos
public class GameScreen implements Screen {


    private GameWorld world;
    private GameRenderer renderer;
    /**
     * Static so other classes can read the size, and each GameScreen built overwrites it.
     */
    private static float gameHeight;
    private static float gameWidth;
    private float runTime;

    public GameScreen(AdsController adsController) {
        // Creamos una pantalla GameScreen que tendrá como dimensiones unos valores fijos ( por defecto )
        // para luego escalarlo en el proceso de renderizado
        // MIRAR la clase: GameRenderer
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        // Fixed virtual width of 480. Height is 800, or 900 on screens narrower than 1:2; for
        // example 1080x2340 gives 0.46, so 900. midPointY is then 400 or 450.
        gameWidth = 480;
        gameHeight = 800;

        if (screenWidth / screenHeight < 0.5f) {
            gameHeight = 900;
        }
        // El objeto midPointY es para encontrar la mitad del alto de la pantalla
        int midPointY = (int) (gameHeight / 2);
        // Creamos un objeto GameWorld(logica) que contendrá todo el mundo del juego
        world = new GameWorld(midPointY, (int) (gameWidth / 2), (int) gameWidth, gameHeight, adsController);
        // Converts screen pixels to game units for input; for example 1080/480 gives 2.25.
        float scaleFactorX = screenWidth / gameWidth;
        float scaleFactorY = screenHeight / gameHeight;

        // Creamos el objeto responsable de la entrada de datos pasandole el objeto GameWorld,
        // para actualizar sus datos
        // y los factores de escala correspondientes
        Gdx.input.setInputProcessor(new InputHandler(world, scaleFactorX, scaleFactorY, gameWidth, gameHeight, adsController));

        // Creamos el renderizador del juego
        renderer = new GameRenderer(world, gameHeight, midPointY, gameWidth);
        // The renderer needs the world, so the world gets its renderer only afterwards.
        world.setRenderer(renderer);
    }


    public static float getGameWidth() {
        return gameWidth;
    }

    public static float getGameHeight() {
        return gameHeight;
    }

    @Override
    public void render(float delta) { // delta is the time since last frame.

        // "instruct" to the world to update and then use that information
        // to renderize all the graphics needed
        runTime += delta; //Increase runTime

        // Update comes first, so each frame draws the current state; runTime is total elapsed
        // seconds for animations.
        world.update(delta);
        renderer.render(delta, runTime); //passing variables to the renderer for the animations
    }


    // * * * * *  LibGdx 'Virtual' LifeCycle METHODS * * * * *

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
