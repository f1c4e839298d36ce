/*
 * Shows a white tappable box that opens the platform text input dialog when tapped and then
 * displays the valid text the user entered. Touch down and drag arm and disarm a press like a
 * button. A release inside plays the click sound and asks Gdx.input for text, with this object as
 * listener. The result arrives in input or canceled, and both clear inputTextOn so a later tap can
 * open a new dialog.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

public class TextFieldButton implements Input.TextInputListener {

	private static final int SOMBRA = 6;
    private static final int PUNTA = 5;
		
    private Color color;
	
    /**
     * inputTextOn is true from opening a dialog until its input or canceled callback, which blocks
     * a second dialog.
     */
    private boolean isPressed = false, inputTextOn = false;
    private int presion = 0;
    private GlyphLayout glyphLayoutTexto = new GlyphLayout();

    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);

    private float x, y, width, height, valor;
    /**
     * textoIngrese is the prompt shown before any entry and the hint inside the dialog; texto is
     * the accepted entry, empty at first.
     */
    private String textoIngrese, texto;
    private boolean numberPad;
    private int maxCharacter;

    private Color colorArriba, color2, colorPress;

    private Rectangle bounds;
    
    
    public TextFieldButton(float x, float y, float width, float height, String textoIngrese, boolean numberPad, int maxCharacter) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        valor = 0.3f*height/30;
        this.textoIngrese = textoIngrese;
        texto = "";
        this.numberPad = numberPad;
        this.maxCharacter = maxCharacter;

        AssetLoader.fontText.getData().setScale(valor,valor);
		// The layout starts with the prompt; setText later replaces it with the entry, keeping the
		// 15 pixel margin on each side.
		glyphLayoutTexto.setText(AssetLoader.fontText, textoIngrese,new Color(50f/255,50f/255,50f/255,1), width-30, Align.center, true );

        colorArriba = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        color2 = new Color(0.8f, 0.8f, 0.8f, 1.0f);
        // colorPress equals color2, so while pressed the face matches the shadow layer it is drawn
        // over.
        colorPress = new Color(0.8f, 0.8f, 0.8f, 1.0f);

        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batch) {
        batch.setColor(color2);
        // Unlike the other buttons, no frame is drawn, only the shadow layer and the face.
        drawVentana.draw(batch, x, y+SOMBRA, width, height);

        if(isPressed) {
           	batch.setColor(colorPress);
	    } else {
	       	batch.setColor(colorArriba);
	    }
        drawVentana.draw(batch, x, y+presion, width, height);

        AssetLoader.fontText.getData().setScale(valor,valor);
		AssetLoader.fontText.draw(batch, glyphLayoutTexto, x+15, (y+(height/2 - glyphLayoutTexto.height/2))+presion );

		batch.setColor(Color.WHITE);

    }

    public int getPresion() { return presion; }

    public boolean isTouchDragged(int screenX, int screenY) {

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
        if (bounds.contains(screenX, screenY) && isPressed) {
        	isPressed = false;
        	presion = 0;
        	// Play sound
            AssetLoader.button.play(AssetLoader.volumen);

            // A release while a dialog is already open only plays the sound.
            if(!inputTextOn){

	            // The number pad keyboard is requested only when numberPad is set; title and
	            // initial text are empty, and the prompt becomes the hint.
	            if(numberPad)
					Gdx.input.getTextInput(this, "", "", textoIngrese,Input.OnscreenKeyboardType.NumberPad);
				else
					Gdx.input.getTextInput(this, "", "", textoIngrese);

				inputTextOn = true;
			}
    
            return true;
        }
        // Whenever a finger is released, we will cancel any presses.
        isPressed = false;
        presion = 0;
        return false;
    }
    
    public void setXY(float x, float y){ 
    	this.x = x;
    	this.y = y;
    	bounds.x = x;
        bounds.y = y;
    }
    
    /**
     * Updates only what is shown; input sets texto itself before calling this.
     */
    public void setText(String texto){
    	AssetLoader.fontText.getData().setScale(valor,valor);
		glyphLayoutTexto.setText(AssetLoader.fontText, texto,new Color(50f/255,50f/255,50f/255,1), width-30, Align.center, true );
    }
    
    public String getText() { return texto; }


    //--------------------------------------------
    //Parte para cargar el intent de texto -------
    //--------------------------------------------
    
    public static boolean isNumeric(String str){
        // Double.parseDouble also accepts forms such as -2.5, 1e3, NaN and Infinity, and trims
        // surrounding whitespace, so all of these count as numeric.
        try {
            Double.parseDouble(str);
        } catch(NumberFormatException e){
            return false;
        }
        return true;
    }
    
    public static boolean soloLetras(String str){
    	// Rejects only the ASCII digits and the space; punctuation and accented letters pass, and
    	// an empty string returns true.
    	for (int i=0; i<str.length();i++){
    		if((str.charAt(i)>='0' && str.charAt(i)<='9') || str.charAt(i)==' '){
    			return false;
    		}
    	}
        	return true;
    }
    
	@Override
	public void input(String text) { 
		// Length must be at least 1 and strictly below maxCharacter: with maxCharacter 10, up to 9
		// characters are kept. Rejected text leaves the previous entry shown.
		if (text.length()>0 && text.length()<maxCharacter){
			if(numberPad){
				if(isNumeric(text)){
					texto=text; 
					setText(text);
				}
			}else {
				if(soloLetras(text)){
					texto=text;
					setText(text);
				}
			}
		}
		// Cleared whatever the outcome, so the next tap opens a dialog again.
		inputTextOn = false;
	}

	/**
	 * Closing the dialog without an entry keeps the previous text and lets a new dialog open.
	 */
	@Override
	public void canceled() {  inputTextOn = false;	}
}
