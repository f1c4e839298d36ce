/*
 * Checks the promo window against a local HTTPS server serving the files in stubs. The package
 * name each test passes picks the case: an ad that loads, is drawn, closes through its exit area
 * or escape with a banner and analytics events, and installs through the store; an ad whose image
 * is missing; and a list with no ad for the package, where the window closes itself and an
 * interstitial is requested. openPromo reaches the window by playing once and playing again.
 */
package com.pelvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.HttpPublicidad.HttpManagerImg;
import com.pelvelin.HttpPublicidad.HttpManagerTxt;
import com.pelvelin.HttpPublicidad.VentanaAnuncio;
import com.sun.net.httpserver.HttpsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Locale;

import stubs.PromoServer;

/**
 * Runs against the promo stand-in in stubs/ on port 443 (the JVM settings come from the pom).
 */
public class PromoWindowTest {
    private static HttpsServer server;
    /**
     * Saved when the class loads so the default locale can be put back after all its tests.
     */
    private static Locale locale = Locale.getDefault();

    @BeforeClass
    public static void startServer() throws Exception {
        // The image name carries the stored language: Spanish, as on desktop.
        Locale.setDefault(new Locale("es"));
        // 443 is the standard https port, so requests with no explicit port reach this server.
        server = PromoServer.start(443, Paths.get("stubs"));
    }

    @AfterClass
    public static void stopServer() {
        // Stops at once, with no grace period for open exchanges.
        server.stop(0);
        Locale.setDefault(locale);
    }

    /** Plays once, back to the menu, and plays again: the second Jugar opens the promo window. */
    private static void openPromo(GameHarness h, GameWorld world) throws Exception {
        // 240, 340 is the play button; the first play goes straight to the jokes.
        h.tap(240, 340);
        h.key(Input.Keys.ESCAPE);
        // Checked in the same runnable as the tap, before a later frame can change the window.
        assertTrue(h.tapAnd(240, 340, world::isVentanaAnuncio));
    }

    @Test
    public void theAdForThisPackageIsShownClosedAndInstalled() throws Exception {
        try (GameHarness h = new GameHarness("com.pelvelin.prueba", false)) {
            GameWorld world = h.world();
            VentanaAnuncio ventana = h.input().getVentanaAnuncio();
            // The ad loads off the game thread; opening before it is loaded would find no ad.
            h.waitFor(ventana::isLoadAnuncio);
            openPromo(h, world);
            // Leaves a few frames to draw the window before the bound textures are checked.
            Thread.sleep(200);
            // The downloaded image's texture handle must have been bound at least once, showing
            // the window drew it.
            h.run(() -> verify(h.gl, atLeastOnce()).glBindTexture(GL20.GL_TEXTURE_2D,
                    HttpManagerImg.httpImg.getTexture().getTextureObjectHandle()));
            assertTrue(h.get(world::isVentanaAnuncio));

            // Cleared so only the calls caused by closing are compared.
            h.calls.clear();
            // Near the top-right corner: the ad's exit area.
            h.tap(430, 50);
            assertTrue(h.get(world::isNotVentana));
            // Closing shows the banner again and then logs the total-promo event.
            assertEquals(Arrays.asList("visibleBannerAd", "eventoAnalytics promo_words_total"), h.calls);

            h.key(Input.Keys.ESCAPE);
            h.tap(240, 340);
            h.calls.clear();
            // Escape closes the promo window the same way and leaves the jokes screen showing.
            h.key(Input.Keys.ESCAPE);
            assertTrue(h.get(() -> world.isNotVentana() && world.isPreguntas()));
            assertEquals(Arrays.asList("visibleBannerAd", "eventoAnalytics promo_words_total"), h.calls);

            h.key(Input.Keys.ESCAPE);
            h.tap(240, 340);
            h.calls.clear();
            // Install area: both analytics events are logged at once, and the store opens later.
            h.tap(240, 660);
            assertEquals(Arrays.asList("eventoAnalytics promo_words_total", "eventoAnalytics promo_words"), h.calls);
            h.waitFor(() -> !h.openedUris.isEmpty());
            assertEquals(Arrays.asList("market://details?id=com.example.words"), h.openedUris);
            // The window then closes with no further tap.
            h.waitFor(() -> h.get(world::isNotVentana));
        }
    }

    @Test
    public void aMissingImageLeavesTheWindowEmptyAndTheGameRunning() throws Exception {
        try (GameHarness h = new GameHarness("com.pelvelin.sinimagen", false)) {
            GameWorld world = h.world();
            VentanaAnuncio ventana = h.input().getVentanaAnuncio();
            // The ad entry arrives without its image; the extra wait gives the image request time
            // to end.
            h.waitFor(() -> GameHarness.field(ventana, "anuncio") != null);
            Thread.sleep(500);
            openPromo(h, world);
            h.key(Input.Keys.ESCAPE);
            assertTrue(h.get(world::isNotVentana));
        }
    }

    @Test
    public void aFirstMatchWithoutPackageGivesNoAdAndTheWindowClosesItself() throws Exception {
        // Cleared so this game fetches its own list rather than reusing one from an earlier test.
        HttpManagerTxt.anuncios = null;
        try (GameHarness h = new GameHarness("com.pelvelin.vacio", true)) {
            GameWorld world = h.world();
            h.waitFor(() -> HttpManagerTxt.anuncios != null);
            openPromo(h, world);
            h.waitFor(() -> h.get(world::isNotVentana));
            // An interstitial request is recorded on the way to the window closing.
            assertTrue(h.calls.contains("showInterstitialAd"));
        }
    }
}
