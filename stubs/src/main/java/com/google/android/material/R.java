// Stands for Material Components' R (only the two attrs ThemeOverlayUtils reads); aapt generates no Material R here.
package com.google.android.material;

public final class R {
    public static final class attr {
        // Material's own attr; no resource in this build defines it, so no overlay is ever found.
        public static final int materialThemeOverlay = 0;
        public static final int theme = androidx.appcompat.R.attr.theme;
    }
}
