/*
 * Draws a push button with a fixed palette: a frame, a shadow layer and a face that sinks onto the
 * shadow while pressed, with its label centered on the face. Touch down inside arms the press, and
 * a drag outside disarms it. Touch up plays the click sound and returns true only when the press
 * is still armed and the release is inside. There is no hidden state, so every call reacts to
 * touches.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class SimpleButton {
	
    /**
     * Shadow depth; a press moves the face by the same amount.
     */
    private static final int SOMBRA = 6;
    

    private Color color2, colorArriba, colorPress, Marco;
    
    private boolean isPressed = false;
    private int presion = 0;

    /**
     * One layout is shared by all instances; draw refills it right before using it, so no label
     * carries over between draw calls.
     */
    private static GlyphLayout glyphLayout = new GlyphLayout();
    
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);

    private float x, y, width, height;
    private String texto;
    
    private Rectangle bounds;

    public SimpleButton(float x, float y, float width, float height, int nColor, String texto) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.texto = texto;

        color2 = new Color(0.2f, 0.6f, 0.6f, 1.0f);
        colorArriba = new Color(0.3f, 0.78f, 0.82f, 1.0f);
        colorPress = new Color(0.05f, 0.28f, 0.32f, 1.0f);

        // The default frame is a translucent near-black that nColor 4 keeps, while 2, 3, 5 and 6
        // set their own. Any other nColor, 1 included, uses the teal palette above.
        Marco = new Color(0.08f, 0.08f, 0.08f, 0.80f);

        if(nColor == 2) {  
            color2 = new Color(0.5f, 0.18f, 0.22f, 1.0f);
            colorArriba = new Color(0.88f, 0.31f, 0.23f, 1.0f);
            colorPress = new Color(0.5f, 0.16f, 0.2f, 1.0f);
            Marco = new Color(0.4f, 0.08f, 0.08f, 1.0f);
        } else if(nColor == 3) {    // Morado
            color2 = new Color(0.29f, 0.18f, 0.48f, 1.0f);
            colorArriba = new Color(0.49f, 0.29f, 0.8f, 1.0f);
            colorPress = new Color(0.25f, 0.12f, 0.4f, 1.0f);
            Marco = new Color(0.2f, 0.1f, 0.3f, 1.0f);
        } else if(nColor == 4) {    // Azul
            color2 = new Color(0.12f, 0.15f, 0.45f, 1.0f);
            colorArriba = new Color(0.2f, 0.25f, 0.7f, 1.0f);
            colorPress = new Color(0.15f, 0.12f, 0.35f, 1.0f);
        } else if(nColor == 5) {    // Azul celeste
            colorArriba = new Color(0.27f, 0.62f, 0.63f, 1.0f);
            color2 = new Color(0.23f, 0.54f, 0.56f, 1.0f);
            colorPress = new Color(0.18f, 0.4f, 0.4f, 1.0f);
            Marco = new Color(0.08f, 0.27f, 0.38f, 1.0f);
        } else if(nColor == 6) {    // Azul celeste
            colorArriba = new Color(0.22f, 0.52f, 0.97f, 1.0f);
            color2 = new Color(0.17f, 0.4f, 0.59f, 1.0f);
            colorPress = new Color(0.11f, 0.35f, 0.37f, 1.0f);
            Marco = new Color(0.07f, 0.26f, 0.4f, 1.0f);
        }

        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batch) {
        batch.setColor(Marco);
        // The frame extends 2 pixels past face and shadow. Pressed, its start moves by presion and
        // its height shrinks by presion, so the far edge stays put while it wraps the face moved
        // onto the shadow.
        drawVentana.draw(batch, x-2, (y-2)+presion, width+4, height + SOMBRA + 4-presion);

        batch.setColor(color2);
        drawVentana.draw(batch, x, y+SOMBRA, width, height);

        if(isPressed) {
           	batch.setColor(colorPress);
	    } else {
	       	batch.setColor(colorArriba);
	    }
        // The face is drawn last so it covers the shadow; pressed, it sits at y+SOMBRA directly
        // over it.
        drawVentana.draw(batch, x, y+presion, width, height);

        // 18 is the base height: 36 gives scale 0.6.
        AssetLoader.fontText.getData().setScale(0.3f*height/18,0.3f*height/18);

        // Text is measured after scaling, so the centering below uses the scaled width and height.
        glyphLayout.setText(AssetLoader.fontText, texto);
        AssetLoader.fontText.draw(batch, glyphLayout, (x+width/2)-glyphLayout.width/2, (y+height/2 - glyphLayout.height/2)+presion );   
        // Restores the shared font to 0.3; for height 18 the scale already is 0.3, so nothing
        // changes.
        if(height != 18)
			AssetLoader.fontText.getData().setScale(0.3f,0.3f);

    	// Resetting the tint keeps later draws on the shared batch untinted.
    	batch.setColor(Color.WHITE);

    }

    public int getPresion() { return presion; }

    public boolean isTouchDragged(int screenX, int screenY) {

        // Leaving the bounds while pressed cancels the press; the return value is always false.
        if (!bounds.contains(screenX, screenY) && isPressed) {
        	isPressed = false;
        	presion = 0;
        }
        return false;
    }

    public boolean isTouchDown(int screenX, int screenY) {
        
        if (bounds.contains(screenX, screenY)) {
            isPressed = true;
            presion = SOMBRA;
            return true;
        }
        return false;
    }

    public boolean isTouchUp(int screenX, int screenY)
    {
        // It only counts as a touchUp if the button is in a pressed state.
        if (bounds.contains(screenX, screenY) && isPressed) {
        	isPressed = false;
        	presion = 0;
        	// Play sound
            AssetLoader.button.play(AssetLoader.volumen);

            return true;
        }
        // Whenever a finger is released, we will cancel any presses.
        isPressed = false;
        presion = 0;
        return false;
    }
    
    public void setXY(float x, float y){ 
    	// The bounds move with the drawing so touches keep matching the visible button.
    	this.x = x;
    	this.y = y;
    	bounds.x = x;
        bounds.y = y;
    }
    
    public void setText(String texto){
    	// The label is measured again on each draw, so replacing texto is enough.
    	this.texto = texto;   	
    }

}
