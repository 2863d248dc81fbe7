/*
 * Draws one of four protractor displays onto a portrait-shaped canvas, chosen by an integer mode:
 * a plumb-line half circle (0), a tilting rectangular frame over dashed axes (1), a touch-driven
 * protractor (2) and a sensor-driven arrow protractor (3). Sensor readings come in through
 * setOrientation and touches through onTouchEvent; both are stored in inherited state that onDraw
 * reads back when it dispatches to the draw method for the current mode. Line and text colors are
 * set only by updateColors, which the camera and theme setters call, so those paints keep their
 * default color until one of the setters has run. onMeasure rescales text sizes and stroke widths
 * on every measure pass.
 */
package com.peltemex.protractor.compass.bubblelevel.ui.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.peltemex.protractor.compass.bubblelevel.R;

import app.ui.protractor.ProtractorView;

import kotlin.math.MathKt;

public class ViewProtractor extends ProtractorView {
    /**
     * Selects the drawing in onDraw (0 to 3); 2 also enables touch tracking and 3 mirrors the X
     * reading in setOrientation.
     */
    public int protractorMode;
    /**
     * When true, updateColors uses light gray for lines and text, whatever the theme.
     */
    public boolean cameraEnabled;
    /**
     * Only the exact value "dark" selects the activated color in updateColors; any other value,
     * including null, selects the normal colors.
     */
    public String protractorTheme;
    /**
     * Two colors for the horizontal gradient that fills the protractor background paint.
     */
    public final int[] gradientColors;
    /**
     * Stops for gradientColors: the first color at the left edge, the second from 30% of the width
     * onward, held beyond that by CLAMP.
     */
    public final float[] gradientPositions;

    public ViewProtractor(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.gradientColors = new int[]{
                ContextCompat.getColor(context, R.color.protractor_gradient_01),
                ContextCompat.getColor(context, R.color.protractor_gradient_02)
        };
        this.gradientPositions = new float[]{
                0f, 0.3f
        };

        // Reads the normal and activated colors from the XML attributes, defaulting to gray and
        // red; the array is recycled once both are read.
        TypedArray attributes = this.getContext().getTheme().
                obtainStyledAttributes(attrs, R.styleable.ViewProtractor, 0, 0);
        setColorControlNormal(attributes.getColor(R.styleable.ViewProtractor_protractorColorNormal, Color.GRAY));
        setColorControlActivated(attributes.getColor(R.styleable.ViewProtractor_protractorColorActivated, Color.RED));
        attributes.recycle();

        setFocusable(true);
    /*initialize paint objects*****************/
        this.setPaintViewBackground(new Paint(Paint.ANTI_ALIAS_FLAG));
        getPaintViewBackground().setStyle(Paint.Style.FILL);

        this.setPaintSmallLines(new Paint(Paint.ANTI_ALIAS_FLAG));
        getPaintSmallLines().setStyle(Paint.Style.STROKE);

        this.setPaintTextLines(new Paint(Paint.ANTI_ALIAS_FLAG));
        getPaintTextLines().setTextAlign(Paint.Align.CENTER);
        getPaintTextLines().setStyle(Paint.Style.FILL);

        this.setPaintProtractorBackground(new Paint(Paint.ANTI_ALIAS_FLAG));
        getPaintProtractorBackground().setStyle(Paint.Style.FILL);

        this.setPaintTextX(new Paint(Paint.ANTI_ALIAS_FLAG));
        getPaintTextX().setTextAlign(Paint.Align.RIGHT);
        getPaintTextX().setStyle(Paint.Style.FILL);

        this.setPaintTextY(new Paint(Paint.ANTI_ALIAS_FLAG));
        getPaintTextY().setTextAlign(Paint.Align.RIGHT);
        getPaintTextY().setStyle(Paint.Style.FILL);

        // The arrow and touch-marker paint gets its color once here and is not touched by
        // updateColors; for opaque red 0xFFFF0000 the subtraction gives 0xBBFF0000.
        this.setPTransRed(new Paint(Paint.ANTI_ALIAS_FLAG));
        // lowers the alpha of the activated color
        getPTransRed().setColor(getColorControlActivated() - 0x44000000);
        getPTransRed().setStyle(Paint.Style.FILL_AND_STROKE);

        this.setPaintFrameDots(new Paint(Paint.ANTI_ALIAS_FLAG));
        getPaintFrameDots().setColor(getColorControlActivated());
        getPaintFrameDots().setStyle(Paint.Style.STROKE);

        this.setPaintFrameSolid(new Paint(Paint.ANTI_ALIAS_FLAG));
        getPaintFrameSolid().setStyle(Paint.Style.STROKE);

        // Filtering smooths the plumb bitmap when it is scaled into its target rectangle.
        this.setPaintPlumbBitmap(new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    /**
     * Unspecified dimensions fall back to 200 px. Sizes scale with the spec width, e.g. width 1000
     * gives 70 px main text, 50 px secondary text, 28 px tick labels and 2.5 px tick strokes.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width;
        final int height;
        final int min;
        final int max;
        final int defaultSize = 200;

    /*Measure Width*/
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = defaultSize;
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
    /*Measure Height*/
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = defaultSize;
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        min = Math.min(width, height);
        max = Math.max(width, height);


        getPaintTextLines().setTextSize(0.028f * width);
        getPaintTextX().setTextSize(0.07f * width);
        getPaintTextY().setTextSize(0.05f * width);
        getPaintSmallLines().setStrokeWidth(0.0025f * width);
        getPaintFrameDots().setStrokeWidth(0.006f * width);
        getPaintFrameSolid().setStrokeWidth(0.006f * width);
        getPTransRed().setStrokeWidth(0.0034f * width);
        // Reports the smaller side as width and the larger as height, so a 1080x600 spec measures
        // as 600x1080; the sizes above still use the spec width of 1080.
        setMeasuredDimension(min, max);
    }

    /**
     * Mode 3. The radius is 95% of the smaller of the width and half the height, e.g. 600x1080
     * gives min(600, 540) = 540, radius 513 and inner padding 513 / 6 = 85 by integer division.
     */
    public final void drawAngleArrow(Canvas canvas) {
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight() / 2;
        float radius;

        radius = MathKt.roundToInt(Math.min(viewWidth, viewHeight) * 0.95);
        int mInnerPadding = (int) radius / 6;

        canvas.drawRect(0, 0, viewWidth, getMeasuredHeight(), getPaintViewBackground());

        String angleText, invertedAngleText;

        // Rounds to one decimal, e.g. 45.26 becomes 453 / 10 = 45.3.
        angleText = (MathKt.roundToInt(getMX() * 10) / 10.0f) + "\u02da";
        // The second reading is 180 - mX up to 180 and 540 - mX above it, e.g. mX 200 shows 340.
        if (getMX() <= 180)
            invertedAngleText = (MathKt.roundToInt((180 - getMX()) * 10) / 10.0f) + "\u02da";
        else
            invertedAngleText = (MathKt.roundToInt((540 - getMX()) * 10) / 10.0f) + "\u02da";

        // After a 90° rotation a point drawn at (x, y) lands at screen (-y, x), so with y =
        // textSize - width the text runs down the right edge, starting a quarter of the width from
        // the top; the rotation is undone before the translate.
        canvas.rotate(90, 0, 0);
        canvas.drawText(angleText, (viewWidth / 4f), getPaintTextX().getTextSize() - viewWidth, getPaintTextX());
        canvas.drawText(invertedAngleText, (viewWidth / 4f), getPaintTextX().getTextSize() + getPaintTextY().getTextSize() - viewWidth, getPaintTextY());
        canvas.rotate(-90, 0, 0);

        // Moves the origin to half the height, offset left of centre by half the radius;
        // drawProtractor and the arrow are drawn relative to it.
        canvas.translate(viewWidth / 2 - radius / 2.0f, viewHeight);

        drawProtractor(canvas, radius, mInnerPadding);
        // Rotating by the reading before drawing the arrow makes it point along the measured
        // angle.
        canvas.rotate(getMX(), 0, 0);
        drawArrowHead(canvas, mInnerPadding, radius);
    }

    /**
     * Mode 2. The touch point is shifted by the inner padding and half the height into the
     * coordinates used after the later translate, and the angle comes from that offset.
     */
    public final void drawTouchProtractor(Canvas canvas) {
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight() / 2;
        float radius;

        radius = MathKt.roundToInt(Math.min(viewWidth, viewHeight) * 0.95);
        int mInnerPadding = (int) radius / 6;

        setMReX(getTouchX() - mInnerPadding);
        setMReY(getTouchY() - viewHeight);

        canvas.drawRect(0, 0, viewWidth, getMeasuredHeight(), getPaintViewBackground());

        float angle = computeAngle(getMReX(), getMReY());

        // Touches at or left of the origin flip the sign of the angle.
        if (getMReX() <= 0)
            angle = -angle;

        String angleText, invertedAngleText;

        // The main reading is 180 - angle, the same value the arrow is rotated by below.
        angleText = (MathKt.roundToInt((180 - angle) * 10) / 10.0f) + "\u02da";

        // Negative angles wrap up by 360, e.g. -30 shows 330.
        invertedAngleText = (MathKt.roundToInt((angle < 0.0f ? angle + 360.0f : angle) * 10) / 10.0f) + "\u02da";

        canvas.rotate(90, 0, 0);
        canvas.drawText(angleText, (viewWidth / 4f), getPaintTextX().getTextSize() - viewWidth, getPaintTextX());
        canvas.drawText(invertedAngleText, (viewWidth / 4f), getPaintTextX().getTextSize() + getPaintTextY().getTextSize() - viewWidth, getPaintTextY());
        canvas.rotate(-90, 0, 0);

        canvas.translate(viewWidth / 2 - radius / 2.0f, viewHeight);

        // The touch marker is a translucent dot of a quarter padding radius, drawn before the
        // protractor.
        canvas.drawCircle(getMReX(), getMReY(), (mInnerPadding / 4.0f), getPTransRed());
        drawProtractor(canvas, radius, mInnerPadding);
        canvas.rotate(180 - angle, 0, 0);
        drawArrowHead(canvas, mInnerPadding, radius);
    }

    /**
     * Mode 1. Path lengths are half the width and half the height; thirds of them set the inset of
     * the tilting rectangle, and width / 30 and height / 50 set the dash lengths.
     */
    public final void drawDashedFrame(Canvas canvas) {
        final float mPathLength = getMeasuredWidth() / 2.0f;
        final float mSmallPathLength = getMeasuredHeight() / 2.0f;
        final float mCordinationLineDifference = mPathLength / 3.0f;
        final float mCordinationLineSmallDifference = mSmallPathLength / 3.0f;

        final float mHorizontalLineRatio = getMeasuredWidth() / 30.0f;
        final float mHorizontalLineSmallRatio = getMeasuredHeight() / 50.0f;

        float angle;

        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), getPaintViewBackground());

        // The angle from computeAngle is shifted by -90 for non-negative mX and by +90 then
        // negated for negative mX.
        if (getMX() >= 0)
            angle = computeAngle(getMX(), getMY()) - 90.0f;
        else
            angle = -(computeAngle(getMX(), getMY()) + 90.0f);
        double h1 = Math.pow(getMX(), 2);
        double h2 = Math.pow(getMY(), 2);
        double totalDis = Math.abs(Math.sqrt(h1 + h2));
        // A reading vector shorter than 0.3 forces the angle to 0, e.g. (0.2, 0.1) has length
        // about 0.22.
        if (totalDis < 0.3f)
            angle = 0;
        // Angles below -180 show as 360 + angle, e.g. -200 gives 160; other angles show their
        // magnitude.
        float angleNumber = (angle < -180) ? Math.abs(360 + angle) : Math.abs(angle);

        String displayText = getMDecimalFormat().format(angleNumber);
        // The second reading is the complement, 90 - |angle|, or 270 - |angle| below -180, e.g.
        // -200 gives 70.
        String displayTextSmall = (angle < -180) ? getMDecimalFormat().format(270.0f - Math.abs(angle)) : getMDecimalFormat().format(90.0f - Math.abs(angle));
        canvas.rotate(90, 0, 0);
        canvas.drawText(displayText, mPathLength * 0.4f, getPaintTextX().getTextSize() - mPathLength * 2.0f, getPaintTextX());
        canvas.drawText(displayTextSmall, mPathLength * 0.4f, getPaintTextX().getTextSize() + getPaintTextY().getTextSize() - mPathLength * 2.0f, getPaintTextY());
        canvas.rotate(-90, 0, 0);
        // Moves the origin to the centre of the view for the axes and the frame.
        canvas.translate(mPathLength, mSmallPathLength);

        DashPathEffect mDashPathEffect = new DashPathEffect(new float[]{mHorizontalLineRatio, mHorizontalLineRatio}, mHorizontalLineRatio / 2.0f);
        // Both fixed axes share the solid frame paint, so its dash effect is replaced before each
        // so the horizontal and vertical dash lengths can differ.
        getPaintFrameSolid().setPathEffect(mDashPathEffect);
        Path canvasLineXDashed = new Path();
        canvasLineXDashed.moveTo(-mPathLength, 0);
        canvasLineXDashed.lineTo(mPathLength, 0);
        canvas.drawPath(canvasLineXDashed, getPaintFrameSolid());

        DashPathEffect mDashPathEffect2 = new DashPathEffect(new float[]{mHorizontalLineSmallRatio, mHorizontalLineSmallRatio}, mHorizontalLineSmallRatio / 2.0f);
        getPaintFrameSolid().setPathEffect(mDashPathEffect2);
        Path canvasLineYDashed = new Path();
        canvasLineYDashed.moveTo(0, -mSmallPathLength);
        canvasLineYDashed.lineTo(0, mSmallPathLength);
        canvas.drawPath(canvasLineYDashed, getPaintFrameSolid());

        // Turns the frame and its own axes by the tilt; the fixed dashed axes above stay level.
        canvas.rotate(angle - 90.0f);
        // Before rotation the rectangle spans two thirds of the height along x and two thirds of
        // the width along y, so the tilt angle - 90 turns it upright.
        RectF tempRectPro = new RectF(-mSmallPathLength + mCordinationLineSmallDifference,
                mPathLength - mCordinationLineDifference,
                mSmallPathLength - mCordinationLineSmallDifference,
                -mPathLength + mCordinationLineDifference);
        Path mProtractorPath = new Path();
        mProtractorPath.addRect(tempRectPro, Path.Direction.CCW);
        // The inverse fill paints the gradient everywhere outside the rectangle and leaves its
        // inside uncovered; the outline is then stroked on top.
        mProtractorPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(mProtractorPath, getPaintProtractorBackground());
        canvas.drawRect(tempRectPro, getPaintSmallLines());


        DashPathEffect mHDashPathEffect = new DashPathEffect(new float[]{mHorizontalLineRatio, mHorizontalLineRatio}, 0);
        // The rotated axes reach 1.5 times the half-lengths so they extend past the view edges at
        // any tilt.
        getPaintFrameDots().setPathEffect(new DashPathEffect(new float[]{mHorizontalLineSmallRatio, mHorizontalLineSmallRatio}, mHorizontalLineSmallRatio));
        Path canvasLineXDot = new Path();
        canvasLineXDot.moveTo(-mSmallPathLength * 1.5f, 0);
        canvasLineXDot.lineTo(mSmallPathLength * 1.5f, 0);
        canvas.drawPath(canvasLineXDot, getPaintFrameDots());

        getPaintFrameDots().setPathEffect(mHDashPathEffect);
        Path canvasLineYDot = new Path();
        canvasLineYDot.moveTo(0, -mPathLength * 1.5f);
        canvasLineYDot.lineTo(0, mPathLength * 1.5f);
        canvas.drawPath(canvasLineYDot, getPaintFrameDots());
    }

    /**
     * Mode 0. Same angle rules as the frame mode, but the short-vector check comes first, and the
     * text runs down the left edge.
     */
    public final void drawPlumbProtractor(Canvas canvas) {
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight() / 2;
        float radius;

        radius = MathKt.roundToInt(Math.min(viewWidth, viewHeight) * 0.95);
        int mInnerPadding = (int) radius / 6;
        canvas.drawRect(0, 0, viewWidth, getMeasuredHeight(), getPaintViewBackground());

        float angle;

        double h1 = Math.pow(getMX(), 2);
        double h2 = Math.pow(getMY(), 2);
        double totalDis = Math.abs(Math.sqrt(h1 + h2));
        if (totalDis < 0.3f)
            angle = 0;
        else if (getMX() >= 0)
            angle = computeAngle(getMX(), getMY()) - 90.0f;
        else
            angle = -(computeAngle(getMX(), getMY()) + 90.0f);

        float angleNumber = (angle < -180) ? Math.abs(360 + angle) : Math.abs(angle);
        String angleText = getMDecimalFormat().format(angleNumber);
        String invertedText = (angle < -180) ? getMDecimalFormat().format(270.0f - Math.abs(angle)) : getMDecimalFormat().format(90.0f - Math.abs(angle));

        canvas.rotate(90, 0, 0);
        canvas.drawText(angleText, (viewWidth / 4f), -viewWidth * 0.05f - getPaintTextY().getTextSize(), getPaintTextX());
        canvas.drawText(invertedText, (viewWidth / 4f), -viewWidth * 0.05f, getPaintTextY());
        canvas.rotate(-90, 0, 0);

        // Moves the origin to half the height, half a radius right of centre, so the left half
        // circle fits in view.
        canvas.translate(viewWidth / 2 + radius / 2.0f, viewHeight);

        final RectF rectOutArc = new RectF(-radius, -radius, radius, radius);
        final RectF rectInArc = new RectF(-radius + mInnerPadding, -radius + mInnerPadding,
                radius - mInnerPadding, radius - mInnerPadding);
        final RectF rectPlumb = new RectF(-mInnerPadding, -mInnerPadding, mInnerPadding, mInnerPadding);
        final float plumbLead = mInnerPadding / 2f;
        final RectF rectPlumbLead = new RectF(0, -radius, plumbLead, radius);

        Path plumbPath = new Path();
        // Arcs from 90° to 270° sweep the left half, running clockwise from straight down through
        // left to straight up.
        plumbPath.addArc(rectOutArc, 90.0f, 180.0f);
        plumbPath.addArc(rectInArc, 90.0f, 180.0f);
        plumbPath.addArc(rectPlumb, 90.0f, 180.0f);
        final float roundPoint = mInnerPadding / 4.0f;
        // The radii pairs go top-left, top-right, bottom-right, bottom-left, so only the right
        // corners of the lead strip are rounded.
        plumbPath.addRoundRect(rectPlumbLead, new float[]{0.0f, 0.0f, roundPoint,
                roundPoint, roundPoint, roundPoint, 0.0f, 0.0f}, Path.Direction.CW);
        // Even-odd fill paints the ring between the outer and inner half discs, leaves the space
        // inside the inner disc open, fills the hub again (covered three times) and fills the lead
        // strip, which lies right of the centre and outside every half disc.
        plumbPath.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(plumbPath, getPaintProtractorBackground());
        canvas.drawArc(rectOutArc, 90.0f, 180.0f, false, getPaintSmallLines());
        canvas.drawArc(rectPlumb, 90.0f, 180.0f, false, getPaintSmallLines());

        // Draws 181 ticks, each pointing down in the current frame and then turning the canvas 1°,
        // so i = -90 points down and i = 90 points up. Every 10° gets a long tick, the outer label
        // |i| and the inner label 90 - |i| (e.g. i = -30 shows 30 and 60); multiples of 5 get mid
        // ticks and the rest short ones.
        for (int i = -90; i <= 90; i++) {
            if (i % 10 == 0) {
                // At 0 and ±90 a line also runs from the centre to the scale.
                if (i % 90 == 0) {
                    canvas.drawLine(0, radius - (mInnerPadding * 2.0f), 0,
                            0, getPaintSmallLines());
                }
                canvas.drawLine(0, radius, 0,
                        radius - (mInnerPadding), getPaintSmallLines());
                canvas.drawText(String.valueOf(Math.abs(i)), 0,
                        radius +
                                getPaintTextLines().getTextSize(), getPaintTextLines());
                canvas.drawText(String.valueOf(90 - Math.abs(i)), 0,
                        (radius - (mInnerPadding)) - (getPaintTextLines().getTextSize() / 4), getPaintTextLines());
            } else if (i % 5 == 0) {
                canvas.drawLine(0, radius, 0,
                        (radius - ((mInnerPadding / 1.5f))), getPaintSmallLines());
            } else {
                canvas.drawLine(0, radius, 0,
                        (radius - (mInnerPadding / 2.0f)), getPaintSmallLines());
            }
            canvas.rotate(1, 0, 0);
        }
        canvas.rotate(-1, 0, 0);// undo the extra rotation of the last loop step
        // The net rotation is now 180, so this leaves angle + 90; with angle 0 the plumb line
        // points left at the middle tick.
        canvas.rotate(angle - 90.0f);
        canvas.drawLine(0, 0, 0,
                ((radius - (mInnerPadding))), getPaintSmallLines());
        // The plumb bitmap is scaled into a box one padding wide and two paddings tall at the end
        // of the line.
        canvas.drawBitmap(getBitmapPlumb(), null,
                new RectF(-mInnerPadding / 2.0f, radius - (mInnerPadding * 2.0f),
                        mInnerPadding / 2.0f,
                        radius), getPaintPlumbBitmap());
    }

    /**
     * Builds a thin kite from the tip at radius to a small diamond of padding / 6 around the
     * origin. The shared path is reset after drawing so points do not pile up across frames.
     */
    public final void drawArrowHead(Canvas canvas, float padding, float radius) {
        getPathMoveAbleArrow().moveTo(0.0f, radius);
        getPathMoveAbleArrow().lineTo(padding / 6, 0.0f);
        getPathMoveAbleArrow().lineTo(0.0f, -padding / 6);
        getPathMoveAbleArrow().lineTo(-padding / 6, 0.0f);
        getPathMoveAbleArrow().close();
        canvas.drawPath(getPathMoveAbleArrow(), getPTransRed());
        getPathMoveAbleArrow().reset();
    }

    /**
     * The background becomes transparent. The gradient uses the measured width at call time, so a
     * later size change keeps the old span until this runs again. Ends with invalidate to redraw
     * with the new paints.
     */
    public final void updateColors(){
        getPaintViewBackground().setColor(ContextCompat.getColor(getContext(),
                R.color.full_transparent));

        int colorRes;
        Shader shader = new LinearGradient(0f, 0f,
                getMeasuredWidth(),
                0f, this.gradientColors,
                this.gradientPositions,
                Shader.TileMode.CLAMP);
        getPaintProtractorBackground().setShader(shader);

        if (cameraEnabled) {
            getPaintSmallLines().setColor(ContextCompat.getColor(getContext(),
                    R.color.m_gray_light));
            getPaintTextLines().setColor(ContextCompat.getColor(getContext(),
                    R.color.m_gray_light));
            getPaintFrameSolid().setColor(ContextCompat.getColor(getContext(),
                    R.color.m_gray_light));
            getPaintTextX().setColor(ContextCompat.getColor(getContext(),
                    R.color.m_gray_light));
            getPaintTextY().setColor(ContextCompat.getColor(getContext(),
                    R.color.m_gray_light));
        } else {
            if ("dark".equals(this.protractorTheme)) {
                getPaintSmallLines().setColor(getColorControlActivated());
                getPaintTextLines().setColor(getColorControlActivated());
                getPaintFrameSolid().setColor(getColorControlActivated());
                getPaintTextX().setColor(getColorControlActivated());
                getPaintTextY().setColor(getColorControlActivated());
            } else {
                getPaintSmallLines().setColor(getColorControlNormal());
                getPaintTextLines().setColor(getColorControlNormal());
                getPaintFrameSolid().setColor(getColorControlNormal());
                colorRes = R.color.color_light_color_control_normal;
                getPaintTextX().setColor(ContextCompat.getColor(getContext(), colorRes));
                getPaintTextY().setColor(ContextCompat.getColor(getContext(), colorRes));
            }
        }

        invalidate();

    }

    /**
     * Mode 3 mirrors X: x ≥ 0 becomes 360 - x (30 gives 330) and a negative x becomes its
     * magnitude (-30 gives 30). Modes 0 and 1 store the values as given; mode 2 and any other
     * value ignore them but still redraw.
     */
    public final void setOrientation(float x, float y, float z) {

        if (protractorMode == 3) {
            if (x >= 0.0f) {
                x = 360.0f - x;
            } else {
                x = -x;
            }
            setMX(x);
            setMY(y);
            setMZ(z);
        } else if (this.protractorMode == 0 || this.protractorMode == 1) {
            setMX(x);
            setMY(y);
            setMZ(z);
        }

        invalidate();
    }

    /**
     * Unknown modes draw nothing. Any exception during drawing is caught, shown as a toast and
     * logged, so a failure that persists repeats on every frame.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            switch (this.protractorMode) {
                case 0:
                    if (canvas != null) {
                        drawPlumbProtractor(canvas);
                    }
                    break;
                case 1:
                    if (canvas != null) {
                        drawDashedFrame(canvas);
                    }
                    break;
                case 2:
                    if (canvas != null) {
                        drawTouchProtractor(canvas);
                    }
                    break;
                case 3:
                    if (canvas != null) {
                        drawAngleArrow(canvas);
                    }
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(getContext(),
                    "Failed to the render view", Toast.LENGTH_SHORT).show();
            Log.d("Test_Tag", "onDraw: " + e + " ");
        }
    }

    /**
     * Always returns true, so every touch is consumed even outside mode 2; only mode 2 records the
     * point and redraws.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (protractorMode == 2) {
            setTouchX(motionEvent.getX());
            setTouchY(motionEvent.getY());
            invalidate();
        }
        return true;
    }

    /**
     * Recolors at once because updateColors runs and invalidates.
     */
    public final void setIsCameraEnable(boolean cameraEnable) {
        this.cameraEnabled = cameraEnable;
        updateColors();
    }

    /**
     * Entering mode 2 starts the touch point at (180, 180) so the protractor has a reading before
     * any touch. No redraw is requested here.
     */
    public final void setProtractorMode(int protractorMode) {
        this.protractorMode = protractorMode;
        if (protractorMode == 2) {
            setTouchX(180.0f);
            setTouchY(180.0f);
        }
    }

    /**
     * Recolors at once; see protractorTheme for which values select which colors.
     */
    public final void setProtractorTheme(String protractorTheme) {
        this.protractorTheme = protractorTheme;
        updateColors();
    }

}
