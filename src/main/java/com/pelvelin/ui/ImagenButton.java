/*
 * Draws an image with a caption and turns raw touches into clicks: a press inside the bounds arms
 * the button, dragging out of them disarms it, and a release inside while armed plays the button
 * sound and reports a click. The pressed flag is the only state carried between the down, drag and
 * up calls.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Image button with its caption centred under the image.
 */
public class ImagenButton {
    /**
     * Shared by every ImagenButton and laid out again on each draw.
     */
    private static GlyphLayout glyphLayout = new GlyphLayout();

    protected float x, y, width, height;
    private Rectangle bounds;
    protected boolean isPressed = false;
    protected TextureRegion imagen;
    private String texto;
    private Color colorPress;

    public ImagenButton(float x, float y, float width, float height, TextureRegion imagen, String texto) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;
        this.texto = texto;

        // Pressed tint, multiplied into the image, so a held button draws at 70% brightness.
        colorPress = new Color(.7f, .7f, .7f, 1);

        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batch) {
        if(isPressed)
            batch.setColor(colorPress);
        batch.draw(imagen, x, y, width, height);
        // Back to white so the tint does not carry into whatever the batch draws next.
        batch.setColor(Color.WHITE);

        glyphLayout.setText(AssetLoader.fontText21, texto);
        // Centred on the image: for x 140, width 200 and a 60-wide caption, the text starts at 140
        // + 100 - 30 = 210.
        AssetLoader.fontText21.draw(batch, glyphLayout, x + width / 2 - glyphLayout.width / 2, y + height + 8);
    }

    //Métodos para generar el input
    public boolean isTouchDragged(int screenX, int screenY) {
        // Only disarms, and returns false in every case.
        if (!bounds.contains(screenX, screenY) && isPressed)
            isPressed = false;

        return false;
    }

    public boolean isTouchDown(int screenX, int screenY) {
        if (bounds.contains(screenX, screenY)){
            isPressed = true;
            return true;
        }

        return false;
    }

    public boolean isTouchUp(int screenX, int screenY) {
        // Counts only when this button was armed by the down event, so a press that began
        // elsewhere gives no click.
        if(bounds.contains(screenX, screenY) && isPressed){
            isPressed = false;
            AssetLoader.button.play(AssetLoader.volumen);

            return true;
        } else{
            isPressed = false;
        }

        return false;
    }

    public void setText(String texto) {
        this.texto = texto;
    }
}
