/*
 * Records 16-bit PCM from the microphone into caller-supplied buffers. setFormat picks channels
 * and rate, startRecord opens and starts an AudioRecord, and readAudioData pulls bytes. When
 * setCalAmplitude(true) is set, each read also stores its largest absolute sample for
 * GetAmplitude. stopRecord releases the recorder, and readAudioData returns 0 before startRecord
 * or after stopRecord.
 */
package net.renvonia.common.play;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * 16-bit PCM recording from the microphone, optionally measuring the loudest sample of each read.
 */
public class MyAudioRecord {

    private int mChannels = 1;
    private int mSamplePerSec = 8000;
    private AudioRecord mAudioRecord;
    private boolean mCalAmplitude;
    private volatile int mAmplitude;

    public void setFormat(int channels, int samplePerSec) {
        mChannels = channels;
        mSamplePerSec = samplePerSec;
    }

    /**
     * Returns false when the microphone cannot be opened (no permission or no device).
     */
    public boolean startRecord() {
        // Channel counts other than 2 record as mono.
        int channelConfig = mChannels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int bufferSize = AudioRecord.getMinBufferSize(mSamplePerSec, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            return false;
        }
        try {
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mSamplePerSec, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
            // A recorder that fails to initialize is released through stopRecord, which leaves
            // mAudioRecord null so later reads return 0.
            if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                stopRecord();
                return false;
            }
            mAudioRecord.startRecording();
        } catch (SecurityException | IllegalStateException e) {
            stopRecord();
            return false;
        }
        // startRecording can leave the recorder stopped, so success is judged by the recording
        // state, not just by the absence of an exception.
        return mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }

    public void stopRecord() {
        if (mAudioRecord != null) {
            if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                mAudioRecord.stop();
            }
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    /**
     * Reads up to size bytes into buffer and returns how many were read (0 when not recording).
     */
    public int readAudioData(byte[] buffer, int size) {
        if (mAudioRecord == null) {
            return 0;
        }
        int read = mAudioRecord.read(buffer, 0, size);
        if (read > 0 && mCalAmplitude) {
            int max = 0;
            // Samples are little-endian byte pairs, and a trailing odd byte is skipped. For
            // example, bytes 0x34, 0x12 give 0x1234 = 4660, and bytes 0xFF, 0xFF give -1, so an
            // amplitude of 1.
            for (int i = 0; i + 1 < read; i += 2) {
                int sample = Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8)));
                if (sample > max) {
                    max = sample;
                }
            }
            mAmplitude = max;
        }
        // AudioRecord.read reports errors as negative codes; they become 0 here.
        return Math.max(read, 0);
    }

    public void setCalAmplitude(boolean isCal) {
        mCalAmplitude = isCal;
        // Turning measurement off clears the last value, so GetAmplitude reads 0.
        if (!isCal) {
            mAmplitude = 0;
        }
    }

    /**
     * Loudest 16-bit sample of the last read (0-32767).
     */
    public int GetAmplitude() {
        return mAmplitude;
    }
}
