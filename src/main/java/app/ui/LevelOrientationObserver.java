/*
 * Turns the two tilt readings into the bubble-level display. onChanged copies the first two floats
 * into fragment.tiltX and tiltY, clamps them to ±9.8 and converts them to angles with asin over
 * 9.82. When a binding exists, it then places the vertical tube bubble, the horizontal tube bubble
 * and the flat bubble, picks their images and rotations, colours the angle labels and sets their
 * text and visibility. The tilt and centre values are written to fields of the fragment rather
 * than kept locally.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.peltemex.protractor.compass.bubblelevel.R;

import app.bindings.LevelBinding;

public final class LevelOrientationObserver implements Observer {
    public final BubbleLevelFragment fragment;

    public LevelOrientationObserver(BubbleLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        BubbleLevelFragment fragment = this.fragment;
        float[] orientation = (float[]) value;

        fragment.tiltX = orientation[0];
        fragment.tiltY = orientation[1];

        // These are taken before clamping, so every later threshold on absTiltX and absTiltY sees
        // the raw magnitudes.
        float absTiltX = Math.abs(fragment.tiltX);
        float absTiltY = Math.abs(fragment.tiltY);

        // Keep the readings below gravity so asin stays defined
        if (fragment.tiltX > 9.8f) {
            fragment.tiltX = 9.8f;
        }
        if (fragment.tiltX < -9.8f) {
            fragment.tiltX = -9.8f;
        }
        if (fragment.tiltY > 9.8f) {
            fragment.tiltY = 9.8f;
        }
        if (fragment.tiltY < -9.8f) {
            fragment.tiltY = -9.8f;
        }

        // Dividing the clamped value by 9.82 keeps the ratio at most about 0.998; a tilt of 4.91
        // gives asin(0.5), which is 30°.
        double horiValue = Math.toDegrees(Math.asin(fragment.tiltX / 9.82d));
        double vertiValue = Math.toDegrees(Math.asin(fragment.tiltY / 9.82d));

        // Small negative angles become 0 so that %.0f prints 0 rather than -0; for example, -0.4
        // would otherwise show as -0°.
        if (horiValue > -1.0d && horiValue < 0.0d) {
            horiValue = 0.0d;
        }
        if (vertiValue > -1.0d && vertiValue < 0.0d) {
            vertiValue = 0.0d;
        }

        LevelBinding levelBinding = fragment.binding;
        if (levelBinding != null) {
            // Past ±9 the bubble is pinned 5 px inside the tube end and both labels are turned.
            // Values from -9 to 9 inclusive fall to the proportional branch.
            if (fragment.tiltY > 9.0f) {
                levelBinding.bubbleVertical.setY(levelBinding.levelVertical.getY() + 5.0f);
                levelBinding.bubbleVertical.setRotation(90.0f);
                levelBinding.bubbleVertical.setImageResource(R.drawable.m_iv_bubble_vertical);

                levelBinding.xAngleText.setRotation(0.0f);
                levelBinding.yAngleText.setRotation(0.0f);

            } else if (fragment.tiltY < -9.0f) {
                levelBinding.bubbleVertical.setY((levelBinding.levelVertical.getY()
                        + levelBinding.levelVertical.getHeight())
                        - levelBinding.bubbleVertical.getHeight() - 5.0f);
                levelBinding.bubbleVertical.setRotation(270.0f);
                levelBinding.bubbleVertical.setImageResource(R.drawable.m_iv_bubble_vertical);

                levelBinding.xAngleText.setRotation(180.0f);
                levelBinding.yAngleText.setRotation(180.0f);

            } else {
                // The bubble is centred in the tube and shifted up by height × tiltY / 23. A 230
                // px tube at tiltY 4.6 moves it 46 px up, and the largest shift this branch
                // allows, at 9, is under 40% of the height.
                levelBinding.bubbleVertical.setY(((levelBinding.levelVertical.getY() + (levelBinding.levelVertical.getHeight()
                        / 2)) - (levelBinding.bubbleVertical.getHeight() / 2))
                        - ((levelBinding.levelVertical.getHeight() * fragment.tiltY) / 23.0f));
                levelBinding.bubbleVertical.setRotation(0.0f);
                levelBinding.bubbleVertical.setImageResource(R.drawable.m_iv_bubble_x_y_center);

            }

            // This block runs after the vertical one, so when both axes pass 9 the label rotation
            // set here wins. When neither does, the labels keep whatever rotation an earlier
            // update gave them.
            if (fragment.tiltX > 9.0f) {
                levelBinding.bubbleHorizontal.setX((levelBinding.levelHorizontal.getX()
                        + levelBinding.levelHorizontal.getWidth())
                        - levelBinding.bubbleHorizontal.getWidth() - 5.0f);
                levelBinding.bubbleHorizontal.setImageResource(R.drawable.m_iv_bubble_horizonta);
                levelBinding.bubbleHorizontal.setRotation(90.0f);

                levelBinding.xAngleText.setRotation(90.0f);
                levelBinding.yAngleText.setRotation(90.0f);

            } else if (fragment.tiltX < -9.0f) {
                levelBinding.bubbleHorizontal.setX(levelBinding.levelHorizontal.getX() + 5.0f);
                levelBinding.bubbleHorizontal.setImageResource(R.drawable.m_iv_bubble_horizonta);
                levelBinding.bubbleHorizontal.setRotation(270.0f);

                levelBinding.xAngleText.setRotation(270.0f);
                levelBinding.yAngleText.setRotation(270.0f);

            } else {
                // This uses the same proportional rule as the vertical tube, but a positive tiltX
                // moves the bubble right.
                levelBinding.bubbleHorizontal.setX(((levelBinding.levelHorizontal.getX() + (levelBinding.levelHorizontal.getWidth()
                        / 2)) - (levelBinding.bubbleHorizontal.getWidth() / 2))
                        + ((levelBinding.levelHorizontal.getWidth() * fragment.tiltX) / 23.0f));
                levelBinding.bubbleHorizontal.setImageResource(R.drawable.m_iv_bubble_x_y_center);
                levelBinding.bubbleHorizontal.setRotation(90.0f);
            }
            // When tiltX is above 7, or above 3 with |tiltY| above 4, and |tiltY| is under 9, this
            // replaces the vertical bubble's image and rotation just set above but leaves its
            // position alone.
            if ((fragment.tiltX > 7.0f || (fragment.tiltX > 3.0f && absTiltY > 4.0f)) && absTiltY < 9.0f) {
                levelBinding.bubbleVertical.setImageResource(R.drawable.m_iv_bubble_vertical);
                levelBinding.bubbleVertical.setRotation(180.0f);
            } else if ((fragment.tiltX < -7.0f || (fragment.tiltX < -3.0f && absTiltY > 4.0f)) && absTiltY < 9.0f) {
                levelBinding.bubbleVertical.setImageResource(R.drawable.m_iv_bubble_vertical);
                levelBinding.bubbleVertical.setRotation(0.0f);
            }

            // The same override applies to the horizontal bubble, driven by tiltY and |tiltX|.
            if ((fragment.tiltY > 7.0f || (fragment.tiltY > 3.0f && absTiltX > 4.0f)) && absTiltX < 9.0f) {
                levelBinding.bubbleHorizontal.setImageResource(R.drawable.m_iv_bubble_horizonta);
                levelBinding.bubbleHorizontal.setRotation(0.0f);
            } else if ((fragment.tiltY < -7.0f || (fragment.tiltY < -3.0f && absTiltX > 4.0f)) && absTiltX < 9.0f) {
                levelBinding.bubbleHorizontal.setImageResource(R.drawable.m_iv_bubble_horizonta);
                levelBinding.bubbleHorizontal.setRotation(180.0f);
            }

            // Half the flat view's size is computed with integer division, so a width of 281 px
            // gives 140.
            fragment.levelCenterX = levelBinding.levelFlat.getWidth() / 2;
            fragment.levelCenterY = levelBinding.levelFlat.getHeight() / 2;

            // Each unit of tilt moves the flat bubble by a fourteenth of that half-width: at 140
            // the step is 10, so a tiltX of 9.8 puts the bubble's centre 98 px right of centre.
            float bubbleStep = fragment.levelCenterX / 14;

            ImageView bubbleCenter = levelBinding.bubbleCenter;
            bubbleCenter.setX((fragment.levelCenterX + (fragment.tiltX * bubbleStep))
                    - (levelBinding.bubbleCenter.getWidth() / 2));
            // Subtracting makes a positive tiltY move the bubble up, the same sense as in the
            // vertical tube.
            bubbleCenter.setY((fragment.levelCenterY -
                    (fragment.tiltY * bubbleStep)) - (levelBinding.bubbleCenter.getHeight() / 2));


            // Green is shown only when both axes read under 0.06, or when one is under 0.06 and the
            // other exceeds 8.
            if ((absTiltX >= 0.06d || absTiltY >= 0.06d) && ((absTiltX >= 0.06d || absTiltY <= 8.0f)
                    && (absTiltY >= 0.06d || absTiltX <= 8.0f))) {
                levelBinding.xAngleText.setTextColor(Color.WHITE);
                levelBinding.yAngleText.setTextColor(Color.WHITE);
            } else {
                levelBinding.xAngleText.setTextColor(Color.GREEN);
                levelBinding.yAngleText.setTextColor(Color.GREEN);
            }

            // X is checked first, so when both angles exceed 55° only the y label is shown. The
            // label that stays is made visible again, as an earlier update may have hidden it.
            if (Math.abs(horiValue) > 55) {
                // %.0f rounds to whole degrees, so 30.6 is shown as y 31°.
                levelBinding.yAngleText.setText(String.format("y %.0f°", vertiValue));
                levelBinding.xAngleText.setVisibility(View.GONE);
                levelBinding.yAngleText.setVisibility(View.VISIBLE);


            } else if (Math.abs(vertiValue) > 55) {
                levelBinding.xAngleText.setText(String.format("x %.0f°", horiValue));
                levelBinding.yAngleText.setVisibility(View.GONE);
                levelBinding.xAngleText.setVisibility(View.VISIBLE);

            } else {
                levelBinding.xAngleText.setText(String.format("x %.0f°", horiValue));
                levelBinding.yAngleText.setText(String.format("y %.0f°", vertiValue));
                levelBinding.xAngleText.setVisibility(View.VISIBLE);
                levelBinding.yAngleText.setVisibility(View.VISIBLE);
            }

        }
    }
}
