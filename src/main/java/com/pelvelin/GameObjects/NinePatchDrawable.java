package com.pelvelin.GameObjects;

/**
 * libGDX's NinePatchDrawable under the name the game's classes use; draws with the batch's color.
 */
public class NinePatchDrawable extends com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable {

    public NinePatchDrawable(NinePatch patch) {
        super(patch);
    }
}
