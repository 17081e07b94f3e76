/*
 * Returns fixed codes, turns a JSON number into a scaled int, and keeps a card's rounded-rect
 * background in step with the card's settings. The codeN getters and parse hold no state and work
 * on their own. applyCardPadding runs in two stages: it first copies the elevation and the two
 * CardView flags into the background when any of them differ, then reads padding and radius back
 * from that background to work out the four insets it passes to card.H.
 */
package mapping;

// Library copies moved out of MediaHelper; this file stays out of the build. The codeN getters
// implement a shrunk library interface (CodeProvider, CodeSource) that no library on the class path
// declares; parse copies Lottie's IntegerParser over its package-private ValueParser and JsonUtils;
// applyCardPadding copies CardView's package-private CardViewApi21Impl/RoundRectDrawable code. No
// code of the app calls any of them.

import android.graphics.drawable.Drawable;
import androidx.cardview.widget.CardView;
import card.RoundRectBackground;
import card.ShadowMath;
import codes.CodeProvider;
import json.JsonInput;
import json.JsonInputException;
import parser.JsonValues;
import parser.ScaledParser;
import table.CodeSource;

/**
 * Each codeN getter returns exactly the N in its own name, from code0 up to code52, and the class
 * has no fields, so these values never change between calls.
 */
final class MediaHelperLibraryCopy {

    @Override
    public int code35() {
        return 35;
    }

    @Override
    public int code9() {
        return 9;
    }

    @Override
    public int code28() {
        return 28;
    }

    @Override
    public int code29() {
        return 29;
    }

    @Override
    public int code12() {
        return 12;
    }

    @Override
    public int code15() {
        return 15;
    }

    @Override
    public int code30() {
        return 30;
    }

    @Override
    public int code14() {
        return 14;
    }

    @Override
    public int code13() {
        return 13;
    }

    @Override
    public int code33() {
        return 33;
    }

    @Override
    public int code51() {
        return 51;
    }

    @Override
    public int code4() {
        return 4;
    }

    @Override
    public int code23() {
        return 23;
    }

    @Override
    public int code17() {
        return 17;
    }

    @Override
    public int code27() {
        return 27;
    }

    @Override
    public int code32() {
        return 32;
    }

    @Override
    public int code8() {
        return 8;
    }

    @Override
    public int code52() {
        return 52;
    }

    @Override
    public int code6() {
        return 6;
    }

    @Override
    public int code21() {
        return 21;
    }

    @Override
    public int code5() {
        return 5;
    }

    @Override
    public int code10() {
        return 10;
    }
    @Override
    public int code25() {
        return 25;
    }

    @Override
    public int code37() {
        return 37;
    }

    @Override
    public Object parse(JsonInput input, float scale) throws JsonInputException {
        // The number read is multiplied by scale before rounding, so 2.4 at scale 1.5 gives 3.6,
        // which rounds to 4. Math.round on a float rounds halves upward, so -2.5 becomes -2, NaN
        // becomes 0, and results beyond the int range clamp to its bounds. A JsonInputException
        // from the read is not caught here.
        return Integer.valueOf(Math.round(JsonValues.readNumber(input) * scale));
    }

    @Override
    public int code0() {
        return 0;
    }

    @Override
    public int code34() {
        return 34;
    }

    @Override
    public int code1() {
        return 1;
    }
    @Override
    public int code19() {
        return 19;
    }

    @Override
    public int code16() {
        return 16;
    }
    /**
     * card.b must hold a RoundRectBackground and card.c a CardView, or the casts throw
     * ClassCastException; the elevation argument is stored as the background's padding.
     */
    public void applyCardPadding(android.support.v4.media.l_2 card, float elevation) {
        RoundRectBackground background = (RoundRectBackground) ((Drawable) card.b);
        boolean useCompatPadding = ((CardView) card.c).getUseCompatPadding();
        boolean preventCornerOverlap = ((CardView) card.c).getPreventCornerOverlap();
        // The fields are rewritten, the bounds recomputed and the drawable invalidated only when
        // the elevation or one of the two flags differs, so repeating a call with the same values
        // causes no redraw. The float comparison uses ==, so a NaN elevation never matches and
        // updates on every call.
        if (!(elevation == background.padding && background.useCompatPadding == useCompatPadding && background.preventCornerOverlap == preventCornerOverlap)) {
            background.padding = elevation;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // Without compat padding, four zeros go to card.H and the shadow math below is skipped.
        if (!((CardView) card.c).getUseCompatPadding()) {
            card.H(0, 0, 0, 0);
            return;
        }
        // Padding and radius are read back from the background, so they reflect the values synced
        // just above.
        RoundRectBackground background2 = (RoundRectBackground) ((Drawable) card.b);
        float padding = background2.padding;
        float radius = background2.radius;
        float horizontal;
        if (((CardView) card.c).getPreventCornerOverlap()) {
            // With corner overlap prevented, part of the radius is added to the padding: radius 10
            // and padding 4 give 4 + 10 × (1 − cornerFactor). Otherwise the horizontal inset is
            // the padding alone.
            horizontal = (float) ((1.0 - ShadowMath.cornerFactor) * radius + padding);
        } else {
            int mode = ShadowMath.paddingMode;
            horizontal = padding;
        }
        // Both insets are rounded up, so 4.2 becomes 5. They are passed to card.H in the order
        // horizontal, vertical, horizontal, vertical.
        int ceil = (int) Math.ceil(horizontal);
        int ceil2 = (int) Math.ceil(ShadowMath.verticalPadding(padding, radius, ((CardView) card.c).getPreventCornerOverlap()));
        card.H(ceil, ceil2, ceil, ceil2);
    }
    @Override
    public int code36() {
        return 36;
    }

    @Override
    public int code38() {
        return 38;
    }

    @Override
    public int code26() {
        return 26;
    }

    @Override
    public int code2() {
        return 2;
    }

    @Override
    public int code39() {
        return 39;
    }

    @Override
    public int code31() {
        return 31;
    }

    @Override
    public int code24() {
        return 24;
    }

    @Override
    public int code22() {
        return 22;
    }

    @Override
    public int code7() {
        return 7;
    }

    @Override
    public int code18() {
        return 18;
    }

    @Override
    public int code11() {
        return 11;
    }
    @Override
    public int code20() {
        return 20;
    }

    @Override
    public int code3() {
        return 3;
    }
}
