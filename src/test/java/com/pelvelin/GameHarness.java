/*
 * Starts the real game on libGDX's headless backend and lets tests drive it from outside the game
 * thread. The constructor stubs a Mockito GL mock so shaders compile, programs link and each
 * texture gets a fresh handle, then swaps in graphics, input and net objects inside create, ahead
 * of the game's own create, and blocks until that finishes. Tests post work through get, run, tap
 * and key, which run between frames and rethrow failures, read private state by reflection, and
 * poll with waitFor for effects made on other threads. close exits the app and waits for dispose.
 */
package com.pelvelin;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.pelvelin.Game.AdsController;
import com.pelvelin.Game.ChistesGame;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.InputHandler;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs the real game class on the headless backend with a mocked GL, a 480x800 screen, its own
 * preferences folder and an AdsController that records the platform calls.
 */
public class GameHarness implements AutoCloseable {
    /**
     * Every platform call made through RecordingAds, in order; copy-on-write because the game
     * thread writes while the test thread reads.
     */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * URIs the game asked the net layer to open.
     */
    public final List<String> openedUris = new CopyOnWriteArrayList<>();
    /**
     * Counts requested text-input dialogs; the listener is never called back.
     */
    public final AtomicInteger textDialogs = new AtomicInteger();
    public final GL20 gl = mock(GL20.class);
    /**
     * Released once the game's create has finished, so the constructor can return.
     */
    private final CountDownLatch created = new CountDownLatch(1);
    private final CountDownLatch disposed = new CountDownLatch(1);
    /**
     * Hands out texture handles 1, 2, 3 and so on, so textures can be told apart by handle.
     */
    private final AtomicInteger textures = new AtomicInteger();
    private final HeadlessApplication app;
    private InputProcessor processor;

    public GameHarness(final String packageName, final boolean wifi) throws Exception {
        // Non-zero ids so shader and program creation look successful.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenAnswer(i -> textures.incrementAndGet());
        // Writes 1 into the status buffer so every compile and link status check passes.
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        // Set before the application is built, since the headless constructor starts the game
        // thread.
        Gdx.gl = Gdx.gl20 = gl;

        final HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        Path prefs = Files.createTempDirectory("prefs");
        // The headless backend takes the preferences folder relative to the home directory, so the
        // temporary folder is expressed that way; each harness starts with empty preferences.
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(prefs).toString();

        app = new HeadlessApplication(new ChistesGame(new RecordingAds(packageName, wifi)) {
            @Override
            public void create() {
                // Replaced inside create because the headless backend installs its own graphics,
                // input and net when it is built; overriding them here, before super.create, makes
                // these the ones the game sees.
                Gdx.graphics = new MockGraphics() {
                    public int getWidth() { return 480; }
                    public int getHeight() { return 800; }
                    // A fixed 1/60 s step makes frame-based timers advance the same in every run.
                    public float getDeltaTime() { return 1 / 60f; }
                };
                Gdx.input = new MockInput() {
                    // Keeps the processor the game registers so tests can feed events straight to
                    // it.
                    public void setInputProcessor(InputProcessor p) { processor = p; }
                    public InputProcessor getInputProcessor() { return processor; }
                    public void getTextInput(TextInputListener l, String t, String x, String h) { textDialogs.incrementAndGet(); }
                    public void getTextInput(TextInputListener l, String t, String x, String h, OnscreenKeyboardType k) { textDialogs.incrementAndGet(); }
                };
                Gdx.net = new HeadlessNet(config) {
                    // Records the URI instead of opening anything and reports success.
                    public boolean openURI(String uri) { openedUris.add(uri); return true; }
                };
                super.create();
                created.countDown();
            }

            @Override
            public void dispose() {
                super.dispose();
                disposed.countDown();
            }
        }, config);
        // A game that fails or hangs on start surfaces as an assertion after 30 seconds.
        if (!created.await(30, TimeUnit.SECONDS)) throw new AssertionError("the game did not start");
    }

    /** Runs on the game thread, between two frames, and returns the result. */
    public <T> T get(final Callable<T> action) throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        // The action runs on the game thread between frames, so it does not race with rendering.
        app.postRunnable(() -> {
            try {
                result.set(action.call());
            } catch (Throwable t) {
                // A failure is kept as the result and rethrown on the caller's thread below, so
                // assertions inside actions fail the test.
                result.set(t);
            }
            done.countDown();
        });
        if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("the game thread did not answer");
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        @SuppressWarnings("unchecked") T t = (T) result.get();
        return t;
    }

    public void run(final Runnable action) throws Exception {
        get(() -> { action.run(); return null; });
    }

    public InputHandler input() {
        // Valid only after create, once the game has registered its processor.
        return (InputHandler) processor;
    }

    public GameWorld world() throws Exception {
        // Reads the screen's private world field; the cast holds because the listener is the
        // ChistesGame subclass built in the constructor.
        return field(((ChistesGame) app.getApplicationListener()).getScreen(), "world");
    }

    /** A press and a release at one point, in game units. */
    public void tap(final int x, final int y) throws Exception {
        tapAnd(x, y, () -> null);
    }

    /** A tap, then a look at the game before the next frame is drawn. */
    public <T> T tapAnd(final int x, final int y, final Callable<T> look) throws Exception {
        return get(() -> {
            // Press and release in one runnable, so no frame runs between them; pointer 0, button
            // 0.
            processor.touchDown(x, y, 0, 0);
            processor.touchUp(x, y, 0, 0);
            // look sees the state the tap left, before any later frame can change it.
            return look.call();
        });
    }

    public void key(final int keycode) throws Exception {
        run(() -> processor.keyDown(keycode));
    }

    public void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms for up to 10 s; the condition is called on the test thread, not the
        // game thread.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        }
    }

    public boolean exited() throws InterruptedException {
        // True once dispose has run, waiting up to 10 s.
        return disposed.await(10, TimeUnit.SECONDS);
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // Finds only fields declared on the object's own class, not inherited ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    @Override
    public void close() throws Exception {
        // exit is asynchronous; waiting for dispose keeps the next test from starting while this
        // game still runs.
        app.exit();
        exited();
    }

    /**
     * Records each call by name, with its arguments where there are any, and answers the package
     * and wifi queries with the constructor's values; callbacks given to showInterstitialAd and
     * showVideoAd are never run.
     */
    private class RecordingAds implements AdsController {
        private final String packageName;
        private final boolean wifi;

        RecordingAds(String packageName, boolean wifi) {
            this.packageName = packageName;
            this.wifi = wifi;
        }

        public void showBannerAd() { calls.add("showBannerAd"); }
        public void hideBannerAd() { calls.add("hideBannerAd"); }
        public void cargarVideo(GameWorld myWorld) { calls.add("cargarVideo"); }
        public void showInterstitialAd(Runnable then) { calls.add("showInterstitialAd"); }
        public void showVideoAd(Runnable then) { calls.add("showVideoAd"); }
        public boolean isWifiConnected() { return wifi; }
        public void eventoClick() { calls.add("eventoClick"); }
        public void eventoAnalytics(String text) { calls.add("eventoAnalytics " + text); }
        public void visibleBannerAd() { calls.add("visibleBannerAd"); }
        public void changeUpBannerAd(boolean up) { calls.add("changeUpBannerAd"); }
        public void share(String url, int n, String titulo, int cantidad) { calls.add("share " + url + " " + n + " " + titulo + " " + cantidad); }
        public void eventoLikes(int n, boolean on, String name) { calls.add("eventoLikes " + n + " " + on + " " + name); }
        public void shareApp(String message) { calls.add("shareApp " + message); }
        public String getNamePackage() { return packageName; }
    }
}
