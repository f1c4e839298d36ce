/*
 * Draws an answer button as three stacked nine-patch layers and turns touches into a single click.
 * The layers are a dark frame, a shadow layer shifted by SOMBRA, and a face that moves onto the
 * shadow while pressed, with a light caption drawn over a translucent dark copy of itself. Callers
 * pass touch down, drag and up in that order: down inside the bounds arms the press, a drag out of
 * the bounds disarms it, and only an up inside while armed plays the click sound and returns true.
 * setCantidad adds a vertical offset, bajar, to both the drawing and the hit rectangle.
 * visible=false hides the button and makes every touch method return false.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

public class RespuestaButton {
	
    /**
     * Depth of the shadow layer in pixels; a press moves the face by this same amount so it lands
     * on the shadow.
     */
    private static final int SOMBRA = 6;
    private static final int PUNTA = 5;

	/**
	 * Set by setCantidad and read by the copy constructor to pick the vertical offset.
	 */
	public int nRespuestas, index;
    
    private Color color, Marco, colorArriba, color2, colorPress;
    /**
     * Kept so the copy constructor can rebuild the same palette.
     */
    private int nColor;

    private boolean isPressed = false;
    private boolean visible=true;
    /**
     * presion is 0 at rest and SOMBRA while pressed; bajar is the offset from setCantidad, added
     * to every drawn layer.
     */
    private int presion = 0, bajar=0;

    private GlyphLayout glyphLayoutTexto = new GlyphLayout();
    /**
     * Darker copy of the caption at 40% alpha, drawn 2 pixels off as a shadow; only setText fills
     * it, so it is empty until setText is called.
     */
    private GlyphLayout glyphLayoutTexto2 = new GlyphLayout();
    
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);

    public float x, y, width, height, valor;
    public String texto;
    
    private Rectangle bounds;
    

    public RespuestaButton(float x, float y, float width, float height, int nColor, String texto) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // Font scale follows the height: 30 gives 0.3 and 60 gives 0.6.
        valor = 0.3f*height/30;
        this.texto = texto;
        
        // fontText is shared through AssetLoader, so the scale is set before laying out, because
        // the wrapped size depends on it.
        AssetLoader.fontText.getData().setScale(valor,valor);
		// Wrapping to width-30 and drawing at x+15 leaves a 15 pixel margin on each side, with the
		// lines centered between them.
		glyphLayoutTexto.setText(AssetLoader.fontText, texto, new Color(245f/255,245f/255,245f/255,1), width-30, Align.center, true );

		Marco = new Color(0.08f,0.27f,0.38f,1);

		// Azul celeste
		colorArriba = new Color(0.27f,0.62f,0.63f,1);
		color2 = new Color(0.23f,0.54f,0.56f,1);
		colorPress = new Color(0.18f,0.4f,0.4f,1);

		// nColor 1 or any value outside 2 to 5 keeps the sky-blue palette above; colorPress
		// changes only for 3 to 5.
		this.nColor = nColor;
		// Verde azulado
		if(nColor==2){
			color2 = new Color(0.05f,0.68f,0.58f,1);
			colorArriba = new Color(0.1f,0.82f,0.7f,1);
		}
		// Purpura
		else if(nColor==3){
			color2 = new Color(0.25f,0.31f,0.6f,1);
			colorArriba = new Color(0.33f,0.37f,0.82f,1);
			colorPress = new Color(0.19f,0.27f,0.54f,1);
		}
		// Azul
		else if(nColor==4){
			color2 = new Color(0.0f,0.15f,0.65f,1);
			colorArriba = new Color(0.0f,0.31f,0.84f,1);
			colorPress = new Color(0.0f,0.15f,0.55f,1);
		}
		// Rojo rosado
		else if (nColor==5){
			color2 = new Color(0.75f,0.05f,0.4f,1);
			colorArriba = new Color(0.96f,0.07f,0.59f,1);
			colorPress = new Color(0.65f,0.04f,0.35f,1);
		}

		// The hit rectangle starts at the drawn position; setCantidad replaces it when an offset
		// is added.
		bounds = new Rectangle(x, y, width, height);
    }
    
    /**
     * Colors come back from nColor, so a setColor change is lost. The offset goes into y rather
     * than bajar, and bounds follows it.
     */
    public RespuestaButton(RespuestaButton r2) {
        // nRespuestas and index are not copied, so the new button has bajar 0, and calling
        // setCantidad on it would add the offset a second time.
        this(r2.x, r2.y, r2.width, r2.height, r2.nColor, r2.texto);
        if(r2.nRespuestas==3)
        	this.y += 25 + r2.index*10;
        else if(r2.nRespuestas==2)
        	this.y += 70 + r2.index*40;
        bounds.y = this.y;
    }

    public void draw(SpriteBatch batch) {
        if (!visible) {
            return;
        }

        // The frame reaches 2 pixels past both face and shadow. With y=100, height 40 and bajar 0
        // it spans 98 to 148 at rest; pressed, its start moves by presion and its height shrinks
        // by presion, so it spans 104 to 148 around the face at 106.
        batch.setColor(Marco);
        drawVentana.draw(batch, x-2, (y-2)+bajar+presion, width+4, height + SOMBRA + 4-presion);

        batch.setColor(color2);
        drawVentana.draw(batch, x, (y+SOMBRA)+bajar, width, height);

        // Pressed, the face is drawn at y+SOMBRA+bajar, exactly over the shadow layer, which then
        // disappears.
        if(isPressed) {
           	batch.setColor(colorPress);
	    } else {
	       	batch.setColor(colorArriba);
	    }
        drawVentana.draw(batch, x, y+presion+bajar, width, height);

        AssetLoader.fontText.getData().setScale(valor,valor);
		// The shadow caption goes first, 2 pixels off in x and y, so the light caption lands on
		// top; both are centered on the face height.
		AssetLoader.fontText.draw(batch, glyphLayoutTexto2, x+17, (y+2+(height/2 - glyphLayoutTexto.height/2))+presion+bajar );
		AssetLoader.fontText.draw(batch, glyphLayoutTexto, x+15, (y+(height/2 - glyphLayoutTexto.height/2))+presion+bajar );

		// Resetting the tint keeps later draws on the shared batch untinted.
		batch.setColor(Color.WHITE);

    }

    public int getPresion() { return presion; }

    public boolean isTouchDragged(int screenX, int screenY) {
        if (!visible) {
            return false;
        }
        
        // Sliding off the button cancels the press, so lifting the finger elsewhere gives no
        // click; this method always returns false.
        if (!bounds.contains(screenX, screenY) && isPressed) {
        	isPressed = false;
        	presion = 0;
        }
        return false;
    }

    public boolean isTouchDown(int screenX, int screenY) {
        if (!visible) {
            return false;
        }
        
        if (bounds.contains(screenX, screenY)) {
            isPressed = true;
            presion = SOMBRA;
            return true;
        }
        return false;
    }

    public boolean isTouchUp(int screenX, int screenY)
    {
        if (!visible) {
            return false;
        }
        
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

    public float getY(){ return y; }
    
    public void setXY(float x, float y){ 
    	this.x = x;
    	this.y = y;
    	bounds.x = x;
        bounds.y = y;
    }
    
    public void setCantidad(int nRespuestas, int index){
    	this.nRespuestas = nRespuestas;
    	this.index = index;
    	// 3 respuesta
    	if(nRespuestas==3){
    		// With three answers each button shifts by 25 plus 10 per index, so index 2 gives 45.
    		bajar = 25 + index*10;
    		// The bounds are rebuilt at y+bajar so touches match where draw puts the button.
    		bounds = new Rectangle(x, y+bajar, width, height);
    	}
    	// 2 respuesta
    	else if(nRespuestas==2){
    		// With two answers the step is larger: index 1 gives 70+40 = 110.
    		bajar = 70 + index*40;
    		bounds = new Rectangle(x, y+bajar, width, height);
    	// 1 respuesta
    	}else{
    		bajar = 0;
    		bounds = new Rectangle(x, y, width, height);
    	}
    }
    
    /**
     * Recolors face and shadow only: 0 is green, 1 red, and any other value the default sky blue.
     * colorPress and Marco keep their constructor values.
     */
    public void setColor(int n){
    	// Verde
    	if(n==0){
    		colorArriba = new Color(81/255f,165/255f,63/255f,1);
    		color2 = new Color(60/255f,120/255f,62/255f,1);
    	// Rojo
    	}else if (n==1){
    		colorArriba = new Color(0.88f,0.22f,0.2f,1);
    		color2 = new Color(0.6f,0.1f,0.1f,1);
    	//Azul
    	}else{
    		colorArriba = new Color(0.27f,0.62f,0.63f,1);
    		color2 = new Color(0.23f,0.54f,0.56f,1);
    	}
    }
    
    public void setVisible(boolean visible){
    	this.visible = visible;
    }
    
    public void setText(String texto){
    	// texto is also what the copy constructor passes on; the constructor fills only the light
    	// layout.
    	this.texto = texto;
    	
    	AssetLoader.fontText.getData().setScale(valor,valor);
		glyphLayoutTexto.setText(AssetLoader.fontText, texto, new Color(235f/255,230f/255,225f/255,1), width-30, Align.center, true );
		
		// Both layouts use the same wrap width and alignment, so the shadow lines stay under the
		// caption lines.
		glyphLayoutTexto2.setText(AssetLoader.fontText, texto, new Color(15f/255,15f/255,15f/255,0.40f), width-30, Align.center, true );

    }
    
    public String getText(){  	
    	return texto;
    }

}
