/*
 * Ad window that starts the ad-list fetch when constructed. When the list arrives, loadHttpImg
 * picks this app's ad, starts its image download and builds the close and install hit areas from
 * the ad's salir and instalar lists, each read as x, y, width, height. Each draw call either shows
 * the loaded image or, when there is no ad, closes the window through the world. Touches close the
 * window, or they log analytics and open the store page.
 */
package com.pelvelin.HttpPublicidad;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameObjects.Anuncios;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;

public class VentanaAnuncio {

    private HttpManagerTxt httpTxt;
    private HttpManagerImg httpImg;
    private Anuncios anuncio = null;
    private String idioma;
    private Rectangle buttonCerrar,buttonInstalar;
    private boolean isPressed = false;
    private AdsController adsController;
    private float gameWidth;
    private float gameHeight;

    public VentanaAnuncio(float gameWidth, float gameHeight, AdsController adsController){
        this.adsController = adsController;
        idioma = AssetLoader.getIdioma();
        this.gameWidth = gameWidth;
        this.gameHeight = gameHeight;
        // Until the list arrives, the close area covers the whole game area.
        buttonCerrar = new Rectangle(0,0,gameWidth,gameHeight);
        httpTxt = new HttpManagerTxt(adsController.getNamePackage(), this);

    }
    /**
     * Called from HttpManagerTxt on the response thread. anuncio is assigned before the image
     * request is created.
     */
    public void loadHttpImg(){
        anuncio = httpTxt.getAnuncio();
        float cerrar_x,cerrar_y,cerrar_w,cerrar_h,instalar_x,instalar_y,instalar_w,instalar_h;
        // These stay at zero in the full-window case, so that area starts at 0,0.
        instalar_x = 0;
        instalar_y = 0;
        if(anuncio != null) {
            httpImg = new HttpManagerImg(anuncio.img, idioma);
            cerrar_x = anuncio.salir.get(0);
            cerrar_y = anuncio.salir.get(1);
            cerrar_w = anuncio.salir.get(2);
            cerrar_h = anuncio.salir.get(3);
        }else{
            cerrar_x = 0;
            cerrar_y = 0;
            cerrar_w =  0;
            cerrar_h = 0;
        }
        buttonCerrar = new Rectangle(cerrar_x, cerrar_y, cerrar_w, cerrar_h);
        if(anuncio != null) {
            // A zero-sized install area means the whole window installs
            if (anuncio.instalar.get(2) == 0 && anuncio.instalar.get(3) == 0) {
                instalar_w = gameWidth;
                instalar_h = gameHeight;
            } else {
                instalar_x = anuncio.instalar.get(0);
                instalar_y = anuncio.instalar.get(1);
                instalar_w = anuncio.instalar.get(2);
                instalar_h = anuncio.instalar.get(3);
            }
        } else {
            instalar_x = 0;
            instalar_y = 0;
            instalar_w = 0;
            instalar_h = 0;
        }
        buttonInstalar = new Rectangle(instalar_x, instalar_y, instalar_w, instalar_h);
    }

    public void draw(SpriteBatch spriteBatch, final GameWorld world){
        if(anuncio != null) {
            if (httpImg.isLoadTexture()) {
                // The image is stretched to the full game size, whatever its pixel size.
                spriteBatch.draw(httpImg.geHttpImg(), 0, 0, gameWidth, gameHeight);
            }
        }else{
            // Runs on every draw while anuncio is null, both before the list arrives and when no
            // ad matched.
            world.cerrarVentanaSinPublicidad();
            world.publicidadInters();
        }
    }
    public boolean isTouchDown(int x, int y){
        if (buttonCerrar.contains(x, y)) {
            isPressed = true;
            return true;
        }else{
            return false;
        }
    }

    public boolean isTouchUp(GameWorld world, int x, int y){
        // A close needs both the press and the release inside the close area.
        if (buttonCerrar.contains(x, y) && isPressed) {
            isPressed = false;
            AssetLoader.button.play(AssetLoader.volumen);
            world.cerrarVentanaSinPublicidad();
            analyticsTotal();
            return true;
        }
        // The install area needs no earlier touch-down. When the areas overlap, close wins because
        // it is checked first.
        if (buttonInstalar.contains(x, y)) {
            goHttp(world);
        }
        isPressed = false;
        return false;
    }
    public boolean isLoadAnuncio(){
        return anuncio != null && httpImg.isLoadTexture();
    }
    /**
     * For example, analytics "promo1" sends the event "promo1_total".
     */
    public void analyticsTotal(){
        if(anuncio != null)
            adsController.eventoAnalytics(anuncio.analytics + "_total");
    }
    private void goHttp(final GameWorld world){
        // An install sends both the "_total" event and the plain analytics event.
        analyticsTotal();
        adsController.eventoAnalytics(anuncio.analytics);
        // The store page for packageAnuncio opens 0.2 seconds later, and the window closes at the
        // same time.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                Gdx.net.openURI("market://details?id=" + anuncio.packageAnuncio);
                world.cerrarVentanaSinPublicidad();
            }
        },0.2f);
    }
}
