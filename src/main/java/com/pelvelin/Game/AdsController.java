/*
 * Abstracts the platform services the game calls: banner, interstitial and video ads (the latter
 * two take a Runnable to continue with), wifi check, analytics and like events, sharing and the
 * package name.
 */
package com.pelvelin.Game;

import com.pelvelin.GameWorld.GameWorld;

public interface AdsController {
    void showBannerAd();

    void hideBannerAd();

    void cargarVideo(GameWorld myWorld);

    void showInterstitialAd(Runnable then);

    void showVideoAd(Runnable then);

    boolean isWifiConnected();

    void eventoClick();

    void eventoAnalytics(String text);

    void visibleBannerAd();

    void changeUpBannerAd(boolean up);

    void share(String url, int n, String titulo, int cantidad);

    void eventoLikes(int n, boolean on, String name);

    void shareApp(String message);

    String getNamePackage();
}
