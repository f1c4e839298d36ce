/*
 * Checks the joke screen reached by tapping play: revealing the answer, moving with the arrows,
 * sharing, voting, and the counts at which an interstitial is asked for. Each test runs on a new
 * game with wifi on, and the helpers are taps at fixed points in game units, so a moved button
 * means updating them.
 */
package com.pelvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.pelvelin.GameObjects.Puzzle;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class QuestionScreenTest {
    private GameHarness h;
    private GameWorld world;

    @Before
    public void start() throws Exception {
        // A fresh game and preferences per test, so stored votes start empty.
        h = new GameHarness("com.pelvelin.prueba", true);
        world = h.world();
        h.tap(240, 340);
    }

    @After
    public void stop() throws Exception {
        h.close();
    }

    private void reveal() throws Exception {
        h.tap(240, 450);
    }

    private void next() throws Exception {
        h.tap(416, 646);
    }

    private void previous() throws Exception {
        h.tap(76, 646);
    }

    private void like() throws Exception {
        h.tap(413, 315);
    }

    private void dislike() throws Exception {
        h.tap(67, 315);
    }

    /**
     * Counts exact matches among all recorded calls.
     */
    private int count(String call) {
        return Collections.frequency(h.calls, call);
    }

    @Test
    public void everyPlayShowsTheFirstJokeHiddenAndTheSecondOpensThePromo() throws Exception {
        Puzzle first = AssetLoader.Preguntas.get(0);
        assertTrue(h.get(() -> world.isPreguntas() && world.isNotVentana()));
        assertEquals(first.pregunta, h.get(world::getChiste));
        // The promo flag is on from the start, so the second play opens the promo window.
        assertTrue(AssetLoader.getMiPublicidad());
        reveal();
        h.key(Input.Keys.ESCAPE);
        assertTrue(h.get(world::isMenu));
        // The promo window is closed in the same frame, before it can close itself.
        assertTrue(h.tapAnd(240, 340, () -> world.isPreguntas() && world.isVentanaAnuncio()
                && h.input().keyDown(Input.Keys.ESCAPE) && world.isNotVentana()));
        // The second play starts again at the first joke with its answer hidden.
        assertEquals(first.pregunta, h.get(world::getChiste));
        like();
        // A vote before the answer is revealed sends nothing.
        assertEquals(0, count("eventoLikes 1 true " + AssetLoader.getIdioma()));
        reveal();
        // Revealed text is the question, a newline, then the answer.
        assertEquals(first.pregunta + "\n" + first.respuesta, h.get(world::getChiste));
    }

    @Test
    public void revealShowsTheAnswerFacesAndVotesAndEveryThirdAsksForAnAd() throws Exception {
        Puzzle first = AssetLoader.Preguntas.get(0);
        reveal();
        assertEquals(first.pregunta + "\n" + first.respuesta, h.get(world::getChiste));
        // activo is read by reflection from the face animator, which starts on reveal.
        assertTrue(GameHarness.<Boolean>field(world.getAnimadorCaras(), "activo"));
        like();
        // Arguments: level 1 for the first joke, liked, and the language.
        assertEquals(1, count("eventoLikes 1 true " + AssetLoader.getIdioma()));

        next();
        reveal();
        // Two reveals so far and no ad yet.
        assertEquals(0, count("showInterstitialAd"));
        next();
        reveal();
        // The third reveal is the first to ask for an interstitial.
        assertEquals(1, count("showInterstitialAd"));
    }

    @Test
    public void arrowsWrapHideTheAnswerAndEverySixthAsksForAnAd() throws Exception {
        List<Puzzle> jokes = AssetLoader.Preguntas;
        reveal();
        previous();
        // Previous from the first joke wraps round to the last.
        assertEquals(jokes.get(jokes.size() - 1).pregunta, h.get(world::getChiste));
        dislike();
        // The arrow hid the answer, so this dislike sends nothing.
        assertTrue(h.calls.stream().noneMatch(c -> c.startsWith("eventoLikes")));
        next();
        assertEquals(jokes.get(0).pregunta, h.get(world::getChiste));
        // With the previous tap and the first next, three more make five arrow moves and no ad;
        // the sixth asks for one.
        for (int i = 0; i < 3; i++) next();
        assertEquals(0, count("showInterstitialAd"));
        next();
        assertEquals(1, count("showInterstitialAd"));
    }

    @Test
    public void shareSendsTheAnswerOnlyOnceRevealed() throws Exception {
        Puzzle first = AssetLoader.Preguntas.get(0);
        String idioma = AssetLoader.getIdioma();
        // Share button at the bottom centre, tapped once hidden and once revealed.
        h.tap(240, 646);
        reveal();
        h.tap(240, 646);
        // The shared text gains the answer only after reveal; the other arguments stay the same.
        assertEquals("share " + idioma + " 2 " + first.pregunta + " 1", h.calls.get(1));
        assertEquals("share " + idioma + " 2 " + first.pregunta + "\n" + first.respuesta + " 1", h.calls.get(2));
    }

    @Test
    public void aVoteIsSentOnceAndSavedForItsLevel() throws Exception {
        String idioma = AssetLoader.getIdioma();
        // Level 2 is the joke after the first.
        next();
        reveal();
        dislike();
        // The dislike is the vote that is sent; the like after it sends nothing.
        like();
        assertEquals(1, count("eventoLikes 2 false " + idioma));
        assertEquals(0, count("eventoLikes 2 true " + idioma));
        // Votes are saved per level, so level 1 stays unsaved.
        assertTrue(AssetLoader.getLikeSave(2));
        assertFalse(AssetLoader.getLikeSave(1));

        previous();
        next();
        reveal();
        like();
        // Leaving and coming back does not allow a second vote for level 2.
        assertEquals(0, count("eventoLikes 2 true " + idioma));
    }

    @Test
    public void escapeGoesBackToTheMenu() throws Exception {
        h.key(Input.Keys.ESCAPE);
        assertTrue(h.get(world::isMenu));
    }
}
