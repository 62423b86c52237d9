/*
 * Counts the entries of one directory that pass an ExtensionFileFilter, split into folders and
 * files, on a background thread. On the main thread it writes both counts as strings onto the
 * adapter item at position and refreshes that row. All fields must be set before execute. The
 * counters only grow, so each instance serves one run.
 */
package app.filepicker.task;

import android.os.AsyncTask;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import browse.ExtensionFileFilter;
import valvidor.videotomp3converter.mediaconverter.filepicker.activity.SelectFileByBrowserActivity;
import valvidor.videotomp3converter.mediaconverter.filepicker.model.EssFile;

public final class ChildCountTask extends AsyncTask<Void, Void, Void> {
  public String[] extensions;
  public SelectFileByBrowserActivity activity;
  public int fileCount;
  public int folderCount;
  public String directoryPath;
  public int position;

  public final Void doInBackground(Void... voidArr) {
    File[] fileArrListFiles =
        new File(this.directoryPath).listFiles(new ExtensionFileFilter(this.extensions));
    // listFiles returns null for a path that is not a readable directory. Both counts then stay 0
    // and are shown as "0".
    if (fileArrListFiles != null) {
      Iterator<EssFile> it = EssFile.fromFiles(Arrays.asList(fileArrListFiles)).iterator();
      while (it.hasNext()) {
        if (it.next().isDirectory) {
          this.folderCount++;
        } else {
          this.fileCount++;
        }
      }
    }
    return null;
  }

  @Override // android.os.AsyncTask
  public final void onPostExecute(Void result) {
    SelectFileByBrowserActivity selectFileByBrowserActivity = this.activity;
    // If the activity reference has been cleared, the computed counts are dropped.
    if (selectFileByBrowserActivity != null) {
      String str = String.valueOf(this.fileCount);
      String str2 = String.valueOf(this.folderCount);
      List list = selectFileByBrowserActivity.fileListAdapter.items;
      int i = this.position;
      EssFile essFile = (EssFile) list.get(i);
      essFile.childFileCount = str;
      essFile.childFolderCount = str2;
      // The payload is passed with the change, so the adapter's bind receives it as a partial
      // update for this row.
      selectFileByBrowserActivity.fileListAdapter.notifyItemChanged(i, "childCountChanges");
    }
  }
}
