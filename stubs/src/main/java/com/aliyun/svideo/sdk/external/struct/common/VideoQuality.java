// Stand-in for the Aliyun short-video SDK's VideoQuality: output quality levels, best (SSD) to poorest (EPD).
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoQuality {
    SSD, HD, SD, LD, PD, EPD
}
