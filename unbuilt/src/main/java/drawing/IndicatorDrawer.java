/*
 * Dispatches indicator drawing to ten animation-specific drawers that are all built from one
 * IndicatorParams and one shared Paint. A caller first stores the current position and x and y
 * coordinates with setCoordinates, then calls the draw method for the active animation, which
 * forwards the Canvas, the DrawParams value and those stored numbers. The drop, scale-down, slide
 * and thin-drop drawers get only the coordinates, not the position. Until setCoordinates runs,
 * position and both coordinates are 0.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

import animation.DrawParams;
import drawers.ColorAnimationDrawer;
import drawers.DropAnimationDrawer;
import drawers.FillAnimationDrawer;
import drawers.ScaleAnimationDrawer;
import drawers.ScaleDownAnimationDrawer;
import drawers.SlideAnimationDrawer;
import drawers.SwapAnimationDrawer;
import drawers.ThinDropAnimationDrawer;
import drawers.ThinWormAnimationDrawer;
import drawers.WormAnimationDrawer;
import indicator.IndicatorParams;

public class IndicatorDrawer {
    private FillAnimationDrawer fillDrawer;
    private ColorAnimationDrawer colorDrawer;
    private ScaleAnimationDrawer scaleDrawer;
    private WormAnimationDrawer wormDrawer;
    private SlideAnimationDrawer slideDrawer;
    private ThinWormAnimationDrawer thinWormDrawer;
    private DropAnimationDrawer dropDrawer;
    private ThinDropAnimationDrawer thinDropDrawer;
    private SwapAnimationDrawer swapDrawer;
    private ScaleDownAnimationDrawer scaleDownDrawer;
    /**
     * These three fields are the shared state read by every draw method; they change only through
     * setCoordinates.
     */
    private int coordinateY;
    private int coordinateX;
    private int animatedPosition;

    public IndicatorDrawer(IndicatorParams params) {
        // One Paint instance is configured here for filled, anti-aliased shapes and handed to
        // every drawer below.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        colorDrawer = new ColorAnimationDrawer(paint, params);
        wormDrawer = new WormAnimationDrawer(paint, params);
        scaleDrawer = new ScaleAnimationDrawer(paint, params);
        thinDropDrawer = new ThinDropAnimationDrawer(paint, params);
        scaleDownDrawer = new ScaleDownAnimationDrawer(paint, params);
        fillDrawer = new FillAnimationDrawer(paint, params);
        slideDrawer = new SlideAnimationDrawer(paint, params);
        dropDrawer = new DropAnimationDrawer(paint, params);
        thinWormDrawer = new ThinWormAnimationDrawer(paint, params);
        swapDrawer = new SwapAnimationDrawer(paint, params);
    }

    /**
     * Unlike the other methods this takes no DrawParams and passes the selected flag instead,
     * alongside the stored position and coordinates.
     */
    public void drawColor(Canvas canvas, boolean selected) {
        if (wormDrawer != null) {
            colorDrawer.draw(canvas, animatedPosition, selected, coordinateX, coordinateY);
        }

    }

    public void drawWorm(Canvas canvas, DrawParams value) {
        if (wormDrawer != null) {
            wormDrawer.draw(canvas, value, animatedPosition, coordinateX, coordinateY);
        }

    }

    /**
     * The drop drawer receives only the coordinates, so animatedPosition has no effect on this
     * path.
     */
    public void drawDrop(Canvas canvas, DrawParams value) {
        if (dropDrawer != null) {
            dropDrawer.draw(canvas, value, coordinateX, coordinateY);
        }

    }

    public void drawFill(Canvas canvas, DrawParams value) {
        if (fillDrawer != null) {
            fillDrawer.draw(canvas, value, animatedPosition, coordinateX, coordinateY);
        }

    }

    public void drawScale(Canvas canvas, DrawParams value) {
        if (scaleDrawer != null) {
            scaleDrawer.draw(canvas, value, animatedPosition, coordinateX, coordinateY);
        }

    }

    public void drawSwap(Canvas canvas, DrawParams value) {
        if (swapDrawer != null) {
            swapDrawer.draw(canvas, value, animatedPosition, coordinateX, coordinateY);
        }

    }

    /**
     * Like drop, slide and thin drop, scale down is drawn from coordinates alone without the
     * stored position.
     */
    public void drawScaleDown(Canvas canvas, DrawParams value) {
        if (scaleDownDrawer != null) {
            scaleDownDrawer.draw(canvas, value, coordinateX, coordinateY);
        }

    }

    public void drawThinWorm(Canvas canvas, DrawParams value) {
        if (thinWormDrawer != null) {
            thinWormDrawer.draw(canvas, value, animatedPosition, coordinateX, coordinateY);
        }

    }

    public void drawSlide(Canvas canvas, DrawParams value) {
        if (slideDrawer != null) {
            slideDrawer.draw(canvas, value, coordinateX, coordinateY);
        }

    }

    public void drawThinDrop(Canvas canvas, DrawParams value) {
        if (thinDropDrawer != null) {
            thinDropDrawer.draw(canvas, value, coordinateX, coordinateY);
        }

    }

    /**
     * Call this before each draw call; for example setCoordinates(2, 40, 12) followed by drawWorm
     * draws position 2 at x 40, y 12, and those values persist for later calls until replaced.
     */
    public void setCoordinates(int position, int x, int y) {
        animatedPosition = position;
        coordinateX = x;
        coordinateY = y;
    }
}
