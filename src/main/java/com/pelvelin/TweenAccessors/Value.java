package com.pelvelin.TweenAccessors;

/**
 * One float that a tween can drive.
 */
public class Value {
    private float value = 0;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
