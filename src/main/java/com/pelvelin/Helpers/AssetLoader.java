/*
 * Loads the game's textures, atlas regions, click sound, fonts, translation bundle and level list
 * into static fields that other classes read directly, and wraps one Preferences store holding
 * language, sound, ad position, rating flags and per-item likes. load must run first, because it
 * sets prefs and textKey, which every other method uses. setIdioma swaps the bundle and then calls
 * setPrefsGame, so the level list always follows the active language. dispose releases the
 * textures, the sound and the fonts.
 */
package com.pelvelin.Helpers;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.pelvelin.GameObjects.Puzzle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.Locale;

public class AssetLoader {

    public static BitmapFont fontText, fontText21,fontTextChico, fontTextRegular, fontTextoLetras, fontLetrasButton;
    public static BitmapFont fontTextPorcentaje, fontAdivinanza,fontTextGrande;
    /**
     * Used only inside load: each font file gets a fresh generator, which is disposed once its
     * fonts are generated.
     */
    private static FreeTypeFontGenerator generator;
    private static boolean fontDispose=false;

    public static Sound button;

    public static TextureRegion tituloApp,fondoAnimales;
    public static TextureRegion sonidoON,sonidoOFF,idiomaEN,idiomaES,rectWhite;
    public static TextureRegion ajustesButton,rateButton,circuloFacebook;
    public static TextureRegion circuloWhatapp, circuloWhite;
    public static TextureRegion caraDer,caraIzq,flechaIzq,flechaDer;
    public static TextureRegion shareSolo,like, likedis;
    public static TextureRegion imagEstrella1, imagEstrella2;
    public static TextureRegion flechaOndaIzq,flechaOndaDer;
    public static TextureRegion cerebroPorcentaje,brilloPorcentaje;
    public static TextureRegion ojo,xSalir,cerrarX,cuadradoBlanco;
    public static Texture textureBase,textureFondo,textureTitulo, textureCerebro,textureBrillo,cara,textureOjo;
    public static I18NBundle textKey;
    public static NinePatch nineButton,ventanaNormal;
    private static Preferences prefs;
    /**
     * 1 when sound is on and 0 when muted; set from the "sonido" preference in load and changed by
     * muteOn and muteOff.
     */
    public static float volumen=1;
    /**
     * Replaced as a whole by setPrefsGame; CantidadNiveles is refreshed from its size at the same
     * time.
     */
    public static ArrayList<Puzzle> Preguntas;
    public static int CantidadNiveles;

    public static void load() {

        prefs = Gdx.app.getPreferences("AtomicBFFFriendshipTest");
        // On first run, the bundle follows the device's default locale, and that locale's string
        // is stored as the language.
        if (!prefs.contains("idioma")) {
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), "ISO-8859-1");
            prefs.putString("idioma", textKey.getLocale().toString());

        } else {
            // Only the exact value "es" selects Spanish; any other stored value, such as "en",
            // falls back to the base bundle through the empty Locale.
            if (prefs.getString("idioma").equals("es")) {
                textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale("es"), "ISO-8859-1"); //Spanish
            } else {
                textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale(""), "ISO-8859-1"); //Default bundle
            }
        }

        // Linear filtering on each texture keeps sprites smooth when scaled; fixBleeding below
        // deals with the edge sampling this causes.
        textureBase = new Texture(Gdx.files.internal("data/texture_base.png"));
        textureBase.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        textureFondo = new Texture(Gdx.files.internal("data/fondo.png"));
        textureFondo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // The title image file name comes from the bundle's key.idioma entry, so the bundle must
        // exist before this line.
        textureTitulo = new Texture(Gdx.files.internal("data/titulo_" + textKey.get("key.idioma") + ".png"));
        textureTitulo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        textureCerebro = new Texture(Gdx.files.internal("data/cerebro_porcentaje.png"));
        textureCerebro.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        textureBrillo = new Texture(Gdx.files.internal("data/brillo_porcentaje.png"));
        textureBrillo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        cara = new Texture(Gdx.files.internal("data/cara_der.png"));
        cara.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        TextureRegion temp;
        temp = new TextureRegion(textureBase, 128, 7, 60, 60);
        // 16-pixel borders stay fixed on each side, so only the middle 28 pixels of the 60-pixel
        // source (60 - 32) stretch.
        nineButton = new NinePatch(temp,16,16,16,16);

        temp = new TextureRegion(textureBase, 122, 1, 72, 72);
        // 22-pixel fixed borders leave a 28-pixel stretchable centre in the 72-pixel source (72 -
        // 44).
        ventanaNormal = new NinePatch(temp,22,22,22,22);

        cuadradoBlanco=fixBleeding(new TextureRegion(textureBase, 87, 113, 8, 8));

        textureOjo = new Texture(Gdx.files.internal("data/ojo.png"));
        textureOjo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        ojo = fixBleeding(new TextureRegion(textureOjo, 0, 0, 220, 64));
        // Most regions are flipped vertically, matching the fonts generated with flip set or with
        // a negative y scale. cuadradoBlanco, rectWhite, xSalir, circuloWhite and cerrarX are left
        // unflipped.
        ojo.flip(false,true);

        fondoAnimales = fixBleeding(new TextureRegion(textureFondo, 0, 0, 480, 800));
        fondoAnimales.flip(false,true);

        sonidoON = fixBleeding(new TextureRegion(textureBase, 181, 60, 58, 60));
        sonidoON.flip(false,true);

        sonidoOFF = fixBleeding(new TextureRegion(textureBase, 181, 119, 58, 60));
        sonidoOFF.flip(false,true);

        idiomaEN = fixBleeding(new TextureRegion(textureBase, 0, 61, 90, 80));
        idiomaEN.flip(false,true);

        idiomaES = fixBleeding(new TextureRegion(textureBase, 91, 61, 90, 80));
        idiomaES.flip(false,true);

        // Uses the same pixels as nineButton, but as a plain region with the half-texel inset.
        rectWhite = fixBleeding(new TextureRegion(textureBase, 128, 7, 60, 60));

        rateButton = fixBleeding(new TextureRegion(textureBase, 0, 0, 60, 60));
        rateButton.flip(false,true);

        ajustesButton = fixBleeding(new TextureRegion(textureBase, 60, 0, 60, 60));
        ajustesButton.flip(false,true);

        tituloApp = fixBleeding(new TextureRegion(textureTitulo, 0, 0, 350, 200));
        tituloApp.flip(false,true);

        xSalir= fixBleeding(new TextureRegion(textureBase, 190, 397, 40, 44));

        circuloFacebook= fixBleeding(new TextureRegion(textureBase, 0, 140, 80, 80));
        circuloFacebook.flip(false,true);

        circuloWhatapp= fixBleeding(new TextureRegion(textureBase, 0, 60, 80, 80));
        circuloWhatapp.flip(false,true);

        circuloWhite= fixBleeding(new TextureRegion(textureBase, 80, 140, 80, 80));

        caraDer=fixBleeding(new TextureRegion(cara, 0, 0, 310, 310));
        caraDer.flip(false,true);

        // caraIzq reads the same pixels as caraDer but is also flipped horizontally, giving a
        // mirror image. Each is its own TextureRegion object, so one flip never affects the other.
        caraIzq=fixBleeding(new TextureRegion(cara, 0, 0, 310, 310));
        caraIzq.flip(true,true);

        cerebroPorcentaje=fixBleeding(new TextureRegion(textureCerebro, 0, 0, 434, 346));
        cerebroPorcentaje.flip(false,true);

        brilloPorcentaje=fixBleeding(new TextureRegion(textureBrillo, 0, 0, 434, 346));
        brilloPorcentaje.flip(false,true);

        cerrarX= fixBleeding(new TextureRegion(textureBase, 122, 73, 67, 67));

        flechaIzq= fixBleeding(new TextureRegion(textureBase, 160, 140, 80, 80));
        // The left arrow is the right arrow's pixels mirrored horizontally, the same trick as the
        // faces.
        flechaIzq.flip(true,true);

        flechaDer=fixBleeding(new TextureRegion(textureBase, 160, 140, 80, 80));
        flechaDer.flip(false,true);

        shareSolo=fixBleeding(new TextureRegion(textureBase, 67, 7, 46, 46));
        shareSolo.flip(false,true);

        like= fixBleeding(new TextureRegion(textureBase, 115, 222, 34, 34));
        like.flip(false,true);

        likedis= fixBleeding(new TextureRegion(textureBase, 115, 222, 34, 34));
        likedis.flip(true,false);

        flechaOndaIzq=fixBleeding(new TextureRegion(textureBase, 71, 221, 44, 35));
        // Same mirroring for the pair of wave arrows, which share one 44x35 area.
        flechaOndaIzq.flip(true,true);
        flechaOndaDer=fixBleeding(new TextureRegion(textureBase, 71, 221, 44, 35));
        flechaOndaDer.flip(false,true);

        imagEstrella1=fixBleeding(new TextureRegion(textureBase, 35, 221, 35, 35));
        imagEstrella1.flip(false,true);
        imagEstrella2=fixBleeding(new TextureRegion(textureBase, 0, 221, 35, 35));
        imagEstrella2.flip(false,true);

        button = Gdx.audio.newSound(Gdx.files.internal("data/boton.ogg"));

        //Generação das fontes
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // One parameter object is reused for every font, so each setting carries over until it is
        // overwritten. For example, the white border colour stays in effect for fontTextRegular
        // and fontAdivinanza.
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto.ttf"));
        parameter.borderStraight=true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.size=35;
        parameter.flip=true;
        parameter.borderColor= Color.WHITE;
        parameter.borderWidth=0.05F;
        fontText = generator.generateFont(parameter);
        // Lets this font be drawn at fractional positions instead of being snapped to whole
        // pixels.
        fontText.setUseIntegerPositions(false);

        parameter.size=21;
        // Inherits flip=true, the white border and the linear filters from fontText; only the size
        // changes.
        fontText21= generator.generateFont(parameter);

        parameter.flip=false;
        parameter.size=25;
        fontTextChico = generator.generateFont(parameter);
        // Generated unflipped, then turned upside down through a y scale of -1. fontTextGrande,
        // next, keeps flip=false and a positive scale.
        fontTextChico.getData().setScale(1, -1);

        parameter.size=72;
        fontTextGrande = generator.generateFont(parameter);

        parameter.size=144;
        fontTextPorcentaje = generator.generateFont(parameter);
        fontTextPorcentaje.getData().setScale(1, -1);

        // Disposing the generator frees only the font file data; the fonts already generated keep
        // their own textures.
        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto_regular.ttf"));
        // flip is still false from the earlier change, so fontTextRegular is generated upright.
        parameter.size=35;
        parameter.borderStraight=true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.borderColor= Color.WHITE;
        parameter.borderWidth=0.05F;
        fontTextRegular = generator.generateFont(parameter);

        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto.ttf"));
        parameter.size=24;
        parameter.borderStraight=true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        // fontAdivinanza needs flip=true, and the next line resets it so the letras.otf fonts are
        // generated unflipped.
        parameter.flip=true;
        parameter.borderWidth=0.05F;
        fontAdivinanza = generator.generateFont(parameter);
        parameter.flip=false;

        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/letras.otf"));
        parameter.size=80;
        parameter.borderStraight=true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        // The letter fonts get a black border ten times thicker (0.5) than the other fonts.
        parameter.borderColor= Color.BLACK;
        parameter.borderWidth=0.5F;
        fontTextoLetras = generator.generateFont(parameter);

        // Generated separately from fontTextoLetras with the same settings, so the 0.65 scale,
        // which flips y and gives about 52 pixels from 80, applies only to this copy.
        fontLetrasButton = generator.generateFont(parameter);
        fontLetrasButton.getData().setScale(0.65f, -0.65f);

        generator.dispose();

        // The bundle was already chosen at the top of load, so forcing "es" here affects the next
        // launch, not the current one. Clearing also wipes the likes, sound and ad keys, which the
        // checks below then recreate with their defaults.
        switch (Gdx.app.getType()) {
            case Desktop:
                // On desktop the preferences are reset and Spanish is forced
                prefs.clear();
                prefs.putString("idioma", "es");
                prefs.flush();
                break;
        }

        //Configuración del sonido
        if (!prefs.contains("sonido")) {
            prefs.putBoolean("sonido",true);
        }else{
            // A stored false mutes at startup; a stored true leaves volumen at its initial 1.
            if(!prefs.getBoolean("sonido")){
                volumen=0f;
            }
        }

        // Must come after the bundle is set, because the level file name depends on it.
        setPrefsGame();

        // Each default is written only when its key is absent, so saved values survive. The single
        // flush at the end persists all of them together.
        if (!prefs.contains("ads")) {
            prefs.putInteger("ads",0);
        }
        if (!prefs.contains("valorar")) {
            prefs.putBoolean("valorar",false);
        }
        if (!prefs.contains("mipublicidad")) {
            prefs.putBoolean("mipublicidad",false);
        }
        prefs.flush();
    }

    public static void setPrefsGame(){
        String idioma=textKey.get("key.idioma");
        Json json = new Json();
        // The file is chosen by the bundle's key.idioma value (data/niveles/Data_<value>.json),
        // and its contents are read as a list of Puzzle objects.
        Preguntas = json.fromJson(ArrayList.class,Puzzle.class,Gdx.files.internal("data/niveles/Data_"+idioma+".json"));
        CantidadNiveles=Preguntas.size();

    }

    public static void fontScale(BitmapFont font,float valor,float valor2){
        // A negative second value flips text vertically, as load does for fontTextChico.
        font.getData().setScale(valor, valor2);
    }

    public static void fixBleeding(TextureRegion[][] region) {
        // Adjusts each region in place, so the array needs no return value.
        for (TextureRegion[] texs:region) {
            for (TextureRegion tex:texs) {
                fixBleeding(tex);
            }
        }
    }

    public static TextureRegion fixBleeding(TextureRegion region) {
        float x = region.getRegionX();
        float y = region.getRegionY();
        float width = region.getRegionWidth();
        float height = region.getRegionHeight();
        float invTexWidth = 1f / region.getTexture().getWidth();
        float invTexHeight = 1f / region.getTexture().getHeight();

        // Pulls each texture coordinate half a texel inward so linear filtering never samples
        // neighbouring pixels in the atlas. For a region at x=128 with width 60 in a
        // 512-pixel-wide texture, u becomes 128.5/512 and u2 becomes 187.5/512.
        region.setRegion((x + .5f) * invTexWidth, (y + .5f) * invTexHeight, (x + width - .5f)
                * invTexWidth, (y + height - .5f) * invTexHeight);
        // Returns the same region so the calls in load can wrap the constructor and assign the
        // result in one line.
        return region;
    }

    public static boolean getLikeSave(int llave){
        // Each key is "LIKE" followed by the number, for example "LIKE3" for 3, and reads as false
        // when absent.
        return prefs.getBoolean("LIKE"+llave,false);
    }

    public static void setLikeSave(int llave,boolean valor) {
        prefs.putBoolean("LIKE"+llave,valor);
        prefs.flush();
    }

    public static void removeLikeSave(int llave) {
        // After removal, getLikeSave falls back to its false default.
        prefs.remove("LIKE"+llave);
        prefs.flush();
    }

    public static void setIdioma(String idioma) {
        // Only "en" and "es" change the bundle. Any other string is still stored, and the levels
        // are reloaded using the language of the bundle already active.
        if (idioma.equals("en")) {
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale(""), "ISO-8859-1"); //Default bundle
        } else {
            if (idioma.equals("es")) {
                textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale("es"), "ISO-8859-1"); //Spanish
            }
        }
        prefs.putString("idioma", idioma);
        prefs.flush();
        setPrefsGame();
    }

    public static String getIdioma() {
        return prefs.getString("idioma");
    }

    public static void muteOn(){
        // Each mute setter flushes at once, so the choice survives even if the app is killed.
        volumen=0f;
        prefs.putBoolean("sonido",false);
        prefs.flush();
    }

    public static void muteOff(){
        volumen=1;
        prefs.putBoolean("sonido",true);
        prefs.flush();
    }

    public static void setAds(int posicion){
        prefs.putInteger("ads",posicion);
        prefs.flush();
    }

    public static int getAds(){
        // Reads 0 until set, since load writes 0 as the default when the key is absent.
        return prefs.getInteger("ads");
    }

    public static boolean getValorar(){
        return prefs.getBoolean("valorar");
    }

    public static void setValorar(boolean valoro){
        prefs.putBoolean("valorar",valoro);
        prefs.flush();
    }

    public static boolean getMiPublicidad(){
        return prefs.getBoolean("mipublicidad");
    }

    public static void setMiPublicidad(boolean valoro){
        prefs.putBoolean("mipublicidad",valoro);
        prefs.flush();
    }

    public static void dispose() {
        // Textures and the sound are not null-checked, so if load never ran, the first line
        // throws. The empty catch then ends the method quietly and skips every release after the
        // failing one.
        try {
            textureBase.dispose();
            textureFondo.dispose();
            textureTitulo.dispose();
            textureCerebro.dispose();
            textureBrillo.dispose();
            textureOjo.dispose();
            cara.dispose();

            button.dispose();

            if (fontText != null){
                fontText.dispose();
            }
            if (fontTextChico != null){
                fontTextChico.dispose();
            }
            if (fontText21 != null){
                fontText21.dispose();
            }

            if (fontTextRegular != null){
                fontTextRegular.dispose();
            }
            if (fontTextoLetras != null){
                fontTextoLetras.dispose();
            }
            if (fontLetrasButton != null){
                fontLetrasButton.dispose();
            }
            if (fontAdivinanza != null){
                fontAdivinanza.dispose();
            }
            if (fontTextGrande != null){
                fontTextGrande.dispose();
            }
            if (fontTextPorcentaje != null){
                fontTextPorcentaje.dispose();
            }
        } catch (Exception e) {}
    }
}
