package mediaui;

// 媒体信息数据实体类
public final class MediaItem {
    /**
     * onBindViewHolder dereferences path, so path must be set before binding.
     */
    public String title; // 标题
    public String path;  // 文件路径
    public String info;  // 其他信息
}
