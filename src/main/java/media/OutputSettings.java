/*
 * Static fields carry one conversion's choices between screens. They are process-wide, so each
 * reader sees the last value written, and they start at 0 or null.
 */
package media;

// 转换参数：首页选择的模式、裁剪范围、输入文件与输出格式/质量/尺寸
public final class OutputSettings {

    // 1 = video to MP3 (CutMP3Vid), 2 = video converter (VidCut)
    public static int mode;

    // Range in ms
    public static int startTime;
    public static int endTime;

    public static String inputPath;

    // With the dot, e.g. ".mp4"
    public static String extension;

    public static int width;
    public static int height;

    // 0 (extremely low) .. 5 (very high)
    public static int quality;
}
