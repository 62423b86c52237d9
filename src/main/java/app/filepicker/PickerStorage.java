/*
 * Builds the shared default picker config, with single selection and at most 10 items, and
 * prepares storage directories the first time this class is used.
 */
package app.filepicker;

import util.AppHelper;

import java.io.File;
import java.io.IOException;

public abstract class PickerStorage {
   public static final PickerConfig DEFAULT_CONFIG;

   static {
      PickerConfig config = new PickerConfig();
      config.multiple = false;
      config.maxSelection = 10;
      DEFAULT_CONFIG = config;
      File imageDir;
      File noMediaFile;
      // If the pictures directory is absent, it is created together with a .nomedia file;
      // otherwise only the final level of the picker pictures path is created, through mkdir.
      if (!AppHelper.fileExists(PickerConfig.PICTURES_DIR)) {
         imageDir = new File(PickerConfig.PICTURES_DIR);
         // Keeps the media scanner out of this directory
         noMediaFile = new File(PickerConfig.PICTURES_DIR + "/.nomedia");

         try {
            if (!imageDir.exists()) {
               imageDir.mkdirs();
            }

            if (!noMediaFile.exists()) {
               noMediaFile.createNewFile();
            }
         } catch (IOException e) {
            // The error is printed and ignored, so class initialisation still completes.
            e.printStackTrace();
         }
      } else if (!(new File(PickerConfig.PICKER_PICS_DIR)).exists()) {
         (new File(PickerConfig.PICKER_PICS_DIR)).mkdir();
      }

   }
}
