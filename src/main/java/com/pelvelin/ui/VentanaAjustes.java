/*
 * Settings window built on the small window's frame and back button, adding a sound toggle and two
 * language buttons. Touches go first to the base window, so its back button takes the release
 * before anything else; then to whichever sound button matches the current volume, then to the
 * language buttons. A language tap stores the choice through AssetLoader.setIdioma and then has
 * the world call cambiarTextos.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Settings window: sound on/off and the language, English or Spanish.
 */
public class VentanaAjustes extends VentanaChica {

	private ImagenButtonCirculo sonidoOnButton, sonidoOffButton, idiomaEnButton, idiomaEsButton;

	public VentanaAjustes(float ancho, float alto) {
		// Panel inset 30 at each side and 210 at top and bottom: for a width of 480 and height of
		// 800 it is 420 by 380 at (30, 210).
		super(30, 210, ancho - 60, (alto - 420), AssetLoader.textKey.get("ajustes.titulo"), AssetLoader.textKey.get("button.volver"));

		// Three 90-wide buttons in a row; the sound one shows the current state.
		sonidoOnButton = new ImagenButtonCirculo(x + 45, y + 150, 90, 90, AssetLoader.sonidoON, 1);
		// Both sound buttons share one spot; only the one sonidoButton picks is drawn or touched.
		sonidoOffButton = new ImagenButtonCirculo(x + 45, y + 150, 90, 90, AssetLoader.sonidoOFF, 4);
		idiomaEnButton = new ImagenButtonCirculo(x + 165, y + 150, 90, 90, AssetLoader.idiomaEN, 3);
		idiomaEsButton = new ImagenButtonCirculo(x + 285, y + 150, 90, 90, AssetLoader.idiomaES, 3);
	}

	private ImagenButtonCirculo sonidoButton() {
		// Volume zero means muted, so the off image shows and a tap on it turns sound back on.
		return AssetLoader.volumen == 0 ? sonidoOffButton : sonidoOnButton;
	}

	public void draw(SpriteBatch batch) {
		super.draw(batch);

		sonidoButton().draw(batch);
		idiomaEnButton.draw(batch);
		idiomaEsButton.draw(batch);
	}

	public void isTouchDown(int screenX, int screenY) {
		super.isTouchDown(screenX, screenY);
		sonidoButton().isTouchDown(screenX, screenY);
		idiomaEnButton.isTouchDown(screenX, screenY);
		idiomaEsButton.isTouchDown(screenX, screenY);
	}

	public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
		if (super.isTouchUp(myWorld, screenX, screenY)) {
			return true;
		}
		// The same volume test picks both the button and the action, so the icon shown matches
		// what the tap does.
		if (sonidoButton().isTouchUp(screenX, screenY)) {
			if (AssetLoader.volumen == 0) {
				AssetLoader.muteOff();
			} else {
				AssetLoader.muteOn();
			}
			return true;
		} else if (idiomaEnButton.isTouchUp(screenX, screenY)) {
			AssetLoader.setIdioma("en");
			myWorld.cambiarTextos();
			return true;
		} else if (idiomaEsButton.isTouchUp(screenX, screenY)) {
			AssetLoader.setIdioma("es");
			myWorld.cambiarTextos();
			return true;
		}
		return false;
	}

	/**
	 * Rereads the title and back caption through textKey so they follow the current language.
	 */
	public void setText() {
		super.setText(AssetLoader.textKey.get("ajustes.titulo"), AssetLoader.textKey.get("button.volver"));
	}
}
