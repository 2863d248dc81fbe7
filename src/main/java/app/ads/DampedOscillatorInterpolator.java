/*
 * Maps animation progress t to 1 − e^(−t/damping)·cos(frequency·t), a curve that overshoots and
 * swings around 1 with shrinking amplitude.
 */
package app.ads;

import android.view.animation.Interpolator;

public final class DampedOscillatorInterpolator implements Interpolator {

    public double damping = 1.0;
    public double frequency = 10.0;

    public DampedOscillatorInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // At input 0 this gives 1 − 1·1 = 0. With damping 1 and frequency 10, input 1 gives 1 −
        // 0.368·cos(10) ≈ 1 + 0.309 = 1.31.
        return (float) (1 + (-1 * Math.pow(Math.E, -input / damping) * Math.cos(frequency * input)));
    }
}
