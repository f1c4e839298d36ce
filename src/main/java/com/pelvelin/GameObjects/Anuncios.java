package com.pelvelin.GameObjects;

import java.util.ArrayList;

/**
 * One in-house ad of the promo list, filled by Json. salir and instalar are touch areas: x, y,
 * width, height in game units.
 */
public class Anuncios {
    public String app;
    public String packageAnuncio;
    public String img;
    public String analytics;
    public ArrayList<Float> salir;
    public ArrayList<Float> instalar;

    public Anuncios(){
    }
}
