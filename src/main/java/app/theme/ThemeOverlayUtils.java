/*
 * Wraps a context in the theme overlay named by the materialThemeOverlay attribute, then reapplies
 * the view's own theme on top of it. When no overlay is set, or the context is already a wrapper
 * for that same overlay, the original context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayUtils {
   public static final int[] THEME_OVERLAY_ATTRS = new int[]{R.attr.materialThemeOverlay};
   // 16842752 is android.R.attr.theme
   public static final int[] THEME_ATTRS = new int[]{16842752, R.attr.theme};

   public static Context applyThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      TypedArray a = context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
      // 0 means no overlay attribute resolved.
      int themeResId = a.getResourceId(0, 0);
      a.recycle();
      // Prevents wrapping a second time with an overlay that is already in effect.
      boolean isPreExistingOverlayThemeApplied = context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == themeResId;
      if (themeResId != 0 && !isPreExistingOverlayThemeApplied) {
         ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeResId);

         // Theme set on the view itself, falling back to the app theme attribute
         a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
         int originalTheme = a.getResourceId(0, 0);
         int appTheme = a.getResourceId(1, 0);
         a.recycle();
         if (originalTheme == 0) {
            originalTheme = appTheme;
         }

         if (originalTheme != 0) {
            // Passing true as force lets the view's own theme values override the ones from the
            // overlay.
            wrapper.getTheme().applyStyle(originalTheme, true);
         }

         return wrapper;
      } else {
         return context;
      }
   }
}
