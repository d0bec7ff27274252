/*
 * Builds one Compose Material Typography in a static initializer from three TextStyles, and
 * getTypography() hands every caller that same object. No style is rebuilt after class load.
 */
package com.galrelor.ixreza.ui.theme;

import androidx.compose.material.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.t_2;

import units.TextUnitConverter;

public abstract class AppTypography {
    private static final Typography typography;

    static {
        // Sizes come from TextUnitConverter.sp. h6 and subtitle1 are both 16 sp and differ only in
        // the third argument (t_2.s.b() versus t_2.s.g()). caption shares subtitle1's third
        // argument but is 14 sp.
        TextStyle h6 = new TextStyle(0, TextUnitConverter.sp(16), t_2.s.b(), null, null, FontFamily.s.a(), null, 0, null, null, null, 0, null, null, null, null, 0, null, 262105, null);
        TextStyle caption = new TextStyle(0, TextUnitConverter.sp(14), t_2.s.g(), null, null, FontFamily.s.a(), null, 0, null, null, null, 0, null, null, null, null, 0, null, 262105, null);
        TextStyle subtitle1 = new TextStyle(0, TextUnitConverter.sp(16), t_2.s.g(), null, null, FontFamily.s.a(), null, 0, null, null, null, 0, null, null, null, null, 0, null, 262105, null);
        Typography typography1 = new Typography(null, null, null, null, null, null, null, h6, null, null, caption, subtitle1, null, null, 13183, null);
        typography = typography1;
    }

    public static final Typography getTypography() {
        return typography;
    }
}
