/*
 * Animates ten face sprites that enter from both screen sides, travel until their y falls below a
 * random turning value and then travel back until y passes gameHeight. onRestart fills seven
 * parallel lists indexed by face number, and time, called once per frame with an open SpriteBatch,
 * moves, rotates, fades and draws each visible face whose delay has run out. Nothing moves until
 * onActivar is called. Once all ten faces have left, time calls onRestart, which rerolls the faces
 * and also switches the animator off again.
 */
package com.pelvelin.GameObjects;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.Random;

public class AnimadorCaras {

    /**
     * Upper bound for the random face side; onRestart picks each size from 44 up to this value.
     */
    private final int SIZECARA = 64;
    private final int CANTIDADCARAS = 10;

    //********    VARIABLES   *********
    private int gameWidth;
    private int gameHeight;
    private int posicionRandom = 5;

    private TextureRegion caraDer;
    private TextureRegion caraIzq;

    /**
     * Parallel lists: entry i of each belongs to face i, so all seven must be cleared and refilled
     * together, as onRestart does.
     */
    private ArrayList<Rectangle> caras;
    private ArrayList<Boolean> caraBajada;
    private ArrayList<Boolean> caraVisible;
    private ArrayList<Integer> alturasMaximas;
    private ArrayList<Float> velocidades;
    private ArrayList<Float> rotaciones;

    /**
     * Counted in frames, not seconds: time subtracts one per call regardless of delta.
     */
    private ArrayList<Integer> delaySalida;
    private boolean activo;

    private Random random = new Random();

    /**
     * Sizes are truncated to int for the random bounds; the face textures are read from
     * AssetLoader here, so they must already be loaded when this is constructed.
     */
    public AnimadorCaras(float gameWidth, float gameHeight) {
        this.gameWidth = (int) gameWidth;
        this.gameHeight = (int) gameHeight;
        caraDer = AssetLoader.caraDer;
        caraIzq = AssetLoader.caraIzq;

        caras = new ArrayList<Rectangle>();
        caraBajada = new ArrayList<Boolean>();
        caraVisible = new ArrayList<Boolean>();
        alturasMaximas = new ArrayList<Integer>();
        velocidades = new ArrayList<Float>();
        rotaciones = new ArrayList<Float>();
        delaySalida = new ArrayList<Integer>();
        onRestart();
    }

    public void time(SpriteBatch batcher, float delta) {
        if (!activo) return;
        float velocidad;

        for (int i = 0; i < CANTIDADCARAS; i++) {
            if (caraVisible.get(i)) {
                if (delaySalida.get(i) > 0) {
                    delaySalida.set(i, delaySalida.get(i) - 1);
                } else {
                    // First phase: y decreases toward alturasMaximas and the speed drops as it
                    // nears. With speed 5 and limit 150: at y 500 the speed is 7, at y 300 it is 7
                    // + (200 / -450) * 5 ≈ 4.78, and at y 200, where y - 150 < 150 selects the
                    // factor 6, it is 7 - 4 = 3.
                    if (!caraBajada.get(i)) {
                        if (caras.get(i).y - 150 < alturasMaximas.get(i)) {
                            velocidad = velocidades.get(i) + 2 + ((500 - caras.get(i).y) / (alturasMaximas.get(i) - 600)) * (velocidades.get(i) + 1);
                        } else {
                            velocidad = velocidades.get(i) + 2 + ((500 - caras.get(i).y) / (alturasMaximas.get(i) - 600)) * (velocidades.get(i));
                        }
                        caras.get(i).y = caras.get(i).y - velocidad;
                        if (caras.get(i).y < alturasMaximas.get(i)) caraBajada.set(i, true);
                    } else {
                        // Second phase: the speed grows as y rises; with speed 5 and limit 150 it
                        // is 5 + 2 + (450 / -450) * 5 = 2 at y 150 and 7 at y 600, and the face is
                        // hidden once y passes gameHeight.
                        velocidad = velocidades.get(i) + 2 + ((600 - caras.get(i).y) / (alturasMaximas.get(i) - 600)) * velocidades.get(i);
                        caras.get(i).y = caras.get(i).y + velocidad;
                        if (caras.get(i).y > gameHeight) caraVisible.set(i, false);
                    }

                    //rotacion
                    TextureRegion cara;
                    // Faces 5 to 9 start on the right, so they drift left by half the vertical
                    // speed in the first phase and a sixth in the second, with rotation decreasing
                    // 0.3 degrees per frame and the caraDer texture; faces 0 to 4 mirror this.
                    if (i >= 5) {
                        if (!caraBajada.get(i)) caras.get(i).x = caras.get(i).x - velocidad / 2;
                        else caras.get(i).x = caras.get(i).x - velocidad / 6;
                        rotaciones.set(i, rotaciones.get(i) - 0.3f);
                        cara = caraDer;
                    } else {
                        if (!caraBajada.get(i)) caras.get(i).x = caras.get(i).x + velocidad / 2;
                        else caras.get(i).x = caras.get(i).x + velocidad / 6;
                        rotaciones.set(i, rotaciones.get(i) + 0.3f);
                        cara = caraIzq;
                    }

                    // Opacity stays capped at 0.9 while y is up to 400 and fades linearly beyond
                    // it: y 600 gives 0.9 + (-200 / 400) * 0.9 = 0.45, and y 800 gives 0.
                    float alpha = 0.9f + ((400 - caras.get(i).y) / 400) * 0.9f;
                    if (alpha > 0.9f) alpha = 0.9f;
                    batcher.setColor(1, 1, 1, alpha);
                    batcher.draw(cara,
                            caras.get(i).x, caras.get(i).y,
                            caras.get(i).width / 2, caras.get(i).height / 2,
                            caras.get(i).width, caras.get(i).height,
                            1, 1, rotaciones.get(i));
                    // Resets the batch tint so later draws are not faded.
                    batcher.setColor(Color.WHITE);
                }
            }
        }

        // Walks the faces in order and stops at the first visible one, so onRestart only runs when
        // index 9 is reached with all ten hidden.
        for (int i = 0; i < CANTIDADCARAS; i++) {
            if (!caraVisible.get(i)) {
                if (i + 1 >= CANTIDADCARAS) onRestart();
            } else break;
        }
    }

    public void onActivar() {
        activo = true;
    }

    /**
     * Sets activo false, so after an automatic restart the faces stay still until onActivar is
     * called again.
     */
    public void onRestart() {
        activo = false;
        caras.clear();
        caraBajada.clear();
        caraVisible.clear();
        alturasMaximas.clear();
        velocidades.clear();
        rotaciones.clear();
        delaySalida.clear();

        int sizeCara, velocidad;
        float positionX, positionY;
        int alturaMaxima;
        // Per-face ranges: size 44 to 64, speed 3 to 7, start y 350 to 600, turning y 120 to 200.
        for (int i = 0; i < CANTIDADCARAS; i++) {
            sizeCara = random(44, SIZECARA);
            velocidad = random(3, 7);
            positionY = random(350, 600);
            alturaMaxima = random(120, 200);
            // Faces 5 to 9 start up to 80 px right of gameWidth and faces 0 to 4 start at least a
            // full face width left of x 0, so all begin off-screen; on each side delays of 0, 20,
            // 40, 60 and 80 frames stagger their departure.
            if (i >= 5) {
                delaySalida.add((i - 5) * 20);
                positionX = random(gameWidth, gameWidth + 80);
            } else {
                delaySalida.add(i * 20);
                positionX = -random(sizeCara, sizeCara + 80);
            }
            caras.add(new Rectangle(
                    positionX,
                    positionY,
                    sizeCara,
                    sizeCara));
            rotaciones.add(0f);
            velocidades.add(velocidad + 0f);
            alturasMaximas.add(alturaMaxima);
            caraBajada.add(false);
            caraVisible.add(true);
        }
    }

    //Devuelve un número aleatorio entre Min y Max incluidos
    private int random(int min, int max) {
        // Example: random(3, 7) calls nextInt(5), giving 0 to 4, shifted to 3 to 7.
        return random.nextInt((max + 1) - min) + min;
    }
}
