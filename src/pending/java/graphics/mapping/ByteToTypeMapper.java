/*
 * Translates a byte to an int by testing it against sixteen LayerBlendMode companion values in a
 * fixed order and returning the u0_2.b value paired with the first match.
 */
package graphics.mapping;

import androidx.compose.ui.graphics.u0_2;

public final class ByteToTypeMapper {
    public static final int mapByteToType(byte value) {
        LayerBlendMode.Companion companion = LayerBlendMode.Companion;
        // Order matters only if two companion values coincide, since the first match wins; a byte
        // matching none falls back to u0_2.b.B(), the same result as normal.
        return LayerBlendMode.matches(value, companion.getNormal()) ? u0_2.b.B() : LayerBlendMode.matches(value, companion.getMultiply()) ? u0_2.b.r() : LayerBlendMode.matches(value, companion.getScreen()) ? u0_2.b.v() : LayerBlendMode.matches(value, companion.getOverlay()) ? u0_2.b.s() : LayerBlendMode.matches(value, companion.getDarken()) ? u0_2.b.e() : LayerBlendMode.matches(value, companion.getLighten()) ? u0_2.b.o() : LayerBlendMode.matches(value, companion.getColorDodge()) ? u0_2.b.d() : LayerBlendMode.matches(value, companion.getColorBurn()) ? u0_2.b.c() : LayerBlendMode.matches(value, companion.getHardLight()) ? u0_2.b.m() : LayerBlendMode.matches(value, companion.getSoftLight()) ? u0_2.b.w() : LayerBlendMode.matches(value, companion.getDifference()) ? u0_2.b.f() : LayerBlendMode.matches(value, companion.getExclusion()) ? u0_2.b.l() : LayerBlendMode.matches(value, companion.getHue()) ? u0_2.b.n() : LayerBlendMode.matches(value, companion.getSaturation()) ? u0_2.b.u() : LayerBlendMode.matches(value, companion.getColor()) ? u0_2.b.b() : LayerBlendMode.matches(value, companion.getLuminosity()) ? u0_2.b.p() : u0_2.b.B();
    }
}
