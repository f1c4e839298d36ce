package com.pelvelin.GameObjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * libGDX's NinePatch under the name the game's classes use.
 */
public class NinePatch extends com.badlogic.gdx.graphics.g2d.NinePatch {

    public NinePatch(TextureRegion region, int left, int right, int top, int bottom) {
        super(region, left, right, top, bottom);
    }
}
