package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Image button that shows its second image while pressed, as the rating stars do.
 */
public class ImagenTwoButton {
    private float x, y, width, height;
    private Rectangle bounds;
    private boolean isPressed = false;
    private TextureRegion imagen, imagenPress;

    public ImagenTwoButton(float x, float y, float width, float height, TextureRegion imagen, TextureRegion imagenPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;
        this.imagenPress = imagenPress;

        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batch) {
        batch.draw(isPressed ? imagenPress : imagen, x, y, width, height);
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }

    public boolean isTouchDown(int screenX, int screenY) {
        if (bounds.contains(screenX, screenY)){
            isPressed = true;
            return true;
        }

        return false;
    }

    public boolean isTouchUp(int screenX, int screenY) {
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
