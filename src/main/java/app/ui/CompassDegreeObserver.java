/*
 * Turns each compass heading into a rotation of the compass image and a text label. onChanged
 * reads the heading from the first float of the array, animates the image from the fragment's
 * stored bearing to the new heading, and writes the heading back to fragment.bearing so each
 * animation starts where the last one ended. The label joins the whole-degree reading with the
 * entry of compassRose.labels whose degree is nearest, found by a binary search that assumes
 * degrees ascends.
 */
package app.ui;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.bindings.CompassBinding;

public final class CompassDegreeObserver implements Observer {
    public final CompassFragment fragment;

    public CompassDegreeObserver(CompassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        CompassFragment fragment = this.fragment;
        float rotation = ((float[]) value)[0];

        // Both angles are negated, so the image turns against the heading, pivoting on its own
        // centre.
        RotateAnimation rotateAnimation = new RotateAnimation(-fragment.bearing, -rotation,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fragment.bearing = rotation;

        rotateAnimation.setDuration(300);
        rotateAnimation.setRepeatCount(0);
        // Holds the final angle after the 300 ms run instead of snapping back to the start.
        rotateAnimation.setFillAfter(true);
        CompassBinding binding = fragment.binding;
        if (binding != null) {
            binding.compassView.startAnimation(rotateAnimation);
            TextView textView = binding.angleText;

            CompassFragment.CompassRose compassRose = fragment.rose;

            // The cast truncates toward zero, so 359.7 is shown as 359.
            int degree = (int) rotation;
            int index = 0;
            int high = compassRose.degrees.length;
            int low = 0;
            // Binary search for the labelled degree nearest to the current one
            while (true) {
                if (low >= high) {
                    break;
                }
                index = (low + high) / 2;
                int midValue = compassRose.degrees[index];
                if (degree < midValue) {
                    if (index > 0) {
                        int[] degrees = compassRose.degrees;
                        int previous = index - 1;
                        int previousValue = degrees[previous];
                        if (degree > previousValue) {
                            // Reached when degree lies between this entry and the one below it;
                            // the nearer one wins, and an exact tie keeps the higher entry.
                            if (degree - previousValue < degrees[index] - degree) {
                                index = previous;
                            }
                            break;
                        }
                    }
                    high = index;
                } else {
                    int[] degrees = compassRose.degrees;
                    if (index < degrees.length - 1) {
                        int next = index + 1;
                        int nextValue = degrees[next];
                        if (degree < nextValue) {
                            // Ties here also go to the higher entry: with degrees 0, 45 and 90, a
                            // reading of 60 stays at 45 because 15 is less than 30, while 70 moves
                            // to 90 because 25 is at least 20.
                            if (degree - midValue >= degrees[next] - degree) {
                                index = next;
                            }
                            break;
                        }
                    }
                    // Readings above the last entry end on the last index, and readings below the
                    // first end on index 0.
                    low = index + 1;
                }
            }

            textView.setText(degree + "° " + compassRose.labels[index]);
        }
    }
}
