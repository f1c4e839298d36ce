/*
 * Shows a card whose text stays hidden behind a "tap" prompt and an eye icon until the player
 * presses and releases inside it. The touch handlers move it from pressed to tapped. Once tapped,
 * draw(batch) shows the text, and all input is ignored until reset clears the flag. The
 * three-argument draw plays a reveal animation: once the animation counter reaches 3, two white
 * panels shrink toward the card's edges, and the method returns true when they are fully gone.
 * Every drawing and layout step sets the shared fontText scale first, because other code changes
 * that same font object.
 */
package com.pelvelin.ui;

import com.pelvelin.GameObjects.AnimationDeltaAccionMultiple;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

/**
 * The public x, y, width and height must be changed through setXY, so that bounds keeps matching
 * the drawn area for hit tests.
 */
public class CuadradoOculto {
    public float x, y, width, height;
    public float valor;
    public String texto;
    private float borde = 0;
    private boolean isPressed = false, tap;
    private int presion = 0;
    private Rectangle bounds;
    private GlyphLayout glyphLayoutTexto = new GlyphLayout();
    private GlyphLayout glyphLayoutTexto2 = new GlyphLayout();
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.ventanaNormal);
    private Color colorOculto;
    private Color bordeNegro;
    private Color colorArriba;
    private Color colorPress;
    private TextureRegion cuadradoBlanco;
    private TextureRegion ojo;

    /**
     * Distance each white panel has shrunk, from 0 up to width / 2 - 5, the point where both
     * panels reach zero width.
     */
    private float animacionCuadrado;


    public CuadradoOculto(float x, float y, float width, float height, String texto) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        valor = 0.6f;
        this.texto = texto;
        borde = 3;
        tap = false;
        animacionCuadrado = 0;
        cuadradoBlanco = AssetLoader.cuadradoBlanco;
        ojo = AssetLoader.ojo;

        // Scale is set before layout because GlyphLayout measures with the font's current scale;
        // wrapping at width - 60 depends on it.
        AssetLoader.fontText.getData().setScale(valor,valor);
        glyphLayoutTexto.setText(AssetLoader.fontText, texto, new Color(0.039215688f, 0.039215688f, 0.039215688f, 1), width - 60, Align.center, true);
        colorOculto = new Color(0.019607844f, 0.019607844f, 0.019607844f, .7f);
        // The prompt layout wraps at width - 30, wider than the hidden text's width - 60, and
        // comes from the respuestas.tap entry in AssetLoader.textKey.
        glyphLayoutTexto2.setText(AssetLoader.fontText, AssetLoader.textKey.get("respuestas.tap"), new Color(0.039215688f, 0.039215688f, 0.039215688f, .7f), width - 30, Align.center, true);
        bordeNegro = new Color(0.11764706f, 0.11764706f, 0.11764706f, 1f);
        colorArriba = new Color(1, 250f/255f, 200f/255f, 1f);
        colorPress = new Color(.9f,.9f,.9f,1f);
        bounds = new Rectangle(x, y, width, height);

    }

    /**
     * Copies only position, size and text; press, tap and animation state start fresh.
     */
    public CuadradoOculto(CuadradoOculto cuadradoOculto) {
        this(cuadradoOculto.x, cuadradoOculto.y, cuadradoOculto.width, cuadradoOculto.height, cuadradoOculto.texto);
    }

    public boolean draw(SpriteBatch batch, float delta, AnimationDeltaAccionMultiple animationDeltaAccionMultiple) {
        // Draws nothing and returns false until the supplied animation has reached step 3 or
        // later.
        if (animationDeltaAccionMultiple.getNumeroAnimacion() >= 3) {

            AssetLoader.fontText.getData().setScale(valor, valor);
            AssetLoader.fontText.draw(batch, glyphLayoutTexto2,
                    x + 15, y - glyphLayoutTexto2.height / 2 + 40);
            batch.draw(ojo, 131, 460);

            // The counter grows by delta each call and is clamped to the limit. For width 300 the
            // limit is 145: 144.99 + 0.016 is not below 145, so the counter is set to 145 and this
            // call returns false. The next call finds it exactly 145 and returns true without
            // drawing the panels.
            if(animacionCuadrado + delta < width / 2 - 5)
                animacionCuadrado += delta;
            else {
                if(animacionCuadrado == width / 2 - 5)
                    return true;
                else
                    animacionCuadrado = width / 2 - 5;
            }

            batch.setColor(Color.WHITE);
            // The left panel keeps its left edge and loses width; the right panel's left edge
            // moves right by the same amount, so the gap opens from the centre.
            batch.draw(cuadradoBlanco, x + 5, y + 5, width / 2 - 5 - animacionCuadrado, height - 10);
            batch.draw(cuadradoBlanco, x + width / 2 + animacionCuadrado, y + 5, width / 2 - 5 - animacionCuadrado, height - 10);
        }
        batch.setColor(Color.WHITE);

        return false;
    }

    public void draw(SpriteBatch batch) {
        batch.setColor(bordeNegro);
        // The dark window is drawn first at full size; the lighter window is inset by borde on
        // every side, leaving a 3-unit dark frame.
        drawVentana.draw(batch, x, y + presion, width, height);
        if(isPressed) {
            batch.setColor(colorPress);
        } else {
            batch.setColor(colorArriba);
        }
        drawVentana.draw(batch, x + borde, y + borde + presion, width - borde*2, height - borde*2);

        AssetLoader.fontText.getData().setScale(valor,valor);
        // Before a tap the prompt and eye show; afterwards only the revealed text, vertically
        // centred on the card.
        if(!tap) {
            AssetLoader.fontText.draw(batch, glyphLayoutTexto2,
                    x + 15, y + height / 2 - glyphLayoutTexto2.height / 2 + presion + 40);

            batch.draw(ojo, 131, y + height / 2 - 60);
        } else {
            AssetLoader.fontText.draw(batch, glyphLayoutTexto,
                    x + 30, y + height / 2 - glyphLayoutTexto.height / 2 + presion);
        }
        batch.setColor(Color.WHITE);
    }

    public int getPresion() {
        return presion;
    }

    //Métodos para generar el input
    public boolean isTouchDragged(int screenX, int screenY) {
        // After a successful tap every handler ignores input until reset.
        if(tap)
            return false;

        // Dragging off the card cancels the press, so a later release does not count as a tap.
        if (!bounds.contains(screenX, screenY) && isPressed){
            isPressed = false;
            presion = 0;
        }

        return false;
    }

    public boolean isTouchDown(int screenX, int screenY) {
        if(tap)
            return false;

        if (bounds.contains(screenX, screenY)){
            isPressed = true;
            return true;
        }

        return false;
    }

    public boolean isTouchUp(int screenX, int screenY) {
        if(tap)
            return false;

        // A tap needs both the press and the release inside bounds; any other release just clears
        // the press.
        if(bounds.contains(screenX, screenY) && isPressed){
            isPressed = false;
            presion = 0;
            AssetLoader.button.play(AssetLoader.volumen);
            tap = true;

            return true;

        } else{
            isPressed = false;
            presion = 0;
        }

        return false;
    }

    public float getY() {
        return y;
    }

    public void setXY(float x, float y) {
        this.x = x;
        this.y = y;
        bounds.x = x;
        bounds.y = y;
    }

    public boolean getTap() {
        return tap;
    }

    /**
     * Restarts the reveal animation and hides the text again; isPressed and presion are left as
     * they are.
     */
    public void reset() {
        animacionCuadrado = 0;
        tap = false;
    }

    /**
     * Rebuilds the text layout at the shared font scale so the new text wraps at width - 60.
     */
    public void setText(String texto) {
        this.texto = texto;
        AssetLoader.fontText.getData().setScale(valor,valor);
        glyphLayoutTexto.setText(AssetLoader.fontText, texto, new Color(0.039215688f, 0.039215688f, 0.039215688f, 1), width - 60, Align.center, true);
    }
}
