/*
 * Holds the gallery's shared scale factor of 0.9, which callers can reassign.
 */
package com.braralor.gallery;

public class Constant {
    public static float GALLEY_SCALE_RATE = 0.9f;
}
