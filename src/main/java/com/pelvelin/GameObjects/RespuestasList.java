package com.pelvelin.GameObjects;

/**
 * List of answers of a puzzle. GameWorld declares one; nothing fills it yet.
 */
public class RespuestasList {
}
