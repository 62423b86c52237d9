/*
 * Models one listed file or folder: its absolute path, whether it is a directory, the picker's
 * check state, and folder counts stored as strings that stay null until counted. It is Parcelable
 * so the selection can travel inside an Intent, and all five fields go into the parcel. It does
 * not override equals, so lists compare these objects by identity.
 */
package valvidor.videotomp3converter.mediaconverter.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A file or folder as the picker lists it and hands it on (Parcelable, for the merge screen).
 */
public class EssFile implements Parcelable {

    public String path;
    public boolean isDirectory;
    public boolean checked;
    public String childFileCount;
    public String childFolderCount;

    public EssFile(File file) {
        path = file.getAbsolutePath();
        isDirectory = file.isDirectory();
    }

    /**
     * Must read in the same order writeToParcel writes: path, directory flag, checked, file count,
     * folder count. Reordering either side scrambles the fields.
     */
    protected EssFile(Parcel in) {
        path = in.readString();
        isDirectory = in.readByte() != 0;
        checked = in.readByte() != 0;
        childFileCount = in.readString();
        childFolderCount = in.readString();
    }

    /**
     * The name is recomputed from path on every call.
     */
    public String getName() {
        return new File(path).getName();
    }

    /**
     * Keeps the input order and wraps each File once.
     */
    public static List<EssFile> fromFiles(List<File> files) {
        List<EssFile> essFiles = new ArrayList<>();
        for (File file : files) {
            essFiles.add(new EssFile(file));
        }
        return essFiles;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (isDirectory ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(childFileCount);
        dest.writeString(childFolderCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EssFile> CREATOR = new Creator<EssFile>() {
        @Override
        public EssFile createFromParcel(Parcel in) {
            return new EssFile(in);
        }

        @Override
        public EssFile[] newArray(int size) {
            return new EssFile[size];
        }
    };
}
