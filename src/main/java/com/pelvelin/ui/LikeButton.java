/*
 * Draws a rectangular button that can be hidden or darkened, with a coloured frame 3 units wider
 * than its bounds on every side. The face colour pair comes from tipo. While pressed, the face
 * fills the enlarged frame area and the icon grows by 6 units. When hidden, draw does nothing and
 * presses and clicks are ignored. Touch input follows the press, drag-out-cancel and
 * release-inside-clicks protocol, and a click plays the button sound.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class LikeButton {
    private float x, y, width, height;
    private Rectangle bounds;
    private boolean isPressed = false, isVisible = true, isOscurecer = false;
    private TextureRegion imagen, rectWhite;
    private Color color, color2, oscurecer;
    private float widthImg, heightImg;
    private float xImg, yImg;

    public LikeButton(float x, float y, float width, float height, TextureRegion imagen, int tipo) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;

        rectWhite = AssetLoader.rectWhite;
        widthImg = imagen.getRegionWidth();
        heightImg = imagen.getRegionHeight();

        // Centres the icon at its native region size within the bounds.
        xImg = width / 2 + x - widthImg / 2;
        yImg = height / 2 + y - heightImg / 2;

        // Only tipo 1 and 2 assign the face and frame colours.
        if(tipo == 1){
            color = new Color(50/255f, 154/255f, 30/255f, 1f);
            color2 = new Color(.09090909f, .28f, .054545455f, 1);
        } else if(tipo == 2){
            color = new Color(229/255f, 19/255f, 48/255f, 1f);
            color2 = new Color(.41636363f, .034545455f, .087272726f, 1f);
        }

        // Translucent dark overlay used when setOscurecer(true) is in effect.
        oscurecer = new Color(.1f, .1f, .1f, .8f);

        bounds = new Rectangle(x, y, width, height);

    }

    public void draw(SpriteBatch batch) {
        if(!isVisible)
            return;

        batch.setColor(color2);
        // The frame extends 3 units past each side, so it is width + 6 by height + 6.
        batch.draw(rectWhite, x - 3, y - 3, width + 6, height + 6);
        batch.setColor(color);

        if(isPressed) {
            // Pressed: the face covers the whole frame area, and the icon is drawn 3 units larger
            // on each side.
            batch.draw(rectWhite, x - 3, y - 3, width + 6, height + 6);
            batch.setColor(Color.WHITE);
            batch.draw(imagen, xImg - 3, yImg - 3, widthImg + 6, heightImg + 6);
        } else {
            // Unpressed: the face covers only the bounds, leaving a 3-unit frame visible around
            // it.
            batch.draw(rectWhite, x, y, width, height);
            batch.setColor(Color.WHITE);
            batch.draw(imagen, xImg, yImg, widthImg, heightImg);
        }

        // The overlay covers the full enlarged area, so it still darkens the button when pressed.
        if(isOscurecer) {
            batch.setColor(oscurecer);
            batch.draw(rectWhite, x - 3, y - 3, width + 6, height + 6);
        }

        batch.setColor(Color.WHITE);
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Darkening affects only drawing; the button still accepts presses and clicks.
     */
    public void setOscurecer(boolean isOscurecer) {
        this.isOscurecer = isOscurecer;
    }

    //Métodos para generar el input
    public boolean isTouchDragged(int screenX, int screenY) {
        if (!bounds.contains(screenX, screenY) && isPressed && isVisible)
            isPressed = false;

        return false;
    }

    public boolean isTouchDown(int screenX, int screenY) {
        if (bounds.contains(screenX, screenY) && isVisible){
            isPressed = true;
            return true;
        }

        return false;
    }

    public boolean isTouchUp(int screenX, int screenY) {
        // A hidden button never reports a click, but this release still clears any press.
        if(bounds.contains(screenX, screenY) && isPressed && isVisible){
            isPressed = false;
            AssetLoader.button.play(AssetLoader.volumen);

            return true;
        } else{
            isPressed = false;
        }

        return false;
    }
}
