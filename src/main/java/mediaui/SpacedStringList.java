/*
 * Prints each string after one space, so ["-i", "a.mp3"] becomes " -i a.mp3" and an empty list
 * gives "".
 */
package mediaui;

import java.util.ArrayList;

// 格式化字符串列表，使用空格作为分割符
public final class SpacedStringList extends ArrayList<String> {

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        for (String str : this) {
            sb.append(" ").append(str);
        }
        return sb.toString();
    }
}
