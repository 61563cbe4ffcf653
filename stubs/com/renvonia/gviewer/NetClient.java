// Stand-in for the video device client com.renvonia.gviewer.NetClient (native recorder/monitor SDK): no device exists, so every open fails (handle 0) and every call reports failure or no data.
package com.renvonia.gviewer;

public class NetClient {

    private static final int FAILED = -1;

    /** Opens a recording file for playback; 0 = could not open. */
    public static long RECOpenFile(String recFile) {
        return 0;
    }

    public static int RECPlay(long playHandle) {
        return FAILED;
    }

    public static int RECStop(long playHandle) {
        return FAILED;
    }

    public static int RECCloseFile(long playHandle) {
        return FAILED;
    }

    /** Copies the current frame into pixel; non-zero = no frame (imgWidth gets width, height when known). */
    public static int RECGetPlayImage(long playHandle, int rgbLength, byte[] pixel, int[] imgWidth, int rgbFormat) {
        return FAILED;
    }

    public static int RECSetPlayTime(long playHandle, int playTimeMillis) {
        return FAILED;
    }

    public static int RECPause(long playHandle, int pause) {
        return FAILED;
    }

    /** Saves the current frame as a picture; 0 = saved. */
    public static int RECCaptureBMP(long playHandle, String fileName) {
        return FAILED;
    }

    /** Bytes of sound copied into wavData. */
    public static int RECGetWavData(long playHandle, byte[] wavData, int size) {
        return 0;
    }

    /** Playback position in milliseconds. */
    public static long RECGetPlayTime(long playHandle) {
        return 0;
    }

    /** 0 = playback has ended (nothing is playing). */
    public static int RECIsPlayEnd(long playHandle) {
        return 0;
    }

    /** Opens a monitor (listen-in) session; 0 = could not connect. */
    public static long MTOpenMonitor(String ip, int port, int channel) {
        return 0;
    }

    public static int MTStartMonitor(long monitorHandle) {
        return FAILED;
    }

    public static int MTStopMonitor(long monitorHandle) {
        return FAILED;
    }

    public static int MTCloseMonitor(long monitorHandle) {
        return FAILED;
    }

    /** Fills format with format tag, channels, samples per second, bits per sample; 0 = known. */
    public static int MTGetWavFormat(long monitorHandle, int[] format) {
        return FAILED;
    }

    /** Bytes of sound copied into data. */
    public static int MTGetWavData(long monitorHandle, byte[] data, int size) {
        return 0;
    }
}
