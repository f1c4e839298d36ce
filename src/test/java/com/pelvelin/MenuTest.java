/*
 * Checks the menu of a fresh game: it opens on the menu with no window and in the language of the
 * default locale, the more-games button reports a click before the store page opens, the share
 * button shares the app in the current language, and escape ends the app.
 */
package com.pelvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;

import org.junit.Test;

import java.util.Arrays;
import java.util.Locale;

public class MenuTest {

    @Test
    public void startsOnTheMenuInTheSystemLanguage() throws Exception {
        Locale before = Locale.getDefault();
        // Set before the harness starts, since the language is taken when the game loads; restored
        // in finally.
        Locale.setDefault(new Locale("es"));
        try (GameHarness h = new GameHarness("com.pelvelin.prueba", false)) {
            GameWorld world = h.world();
            assertTrue(h.get(() -> world.isMenu() && world.isNotVentana()));
            assertEquals("Jugar", GameHarness.field(h.input().getMenuSimpleButtons().get(0), "texto"));
            assertEquals("es", AssetLoader.getIdioma());
            assertEquals("¿Qué le dice un techo a otro techo?", AssetLoader.Preguntas.get(0).pregunta);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void moreGamesOpensTheStoreAfterTheClickEvent() throws Exception {
        try (GameHarness h = new GameHarness("com.pelvelin.prueba", false)) {
            // Taps are in game units on the 480x800 screen; this point hits the more-games button.
            h.tap(240, 465);
            assertEquals(Arrays.asList("eventoClick"), h.calls);
            // The store page opens later, so right after the tap only the click event is recorded.
            assertTrue(h.openedUris.isEmpty());
            h.waitFor(() -> !h.openedUris.isEmpty());
            assertTrue(h.openedUris.get(0).startsWith("https://play.google.com/store/apps/developer?id="));
        }
    }

    @Test
    public void shareButtonSharesTheApp() throws Exception {
        try (GameHarness h = new GameHarness("com.pelvelin.prueba", false)) {
            h.tap(415, 630);
            assertEquals(Arrays.asList("shareApp " + AssetLoader.getIdioma()), h.calls);
        }
    }

    @Test
    public void escapeOnTheMenuExits() throws Exception {
        // No try-with-resources here: escape itself has to dispose the game.
        GameHarness h = new GameHarness("com.pelvelin.prueba", false);
        h.key(Input.Keys.ESCAPE);
        assertTrue(h.exited());
    }
}
