/*
 * Tracks the game's state as the player browses a list of riddles: which question is shown,
 * whether the menu or the question screen is active, which overlay window is open, and when ads
 * appear. The renderer and the answer widgets are set after construction through setRenderer and
 * setGameRespuestaButtons, and cargarPreguntas must run before navigation because it fills the
 * list and its count. Moving to the next or previous item changes the index, wraps it into range,
 * reloads the question layout and the hidden answer box, then counts toward an interstitial ad.
 * Opening or closing windows also hides or shows the banner through the ads controller.
 */
package com.pelvelin.GameWorld;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameObjects.AnimadorCaras;
import com.pelvelin.GameObjects.AnimationDeltaAccion;
import com.pelvelin.GameObjects.AnimationDeltaAccionMultiple;
import com.pelvelin.GameObjects.Puzzle;
import com.pelvelin.GameObjects.RespuestasList;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.ui.CuadradoOculto;
import com.pelvelin.ui.RespuestaButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameWorld {

    private ArrayList<Puzzle> preguntasGAME;
    private RespuestasList respuestasList;



    private String jsonPregunta;
    private String jsonRespuesta;

    //contador
    private int puntosSanos;
    private int puntosToxico;
    private int cantidadPreguntas;
    /**
     * Zero-based position in preguntasGAME. cargarChiste wraps it back into range, and
     * getNumeroNivel reports it plus one.
     */
    private int indexPregunta;


    private CuadradoOculto cuadradoRespuestaOculta;
    private List<RespuestaButton> respuestasCorretaButton;
    private GameRenderer renderer;
    private int lugarResultado;
    private boolean respuestaCorrecta = false;

    private Random random = new Random();

    //Controlador de Anuncios
    private int publicidadContador = 0;
    private AdsController adsController;

    /**
     * The same layout object is passed to the renderer once in cargarPreguntas. After that it is
     * only updated in place, using width 400, centered and wrapped.
     */
    GlyphLayout glyphLayoutPregunta = new GlyphLayout();

    //Contador de publicidad
    private int contadorPublicidadFlechas = 0;
    /**
     * Works the same way for contarPublicidadOculto with a limit of 2, so an ad is requested on
     * every third call.
     */
    private int contadorPublicidadMostrar = 0;


    private int tiempoCambiar = 0;


    private int midPointX;
    private int midPointY;

    private float gameHeight;

    /**
     * A single enum value, so at most one overlay window is open at a time.
     */
    private windowState ventanaState;

    private AnimationDeltaAccion animationProcentaje;
    private AnimationDeltaAccionMultiple animationSubirRespuesta;
    private AnimadorCaras animadorCaras;


    public enum GameState {

        MENU, GAMEPREGUNTAS

    }

    public enum windowState {

        NONE, VALORAR, AJUSTES, ANUNCIO

    }


    private GameState currentState;

    /**
     * The Y midpoint comes before the X midpoint in the parameter list. The world starts on the
     * menu with no window open, and the banner is requested only when the controller reports
     * Wi-Fi.
     */
    public GameWorld(int midPointY, int midPointX, int gameWidth, float gameHeight, AdsController adsController) {
        this.adsController = adsController;
        ventanaState = windowState.NONE;
        currentState = GameState.MENU;
        this.midPointY = midPointY;
        this.midPointX = midPointX;
        this.gameHeight = gameHeight;

        animationProcentaje = new AnimationDeltaAccion();
        animationSubirRespuesta = new AnimationDeltaAccionMultiple();
        animadorCaras = new AnimadorCaras(gameWidth, gameHeight);

        if (adsController.isWifiConnected()) adsController.showBannerAd();

    }

    public void update(float delta) {

        switch (currentState) {
            case MENU:
                break;
            case GAMEPREGUNTAS:
                break;

        }

    }

    public int getMidPointY() {
        return midPointY;
    }

    public int getMidPointX() {
        return midPointX;
    }


    public int getLugarResultado() {
        return lugarResultado;
    }


    public int getNumeroNivel() {
        return indexPregunta + 1;
    }


    /**
     * Needs the hidden answer box from setGameRespuestaButtons. If that box has been tapped, the
     * answer follows the question after a newline; otherwise only the question is returned.
     */
    public String getChiste() {
        String chiste;
        if (cuadradoRespuestaOculta.getTap()) {
            chiste = jsonPregunta + "\n" + jsonRespuesta;
        } else {
            chiste = jsonPregunta;
        }
        return chiste;
    }



    public void setGameRespuestaButtons(List<RespuestaButton> respuestasCorretaButton, CuadradoOculto cuadradoRespuestaOculta) {
        this.respuestasCorretaButton = respuestasCorretaButton;
        this.cuadradoRespuestaOculta =  cuadradoRespuestaOculta;
    }


    /**
     * Needs both setGameRespuestaButtons and setRenderer to have been called first. An empty
     * question list makes get(0) in cargarPregunta throw IndexOutOfBoundsException.
     */
    public void cargarPreguntas() {
        // se carga todas las preguntas
        preguntasGAME = AssetLoader.Preguntas;

        cantidadPreguntas = preguntasGAME.size();
        //preparamos los puntos a su valor de inicio
        puntosToxico = 0;
        puntosSanos = 0;
        indexPregunta = 0;

        cuadradoRespuestaOculta.reset();
        cargarPregunta(indexPregunta);

        glyphLayoutPregunta.setText(AssetLoader.fontAdivinanza, jsonPregunta, Color.BLACK, 400, Align.center, true);

        renderer.setDatosJson(glyphLayoutPregunta,respuestasCorretaButton,cuadradoRespuestaOculta);

    }

    /**
     * Copies the question and answer at this index into the fields that getChiste and the layout
     * read, and puts the answer text into the hidden box.
     */
    private void cargarPregunta(int actual) {
        jsonPregunta = preguntasGAME.get(actual).pregunta;
        jsonRespuesta = preguntasGAME.get(actual).respuesta;
        cuadradoRespuestaOculta.setText(jsonRespuesta);
    }

    /**
     * Wraps the index in both directions before reading it. With 10 questions, an index of 10
     * becomes 0 and an index of -1 becomes 9.
     */
    public void cargarChiste() {
        currentState = GameState.GAMEPREGUNTAS;
        //verifica y sube una nueva pregunta y la carga
        if (indexPregunta + 1 > cantidadPreguntas) {
            indexPregunta = 0;
        } else if(indexPregunta < 0){
            indexPregunta = cantidadPreguntas-1;
        }

        cargarPregunta(indexPregunta);

        glyphLayoutPregunta.setText(AssetLoader.fontAdivinanza,
                jsonPregunta, Color.BLACK, 400, Align.center, true);

        // The answer is set again after reset, so the box always ends up holding the current
        // answer no matter what reset does to it.
        cuadradoRespuestaOculta.reset();
        cuadradoRespuestaOculta.setText(preguntasGAME.get(indexPregunta).respuesta);
    }

    /**
     * The index is moved before cargarChiste so that its wrap check sees the new value, and the ad
     * counter only advances after the new question is loaded.
     */
    public void chisteAnterior(){
        indexPregunta--;
        cargarChiste();
        contarPublicidad();
    }

    public void chisteSiguiente(){
        indexPregunta++;
        cargarChiste();
        contarPublicidad();
    }

    public void contarPublicidad(){

        if (contadorPublicidadFlechas >= 5){
            contadorPublicidadFlechas = 0;
            publicidadInters();
        }else{
            contadorPublicidadFlechas++;
        }

    }

    public void contarPublicidadOculto(){
        if (contadorPublicidadMostrar >= 2){
            contadorPublicidadMostrar = 0;
            publicidadInters();
        }else{
            contadorPublicidadMostrar++;
        }
    }


    public void iniciarAnimacionCaras(){
        animadorCaras.onActivar();
    }



    public void menu() {
        renderer.prepareTransition(0, 0, 0, 1f);
        currentState = GameState.MENU;
    }

    /**
     * Loads the questions before switching state, so the question screen never sees empty fields.
     */
    public void start() {
        cargarPreguntas();
        currentState = GameState.GAMEPREGUNTAS;
        renderer.prepareTransition(0, 0, 0, 1f);
    }



    public void showRespuestaCorrecta() {
    }



    public void returnPreguntas(){

        currentState = GameState.GAMEPREGUNTAS;

    }



    public void mostrarRespuestas() {
    }


    public void isWin() {

    }

    public int getTiempoCambiar() {
        return tiempoCambiar;
    }



    public boolean isMenu() {
        return currentState == GameState.MENU;
    }

    public boolean isPreguntas() {
        return currentState == GameState.GAMEPREGUNTAS;
    }


    public void setRenderer(GameRenderer renderer) {
        this.renderer = renderer;
    }




    public boolean isNotVentana() {
        return ventanaState == windowState.NONE;
    }
    public boolean isVentanaAjustes() {
        return ventanaState == windowState.AJUSTES;
    }
    public boolean isVentanaAnuncio() {
        return ventanaState == windowState.ANUNCIO;
    }
    public boolean isVentanaValorar() {
        return ventanaState == windowState.VALORAR;
    }


    public void cerrarVentana() {
        ventanaState = windowState.NONE;
    }

    /**
     * Undoes the hideBannerAd call made in ventanaAnuncio. By contrast, cerrarVentana leaves the
     * banner as it is.
     */
    public void cerrarVentanaSinPublicidad() {
        adsController.visibleBannerAd();
        ventanaState = windowState.NONE;
    }


    public void ventanaAnuncio(){
        ventanaState = windowState.ANUNCIO;
        adsController.hideBannerAd();
    }
    public void ventanaValorar(){
        ventanaState = windowState.VALORAR;
    }
    public void ventanaAjustes(){
        ventanaState = windowState.AJUSTES;
    }

    public AnimationDeltaAccion getAnimationProcentaje() {
        return animationProcentaje;
    }

    public AnimationDeltaAccionMultiple getAnimationSubirRespuesta() {
        return animationSubirRespuesta;
    }


    public AnimadorCaras getAnimadorCaras() {
        return animadorCaras;
    }



    //publicidad
    public void cambiarTextos() {
        ( (InputHandler) Gdx.input.getInputProcessor()).cambiarTextos();
    }

    /**
     * The completion callback does nothing here. Re-laying out the question after a video is
     * handled separately by videoCompletado.
     */
    public void publicidadVideo(){
        adsController.showVideoAd(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Without Wi-Fi no ad is shown, but the calling counter has already reset, so the ad is not
     * retried until the counter fills again.
     */
    public void publicidadInters(){
        if (adsController.isWifiConnected()) {
            adsController.showInterstitialAd(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    public void videoCompletado(){
        // Rebuilds the layout of the current question using the same font, color, width and
        // alignment as the other setText calls.
        glyphLayoutPregunta.setText(AssetLoader.fontAdivinanza, jsonPregunta, Color.BLACK, 400, Align.center, true);
    }

    /**
     * Lowercases the whole string, then capitalizes the first character, so "hOLA mundo" becomes
     * "Hola mundo". An empty string has no index 0, so the array access throws.
     */
    public static String upperCaseFirst(String val) {
        char[] arr = val.toLowerCase().toCharArray();
        arr[0] = Character.toUpperCase(arr[0]);
        return new String(arr);
    }
}
