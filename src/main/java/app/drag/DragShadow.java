/*
 * Builds a drag shadow whose picture comes from a Compose draw block. onDrawShadow points a fresh
 * draw scope at the platform canvas, with this shadow's density, size and a left-to-right layout
 * direction, runs the block and then puts the scope's previous parameters back.
 * onProvideShadowMetrics turns the packed size into a shadow size in pixels and puts the touch
 * point at its centre.
 */
package app.drag;

import androidx.compose.ui.graphics.AndroidCanvas;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DragShadow extends View.DragShadowBuilder {

    public final Density density;
    public final long size;
    public final Function1 drawBlock;

    public DragShadow(Density density, long size, Function1 drawBlock) {
        this.density = density;
        this.size = size;
        this.drawBlock = drawBlock;
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        // A new scope is created on every draw, so no state carries over between shadow draws.
        CanvasDrawScope drawScope = new CanvasDrawScope();
        LayoutDirection layoutDirection = LayoutDirection.Ltr;
        AndroidCanvas canvasHolder = new AndroidCanvas();
        // Wraps the platform canvas so the Compose draw block can draw on it.
        canvasHolder.setInternalCanvas(canvas);
        CanvasDrawScope.DrawParams drawParams = drawScope.getDrawParams();
        Density layoutAnchor = drawParams.getDensity();
        LayoutDirection layoutDirection2 = drawParams.getLayoutDirection();
        androidx.compose.ui.graphics.Canvas drawTarget = drawParams.getCanvas();
        // The scope's previous settings are saved here so they can be restored after the block has
        // run.
        long previousSize = DragShadowSizes.getPackedSize(drawParams);
        drawParams.setDensity(this.density);
        drawParams.setLayoutDirection(layoutDirection);
        drawParams.setCanvas(canvasHolder);
        DragShadowSizes.setPackedSize(drawParams, this.size);
        // The block draws into the holder only between save and restore, with layout direction fixed
        // to left-to-right.
        canvasHolder.save();
        this.drawBlock.invoke(drawScope);
        canvasHolder.restore();
        // Puts back the density, direction, canvas and size that were saved before the block ran.
        drawParams.setDensity(layoutAnchor);
        drawParams.setLayoutDirection(layoutDirection2);
        drawParams.setCanvas(drawTarget);
        DragShadowSizes.setPackedSize(drawParams, previousSize);
    }

    @Override
    public final void onProvideShadowMetrics(Point point, Point point2) {
        // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
        float width = Float.intBitsToFloat((int) (this.size >> 32));
        Density density = this.density;
        // Each dimension is divided by the density before roundToPx. For example, a width of 300
        // at density 2 passes 150.
        point.set(DragShadowSizes.roundToPx(density, width / density.getDensity()), DragShadowSizes.roundToPx(density, Float.intBitsToFloat((int) (this.size & 4294967295L)) / density.getDensity()));
        // The touch point is the shadow's centre, found by integer division. A 301 by 200 shadow
        // gives 150, 100.
        point2.set(point.x / 2, point.y / 2);
    }
}
