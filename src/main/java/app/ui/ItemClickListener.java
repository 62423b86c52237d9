/*
 * Turns a tap on a list row into an action, and the kind of action depends on the type code. Codes
 * 0 and 1 read the "_data" path at the tapped cursor row and open a player screen with it. Code 2
 * passes the row on to a spinner and closes its popup. Code 3 opens the album screen for a bucket
 * name. Code 4 picks one of two cutting screens based on OutputSettings.mode. Any other code
 * finishes a selection in a DropdownTextView. The target is cast to the class that its code
 * expects, so the caller must pair each object with the right code.
 */
package app.ui;

import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import input.DropdownTextView;

import valvidor.videotomp3converter.mediaconverter.cutaudiomedia.CutMP3Vid;
import valvidor.videotomp3converter.mediaconverter.fgallery.FolderList;
import valvidor.videotomp3converter.mediaconverter.fgallery.Videowise;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.MyPlayer;
import valvidor.videotomp3converter.mediaconverter.myaudio.AudioSelect;
import valvidor.videotomp3converter.mediaconverter.vidcon.VidCut;
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyPlayer;
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyVideo;

import media.OutputSettings;

import widget.DropDownListPopup;
import widget.SpinnerDropDownPopup;

/**
 * The type code decides both the branch and the class the target is cast to, so a wrong pairing
 * throws ClassCastException on the first tap.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final Object target;

    public ItemClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        String path;
        AudioSelect mainActivity;
        Intent intent;
        Cursor cursor;
        switch (this.type) {
            case 0:
                mainActivity = (AudioSelect) this.target;
                intent = new Intent(mainActivity, MyPlayer.class);
                cursor = mainActivity.adapter.cursor;
                // When the cursor is empty, the player still starts, but its "video_path" extra is
                // the empty string.
                path = "";
                if (cursor.getCount() != 0) {
                    // The tapped list position is used directly as the cursor row, so the list
                    // must show the cursor rows in the same order.
                    cursor.moveToPosition(i);
                    path = cursor.getString(cursor.getColumnIndex("_data"));
                }
                intent.putExtra("video_path", path);
                mainActivity.startActivity(intent);
                return;
            case 1:
                VidMyVideo videoActivity = (VidMyVideo) this.target;
                intent = new Intent(videoActivity, VidMyPlayer.class);
                cursor = videoActivity.adapter.cursor;
                path = "";
                if (cursor.getCount() != 0) {
                    cursor.moveToPosition(i);
                    path = cursor.getString(cursor.getColumnIndex("_data"));
                }
                intent.putExtra("video_path", path);
                videoActivity.startActivity(intent);
                return;
            case 2:
                SpinnerDropDownPopup listPopupWindow = (SpinnerDropDownPopup) this.target;
                listPopupWindow.spinner.setSelection(i);
                // setSelection on its own only changes the selected row. The click is replayed
                // only when a listener is attached, and the row id comes from the popup's adapter.
                if (listPopupWindow.spinner.getOnItemClickListener() != null) {
                    AdapterView adapterView2 = listPopupWindow.spinner;
                    adapterView2.performItemClick(view, i, listPopupWindow.adapter.getItemId(i));
                }
                listPopupWindow.dismiss();
                return;
            case 3:
                FolderList foldergallery = (FolderList) this.target;
                Intent imgintent = new Intent(foldergallery.activity, Videowise.class) ;
                Log.e("==name ", "==name " + ((String) foldergallery.bucketNames.get(i)));
                // The tapped position indexes bucketNames directly, so that list must match the
                // row order of the folder list.
                imgintent.putExtra("album", (String) foldergallery.bucketNames.get(i));
                foldergallery.startActivity(imgintent);
                return;
            case 4:
                // Only mode 2 opens VidCut; mode 1 and every other value, such as 0, open
                // CutMP3Vid with the same "path" extra.
                int outputType = OutputSettings.mode;
                Videowise videowise = (Videowise) this.target;
                if (outputType == 1) {
                    intent = new Intent(videowise, CutMP3Vid.class);
                    intent.putExtra("path", videowise.videoAdapter.getPath(i));
                    videowise.startActivity(intent);
                } else if (outputType == 2) {
                    Intent intent2 = new Intent(videowise, VidCut.class);
                    intent2.putExtra("path", videowise.videoAdapter.getPath(i));
                    videowise.startActivity(intent2);
                } else {
                    intent = new Intent(videowise, CutMP3Vid.class);
                    intent.putExtra("path", videowise.videoAdapter.getPath(i));
                    videowise.startActivity(intent);
                }
                return;
            default:
                DropdownTextView spinner = (DropdownTextView) this.target;
                Object selectedItem;
                // A negative position means no row was given. The item then comes from the popup's
                // list while it is showing, and is null when it is hidden.
                if (i < 0) {
                    DropDownListPopup popup = spinner.popup;
                    boolean isShowing = popup.popupWindow.isShowing();
                    if (!isShowing) {
                        selectedItem = null;
                    } else {
                        selectedItem = popup.listView.getSelectedItem();
                    }
                } else {
                    selectedItem = spinner.getAdapter().getItem(i);
                }

                // The selection is applied before any listener runs, and it can be null, so
                // applySelection must accept a null item.
                DropdownTextView.applySelection(spinner, selectedItem);
                AdapterView.OnItemClickListener itemClickListener = spinner.getOnItemClickListener();
                DropDownListPopup listPopup = spinner.popup;
                if (itemClickListener != null) {
                    // fall back to the popup's current selection when no row view or position was given
                    if (view == null || i < 0) {
                        View selectedView = listPopup.popupWindow.isShowing() ? listPopup.listView.getSelectedView() : null;
                        // If the popup is hidden, the listener gets position -1, id Long.MIN_VALUE
                        // and a null view, which matches the list's own "no selection" values.
                        i = !listPopup.popupWindow.isShowing() ? -1 : listPopup.listView.getSelectedItemPosition();
                        j = !listPopup.popupWindow.isShowing() ? Long.MIN_VALUE : listPopup.listView.getSelectedItemId();
                        view = selectedView;
                    }
                    // The listener receives the popup's ListView as the parent, not the dropdown
                    // text view.
                    itemClickListener.onItemClick(listPopup.listView, view, i, j);
                }
                // The popup is closed even when no listener is attached.
                listPopup.dismiss();
                return;
        }
    }
}
