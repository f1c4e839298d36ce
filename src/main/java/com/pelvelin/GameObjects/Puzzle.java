/*
 * Plain mutable record of id, pregunta, respuesta and bloqueada, set field by field.
 */
package com.pelvelin.GameObjects;

public class Puzzle {
    public int id;
    public String pregunta;
    public String respuesta;
    public boolean bloqueada;

    public Puzzle(){
    }
}
