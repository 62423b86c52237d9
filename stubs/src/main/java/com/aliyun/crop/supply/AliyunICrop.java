// Stand-in for the Aliyun crop SDK's AliyunICrop: one crop/transcode job. startCrop() returns a negative code when
// the job did not start.
package com.aliyun.crop.supply;

import com.aliyun.crop.struct.CropParam;

public interface AliyunICrop {
    void setCropCallback(CropCallback callback);

    void setCropParam(CropParam param);

    int startCrop();

    void cancel();

    void dispose();
}
