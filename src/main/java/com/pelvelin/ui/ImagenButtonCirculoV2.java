/*
 * Draws a circular button with a darker copy of the circle offset 5 units in y. While pressed, the
 * face moves onto that copy, so the button looks pushed. The image is drawn at its own pixel size,
 * centred in the button. Touch handling follows the down, drag-out-cancel and up-inside-clicks
 * protocol; a click plays the button sound and returns true.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class ImagenButtonCirculoV2 {
    private float x, y, width, height;
    private Rectangle bounds;
    private boolean isPressed = false;
    private TextureRegion imagen, circuloWhite;
    private Color colorCirculo, colorCirculo2;
    private float widthImg, heightImg;
    private float xImg, yImg;

    public ImagenButtonCirculoV2(float x, float y, float width, float height, TextureRegion imagen, int tipo) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;

        circuloWhite = AssetLoader.circuloWhite;
        // The icon keeps its region's native size instead of being stretched to the button.
        widthImg = imagen.getRegionWidth();
        heightImg = imagen.getRegionHeight();

        // Centres the icon. For x 50, width 100 and a 40-wide region, xImg = 50 + 50 - 20 = 80.
        xImg = width / 2 + x - widthImg / 2;
        yImg = height / 2 + y - heightImg / 2;

        // Only tipo 1 and 2 assign the face and shadow colours.
        if(tipo == 1){
            colorCirculo = new Color(.18f, .18f, .18f, 1);
            colorCirculo2 = new Color(.08f, .08f, .08f, 1);
        } else if(tipo == 2){
            colorCirculo = new Color(.22f, .22f, .42f, 1);
            colorCirculo2 = new Color(.08f, .08f, .08f, 1);
        }

        bounds = new Rectangle(x, y, width, height);

    }

    public void draw(SpriteBatch batch) {
        batch.setColor(colorCirculo2);
        // The darker circle drawn here at y + 5 acts as the base the face sits on.
        batch.draw(circuloWhite, x, y + 5, width, height);
        batch.setColor(colorCirculo);

        if(isPressed) {
            // Pressed: face and icon are both drawn at +5 in y, exactly covering the darker
            // circle.
            batch.draw(circuloWhite, x, y + 5, width, height);
            batch.setColor(Color.WHITE);
            batch.draw(imagen, xImg, yImg + 5, widthImg, heightImg);
        } else {
            batch.draw(circuloWhite, x, y, width, height);
            batch.setColor(Color.WHITE);
            batch.draw(imagen, xImg, yImg, widthImg, heightImg);
        }

        batch.setColor(Color.WHITE);
    }

    //Métodos para generar el input
    public boolean isTouchDragged(int screenX, int screenY) {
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
        // A click needs the press to have started inside and the release to be inside too; any
        // other release just clears the press.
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
