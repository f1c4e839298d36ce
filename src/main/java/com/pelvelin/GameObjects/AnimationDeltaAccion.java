package com.pelvelin.GameObjects;

/**
 * Single-stage animation clock. GameWorld creates one and the renderer keeps it; nothing reads it
 * yet.
 */
public class AnimationDeltaAccion {
}
