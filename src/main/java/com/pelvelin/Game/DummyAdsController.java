/*
 * No-op AdsController for platforms without ads or sharing: every void method has an empty body,
 * so the Runnable given to showInterstitialAd or showVideoAd is not called, and isWifiConnected
 * always reports false.
 */
package com.pelvelin.Game;

import com.pelvelin.GameWorld.GameWorld;

public class DummyAdsController implements AdsController {
    @Override
    public void visibleBannerAd() {

    }

    @Override
    public void changeUpBannerAd(boolean up) {

    }

    @Override
    public void showInterstitialAd(Runnable then) {

    }

    @Override
    public void showVideoAd(Runnable then) {

    }

    @Override
    public void cargarVideo(GameWorld myWorld) {

    }

    @Override
    public void showBannerAd() {

    }

    @Override
    public void hideBannerAd() {

    }

    @Override
    public boolean isWifiConnected() {
        return false;
    }

    @Override
    public void eventoClick() {

    }

    @Override
    public void eventoAnalytics(String text) {

    }

    @Override
    public void share(String url, int n, String titulo, int cantidad) {

    }

    @Override
    public void eventoLikes(int n, boolean on, String name) {

    }

    @Override
    public void shareApp(String s) {

    }

    /**
     * Returns the four-letter string literal "null", not a null reference, so callers get a
     * non-null value.
     */
    @Override
    public String getNamePackage() { return "null"; }

}
