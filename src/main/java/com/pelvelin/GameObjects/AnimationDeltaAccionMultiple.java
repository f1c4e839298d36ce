/*
 * Stepped timer that starts OFF: onRestart sets step 1 and ON, time adds delta only while ON,
 * nextAnimacion zeroes the time and moves to the next step, and onStop freezes it.
 */
package com.pelvelin.GameObjects;

public class AnimationDeltaAccionMultiple {
    float time = 0;
    int nAnimacion = 1;

    private GameState State = GameState.OFF;

    public enum GameState {
        ON, OFF, STOP
    }

    public float time(float delta){
        if(State == GameState.ON){
            time += delta;
        }
        return time;
    }
    public void onStop(){
        State = GameState.STOP;
    }
    public boolean isAnimationOn(){
        return State == GameState.ON;
    }
    public void nextAnimacion(){
        time = 0;
        nAnimacion++;
    }
    public int getNumeroAnimacion(){
        return nAnimacion;
    }
    public void onRestart(){
        time = 0;
        nAnimacion = 1;
        State = GameState.ON;
    }
}
