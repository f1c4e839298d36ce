/*
 * Checks the rate window opened from the menu: one or two stars mark the app as rated and close
 * it, three to five also open this package's store page before closing, and the back button or
 * escape close it without marking it rated.
 */
package com.pelvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;

import org.junit.Test;

import java.util.Arrays;

public class RateWindowTest {
    /**
     * All stars sit in one row at this height.
     */
    private static final int STAR_Y = 520;

    private static int star(int n) {
        // Star centres are 68 apart starting at 106: star 2 is at 174, star 4 at 310.
        return 106 + 68 * (n - 1);
    }

    @Test
    public void oneOrTwoStarsRateAndCloseWithoutTheStore() throws Exception {
        try (GameHarness h = new GameHarness("com.pelvelin.prueba", false)) {
            GameWorld world = h.world();
            h.tap(65, 630);
            assertTrue(h.get(world::isVentanaValorar));
            h.tap(star(2), STAR_Y);
            assertTrue(h.get(world::isNotVentana));
            assertTrue(AssetLoader.getValorar());
            // Waits so a late store opening would have shown up.
            Thread.sleep(500);
            assertTrue(h.openedUris.isEmpty());
        }
    }

    @Test
    public void threeToFiveStarsOpenTheStorePageThenClose() throws Exception {
        try (GameHarness h = new GameHarness("com.pelvelin.prueba", false)) {
            GameWorld world = h.world();
            h.tap(65, 630);
            h.tap(star(4), STAR_Y);
            // Rated is saved at once, while the window stays open until the store page has opened.
            assertTrue(AssetLoader.getValorar());
            assertTrue(h.get(world::isVentanaValorar));
            h.waitFor(() -> !h.openedUris.isEmpty());
            assertEquals(Arrays.asList("market://details?id=com.pelvelin.prueba"), h.openedUris);
            h.waitFor(world::isNotVentana);
        }
    }

    @Test
    public void backButtonAndEscapeCloseWithoutRating() throws Exception {
        try (GameHarness h = new GameHarness("com.pelvelin.prueba", false)) {
            GameWorld world = h.world();
            h.tap(65, 630);
            // The back button under the panel.
            h.tap(240, 630);
            assertTrue(h.get(world::isNotVentana));
            h.tap(65, 630);
            h.key(Input.Keys.ESCAPE);
            assertTrue(h.get(() -> world.isNotVentana() && world.isMenu()));
            // Neither way of closing marks the app as rated.
            assertFalse(AssetLoader.getValorar());
        }
    }
}
