/*
 * Draws each frame of the game: a tinted background, then either the question screen or the menu
 * according to the GameWorld state, then any open settings, rating or ad window, then a fading
 * full-screen colour. The buttons and windows it draws are the objects the InputHandler holds,
 * fetched once in the constructor, and the face animator and answer animation come from the world,
 * so changes made there show up here. setDatosJson must supply the question layout, answer buttons
 * and hidden square before the question screen draws. Because SpriteBatch and ShapeRenderer cannot
 * draw at once, each translucent shape fill ends the batch and begins it again.
 */
package com.pelvelin.GameWorld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.pelvelin.GameObjects.AnimadorCaras;
import com.pelvelin.GameObjects.AnimationDeltaAccion;
import com.pelvelin.GameObjects.AnimationDeltaAccionMultiple;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.HttpPublicidad.VentanaAnuncio;
import com.pelvelin.TweenAccessors.Value;
import com.pelvelin.TweenAccessors.ValueAccessor;
import com.pelvelin.ui.CuadradoOculto;
import com.pelvelin.ui.ImagenButton;
import com.pelvelin.ui.ImagenButtonCirculoV2;
import com.pelvelin.ui.LikeButton;
import com.pelvelin.ui.RespuestaButton;
import com.pelvelin.ui.SimpleButton;
import com.pelvelin.ui.VentanaAjustes;
import com.pelvelin.ui.VentanaValorar;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

import java.util.List;

public class GameRenderer {
    private static GlyphLayout glyphLayout = new GlyphLayout();
    private static GlyphLayout glyphLayoutProcentaje = new GlyphLayout();
    private static GlyphLayout glyphLayoutTheEnd = new GlyphLayout();

    private GameWorld myWorld;

    private OrthographicCamera cam;
    private ShapeRenderer shapeRenderer;
    private SpriteBatch batcher;

    private TextureRegion caraDer;
    private TextureRegion fondoAnimales;
    private TextureRegion tituloApp;

    private GlyphLayout glyphLayoutPregunta = new GlyphLayout();
    private Color colorRespuesta = new Color(0.076f, 0.098f, 0.156f, 1);
    /**
     * Built during field initialisation, before the constructor body runs, so AssetLoader's
     * nine-patches must already be loaded when the renderer is created.
     */
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.ventanaNormal);
    private NinePatchDrawable drawMarcoMonedas = new NinePatchDrawable(AssetLoader.nineButton);
    /**
     * Null until setDatosJson runs; only the element at index 0 is used.
     */
    private List<RespuestaButton> RespuestasCorretaButton;

    private List<SimpleButton> menuSimpleButtons;
    private List<ImagenButton> menuImagenButtons;

    private List<ImagenButtonCirculoV2> flechasGame;
    private List<LikeButton> likeGame;

    private VentanaAjustes ventanaAjustes;
    private VentanaValorar ventanaValorar;
    private VentanaAnuncio ventanaAnuncio;

    private int midPointY;
    private int midPointX;

    private float gameHeight;
    private float gameWidth;

    private CuadradoOculto cuadradoRespuestaOculta;

    private AnimadorCaras animadorCaras;

    /**
     * Requires Gdx.input's processor to be an InputHandler already, or the casts below throw
     * ClassCastException.
     */
    public GameRenderer(GameWorld world, float gameHeight, int midPointY, float gameWidth) {
        myWorld = world;

        this.midPointY = midPointY;
        this.midPointX = (int) (gameWidth / 2);
        this.gameHeight = gameHeight;
        this.gameWidth = gameWidth;

        menuSimpleButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuSimpleButtons();
        menuImagenButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuImagenButtons();
        flechasGame = ((InputHandler) Gdx.input.getInputProcessor()).getFlechasGame();
        likeGame = ((InputHandler) Gdx.input.getInputProcessor()).getLikeGame();
        ventanaAjustes = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaAjustes();
        ventanaValorar = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaValorar();
        ventanaAnuncio = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaAnuncio();

        cam = new OrthographicCamera();
        // y-down projection with the origin at the top-left, shared by the batch and the shape
        // renderer so their coordinates match.
        cam.setToOrtho(true, gameWidth, gameHeight);

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        initAssets();

        // transitionColor must exist before prepareTransition writes into it; this first call
        // fades from opaque white over half a second.
        transitionColor = new Color();
        prepareTransition(255, 255, 255, .5f);
    }

    private int nPorcentajeAnimation = 0;
    private AnimationDeltaAccion animationProcentaje;
    private AnimationDeltaAccionMultiple animationSubirRespuesta;

    private void initAssets() {
        tituloApp = AssetLoader.tituloApp;
        caraDer = AssetLoader.caraDer;
        fondoAnimales = AssetLoader.fondoAnimales;
        animationProcentaje = myWorld.getAnimationProcentaje();
        // Uses the world's animation objects rather than its own, so restarts and stops triggered
        // by the world are seen here.
        animationSubirRespuesta = myWorld.getAnimationSubirRespuesta();
        animadorCaras = myWorld.getAnimadorCaras();
    }

    private void drawMenuUI() {
        // The tinted face drawn 190 px square and the white one 180 px square share a centre at y
        // 145, leaving a 5 px tinted rim around the white face.
        batcher.setColor(0.39215686274509803f, 0.3137254901960784f, 0, 0.90f);
        batcher.draw(caraDer, gameWidth / 2 - 95, 50, 190, 190);
        batcher.setColor(Color.WHITE);
        batcher.draw(caraDer, gameWidth / 2 - 90, 55, 180, 180);

        for (SimpleButton simpleButton : menuSimpleButtons) {
            simpleButton.draw(batcher);
        }
        for (ImagenButton imagenButton : menuImagenButtons) {
            imagenButton.draw(batcher);
        }
    }

    private void drawGameUI(float delta) {
        // The faint blue veil is filled with the ShapeRenderer, which needs GL blending switched
        // on by hand for its alpha and off afterwards, with the batch ended first and begun again
        // after.
        batcher.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(0, 0, 0.2f, .15f);
        shapeRenderer.rect(0, 0, gameWidth, gameHeight);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        batcher.begin();
        batcher.enableBlending();

        Color colorPlaceholder = new Color(0.11764706f, 0.11764706f, 0.11764706f, 1f);

        // In the longer draw calls, (255, 140) is the rotation origin relative to the panel corner
        // and the last argument the angle, so copies tilted by -2 and 2 degrees peek out behind
        // the straight main panel.
        batcher.setColor(0.54901963f, 0.54901963f, 0.54901963f, 1f);
        //Sombra larga
        drawVentana.draw(batcher, 8, 84, 255, 140, 460, 513, 1, 1, -2);

        batcher.setColor(0.74509805f, 0.74509805f, 0.74509805f, 1f);
        //Sombra larga
        drawVentana.draw(batcher, 12, 82, 255, 140, 460, 513, 1, 1, 2);
        batcher.setColor(0.50980395f, 0.50980395f, 0.50980395f, 1f);
        //Sombra corta
        drawVentana.draw(batcher, 10, 82, 460, 513);
        batcher.setColor(0.98039216f, 0.98039216f, 0.98039216f, 1f);
        //Cuerpo principal
        drawVentana.draw(batcher, 10, 80, 460, 513);
        batcher.setColor(colorPlaceholder);
        //Sombra del placeholder
        drawVentana.draw(batcher, 15, 308, 450, 260);
        batcher.setColor(colorPlaceholder);
        //Sombra del panel de las respuestas
        drawVentana.draw(batcher, 15, 85, 450, 260);
        // Inset 3 px on every side of the dark panel at (15, 85), leaving a dark 3 px frame around
        // it.
        batcher.setColor(0.98039216f, 0.98039216f, 0.98039216f, 1f);
        //Placeholder
        drawVentana.draw(batcher, 18, 88, 444, 254);


        //
        //pregunta
        //
        batcher.setColor(Color.WHITE);
        // Centres the question vertically on y 215: a layout 60 px tall is drawn from y 185.
        AssetLoader.fontAdivinanza.draw(batcher, glyphLayoutPregunta, 40, 215 - glyphLayoutPregunta.height / 2);

        cuadradoRespuestaOculta.draw(batcher);

        for (ImagenButtonCirculoV2 buttonGame : flechasGame) {
            buttonGame.draw(batcher);
        }

        for (LikeButton likeButton : likeGame) {
            likeButton.draw(batcher);
        }

        // Updates and draws the faces in one call, last so they sit above the panel and buttons;
        // it draws nothing while the animator is inactive.
        animadorCaras.time(batcher, delta);
    }

    private void drawGameRespuestas(float delta) {
        batcher.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(0, 0, 0.2f, .15f);
        shapeRenderer.rect(0, 0, gameWidth, gameHeight);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        batcher.begin();
        batcher.enableBlending();

        //Sombra 2 del cuadro de las respuestas
        batcher.setColor(0.74509805f, 0.74509805f, 0.74509805f, 1f);
        // Rotated 6 degrees about (255, 140) relative to the corner, so this copy shows behind the
        // straight panel drawn next.
        drawVentana.draw(batcher, 10, 35, 255, 140, 460, 270, 1, 1, 6);
        //Sombra del panel de las respuestas
        batcher.setColor(0.50980395f, 0.50980395f, 0.50980395f, 1f);
        drawVentana.draw(batcher, 10, 37, 460, 270);
        //Cuerpo principal
        batcher.setColor(0.98039216f, 0.98039216f, 0.98039216f, 1f);
        drawVentana.draw(batcher, 10, 35, 460, 270);

        //
        //pregunta
        //
        AssetLoader.fontAdivinanza.draw(batcher, glyphLayoutPregunta, 40, 170 - glyphLayoutPregunta.height / 2);

        // In step 1 the first answer button rises; time() returns the accumulated total, not a
        // per-frame amount, so the distance subtracted grows each frame: at delta 1/60 it adds
        // 0.75, so y drops by 0.75, then 1.5, then 2.25.
        if (animationSubirRespuesta.isAnimationOn()) {
            float aux = RespuestasCorretaButton.get(0).getY();
            if (animationSubirRespuesta.getNumeroAnimacion() >= 2) {
                // From step 2 the hidden square animates; its draw returns true when finished, and
                // then the animation is stopped and the square reset so a later run starts fresh.
                if (cuadradoRespuestaOculta.draw(batcher, animationSubirRespuesta.time(delta * 45), animationSubirRespuesta)) {
                    animationSubirRespuesta.onStop();
                    cuadradoRespuestaOculta.reset();
                }
            } else {
                // Once y goes below 345 it is snapped to exactly 345 and the step advances, which
                // also zeroes the timer.
                if (aux < 345) {
                    RespuestasCorretaButton.get(0).y = 345;
                    animationSubirRespuesta.nextAnimacion();
                } else {
                    RespuestasCorretaButton.get(0).y = aux - animationSubirRespuesta.time(delta * 45);
                }
            }
        } else {
            cuadradoRespuestaOculta.draw(batcher);
        }

        // Drawn after the square so the answer sits on top.
        RespuestasCorretaButton.get(0).draw(batcher);
    }

    public void render(float delta, float runTime) {
        // Black background
        Gdx.gl.glClearColor(0f, 0f, 0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batcher.begin();
        // The opaque background needs no blending; it is switched back on before anything
        // translucent is drawn.
        batcher.disableBlending();
        batcher.setColor(1, 0.78431372549019607f, 0.39215686274509803f, 1);
        batcher.draw(fondoAnimales, 0, 0, gameWidth, gameHeight);
        batcher.setColor(Color.WHITE);
        batcher.enableBlending();
        // The question screen takes priority over the menu; when neither state holds, only the
        // background and any window are drawn.
        if (myWorld.isPreguntas()) {
            drawGameUI(delta);
        } else if (myWorld.isMenu()) {
            drawMenuUI();
        }
        // Any open window other than the ad window gets a half-opaque reddish veil over the screen
        // first.
        if (!myWorld.isNotVentana()) {
            if (!myWorld.isVentanaAnuncio()) {
                batcher.end();

                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                shapeRenderer.begin(ShapeType.Filled);
                shapeRenderer.setColor(0.3137255f, 0.11764706f, 0.11764706f, .5f);
                shapeRenderer.rect(0, 0, gameWidth, gameHeight);
                shapeRenderer.end();
                Gdx.gl.glDisable(GL20.GL_BLEND);

                batcher.begin();
                batcher.enableBlending();
            }
            if (myWorld.isVentanaAjustes()) {
                ventanaAjustes.draw(batcher);
            } else if (myWorld.isVentanaValorar()) {
                ventanaValorar.draw(batcher);
            } else if (myWorld.isVentanaAnuncio()) {
                ventanaAnuncio.draw(batcher, myWorld);
            }
        }
        // The batch must be closed before drawTransition, which draws with the ShapeRenderer.
        batcher.end();

        //Transición entre componentes stacks
        drawTransition(delta);
    }

    /**
     * Stores the references as given, so later changes to the layout or the list are seen on the
     * next frame.
     */
    public void setDatosJson(GlyphLayout glyphLayout, List<RespuestaButton> respuestas, CuadradoOculto cuadradoRespuestaOculta) {
        this.glyphLayoutPregunta = glyphLayout;
        RespuestasCorretaButton = respuestas;
        this.cuadradoRespuestaOculta = cuadradoRespuestaOculta;
    }

    //
    // Transition
    //
    private Color transitionColor;
    private Value alpha = new Value();
    private TweenManager manager;

    /**
     * Colour channels arrive as 0 to 255 and are divided by 255; alpha is set to 1 and tweened to
     * 0 over duration with easeOutQuad. A fresh TweenManager replaces the earlier one, so a tween
     * still running from a previous call stops advancing.
     */
    public void prepareTransition(int r, int g, int b, float duration) {
        transitionColor.set(r / 255f, g / 255f, b / 255f, 1);
        alpha.setValue(1);
        Tween.registerAccessor(Value.class, new ValueAccessor());
        manager = new TweenManager();
        Tween.to(alpha, -1, duration).target(0).ease(TweenEquations.easeOutQuad).start(manager);
    }

    /**
     * Skips all work once alpha reaches 0. Example for the startup white fade of 0.5 s: after 0.25
     * s easeOutQuad gives progress 1 - (1 - 0.5)² = 0.75, so alpha is 0.25.
     */
    private void drawTransition(float delta) {
        if (alpha.getValue() > 0) {
            manager.update(delta);

            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeType.Filled);
            shapeRenderer.setColor(transitionColor.r, transitionColor.g, transitionColor.b, alpha.getValue());
            shapeRenderer.rect(0, 0, gameWidth, gameHeight);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }
}
