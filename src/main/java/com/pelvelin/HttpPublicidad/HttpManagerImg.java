/*
 * Downloads a language-specific PNG for an ad and turns it into a drawable, vertically flipped
 * texture region. The constructor sends the GET request at once, and the response callback copies
 * the body to a temp file. A runnable posted to the rendering thread then builds the texture from
 * that file. The texture and region are static, so every instance shares the most recent image,
 * and isLoadTexture reports whether any download has finished.
 */
package com.pelvelin.HttpPublicidad;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.net.HttpStatus;

public class HttpManagerImg implements  Net.HttpResponseListener{
    /**
     * One request per instance, sent from the constructor.
     */
    private Net.HttpRequest request = new Net.HttpRequest("GET");
    /**
     * Static, so a new download disposes and replaces the texture an earlier instance created.
     */
    private static Texture textureHttp;
    public static TextureRegion httpImg;

    public HttpManagerImg(String img, String idioma){
        // For example, img "promo1" with idioma "es" requests ".../promo1_es.png".
        request.setUrl("https://promo-cdn.example/" + img + "_" + idioma + ".png");
        Gdx.net.sendHttpRequest(request,this);
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        // An error body is no image: it is reported, not decoded.
        if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK) {
            Gdx.app.error("ERRORHTTP", "failed to load, status " + httpResponse.getStatus().getStatusCode());
            return;
        }

        // The body is copied to a file on the response thread so that the posted runnable only
        // needs the FileHandle to build the Texture.
        final FileHandle tmpFile = FileHandle.tempFile("texture");
        tmpFile.write(httpResponse.getResultAsStream(), false);

        // The texture has to be created on the rendering thread
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {

                // The earlier download's texture is replaced, with its region, so it is freed.
                if (textureHttp != null) textureHttp.dispose();
                textureHttp = new Texture(tmpFile);
                textureHttp.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                // The region covers the whole downloaded image.
                httpImg = new TextureRegion(textureHttp, 0, 0, textureHttp.getWidth(), textureHttp.getHeight());
                httpImg = AssetLoader.fixBleeding(httpImg);
                // Flips only the y axis.
                httpImg.flip(false,true);

            }
        });
    }

    @Override
    public void failed(Throwable t) {
        Gdx.app.error("ERRORHTTP", "failed to load", t);
    }

    @Override
    public void cancelled() {
        Gdx.app.log("ERRORHTTP", "load cancelled");
    }
    /**
     * Becomes true once any instance's runnable has run, because the texture is static.
     */
    public Boolean isLoadTexture(){
        return textureHttp != null;
    }
    /**
     * Returns null before the first load finishes.
     */
    public TextureRegion geHttpImg(){
        return httpImg;
    }
    public void dispose(){
        textureHttp.dispose();
    }
}
