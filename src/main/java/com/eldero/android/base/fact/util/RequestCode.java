/*
 * Request codes that tell apart the results of picking or capturing images, video and audio for
 * attachments.
 */
package com.eldero.android.base.fact.util;

/**
 * 选取与拍摄附件的请求码
 */
public class RequestCode {
    public static final int PICK_IMAGE = 101;
    public static final int CAPTURE_IMAGE = 102;
    public static final int PICK_VIDEO = 103;
    public static final int CAPTURE_VIDEO = 104;
    public static final int PICK_AUDIO = 105;
}
