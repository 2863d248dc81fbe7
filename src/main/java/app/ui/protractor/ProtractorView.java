/*
 * A custom view that keeps a protractor screen's state and draws the protractor face with
 * drawProtractor. The state covers float position fields, a touch point and two control colors,
 * all read and written through getters and setters. The ten paints start unset and are supplied
 * through setters, and each paint getter throws until its setter has run. drawProtractor reads the
 * background, small-line and text-line paints, so those three must be set before it is called.
 * computeAngle turns a two-component vector into an angle from the y axis. The plumb bitmap,
 * number format and arrow path are created once in the constructor and kept for the view's whole
 * life.
 */
package app.ui.protractor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.peltemex.protractor.compass.bubblelevel.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;

public class ProtractorView extends View {

   public final Bitmap plumbBitmap;
   public final DecimalFormat decimalFormat;
   public final Path pathMoveAbleArrow;

   public float posX;
   public float posY;
   public float posZ;
   public float reX;
   public float reY;
   public float touchX;
   public float touchY;

   /**
    * Defaults to gray in the constructor, and this field's sibling defaults to red, until the
    * setters change them.
    */
   public int colorControlNormal;
   public int colorControlActivated;

   public Paint paintViewBackground;
   public Paint paintProtractorBackground;
   public Paint paintSmallLines;
   public Paint paintTextX;
   public Paint paintTextY;
   public Paint paintTextLines;
   public Paint paintPlumbBitmap;
   public Paint paintFrameSolid;
   public Paint paintFrameDots;
   public Paint transRedPaint;

   /**
    * Passes a default style attribute of 0; this two-argument form is the one used when the view
    * is inflated from XML.
    */
   public ProtractorView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public ProtractorView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);

      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_iv_protractor_plumb);

      // If the drawable can't be decoded and null comes back, this check throws
      // NullPointerException and the view is never built.
      Intrinsics.checkNotNullExpressionValue(bitmap, "decodeResource(resources, R.drawable.m_iv_protractor_plumb)");
      plumbBitmap = bitmap;
      // Gives one decimal digit, grouping and a degree sign. With comma grouping, 1234.56 formats
      // as 1,234.6˚.
      decimalFormat = new DecimalFormat("#,##0.0˚");
      colorControlNormal = Color.GRAY;
      colorControlActivated = Color.RED;
      pathMoveAbleArrow = new Path();
   }

   // Angle in degrees between the vector (gx, gy) and the y axis
   public final float computeAngle(float gx, float gy) {
      // Dividing gy by the vector's length gives the cosine that acos expects. Example: for (1,
      // 1), g ≈ 1.414 and gy/g ≈ 0.707, so the result is 45 degrees. Results run from 0 to 180,
      // and the sign of gx is lost, so (-1, 1) also gives 45. For (0, 0) the division is 0/0, and
      // the result is NaN.
      float g = (float) Math.sqrt(Math.pow(gx, 2.0D) + Math.pow(gy, 2.0D));
      return (float) Math.toDegrees(Math.acos(gy / g));
   }

   /**
    * Every shape is centered on the canvas origin, so the protractor's center lands wherever the
    * origin has been placed. An arc that starts at -90 degrees and sweeps 180 runs from the top,
    * through the right side, to the bottom, so the face opens to the right.
    */
   public final void drawProtractor(Canvas canvas, float outerRadius, float innerRadius) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      RectF rectOuterArc = new RectF(-outerRadius, -outerRadius, outerRadius, outerRadius);
      // The middle arc is inset by 1.5 times innerRadius. For example, with outerRadius 100 and
      // innerRadius 20, its radius is 70.
      RectF rectMiddleArc = new RectF(-outerRadius + 1.5f * innerRadius, -outerRadius + 1.5f * innerRadius, outerRadius - 1.5f * innerRadius, outerRadius - 1.5f * innerRadius);
      RectF rectInnerArc = new RectF(-innerRadius, -innerRadius, innerRadius, innerRadius);
      // The strip runs the full height just left of the center line. The radii array rounds only
      // its top-left and bottom-left corners, by a quarter of innerRadius.
      RectF rectStrip = new RectF(-innerRadius / 2, -outerRadius, 0f, outerRadius);

      Path protractor = new Path();
      protractor.addArc(rectOuterArc, -90f, 180f);
      protractor.addArc(rectMiddleArc, -90f, 180f);
      protractor.addArc(rectInnerArc, -90f, 180f);
      float quarterInnerRadius = innerRadius / 4;
      protractor.addRoundRect(rectStrip,
            new float[]{quarterInnerRadius, quarterInnerRadius, 0f, 0f, 0f, 0f, quarterInnerRadius, quarterInnerRadius}, Path.Direction.CW);
      // With even-odd filling, areas covered by an even number of these shapes stay unfilled. The
      // overlapping half-discs and strip therefore form bands rather than one solid disc.
      protractor.setFillType(Path.FillType.EVEN_ODD);
      canvas.drawPath(protractor, getPaintProtractorBackground());
      // Only the outer and inner edges are stroked; the middle arc shows only through the filled
      // bands.
      canvas.drawArc(rectOuterArc, -90f, 180f, false, getPaintSmallLines());
      canvas.drawArc(rectInnerArc, -90f, 180f, false, getPaintSmallLines());
      int lastDigit;
      // One tick per degree: short ticks, longer ones at every 5, labels at every 10
      for (int degree = 0; degree <= 180; degree++) {
         lastDigit = degree % 10;
         if (lastDigit != 0) {
            // Ordinary degrees get a tick a quarter of innerRadius long, and degrees ending in 5
            // get one half as long as innerRadius. With innerRadius 20, those are 5 and 10 pixels,
            // measured inward from the outer edge.
            float tickEnd = lastDigit != 5 ? -outerRadius + quarterInnerRadius : -outerRadius + innerRadius / 2;
            canvas.drawLine(0f, -outerRadius, 0f, tickEnd, getPaintSmallLines());
         } else if (degree % 90 == 0) {
            // At 0, 90 and 180 a line runs from the center to y = 2 * innerRadius - outerRadius.
            // With outerRadius 100 and innerRadius 20, it ends 60 pixels above the center.
            canvas.drawLine(0f, 0f, 0f, innerRadius * 2 - outerRadius, getPaintSmallLines());
            canvas.drawLine(0f, -outerRadius, 0f, -outerRadius + innerRadius - getPaintTextLines().getTextSize(), getPaintSmallLines());
            // 90 gets a single label set lower down. Other multiples of 10 get two stacked labels,
            // for the angle and its supplement: at 30, "30" sits above "150".
            if (degree == 90) {
               canvas.drawText(String.valueOf(degree), 0f, -outerRadius + innerRadius + getPaintTextLines().getTextSize() * 1f, getPaintTextLines());
            } else {
               canvas.drawText(String.valueOf(degree), 0f, -outerRadius + innerRadius + getPaintTextLines().getTextSize() * 0.5f, getPaintTextLines());
               canvas.drawText(String.valueOf(180 - degree), 0f, -outerRadius + innerRadius + getPaintTextLines().getTextSize() * 1.5f, getPaintTextLines());
            }
         } else {
            canvas.drawLine(0f, -outerRadius,0f, -outerRadius + innerRadius - getPaintTextLines().getTextSize(), getPaintSmallLines());
            canvas.drawText(String.valueOf(degree), 0f, -outerRadius + innerRadius + getPaintTextLines().getTextSize() * 0.5f, getPaintTextLines());
            canvas.drawText(String.valueOf(180 - degree), 0f, -outerRadius + innerRadius + getPaintTextLines().getTextSize() * 1.5f, getPaintTextLines());
         }
         // Each tick is drawn straight up along x = 0, and this 1 degree clockwise turn about the
         // origin moves the next one round. Over the 181 passes the canvas turns 181 degrees in
         // all.
         canvas.rotate(1f, 0f, 0f);
      }
      // Undoing the last step leaves a net turn of 180 degrees. Anything drawn afterwards on the
      // same canvas state is therefore half a turn round, unless the canvas was saved beforehand.
      canvas.rotate(-1f, 0f, 0f);
   }

   public final Bitmap getBitmapPlumb() {
      return plumbBitmap;
   }

   public final int getColorControlActivated() {
      return colorControlActivated;
   }

   public final int getColorControlNormal() {
      return colorControlNormal;
   }

   public final DecimalFormat getMDecimalFormat() {
      return decimalFormat;
   }

   public final float getMReX() {
      return reX;
   }

   public final float getMReY() {
      return reY;
   }

   public final float getMX() {
      return posX;
   }

   public final float getMY() {
      return posY;
   }

   public final float getMZ() {
      return posZ;
   }

   /**
    * This getter and the other paint getters throw an UninitializedPropertyAccessException until
    * the matching setter has run, because the constructor assigns no paints.
    */
   public final Paint getPTransRed() {
      Paint paint = transRedPaint;
      if (paint == null) {
         Intrinsics.throwUninitializedPropertyAccessException("pTransRed");
         // Never runs, because the call above always throws; it only lets the method end without
         // returning a value.
         throw null;
      }

      return paint;
   }

   public final Paint getPaintFrameDots() {
      Paint paint = paintFrameDots;
      if (paint == null) {
         Intrinsics.throwUninitializedPropertyAccessException("paintFrameDots");
         throw null;
      }

      return paint;
   }

   public final Paint getPaintFrameSolid() {
      Paint paint = paintFrameSolid;
      if (paint == null) {
         Intrinsics.throwUninitializedPropertyAccessException("paintFrameSolid");
         throw null;
      }

      return paint;
   }

   public final Paint getPaintPlumbBitmap() {
      Paint paint = paintPlumbBitmap;
      if (paint == null) {
         Intrinsics.throwUninitializedPropertyAccessException("paintPlumbBitmap");
         throw null;
      }

      return paint;
   }

   public final Paint getPaintProtractorBackground() {
      Paint paint = paintProtractorBackground;
      if (paint == null) {
         Intrinsics.throwUninitializedPropertyAccessException("paintProtractorBackground");
         throw null;
      }

      return paint;
   }

   public final Paint getPaintSmallLines() {
      Paint paint = paintSmallLines;
      if (paint == null) {
         Intrinsics.throwUninitializedPropertyAccessException("paintSmallLines");
         throw null;
      }

      return paint;
   }

   public final Paint getPaintTextLines() {
      Paint paint = paintTextLines;
      if (paint == null) {
         Intrinsics.throwUninitializedPropertyAccessException("paintTextLines");
         throw null;
      }

      return paint;
   }

   public final Paint getPaintTextX() {
      Paint paint = paintTextX;
      if (paint == null) {
         Intrinsics.throwUninitializedPropertyAccessException("paintTextX");
         throw null;
      }

      return paint;
   }

   public final Paint getPaintTextY() {
      Paint paint = paintTextY;
      if (paint == null) {
         Intrinsics.throwUninitializedPropertyAccessException("paintTextY");
         throw null;
      }

      return paint;
   }

   public final Paint getPaintViewBackground() {
      Paint paint = paintViewBackground;
      if (paint == null) {
         Intrinsics.throwUninitializedPropertyAccessException("paintViewBackground");
         throw null;
      }

      return paint;
   }

   public final Path getPathMoveAbleArrow() {
      return pathMoveAbleArrow;
   }

   public final float getTouchX() {
      return touchX;
   }

   public final float getTouchY() {
      return touchY;
   }


   public final void setColorControlActivated(int color) {
      colorControlActivated = color;
   }

   public final void setColorControlNormal(int color) {
      colorControlNormal = color;
   }

   public final void setMReX(float value) {
      reX = value;
   }


   public final void setMReY(float value) {
      reY = value;
   }

   public final void setMX(float value) {
      posX = value;
   }

   public final void setMY(float value) {
      posY = value;
   }

   public final void setMZ(float value) {
      posZ = value;
   }

   /**
    * Passing null makes this check throw NullPointerException. A paint that has been set can't be
    * returned to the unset state.
    */
   public final void setPTransRed(Paint paint) {
      Intrinsics.checkNotNullParameter(paint, "<set-?>");
      transRedPaint = paint;
   }

   public final void setPaintFrameDots(Paint paint) {
      Intrinsics.checkNotNullParameter(paint, "<set-?>");
      paintFrameDots = paint;
   }

   public final void setPaintFrameSolid(Paint paint) {
      Intrinsics.checkNotNullParameter(paint, "<set-?>");
      paintFrameSolid = paint;
   }

   public final void setPaintPlumbBitmap(Paint paint) {
      Intrinsics.checkNotNullParameter(paint, "<set-?>");
      paintPlumbBitmap = paint;
   }

   public final void setPaintProtractorBackground(Paint paint) {
      Intrinsics.checkNotNullParameter(paint, "<set-?>");
      paintProtractorBackground = paint;
   }

   public final void setPaintSmallLines(Paint paint) {
      Intrinsics.checkNotNullParameter(paint, "<set-?>");
      paintSmallLines = paint;
   }

   public final void setPaintTextLines(Paint paint) {
      Intrinsics.checkNotNullParameter(paint, "<set-?>");
      paintTextLines = paint;
   }

   public final void setPaintTextX(Paint paint) {
      Intrinsics.checkNotNullParameter(paint, "<set-?>");
      paintTextX = paint;
   }

   public final void setPaintTextY(Paint paint) {
      Intrinsics.checkNotNullParameter(paint, "<set-?>");
      paintTextY = paint;
   }

   public final void setPaintViewBackground(Paint paint) {
      Intrinsics.checkNotNullParameter(paint, "<set-?>");
      paintViewBackground = paint;
   }

   public final void setTouchX(float value) {
      touchX = value;
   }

   public final void setTouchY(float value) {
      touchY = value;
   }
}
