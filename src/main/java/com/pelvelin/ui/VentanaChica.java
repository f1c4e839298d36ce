/*
 * Base for the small windows: draws a dark frame with a light body inset 4 units, a centred title
 * near the top and a back button past the panel. Subclasses call draw and the touch methods
 * through super before handling their own content. A release on the back button asks the world to
 * close the window and reports the touch as handled.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

/**
 * Small window: a framed panel with its title at the top and a back button under the panel that
 * closes it.
 */
public class VentanaChica {
    protected float x, y, width, height;
    /**
     * Laid out again on each draw; subclasses may reuse it after super.draw.
     */
    protected GlyphLayout glyphLayout = new GlyphLayout();
    /**
     * One nine-patch drawn twice with different tints gives both the border and the body.
     */
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.ventanaNormal);
    private Color marco = new Color(0.11764706f, 0.11764706f, 0.11764706f, 1f);
    private Color cuerpo = new Color(0.98039216f, 0.98039216f, 0.98039216f, 1f);
    private Color colorTitulo = new Color(0.19607843F, 0.19607843F, 0.19607843F, 1.0F);
    private String titulo;
    private SimpleButton volverButton;

    public VentanaChica(float x, float y, float width, float height, String titulo, String textoBoton) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.titulo = titulo;

        // Back button 200 wide and centred: for a 420-wide panel at x 30 it starts at 30 + 210 -
        // 100 = 140, 15 units past the panel's far edge.
        volverButton = new SimpleButton(x + width / 2 - 100, y + height + 15, 200, 50, 2, textoBoton);
    }

    public void draw(SpriteBatch batch) {
        batch.setColor(marco);
        drawVentana.draw(batch, x, y, width, height);
        batch.setColor(cuerpo);
        // Inset 4 on every side, leaving a 4-unit band of the dark tint as the frame.
        drawVentana.draw(batch, x + 4, y + 4, width - 8, height - 8);
        batch.setColor(Color.WHITE);

        // Sets the scale on the shared fontText data, which stays in effect for later draws with
        // that font.
        AssetLoader.fontText.getData().setScale(0.9f, 0.9f);
        // No wrapping; the title is centred across the whole panel width and placed 30 units in
        // from the panel's y.
        glyphLayout.setText(AssetLoader.fontText, titulo, colorTitulo, width, Align.center, false);
        AssetLoader.fontText.draw(batch, glyphLayout, x, y + 30);

        volverButton.draw(batch);
    }

    public void isTouchDown(int screenX, int screenY) {
        volverButton.isTouchDown(screenX, screenY);
    }

    public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
        // Closing goes through the world; the caller only learns that the touch was used.
        if (volverButton.isTouchUp(screenX, screenY)) {
            myWorld.cerrarVentana();
            return true;
        }
        return false;
    }

    public void setText(String titulo, String textoBoton) {
        this.titulo = titulo;
        volverButton.setText(textoBoton);
    }
}
