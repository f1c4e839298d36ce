package com.pelvelin.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Image button without caption that shows its second image while pressed, as the rating stars do.
 */
public class ImagenTwoButton extends ImagenButton {
    private TextureRegion imagenPress;

    public ImagenTwoButton(float x, float y, float width, float height, TextureRegion imagen, TextureRegion imagenPress) {
        super(x, y, width, height, imagen, "");
        this.imagenPress = imagenPress;
    }

    @Override
    public void draw(SpriteBatch batch) {
        batch.draw(isPressed ? imagenPress : imagen, x, y, width, height);
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }
}
