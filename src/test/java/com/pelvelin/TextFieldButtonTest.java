/*
 * Tests TextFieldButton inside the harness's run call. One test feeds strings to input and reads
 * getText to see which ones are kept. The other taps the field and counts the text dialogs the
 * harness records.
 */
package com.pelvelin;

import static org.junit.Assert.assertEquals;

import com.pelvelin.ui.TextFieldButton;

import org.junit.Test;

public class TextFieldButtonTest {

    @Test
    public void inputKeepsOnlyTextThatPassesItsRules() throws Exception {
        try (GameHarness h = new GameHarness("com.pelvelin.prueba", false)) {
            h.run(() -> {
                TextFieldButton numero = new TextFieldButton(90, 100, 300, 60, "Edad", true, 4);
                // The field is numeric with a limit of 4. "12a" and the empty string leave the
                // text empty, and "1250" is refused while "125" stays.
                numero.input("12a");
                numero.input("");
                assertEquals("", numero.getText());
                numero.input("125");
                numero.input("1250");
                assertEquals("125", numero.getText());

                TextFieldButton nombre = new TextFieldButton(90, 100, 300, 60, "Nombre", false, 10);
                nombre.input("Ana");
                // In a non-numeric field, "Ana Luz" with its space and "Ana2" with its digit are
                // both refused, so the first name remains.
                nombre.input("Ana Luz");
                nombre.input("Ana2");
                assertEquals("Ana", nombre.getText());
            });
        }
    }

    @Test
    public void aTapOpensTheDialogOnceUntilItAnswers() throws Exception {
        try (GameHarness h = new GameHarness("com.pelvelin.prueba", false)) {
            h.run(() -> {
                TextFieldButton campo = new TextFieldButton(90, 100, 300, 60, "Nombre", false, 10);
                campo.isTouchDown(100, 120);
                campo.isTouchUp(100, 120);
                // A second tap made before any answer opens no new dialog. canceled() counts as
                // the answer and lets the next tap open one again.
                campo.isTouchDown(100, 120);
                campo.isTouchUp(100, 120);
                assertEquals(1, h.textDialogs.get());
                campo.canceled();
                campo.isTouchDown(100, 120);
                campo.isTouchUp(100, 120);
                assertEquals(2, h.textDialogs.get());
            });
        }
    }
}
