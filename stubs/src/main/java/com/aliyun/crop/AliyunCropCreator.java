// Stand-in for the Aliyun crop SDK's AliyunCropCreator: hands out a crop job that runs Debian's `ffmpeg` (on PATH).
package com.aliyun.crop;

import android.content.Context;

import com.aliyun.crop.supply.AliyunICrop;

public class AliyunCropCreator {
    public static AliyunICrop createCropInstance(Context context) {
        return new FFmpegCrop();
    }
}
