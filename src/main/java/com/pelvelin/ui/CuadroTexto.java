/*
 * Draws a nine-patch box with centred, wrapped text, drawn twice as a dark copy and a light copy
 * slightly offset from each other. sizeTxt 1 selects fontText at 0.8 and a lighter backing; any
 * other value selects fontTextRegular at scale (0.7, -0.7), whose negative y scale flips the
 * glyphs vertically. setText must lay out the text with the same font and scale that draw uses.
 * Both methods return fontText to scale 1 afterwards.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class CuadroTexto {
    protected float x, y, width, height;
    protected GlyphLayout glyphLayout = new GlyphLayout();
    protected GlyphLayout glyphLayout2 = new GlyphLayout();
    private int sizeTxt;
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);
    private String texto;

    /**
     * Calls setText("") so both layouts exist before the first draw.
     */
    public CuadroTexto(float x, float y, float width, float height, int sizeTxt){
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        this.sizeTxt = sizeTxt;

        setText("");
    }

    public void draw(SpriteBatch batch){
        // The backing alpha is 0.4 for sizeTxt 1 and 0.7 otherwise.
        if(sizeTxt == 1)
            batch.setColor(0, 0, 0, .4f);
        else
            batch.setColor(0, 0, 0, .7f);

        drawVentana.draw(batch, x, y, width, height);

        batch.setColor(Color.WHITE);

        if(sizeTxt == 1) {
            AssetLoader.fontText.getData().setScale(0.8f, 0.8f);
            // The dark copy sits 2 units right and 3 units up in y from the light copy. It is
            // drawn first, so the light text lies on top.
            AssetLoader.fontText.draw(batch, glyphLayout2, x + 17, y - 2 + height / 2 - glyphLayout2.height / 2);
            AssetLoader.fontText.draw(batch, glyphLayout, x + 15, y - 5 + height / 2 - glyphLayout.height / 2);
        } else {
            AssetLoader.fontTextRegular.getData().setScale(0.7f, -0.7f);
            AssetLoader.fontTextRegular.draw(batch, glyphLayout2, x + 17, y - 2 + height / 2 - glyphLayout2.height / 2);
            AssetLoader.fontTextRegular.draw(batch, glyphLayout, x + 15, y - 5 + height / 2 - glyphLayout.height / 2);
        }

        // Only fontText is reset; fontTextRegular keeps the scale set above.
        AssetLoader.fontText.getData().setScale(1, 1);

    }


    public void setText(String text) {
        this.texto = text;

        if(sizeTxt == 1) {
            AssetLoader.fontText.getData().setScale(0.8f, 0.8f);
            // Each copy wraps at width - 30; the colour is stored in the layout, so draw needs no
            // tint.
            glyphLayout.setText(AssetLoader.fontText, text, new Color(0.92156863f, 0.90196078f, 0.88235295f, 1), width - 30, Align.center, true);
            glyphLayout2.setText(AssetLoader.fontText, text, new Color(0.08f, 0.03f, 0.29f, 1), width - 30, Align.center, true);
        } else {
            AssetLoader.fontTextRegular.getData().setScale(0.7f, -0.7f);
            glyphLayout.setText(AssetLoader.fontTextRegular, text, new Color(0.92156863f, 0.90196078f, 0.88235295f, 1), width - 30, Align.center, true);
            glyphLayout2.setText(AssetLoader.fontTextRegular, text, new Color(0.08f, 0.03f, 0.29f, 1), width - 30, Align.center, true);
        }

        AssetLoader.fontText.getData().setScale(1, 1);
    }
}
