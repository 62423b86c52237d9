// Stand-in for the Aliyun short-video SDK's VideoDisplayMode: FILL keeps the aspect ratio and pads to the output size.
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoDisplayMode {
    FILL
}
