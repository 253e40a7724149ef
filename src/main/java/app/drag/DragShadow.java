package app.drag;

import app.density.Density;
import app.density.LayoutAnchor;
import app.density.LayoutDirection;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import drawing.DrawParams;
import drawing.DrawScope;
import functions.ActionHandler;
import graphics.CanvasHolder;
import graphics.DrawTarget;
import graphics.EmptyCanvas;

/**
 * Drag shadow that runs a draw block at a fixed packed size and density instead of drawing a view.
 */
public final class DragShadow extends View.DragShadowBuilder {

    public final Density density;
    public final long size;
    public final ActionHandler drawBlock;

    public DragShadow(Density density, long size, ActionHandler drawBlock) {
        this.density = density;
        this.size = size;
        this.drawBlock = drawBlock;
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        DrawScope drawScope = new DrawScope();
        LayoutDirection layoutDirection = LayoutDirection.Ltr;
        Canvas canvas2 = EmptyCanvas.INSTANCE;
        CanvasHolder canvasHolder = new CanvasHolder();
        canvasHolder.canvas = canvas;
        DrawParams drawParams = drawScope.params;
        LayoutAnchor layoutAnchor = drawParams.density;
        LayoutDirection layoutDirection2 = drawParams.layoutDirection;
        DrawTarget drawTarget = drawParams.canvas;
        // The current density, direction, canvas and size are saved here and put back after the
        // block runs.
        long previousSize = drawParams.size;
        drawParams.density = this.density;
        drawParams.layoutDirection = layoutDirection;
        drawParams.canvas = canvasHolder;
        drawParams.size = this.size;
        // The block draws into the holder only between begin and end, with layout direction fixed
        // to left-to-right.
        canvasHolder.begin();
        this.drawBlock.invoke(drawScope);
        canvasHolder.end();
        drawParams.density = layoutAnchor;
        drawParams.layoutDirection = layoutDirection2;
        drawParams.canvas = drawTarget;
        drawParams.size = previousSize;
    }

    @Override
    public final void onProvideShadowMetrics(Point point, Point point2) {
        // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
        float width = Float.intBitsToFloat((int) (this.size >> 32));
        Density density = this.density;
        // Each packed dimension is divided by the density before roundToPx. The low 32 bits hold
        // the height.
        point.set(density.roundToPx(width / density.getDensity()), density.roundToPx(Float.intBitsToFloat((int) (this.size & 4294967295L)) / density.getDensity()));
        // The touch point is the shadow's centre. Odd sizes round down, so 301 x 200 gives (150,
        // 100).
        point2.set(point.x / 2, point.y / 2);
    }
}
