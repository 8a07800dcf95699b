/*
 * Draws a colour ring with a filled disc in the current colour at its centre. Touching the ring
 * sets the disc to the ring's colour at that angle, and touching the disc sets it to red. Lifting
 * the finger copies the disc colour into preference.selectedColor. The geometry is fixed: the
 * centre is at (width/2, 100), the ring's outer radius is 100 and the disc's radius is 62, and
 * onDraw and onTouchEvent use the same numbers.
 */
package uk.co.galdetia.soundmachine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

class ColorWheelView extends View {


    final ColorDialogPreference preference;

    /**
     * Seven stops with red at both ends, so the ring has no seam where the angle wraps from 1 back
     * to 0.
     */
    final private int[] gradientColors = new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};
    private Paint wheelPaint = null;
    private Paint colorPaint = null;
    private boolean highlighted = false;



    ColorWheelView(ColorDialogPreference preference, Context context, ColorPicker picker, int colour) {
        super(context);
        this.preference = preference;
        wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The gradient is centred on the origin, and onDraw translates to the wheel centre before
        // drawing, so the sweep is centred on the wheel.
        wheelPaint.setShader(new SweepGradient(0, 0, gradientColors, null));
        wheelPaint.setStyle(Paint.Style.STROKE);
        wheelPaint.setStrokeWidth(32);

        colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint.setColor(colour);
        colorPaint.setStrokeWidth(5);


    }

    /**
     * Rounds the distance along the line; for example start 0, end 255 and scale 0.5 give 0 +
     * round(127.5) = 128.
     */
    private int interpolate(int start, int end, float scale) {
        return start + Math.round((end - start) * scale);
    }

    /**
     * Maps unit in [0,1] to a blend of two neighbouring stops. For example, unit 0.25 gives scaled
     * 1.5, index 1 and scale 0.5, which blends MAGENTA and BLUE: red goes 255 + round(-127.5) =
     * 128, so the result is opaque (128, 0, 255).
     */
    private int colorAt(int[] colors, float unit) {
        if (unit <= 0) {
            return colors[0];
        }
        // The clamps keep index + 1 inside the array: at unit 1 the index would be 6 and index + 1
        // would be out of bounds.
        if (unit >= 1) {
            return colors[colors.length - 1];
        }

        final float scaled = unit * (colors.length - 1);
        final int index = (int) scaled;
        final float scale = scaled - index;
        final int a1 = Color.alpha(colors[index]);
        final int a2 = Color.alpha(colors[index + 1]);

        final int r1 = Color.red(colors[index]);
        final int r2 = Color.red(colors[index + 1]);

        final int g1 = Color.green(colors[index]);
        final int g2 = Color.green(colors[index + 1]);

        final int b1 = Color.blue(colors[index]);
        final int b2 = Color.blue(colors[index + 1]);

        return Color.argb(interpolate(a1, a2, scale), interpolate(r1, r2, scale), interpolate(g1, g2, scale), interpolate(b1, b2, scale));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The wheel is centred in this view's own width, which is the root's only once the root
        // has been laid out before this view is measured.
        final int xOffset = getWidth() / 2;
        // The stroke is centred on the path, so a radius of 100 - 16 = 84 makes the 32-pixel ring
        // span 68 to 100 from the centre.
        final float radius = 100 - wheelPaint.getStrokeWidth() * 0.5f;
        canvas.translate(xOffset, 100);
        canvas.drawOval(new RectF(-radius, -radius, radius, radius), wheelPaint);
        canvas.drawCircle(0, 0, 62f, colorPaint);
        // Draws a half-transparent ring just outside the disc, then puts back the fill style and
        // the full colour that setAlpha changed.
        if (highlighted) {
            final int color = colorPaint.getColor();
            colorPaint.setStyle(Paint.Style.STROKE);
            colorPaint.setAlpha(0x80);
            canvas.drawCircle(0, 0, 62f + colorPaint.getStrokeWidth(), colorPaint);
            colorPaint.setStyle(Paint.Style.FILL);
            colorPaint.setColor(color);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final View rootView = getRootView();
        // Uses the root's width, or 250 while the root has not been laid out; the height of 200
        // fits a ring of radius 100 centred at y = 100.
        setMeasuredDimension((rootView.getWidth() == 0 ? 250 : rootView.getWidth()), 200);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Makes the touch point relative to the same centre that onDraw translates to.
        final float x = event.getX() - (getWidth() / 2);
        final float y = event.getY() - 100;
        // Any point outside the disc, including the view's corners, is treated as a ring touch.
        boolean inCenter = Math.sqrt(x * x + y * y) <= 62f;

        switch (event.getAction()) {
            // Falls through, so a press outside the disc also picks a ring colour straight away.
            case MotionEvent.ACTION_DOWN:
                if (inCenter) {
                    colorPaint.setColor(Color.RED);
                    invalidate();
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (!inCenter) {
                    // atan2 gives -π..π, so dividing by 2π gives -0.5..0.5, and negative values
                    // are moved up by 1 into 0..1. For example, a touch straight below the centre
                    // gives π/2, which is 0.25.
                    float angle = (float) (Math.atan2(y, x) / (2 * Math.PI));
                    if (angle < 0) {
                        angle = angle + 1;
                    }
                    colorPaint.setColor(colorAt(gradientColors, angle));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only lifting the finger records the colour; the dialog persists it later if OK
                // is pressed.
                preference.selectedColor = colorPaint.getColor();
                break;
        }
        // Returning true consumes the down event, so the move and up events that follow also reach
        // this view.
        return true;
    }
}
