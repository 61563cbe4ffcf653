/*
 * Holds one snapshot of a download's total and received sizes and formats them for display.
 * getDataSize scales a raw size into 1024-based units, which toString uses for both values.
 */
package com.zaldavik.utils.download.model;

import java.text.DecimalFormat;

public class ProgressEvent {
    private long mTotal;
    private long mProgress;

    public ProgressEvent(long total, long progress) {
        mTotal = total;
        mProgress = progress;
    }


    /**
     * 转换文件大小
     */
    public  static String getDataSize(long size) {
        // The "###.00" pattern always prints two decimals, so 1536 bytes becomes 1.5 and then
        // "1.50KB".
        DecimalFormat format = new DecimalFormat("###.00");
        long kb = 1024;
        long mb = (kb * 1024);
        long gb = (mb * 1024);
        long tb = (gb * 1024);
        // Sizes of 1024 GB or more return "error" instead of a formatted value.
        if (size >= tb) {
            return "error";
        } else if (size >= gb) {
            return format.format(size / (float) gb) + "GB";
        } else if (size >= mb) {
            float f = (float) size / mb;
            return format.format(f) + "MB";
        } else if (size >= kb) {
            float f = (float) size / kb;
            return format.format(f) + "KB";
        } else {
            // Sizes under 1024 are printed as a whole number, without decimals.
            return size + "bytes";
        }
    }

    public long getTotal() {
        return mTotal;
    }

    public long getProgress() {
        return mProgress;
    }

    public boolean isNotDownloadFinished() {
        // Exact equality is the only finished state, so progress past the total also counts as not
        // finished.
        return mTotal != mProgress;
    }


    public long getTotalFileKbSize() {
        return getKB(mTotal);
    }

    private long getKB(long size) {
        // Integer division truncates, so 1500 bytes gives 1.
        return size / 1024;
    }

    public long getCurrentFileKbSize() {
        return getKB(mProgress);
    }

    @Override
    public String toString() {
        return "文件总大小：" + getDataSize(mTotal) + "当前进度是" + getDataSize(mProgress);
    }
}
