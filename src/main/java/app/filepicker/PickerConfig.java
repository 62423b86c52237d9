/*
 * Holds file picker settings: source paths, a multiple-selection flag, a count stored as text and
 * a maximum selection. It also holds two directory paths under external storage, computed once
 * when the class loads.
 */
package app.filepicker;

import android.os.Environment;
import android.text.TextUtils;

public final class PickerConfig {
   public static final String PICTURES_DIR;
   public static final String PICKER_PICS_DIR;
   public String[] paths;
   public boolean multiple;
   public String countValue;
   public int maxSelection;

   public String[] getPaths() {
      // Callers get an empty array rather than null.
      return this.paths != null && this.paths.length != 0 ? this.paths : new String[0];
   }

   public int getCount() {
      // A null or empty value reads as 0, and non-numeric text throws NumberFormatException.
      return TextUtils.isEmpty(this.countValue) ? 0 : Integer.valueOf(this.countValue);
   }

   public void setCount(int count) {
      this.countValue = String.valueOf(count);
   }

   static {
      PICTURES_DIR = Environment.getExternalStorageDirectory() + "/essPictures";
      PICKER_PICS_DIR = Environment.getExternalStorageDirectory() + "/FilePickerPics/";
   }
}
