/*
 * Picks a view's start or end padding from the default locale's layout direction rather than the
 * view's own direction. When the chosen relative padding is zero, it falls back to the physical
 * left or right padding.
 */
package ui.layout;

import android.view.View;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

public final class ViewPaddingCompat {
    /**
     * Under RTL this returns the end padding, under LTR the start padding; for example LTR with
     * start 0 and left 8 gives 8.
     */
    public static int getStartPadding(View view) {
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        int paddingStart = view.getPaddingStart();
        int paddingEnd = view.getPaddingEnd();
        int paddingLeft = view.getPaddingLeft();
        if (isRtl) {
            if (paddingEnd != 0) {
                return paddingEnd;
            }
        } else if (paddingStart != 0) {
            return paddingStart;
        }
        return paddingLeft;
    }

    /**
     * Mirrors getStartPadding: start padding under RTL, end padding under LTR, otherwise the right
     * padding.
     */
    public static int getEndPadding(View view) {
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        int paddingStart = view.getPaddingStart();
        int paddingEnd = view.getPaddingEnd();
        int paddingRight = view.getPaddingRight();
        if (isRtl) {
            if (paddingStart != 0) {
                return paddingStart;
            }
        } else if (paddingEnd != 0) {
            return paddingEnd;
        }
        return paddingRight;
    }
}
