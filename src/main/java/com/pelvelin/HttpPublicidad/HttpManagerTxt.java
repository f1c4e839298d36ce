/*
 * Fetches the ad list as JSON and parses it into a static list of Anuncios. Once the list exists,
 * it calls back the owning VentanaAnuncio. That window then calls getAnuncio to pick the entry for
 * its own package. Control runs from the constructor's request, through handleHttpResponse on the
 * response thread, to loadHttpImg and then getAnuncio.
 */
package com.pelvelin.HttpPublicidad;

import com.pelvelin.GameObjects.Anuncios;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;

public class HttpManagerTxt implements Net.HttpResponseListener {
    private Net.HttpRequest request;
    private String requestContent = null;
    private String packageName;
    private VentanaAnuncio ventanaAnuncio;
    /**
     * Static, so a list parsed by one instance stays visible to later instances.
     */
    public static ArrayList<Anuncios> anuncios;

    public HttpManagerTxt(String packageName,VentanaAnuncio ventanaAnuncio) {
        this.packageName = packageName;
        this.ventanaAnuncio = ventanaAnuncio;

        request = new Net.HttpRequest("GET");
        request.setUrl("https://promo-api.example/anuncios.json");
        // requestContent is null, so the GET is sent with no body.
        request.setContent(requestContent);
        Gdx.net.sendHttpRequest(request, this);

    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        // what is the returned content type ?
        String resultTxt = httpResponse.getResultAsString();
        String contentType = httpResponse.getHeader("Content-Type");


        // An "application/json" header is parsed, with or without a charset suffix; otherwise
        // anuncios keeps its previous value.
        if (contentType != null && contentType.startsWith("application/json")) {
            Json json = new Json();
            // The element type is passed separately because the generic type of ArrayList is not
            // available at runtime.
            anuncios = json.fromJson(ArrayList.class, Anuncios.class, resultTxt);
        }
        // This is also true when a non-JSON response arrives after an earlier response had already
        // filled the list, so the window is still notified.
        if (anuncios != null){
            ventanaAnuncio.loadHttpImg();
        }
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
     * Only the first entry whose app contains packageName decides the result. If that entry's
     * packageAnuncio is empty, null is returned and the search stops there, even if a later entry
     * would also match.
     */
    public Anuncios getAnuncio(){
        int e = anuncios.size();
        for(int i = 0;i < e;i++) {
            if (anuncios.get(i).app.contains(packageName)) {
                if (!anuncios.get(i).packageAnuncio.isEmpty()) {
                    return anuncios.get(i);
                }else{
                    return null;
                }
            }
        }
        return null;
    }
}
