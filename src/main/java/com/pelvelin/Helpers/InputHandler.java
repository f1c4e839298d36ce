/*
 * Routes libGDX keyboard and touch events to the on-screen buttons and pop-up windows, based on
 * the current state of the shared GameWorld. The constructor builds every button and window once,
 * in virtual game coordinates, and hands the hidden-answer box to the world. On each touch, the
 * raw screen position is divided by the scale factors, and the event goes to an open window first,
 * otherwise to the buttons of the menu or question screen. Buttons are pressed on touchDown and
 * fire their action on touchUp. The getters expose the same button lists and windows so they can
 * be drawn elsewhere.
 */
package com.pelvelin.Helpers;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.HttpPublicidad.VentanaAnuncio;
import com.pelvelin.ui.CuadradoOculto;
import com.pelvelin.ui.ImagenButton;
import com.pelvelin.ui.ImagenButtonCirculoV2;
import com.pelvelin.ui.LikeButton;
import com.pelvelin.ui.RespuestaButton;
import com.pelvelin.ui.SimpleButton;
import com.pelvelin.ui.VentanaAjustes;
import com.pelvelin.ui.VentanaValorar;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and changes GameWorld state, but keeps its own state only in the like-button visibility
 * flags.
 */
public class InputHandler implements InputProcessor {

    private VentanaAjustes ventanaAjustes;
    private AdsController adsController;
    private GameWorld myWorld;
    /**
     * Ratio of real screen pixels to virtual game units. It must be non-zero, because scaleX and
     * scaleY divide by it.
     */
    private float scaleFactorX;
    private float scaleFactorY;

    private List<SimpleButton> menuSimpleButtons;
    private SimpleButton jugarButton;
    private SimpleButton tiendaMasJuegos;

    private List<ImagenButton> menuImagenButtons;
    private ImagenButton rateButton;
    private ImagenButton compartirButton;

    private List<RespuestaButton> respuestasCorretaButton;
    private CuadradoOculto cuadradoRespuestaOculta;

    private List<ImagenButtonCirculoV2> buttonsGame;
    private ImagenButtonCirculoV2 flechaIzqButton;
    private ImagenButtonCirculoV2 flechaDerButton;
    private ImagenButtonCirculoV2 shareChisteButton;

    private List<LikeButton> likeButtonsGame;
    private LikeButton likeButton;
    private LikeButton likedisButton;

    private VentanaValorar ventanaValorar;
    private VentanaAnuncio ventanaAnuncio;


    /**
     * Button rectangles are in virtual game units; gameWidth and gameHeight are used only where a
     * position depends on the screen size.
     */
    public InputHandler(final GameWorld myWorld, float scaleFactorX, float scaleFactorY, float gameWidth, float gameHeight,
                        AdsController adsController) {
        this.adsController = adsController;
        // Without this, Android would handle the back key itself and keyDown would never see it.
        Gdx.input.setCatchBackKey(true);
        this.myWorld = myWorld;
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;

//////////////////////////////////////////////////////////   MENU   //////

        menuSimpleButtons = new ArrayList<SimpleButton>();

        // Widened by 30 on each side from a 114..394 layout: x = 84, width = 310, so it still
        // spans x 84 to 394.
        jugarButton = new SimpleButton(114 - 30,
                305, 280 + 30, 70,
                2, AssetLoader.textKey.get("main.jugar"));

        tiendaMasJuegos = new SimpleButton(115,
                435, 250, 60,
                3, AssetLoader.textKey.get("main.mas"));


        menuSimpleButtons.add(jugarButton);
        menuSimpleButtons.add(tiendaMasJuegos);

        ////////////////  IMAGEN BUTTONS

        menuImagenButtons = new ArrayList<ImagenButton>();

        rateButton = new ImagenButton(35, 600, 60, 60, AssetLoader.rateButton,
                AssetLoader.textKey.get("main.puntuar"));

        compartirButton = new ImagenButton(385, 600, 60, 60, AssetLoader.ajustesButton,
                AssetLoader.textKey.get("main.compartir"));

        menuImagenButtons.add(compartirButton);
        menuImagenButtons.add(rateButton);

/////////////////////////////////////////////////////////    PREGUNTAS    ////////////

        respuestasCorretaButton = new ArrayList<RespuestaButton>();

        cuadradoRespuestaOculta = new CuadradoOculto(15, 328, 450,
                260, "");

        // The world receives the empty answer list and the hidden-answer box, so the same box
        // instance is shared between input handling and the world.
        myWorld.setGameRespuestaButtons(respuestasCorretaButton, cuadradoRespuestaOculta);


        ///////////////////////   IMAGEN BUTTON CIRCULO  ///////////

        buttonsGame = new ArrayList<ImagenButtonCirculoV2>();

        // At 40 and 380, the arrows sit symmetrically: 40 from the left edge and 380 + 72 = 452,
        // which is 28 short of a 480-wide screen.
        flechaIzqButton = new ImagenButtonCirculoV2(10 + 30, 610,
                72, 72,  AssetLoader.flechaOndaDer, 1 );

        flechaDerButton = new ImagenButtonCirculoV2(410 - 30, 610,
                72, 72,  AssetLoader.flechaOndaIzq, 1 );

        // Centred horizontally: with a game width of 480 this gives x = 240 - 36 = 204.
        shareChisteButton = new ImagenButtonCirculoV2(
                gameWidth/2 - 72/2, 610,
                72, 72, AssetLoader.shareSolo, 1);

        buttonsGame.add(flechaDerButton);
        buttonsGame.add(flechaIzqButton);
        buttonsGame.add(shareChisteButton);

        likeButtonsGame = new ArrayList<LikeButton>();

        // Anchored to the right edge: with gameWidth 480 this gives x = 480 - 64 - 35 = 381,
        // mirroring likedisButton at x = 35.
        likeButton = new LikeButton(
                gameWidth - 64 - 35, 305,
                 64, 60, AssetLoader.like, 1);
        likedisButton = new LikeButton(
                35, 305,  64, 60,
                AssetLoader.likedis, 2);

        // Both vote buttons start hidden; touchUp shows them only after the hidden answer is
        // revealed.
        likeButton.setVisible(false);
        likedisButton.setVisible(false);

        likeButtonsGame.add(likeButton);
        likeButtonsGame.add(likedisButton);

////////////////////////////////////////////////////  Ventanas    /////////////////////////////

        ventanaValorar = new VentanaValorar(gameWidth, gameHeight, adsController);
        ventanaAjustes = new VentanaAjustes(gameWidth, gameHeight);
        ventanaAnuncio = new VentanaAnuncio(gameWidth, gameHeight, adsController);
    }

    /**
     * Handles back or escape only. The branches are checked in order: an open window closes first,
     * then the question screen goes back to the menu, then the menu exits the app.
     */
    @Override
    public boolean keyDown(int keycode) {
        //Back
        if (Gdx.input.isKeyPressed(com.badlogic.gdx.Input.Keys.BACK) || keycode == com.badlogic.gdx.Input.Keys.ESCAPE) {


            if (!myWorld.isNotVentana()) {
                AssetLoader.button.play();



                // Closing the ad window with back uses the world's no-advertising close path, then
                // records it through ventanaAnuncio.analyticsTotal.
                if(myWorld.isVentanaAnuncio()) {
                    myWorld.cerrarVentanaSinPublicidad();
                    ventanaAnuncio.analyticsTotal();
                } else {
                    myWorld.cerrarVentana();
                }

                return true;

            } else if (myWorld.isMenu()) {

                Gdx.app.exit();
                return true;
            } else if (myWorld.isPreguntas()) {



                myWorld.menu();
                return true;
            }

        }

        // Any other key, or back in a state matched by none of the branches, is left unhandled.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * Only marks the button under the finger as pressed and always returns false. The action
     * itself fires in touchUp.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer,
                             int button) {

        int touchXscaled = scaleX(screenX);
        int touchYscaled = scaleY(screenY);


        // While a window is open, only that window gets the touch, so menu and game buttons under
        // it cannot be pressed.
        if (!myWorld.isNotVentana()) {

            if(myWorld.isVentanaValorar()) {
                ventanaValorar.isTouchDown(touchXscaled, touchYscaled);
            } else if(myWorld.isVentanaAjustes()) {
                ventanaAjustes.isTouchDown(touchXscaled, touchYscaled);
            } else if (myWorld.isVentanaAnuncio()) {
                ventanaAnuncio.isTouchDown(touchXscaled, touchYscaled);
            }


        } else {

            if (myWorld.isMenu()) {
                jugarButton.isTouchDown(touchXscaled, touchYscaled);
                tiendaMasJuegos.isTouchDown(touchXscaled, touchYscaled);
                compartirButton.isTouchDown(touchXscaled, touchYscaled);
                rateButton.isTouchDown(touchXscaled, touchYscaled);


            } else if (myWorld.isPreguntas()) {

                // No button is pressed while the answer-rising animation runs; touchUp and
                // touchDragged apply the same guard.
                if(myWorld.getAnimationSubirRespuesta().isAnimationOn()) {
                    return false;
                }

                cuadradoRespuestaOculta.isTouchDown(touchXscaled, touchYscaled);
                flechaDerButton.isTouchDown(touchXscaled, touchYscaled);
                flechaIzqButton.isTouchDown(touchXscaled, touchYscaled);
                shareChisteButton.isTouchDown(touchXscaled, touchYscaled);

                likeButton.isTouchDown(touchXscaled, touchYscaled);
                likedisButton.isTouchDown(touchXscaled, touchYscaled);
            }
        }

        return false;
    }

    /**
     * Fires at most one action per release. Within each screen the buttons are tested in a fixed
     * order, and the first one that reports a release handles it.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        int touchXscaled = scaleX(screenX);
        int touchYscaled = scaleY(screenY);

        if (!myWorld.isNotVentana()) {


            if(myWorld.isVentanaValorar()) {
                ventanaValorar.isTouchUp(myWorld, touchXscaled, touchYscaled);
            } else if(myWorld.isVentanaAjustes()) {
                ventanaAjustes.isTouchUp(myWorld, touchXscaled, touchYscaled);
            } else if(myWorld.isVentanaAnuncio()) {
                ventanaAnuncio.isTouchUp(myWorld, touchXscaled, touchYscaled);
            }

        } else {




            if (myWorld.isMenu()) {
                if (jugarButton.isTouchUp(touchXscaled, touchYscaled)) {


                    // Starting a game hides the vote buttons left over from a previous visit.
                    myWorld.start();
                    likeButton.setVisible(false);
                    likedisButton.setVisible(false);



                    // When the flag is off, this press only turns it on and skips the ad window,
                    // so the window is shown on a later press.
                    if(AssetLoader.getMiPublicidad()) {
                        myWorld.ventanaAnuncio();
                    } else {
                        AssetLoader.setMiPublicidad(true);
                    }

                    return true;
                }
                if (tiendaMasJuegos.isTouchUp(touchXscaled, touchYscaled)) {

                    adsController.eventoClick();

                    // The store page opens 0.2 seconds after the click event is reported, on
                    // libGDX's timer thread rather than inside this touch callback.
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {

                            Gdx.net.openURI("https://play.google.com/store/apps/developer?id=Example+Studio");
                            myWorld.cerrarVentana();
                        }
                    }, 0.2f);


                    return true;
                }
                // This button shares the app through adsController and opens no settings window.
                if (compartirButton.isTouchUp(touchXscaled, touchYscaled)) {

                    adsController.shareApp(AssetLoader.getIdioma());


                    return true;
                }

                if (rateButton.isTouchUp(touchXscaled, touchYscaled)) {
                    myWorld.ventanaValorar();
                    return true;
                }


            } else if (myWorld.isPreguntas()) {

                if (myWorld.getAnimationSubirRespuesta().isAnimationOn()) {
                    return false;
                }
                // Revealing the hidden answer is checked first, so it wins over any button whose
                // area overlaps the box.
                if (cuadradoRespuestaOculta.isTouchUp(touchXscaled, touchYscaled)) {


                    myWorld.contarPublicidadOculto();
                    myWorld.iniciarAnimacionCaras();

                    // Only offer voting if this level has not been voted yet
                    if (!AssetLoader.getLikeSave(myWorld.getNumeroNivel())) {
                        likeButton.setVisible(true);
                        likedisButton.setVisible(true);
                    }

                } else if (flechaDerButton.isTouchUp(touchXscaled, touchYscaled)) {

                    // Changing joke hides the vote buttons, so a vote is never shown for a joke
                    // whose answer has not been revealed.
                    myWorld.chisteSiguiente();
                    likeButton.setVisible(false);
                    likedisButton.setVisible(false);


                } else if (flechaIzqButton.isTouchUp(touchXscaled, touchYscaled)) {

                    myWorld.chisteAnterior();
                    likeButton.setVisible(false);
                    likedisButton.setVisible(false);


                } else if (shareChisteButton.isTouchUp(touchXscaled, touchYscaled)) {

                    adsController.share(AssetLoader.getIdioma(), 2, myWorld.getChiste(), myWorld.getNumeroNivel());


                } else if (likeButton.isTouchUp(touchXscaled, touchYscaled)) {
                    adsController.eventoLikes(myWorld.getNumeroNivel(), true, AssetLoader.getIdioma());

                    likeButton.setVisible(false);
                    likedisButton.setVisible(false);

                    AssetLoader.setLikeSave(myWorld.getNumeroNivel(), true);
                } else if (likedisButton.isTouchUp(touchXscaled, touchYscaled)) {
                    adsController.eventoLikes(myWorld.getNumeroNivel(), false, AssetLoader.getIdioma());

                    likeButton.setVisible(false);
                    likedisButton.setVisible(false);

                    AssetLoader.setLikeSave(myWorld.getNumeroNivel(), true);
                }
            }

        }

        // Question-screen actions and unmatched releases return false; only menu actions report
        // the event as handled.
        return false;
    }

    /**
     * Tracks the finger so a button can change its pressed state while the finger moves. Drags are
     * ignored while a window is open.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        int touchXscaled = scaleX(screenX);
        int touchYscaled = scaleY(screenY);

        if (!myWorld.isNotVentana()) {
            return false;
        } else if (myWorld.isMenu()) {

            jugarButton.isTouchDragged(touchXscaled, touchYscaled);
            tiendaMasJuegos.isTouchDragged(touchXscaled, touchYscaled);
            compartirButton.isTouchDragged(touchXscaled, touchYscaled);
            rateButton.isTouchDragged(touchXscaled, touchYscaled);

        } else if (myWorld.isPreguntas()) {

            if(myWorld.getAnimationSubirRespuesta().isAnimationOn()) {
                return false;
            }


            cuadradoRespuestaOculta.isTouchDragged(touchXscaled, touchYscaled);
            flechaDerButton.isTouchDragged(touchXscaled, touchYscaled);
            flechaIzqButton.isTouchDragged(touchXscaled, touchYscaled);
            shareChisteButton.isTouchDragged(touchXscaled, touchYscaled);

            likeButton.isTouchDragged(touchXscaled, touchYscaled);
            likedisButton.isTouchDragged(touchXscaled, touchYscaled);
        }

        return false;
    }


    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Maps a screen pixel to a game unit and truncates toward zero. For example, with scaleFactorX
     * = 2, screenX 961 becomes 480.
     */
    private int scaleX(int screenX) {
        return (int) (screenX / scaleFactorX);
    }
    private int scaleY(int screenY) {
        return (int) (screenY / scaleFactorY);
    }

    /**
     * Returns the internal list, not a copy, holding the right arrow, the left arrow and the share
     * button in that order.
     */
    public List<ImagenButtonCirculoV2> getFlechasGame() {
        return buttonsGame;
    }

    /**
     * Returns the internal list, so callers see the visibility changes made in touchUp.
     */
    public List<LikeButton> getLikeGame() {
        return likeButtonsGame;
    }

    public List<SimpleButton> getMenuSimpleButtons() {
        return menuSimpleButtons;
    }

    public List<ImagenButton> getMenuImagenButtons() {
        return menuImagenButtons;
    }

    public VentanaAjustes getVentanaAjustes() {
        return ventanaAjustes;
    }

    public VentanaValorar getVentanaValorar() {
        return ventanaValorar;
    }

    public VentanaAnuncio getVentanaAnuncio() {
        return ventanaAnuncio;
    }

    /**
     * Re-reads the four menu labels from AssetLoader.textKey and asks the settings and rating
     * windows to refresh their own text. Call it after textKey has been reloaded.
     */
    public void cambiarTextos() {

        jugarButton.setText(AssetLoader.textKey.get("main.jugar"));
        tiendaMasJuegos.setText(AssetLoader.textKey.get("main.mas"));
        compartirButton.setText(AssetLoader.textKey.get("main.compartir"));
        rateButton.setText(AssetLoader.textKey.get("main.puntuar"));

        ventanaAjustes.setText();
        ventanaValorar.setText();
    }
}
