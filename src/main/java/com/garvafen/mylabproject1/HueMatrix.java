/*
 * Builds Android color filters that rotate the hue of drawn colors by an angle in degrees.
 * createHueFilter starts from an identity ColorMatrix, lets applyHueRotation add the rotation, and
 * wraps the result in a ColorMatrixColorFilter. applyHueRotation can also be called on its own to
 * add a hue rotation to a matrix that already holds other transforms.
 */
package com.garvafen.mylabproject1;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class HueMatrix {
    protected static float clamp(float value, float limit) {
        // Limits value to the range from -limit to limit; for example, clamp(200, 180) gives 180
        // and clamp(-200, 180) gives -180.
        return Math.min(limit, Math.max(-limit, value));
    }

    public static ColorFilter createHueFilter(float degrees) {
        ColorMatrix m = new ColorMatrix();
        applyHueRotation(m, degrees);
        return new ColorMatrixColorFilter(m);
    }

    public static void applyHueRotation(ColorMatrix m, float degrees) {
        degrees = clamp(degrees, 180f);

        float radians = (degrees / 180f) * (float)Math.PI;

        // A zero angle returns early, so m is left exactly as passed in.
        if (radians == 0) {
            return;
        }

        float cosVal = (float) Math.cos(radians);
        float sinVal = (float) Math.sin(radians);
        // The three luminance weights add up to 1.0, so a color with equal red, green and blue
        // stays the same gray after rotation.
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        // A 4x5 row-major matrix with rows for red, green, blue and alpha; at 0 degrees (cos 1,
        // sin 0) each diagonal entry is lum + (1 - lum) = 1 and each off-diagonal entry is 0,
        // which is the identity.
        float[] mat = new float[]
                {
                        lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG
                        + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal
                        * (-lumB) + sinVal * (1 - lumB), 0, 0,
                        lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal
                        * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB)
                        + sinVal * (-0.283f), 0, 0, lumR + cosVal * (-lumR)
                        + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal
                        * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0,
                        0, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f };
        // postConcat makes this rotation act after whatever transforms m already holds.
        m.postConcat(new ColorMatrix(mat));
    }
}
