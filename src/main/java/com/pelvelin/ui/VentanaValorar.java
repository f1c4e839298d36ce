/*
 * Shows a rating prompt with a centered message, a thanks line and a row of five star buttons.
 * Touching down on a star marks every star to its left as pressed. Releasing on star one or two
 * records the rating flag and closes the window at once. Releasing on star three to five records
 * the flag, then after 0.2 seconds opens the store page for the package name from adsController
 * and closes the window.
 */
package com.pelvelin.ui;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

public class VentanaValorar extends VentanaChica {

	/**
	 * Static, so all instances share one layout; the constructor and setText rebuild it, and the
	 * last call sets the text every instance draws.
	 */
	private final static GlyphLayout glyphLayoutCenter = new GlyphLayout();

	private boolean valorar;
	/**
	 * Vertical offset added to both text lines; draw sets it to 20 on either branch.
	 */
	private int bajar;

	private String gracias;

	private AdsController adsController;

	private TextureRegion imgEstrella1, imgEstrella2;
	private ImagenTwoButton estrella1, estrella2, estrella3, estrella4, estrella5;

	public VentanaValorar(float ancho, float alto, AdsController adsController) {
		super(30, 210, ancho - 60, (alto - 420), AssetLoader.textKey.get("valorar.titulo"), AssetLoader.textKey.get("button.volver"));

		this.adsController = adsController;
		glyphLayoutCenter.setText(AssetLoader.fontText21, AssetLoader.textKey.get("valorar.texto"), new Color(0.19607843F, 0.627451F, 0.5882353F, 1.0F), 220, Align.center, true);
		gracias = AssetLoader.textKey.get("valorar.gracias");

		// Starts from the persisted flag, so a rating made in an earlier session is already
		// reflected here.
		valorar = AssetLoader.getValorar();

		imgEstrella1 = AssetLoader.imagEstrella1;
		imgEstrella2 = AssetLoader.imagEstrella2;
		// Stars step 68 px apart (60 px width plus an 8 px gap), so star five starts at x + 318
		// and ends at x + 378.
		estrella1 = new ImagenTwoButton(x + 46, y + 280, 60, 60, imgEstrella1, imgEstrella2);
		estrella2 = new ImagenTwoButton(x + 46 + 60 + 8, y + 280, 60, 60, imgEstrella1, imgEstrella2);
		estrella3 = new ImagenTwoButton(x + 46 + 68 + 68, y + 280, 60, 60, imgEstrella1, imgEstrella2);
		estrella4 = new ImagenTwoButton(x + 46 + 68 + 68 + 68, y + 280, 60, 60, imgEstrella1, imgEstrella2);
		estrella5 = new ImagenTwoButton(x + 46 + 68 + 68 + 68 + 68, y + 280, 60, 60, imgEstrella1, imgEstrella2);

	}

	public void actualizarValorar(GameWorld myWorld) {
		// Persists the flag through AssetLoader before updating the field, so the rating survives
		// restarts.
		AssetLoader.setValorar(true);
		valorar = true;
	}

	public void draw(SpriteBatch batch) {
		super.draw(batch);

		AssetLoader.fontText21.setColor(0.19607843F, 0.627451F, 0.5882353F, 1.0F);

		if (valorar == false) {
			// Si todavia no se ha valorado
			bajar = 20;
		} else {
			// Si ya se ha valorado la aplicacion
			bajar = 20;
		}
		// Subtracting half the layout height centers the wrapped 220 px block vertically around y
		// + 140.
		AssetLoader.fontText21.draw(batch, glyphLayoutCenter, x + 100, y + 120 + bajar - glyphLayoutCenter.height / 2);

		glyphLayout.setText(AssetLoader.fontText21, gracias);
		// Centered on screen x 240 rather than on the window; with a 60 px message block its
		// baseline sits at y + 195.
		AssetLoader.fontText21.draw(batch, gracias, 240 - glyphLayout.width / 2, y + 145 + bajar + glyphLayoutCenter.height / 2);

		AssetLoader.fontText21.setColor(Color.WHITE);

		// Estrellas
		estrella1.draw(batch);
		estrella2.draw(batch);
		estrella3.draw(batch);
		estrella4.draw(batch);
		estrella5.draw(batch);

	}

	public void isTouchDown(int screenX, int screenY) {

		super.isTouchDown(screenX, screenY);
		// The chain stops at the first star hit, and touching star one presses no other star.
		if (estrella1.isTouchDown(screenX, screenY)) {

		} else if (estrella2.isTouchDown(screenX, screenY)) {
			estrella1.setPressed(true);

		} else if (estrella3.isTouchDown(screenX, screenY)) {
			estrella1.setPressed(true);
			estrella2.setPressed(true);

		} else if (estrella4.isTouchDown(screenX, screenY)) {
			estrella1.setPressed(true);
			estrella2.setPressed(true);
			estrella3.setPressed(true);

		} else if (estrella5.isTouchDown(screenX, screenY)) {
			estrella1.setPressed(true);
			estrella2.setPressed(true);
			estrella3.setPressed(true);
			estrella4.setPressed(true);

		}

	}

	public boolean isTouchUp(final GameWorld myWorld, int screenX, int screenY) {

		// The parent's button gets the touch first, and if it consumes it the stars are not
		// checked.
		if (super.isTouchUp(myWorld, screenX, screenY)) {
			return true;
		}
		if (estrella1.isTouchUp(screenX, screenY)) {
			myWorld.cerrarVentana();
			actualizarValorar(myWorld);
			return true;
		} else if (estrella2.isTouchUp(screenX, screenY)) {
			myWorld.cerrarVentana();
			actualizarValorar(myWorld);
			return true;
		} else if (estrella3.isTouchUp(screenX, screenY)) {
			actualizarValorar(myWorld);
			valorar(myWorld);
			return true;
		} else if (estrella4.isTouchUp(screenX, screenY)) {
			actualizarValorar(myWorld);
			valorar(myWorld);
			return true;
		} else if (estrella5.isTouchUp(screenX, screenY)) {
			actualizarValorar(myWorld);
			valorar(myWorld);
			return true;
		}

		return false;

	}

	private void valorar(final GameWorld myWorld) {
		// The 0.2 second delay runs before the store opens, and the window is closed inside the
		// task, after the URI call.
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				Gdx.net.openURI("market://details?id=" + adsController.getNamePackage());
				myWorld.cerrarVentana();
			}
		}, 0.2F);
	}

	/**
	 * Reloads every localized string, including the shared layout, for use after the language
	 * changes.
	 */
	public void setText() {
		super.setText(AssetLoader.textKey.get("valorar.titulo"), AssetLoader.textKey.get("button.volver"));
		glyphLayoutCenter.setText(AssetLoader.fontText21, AssetLoader.textKey.get("valorar.texto"), new Color(0.19607843F, 0.627451F, 0.5882353F, 1.0F), 220, Align.center, true);
		gracias = AssetLoader.textKey.get("valorar.gracias");
	}
}
