/*
 * Drives the settings window through the harness with taps at fixed screen points. It checks that
 * the sound button flips both the volume and the stored "sonido" preference, that the two language
 * buttons swap the menu and joke texts, and that a lower tap closes the window.
 */
package com.pelvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;

import org.junit.Test;

public class SettingsWindowTest {

    @Test
    public void soundAndLanguageFollowTheButtons() throws Exception {
        try (GameHarness h = new GameHarness("com.pelvelin.prueba", false)) {
            GameWorld world = h.world();
            h.run(world::ventanaAjustes);

            // The same point is tapped twice so that each toggle direction is checked: the first
            // tap gives volume 0 and false, the second gives 1 and true.
            h.tap(120, 405);
            assertEquals(0f, AssetLoader.volumen, 0);
            assertFalse(h.get(() -> Gdx.app.getPreferences("AtomicBFFFriendshipTest").getBoolean("sonido")));
            h.tap(120, 405);
            assertEquals(1f, AssetLoader.volumen, 0);
            assertTrue(h.get(() -> Gdx.app.getPreferences("AtomicBFFFriendshipTest").getBoolean("sonido")));

            h.tap(240, 405);
            assertLanguage(h, "en", "Play", "What do you call a fish without eyes?");
            h.tap(360, 405);
            assertLanguage(h, "es", "Jugar", "¿Qué le dice un techo a otro techo?");

            assertTrue(h.get(world::isVentanaAjustes));
            h.tap(240, 630);
            assertTrue(h.get(world::isNotVentana));
        }
    }

    /**
     * Checks three places the language reaches: the key in the text table, the private field of
     * the first menu button, and the first loaded joke.
     */
    private static void assertLanguage(GameHarness h, String idioma, String jugar, String primerChiste) throws Exception {
        assertEquals(idioma, AssetLoader.textKey.get("key.idioma"));
        assertEquals(jugar, GameHarness.field(h.input().getMenuSimpleButtons().get(0), "texto"));
        assertEquals(primerChiste, AssetLoader.Preguntas.get(0).pregunta);
    }
}
