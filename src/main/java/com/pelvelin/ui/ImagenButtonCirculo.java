/*
 * Draws a circular icon button: a tinted circle with the image on top, changing its tint while
 * pressed. Input follows a press-then-release protocol. isTouchDown inside bounds marks the button
 * pressed, dragging out cancels, and isTouchUp inside bounds while pressed plays the click sound
 * and returns true. Hit testing uses the full width by height rectangle, not the circle.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class ImagenButtonCirculo {
    private float x, y, width, height;
    private Rectangle bounds;
    private boolean isPressed = false;
    private TextureRegion imagen;
    private TextureRegion circuloWhite;
    private Color color;
    private Color colorCirculo;

    public ImagenButtonCirculo(float x, float y, float width, float height, TextureRegion imagen, int tipo) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;

        circuloWhite = AssetLoader.circuloWhite;
        // Tint applied to the image while pressed.
        color = new Color(.32f, .05f, .05f, 1);

        // tipo 2, 3 and 4 pick their own circle colours; any other value gets the default blue-ish
        // tint.
        if(tipo == 2)
            colorCirculo = new Color(.95f, .35f, .45f, .9f);
        else if(tipo == 3)
            colorCirculo = Color.WHITE;
        else if(tipo == 4)
            colorCirculo = new Color(.1f, .1f, .1f, 1f);
        else
            colorCirculo = new Color(.35f, .65f, .95f, .9f);

        bounds = new Rectangle(x, y, width, height);

    }

    public void draw(SpriteBatch batch) {
        if(isPressed) {
            // While pressed the circle uses whatever colour the batch already holds, and the dark
            // tint is then applied to the image only.
            batch.draw(circuloWhite, x + 1, y + 1, width - 2, height - 2);
            batch.setColor(color);
        } else {
            batch.setColor(colorCirculo);
            // The circle is inset 1 unit on each side of the button area.
            batch.draw(circuloWhite, x + 1, y + 1, width - 2, height - 2);
            batch.setColor(Color.WHITE);
        }

        batch.draw(imagen, x, y, width, height);

        batch.setColor(Color.WHITE);
    }

    //Métodos para generar el input
    public boolean isTouchDragged(int screenX, int screenY) {
        if (!bounds.contains(screenX, screenY) && isPressed)
            isPressed = false;

        return false;
    }

    public boolean isTouchDown(int screenX, int screenY) {
        // A touch inside marks the press and returns true so the caller knows this button took the
        // event.
        if (bounds.contains(screenX, screenY)){
            isPressed = true;
            return true;
        }

        return false;
    }

    public boolean isTouchUp(int screenX, int screenY) {
        // Only a release that ends a press inside bounds counts as a click; any other release
        // clears the press.
        if(bounds.contains(screenX, screenY) && isPressed){
            isPressed = false;
            AssetLoader.button.play(AssetLoader.volumen);

            return true;
        } else{
            isPressed = false;
        }

        return false;
    }
}
