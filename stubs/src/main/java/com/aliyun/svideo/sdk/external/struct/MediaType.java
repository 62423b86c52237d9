// Stand-in for the Aliyun short-video SDK's MediaType: the kind of input a crop takes.
package com.aliyun.svideo.sdk.external.struct;

public enum MediaType {
    ANY_VIDEO_TYPE
}
