/*
 * Unit-checks small drawing, collection and module-loading helpers one at a time, with native
 * graphics mode so Bitmap and Canvas really draw.
 */
package lib

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import androidx.collection.mutableScatterSetOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import app.drag.DragShadow
import app.mibetra.ui.UiHelpers
import app.slots.SlotIterator
import app.text.StyledTextPaint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryPiecesTest {
    @Test
    fun textPaintAppliesDecorationAndShadow() {
        val paint = StyledTextPaint(0)
        paint.setTextDecoration(TextDecoration.Underline)
        assertTrue(paint.isUnderlineText)
        assertFalse(paint.isStrikeThruText)
        // A new decoration replaces the old one rather than adding to it.
        paint.setTextDecoration(TextDecoration.LineThrough)
        assertFalse(paint.isUnderlineText)
        assertTrue(paint.isStrikeThruText)

        // A blur of 0 still leaves a shadow layer: the radius becomes Float.MIN_VALUE, because
        // Android's Paint removes the shadow layer when its radius is 0.
        paint.setShadow(Shadow(Color.Red, Offset(2f, 3f), 0f))
        assertEquals(2f, paint.shadowLayerDx, 0f)
        assertEquals(3f, paint.shadowLayerDy, 0f)
        assertEquals(Float.MIN_VALUE, paint.shadowLayerRadius, 0f)
        assertEquals(android.graphics.Color.RED, paint.shadowLayerColor)
        // Shadow.None clears the layer and leaves the radius at 0.
        paint.setShadow(Shadow.None)
        assertEquals(0f, paint.shadowLayerRadius, 0f)
    }

    @Test
    fun slotIteratorYieldsEveryElement() {
        // Nine elements, compared as sets because the slot order of a scatter set is not fixed.
        val set = mutableScatterSetOf("a", "b", "c", "d", "e", "f", "g", "h", "i")
        val iterator = SlotIterator(set)
        val seen = sequence { with(iterator) { collect() } }.toSet()
        assertEquals(setOf("a", "b", "c", "d", "e", "f", "g", "h", "i"), seen)
    }

    @Test
    fun dragShadowDrawsAtItsSizeAndCentresTheTouchPoint() {
        // Packs width 301 into the upper 32 bits and height 200 into the lower 32, as Compose's
        // Size does; the mask keeps the height's bits from spilling into the upper half.
        val packed = (301f.toRawBits().toLong() shl 32) or (200f.toRawBits().toLong() and 0xffffffffL)
        var drawn: androidx.compose.ui.geometry.Size? = null
        val shadow = DragShadow(Density(2f), packed) { scope: DrawScope -> drawn = scope.size }
        val size = Point()
        val touch = Point()
        // The shadow takes the packed size unchanged despite the density of 2, and its touch point
        // is the centre by integer halving: 301/2 is 150 and 200/2 is 100.
        shadow.onProvideShadowMetrics(size, touch)
        assertEquals(Point(301, 200), size)
        assertEquals(Point(150, 100), touch)
        // The draw callback sees the same 301 by 200 size that the bitmap has.
        shadow.onDrawShadow(Canvas(Bitmap.createBitmap(301, 200, Bitmap.Config.ARGB_8888)))
        assertEquals(androidx.compose.ui.geometry.Size(301f, 200f), drawn)
    }

    /**
     * A public nested class with a no-argument constructor, so it can be built from its class name
     * alone; its empty methods leave Glide's defaults as they are.
     */
    class NamedModule : GlideModule {
        override fun applyOptions(context: Context, builder: GlideBuilder) {}
        override fun registerComponents(context: Context, glide: Glide, registry: Registry) {}
    }

    @Test
    fun aModuleNamedInTheManifestIsLoaded() {
        // The name passed is the binary class name, with the nested class after a dollar sign.
        assertTrue(UiHelpers.parseModule(NamedModule::class.java.name) is NamedModule)
    }
}
