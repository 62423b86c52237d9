/*
 * Loads one directory into the browser activity. doInBackground lists the entries that pass the
 * extension filter, orders them by sortOrder, wraps them as EssFile and marks those whose path
 * matches a selected file. onPostExecute shows the list and stores the path. It then rebuilds the
 * breadcrumb bar from that path, with storage roots given display names, and scrolls both views.
 * The fields must be filled before execute, and the activity state is changed on the main thread.
 */
package app.filepicker.task;

import adapter.BaseListAdapter;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import browse.ExtensionFileFilter;
import browse.PathSegment;
import app.dispatch.FileComparator;
import valvidor.videotomp3converter.mediaconverter.filepicker.activity.SelectFileByBrowserActivity;
import valvidor.videotomp3converter.mediaconverter.filepicker.model.EssFile;

public final class FileListLoadTask extends AsyncTask<Void, Void, List<EssFile>> {
  public ArrayList selectedFiles;
  public String[] extensions;
  public String directoryPath;
  public int sortOrder;

  public SelectFileByBrowserActivity activity;

  @Override
  public final List<EssFile> doInBackground(Void... voidArr) {
    List<EssFile> arrayList;
    File[] fileArrListFiles =
        new File(this.directoryPath).listFiles(new ExtensionFileFilter(this.extensions));
    // A null listing, for an unreadable or non-directory path, becomes an empty list, which
    // triggers the empty view later.
    if (fileArrListFiles == null) {
      arrayList = new ArrayList<>();
    } else {
      // Arrays.asList is a fixed-size view of the array, so sort and reverse below work in place.
      List listAsList = Arrays.asList(fileArrListFiles);
      // Values pair up: an even value sorts ascending with a comparator mode (0→2, 2→4, 4→3, 6→1),
      // and the next odd value sorts the same way and then reverses. Any other value keeps the
      // listFiles order.
      int i = this.sortOrder;
      if (i == 0) {
        Collections.sort(listAsList, new FileComparator(2));
      } else if (i == 1) {
        Collections.sort(listAsList, new FileComparator(2));
        Collections.reverse(listAsList);
      } else if (i == 2) {
        Collections.sort(listAsList, new FileComparator(4));
      } else if (i == 3) {
        Collections.sort(listAsList, new FileComparator(4));
        Collections.reverse(listAsList);
      } else if (i == 4) {
        Collections.sort(listAsList, new FileComparator(3));
      } else if (i == 5) {
        Collections.sort(listAsList, new FileComparator(3));
        Collections.reverse(listAsList);
      } else if (i == 6) {
        Collections.sort(listAsList, new FileComparator(1));
      } else if (i == 7) {
        Collections.sort(listAsList, new FileComparator(1));
        Collections.reverse(listAsList);
      }
      List<EssFile> essFiles = EssFile.fromFiles(listAsList);
      // For each previously selected file, entries are scanned until the first path match, which
      // is marked checked so the selection survives a reload.
      Iterator it = this.selectedFiles.iterator();
      while (it.hasNext()) {
        EssFile essFile = (EssFile) it.next();
        int index = 0;
        while (true) {
          if (index >= essFiles.size()) {
            break;
          }
          if (essFile.path.equals(essFiles.get(index).path)) {
            essFiles.get(index).checked = true;
            break;
          }
          index++;
        }
      }
      arrayList = essFiles;
    }
    return arrayList;
  }

  @Override
  public final void onPostExecute(List<EssFile> list) {
    List<EssFile> arrayList = list;
    SelectFileByBrowserActivity selectFileByBrowserActivity = this.activity;
    if (selectFileByBrowserActivity != null) {
      // The empty view is set before setItems, so it is in place when the empty list is applied.
      if (arrayList.isEmpty()) {
        selectFileByBrowserActivity.fileListAdapter.setEmptyView(2131558478);
      }
      selectFileByBrowserActivity.currentPath = this.directoryPath;
      selectFileByBrowserActivity.fileListAdapter.setItems(arrayList);
      List list2 = selectFileByBrowserActivity.storageRoots;
      String str = selectFileByBrowserActivity.currentPath;
      List arrayList2 = new ArrayList();
      // The root at index 0 becomes "/Internal storage" and later roots become "/SD card i". For
      // example, with a second root "/storage/ABCD", the path "/storage/ABCD/Music" becomes "/SD
      // card 1/Music".
      for (int i = 0; i < list2.size(); i++) {
        if (i == 0) {
          str = str.replace((CharSequence) list2.get(i), "/Internal storage");
        } else {
          str = str.replace((CharSequence) list2.get(i), "/SD card " + i);
        }
      }
      if (!TextUtils.isEmpty(str)) {
        // Drops the first character and splits on '/': "/SD card 1/Music" gives ["SD card 1",
        // "Music"].
        arrayList2 = Arrays.asList(str.substring(1, str.length()).split("/"));
      }
      ArrayList arrayList3 = new ArrayList();
      Iterator it = arrayList2.iterator();
      while (it.hasNext()) {
        PathSegment pathSegment = new PathSegment();
        pathSegment.scrollOffset = 0;
        pathSegment.name = (String) it.next();
        arrayList3.add(pathSegment);
      }
      // There are three cases. A reset flag replaces the whole list. A deeper path appends only
      // the segments beyond the current count. Anything else trims to the new count. Segments are
      // compared by count only, never by name.
      if (selectFileByBrowserActivity.resetBreadcrumbs) {
        selectFileByBrowserActivity.breadcrumbAdapter.setItems(arrayList3);
        selectFileByBrowserActivity.resetBreadcrumbs = false;
      } else if (arrayList3.size() > selectFileByBrowserActivity.breadcrumbAdapter.items.size()) {
        List l = selectFileByBrowserActivity.breadcrumbAdapter.items;
        ArrayList arrayList4 = new ArrayList();
        if (l != null && l.size() < arrayList3.size()) {
          for (int i3 = 0; i3 < arrayList3.size(); i3++) {
            if (i3 >= l.size()) {
              arrayList4.add((PathSegment) arrayList3.get(i3));
            }
          }
        }
        BaseListAdapter adapter = selectFileByBrowserActivity.breadcrumbAdapter;
        adapter.items.addAll(arrayList4);
        // The insertion is reported from the old size. If the added items make up the whole list,
        // because it was empty before, a full refresh is also issued.
        adapter.notifyItemRangeInserted(adapter.items.size() - arrayList4.size(), arrayList4.size());
        int size = arrayList4.size();
        List list3 = adapter.items;
        if ((list3 == null ? 0 : list3.size()) == size) {
          adapter.notifyDataSetChanged();
        }
      } else {
        List l3 = selectFileByBrowserActivity.breadcrumbAdapter.items;
        int size2 = 0;
        // When the old list is longer, the loop stops at the new segment count. For example, 4 old
        // and 2 new give subList(0, 2). An empty new path leaves size2 at 0 and trims nothing.
        if (l3 != null && l3.size() > arrayList3.size()) {
          while (true) {
            if (size2 >= l3.size()) {
              size2 = 0;
              break;
            }
            if (size2 == arrayList3.size()) {
              break;
            }
            size2++;
          }
        }
        if (size2 > 0) {
          BaseListAdapter trimmedAdapter = selectFileByBrowserActivity.breadcrumbAdapter;
          trimmedAdapter.setItems(trimmedAdapter.items.subList(0, size2));
        }
      }
      RecyclerView recyclerView = selectFileByBrowserActivity.breadcrumbView;
      int lastPosition = selectFileByBrowserActivity.breadcrumbAdapter.getItemCount() - 1;
      // smooth scroll the breadcrumb bar to its last item
      if (!recyclerView.isLayoutSuppressed()) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
          Log.e(
              "RecyclerView",
              "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
        } else {
          recyclerView.smoothScrollToPosition(lastPosition);
        }
      }
      // The file list goes to the top and then down by the last breadcrumb's scrollOffset, which
      // is 0 for newly created segments. This requires at least one breadcrumb.
      selectFileByBrowserActivity.fileListView.scrollToPosition(0);
      List l4 = selectFileByBrowserActivity.breadcrumbAdapter.items;
      selectFileByBrowserActivity.fileListView.scrollBy(
          0, ((PathSegment) l4.get(l4.size() - 1)).scrollOffset);
    }
  }

  @Override
  public final void onPreExecute() {
    super.onPreExecute();
  }
}
