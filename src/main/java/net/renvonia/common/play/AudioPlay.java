/*
 * Streams PCM from an AudioReader into an AudioTrack. setWavFormat stores the format; playSound
 * stops any earlier playback, opens a track sized to the platform's minimum buffer and starts a
 * thread that copies reader output into it; stopSound ends that thread and releases the track.
 * Both playback methods are synchronized, so a start and a stop never interleave.
 */
package net.renvonia.common.play;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays PCM sound pulled from an AudioReader on a background thread.
 */
public class AudioPlay {

    /**
     * Source of the PCM data: fills wavData with up to nSize bytes and returns how many it wrote.
     */
    public interface AudioReader {
        int onReadWavData(byte[] wavData, int nSize);
    }

    private static final int DEFAULT_BUFFER = 4096;

    private int mChannels = 1;
    private int mSamplesPerSec = 8000;
    private int mBitsPerSample = 16;
    private AudioTrack mAudioTrack;
    private volatile Thread mPlayThread;

    /**
     * Sets the PCM format in WAVEFORMATEX order: format tag (1 = PCM), channels, samples per
     * second and bits per sample.
     */
    public void setWavFormat(int formatTag, int channels, int samplesPerSec, int bitsPerSample) {
        // The values take effect at the next playSound; a track already playing keeps its format.
        mChannels = channels;
        mSamplesPerSec = samplesPerSec;
        mBitsPerSample = bitsPerSample;
    }

    public synchronized void playSound(final AudioReader reader) {
        stopSound();
        // Any channel count other than 2 plays as mono, and any depth other than 8 bits plays as
        // 16-bit PCM.
        int channelConfig = mChannels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int encoding = mBitsPerSample == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = AudioTrack.getMinBufferSize(mSamplesPerSec, channelConfig, encoding);
        // getMinBufferSize returns a negative error code for parameters the device does not
        // support; 4096 bytes is used in that case.
        if (bufferSize <= 0) {
            bufferSize = DEFAULT_BUFFER;
        }
        final AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, mSamplesPerSec, channelConfig,
                encoding, bufferSize, AudioTrack.MODE_STREAM);
        track.play();
        mAudioTrack = track;
        // The read buffer matches the track buffer, so each reader call asks for at most one track
        // buffer of bytes.
        final byte[] buffer = new byte[bufferSize];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread self = Thread.currentThread();
                // The loop runs only while mPlayThread still names this thread; stopSound, or a
                // later playSound through it, clears the field and so ends the loop.
                while (mPlayThread == self) {
                    int size = reader.onReadWavData(buffer, buffer.length);
                    if (size > 0) {
                        track.write(buffer, 0, size);
                    } else {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
            }
        }, "AudioPlay");
        mPlayThread = thread;
        thread.start();
    }

    public synchronized void stopSound() {
        Thread thread = mPlayThread;
        mPlayThread = null;
        if (thread != null) {
            thread.interrupt();
        }
        if (mAudioTrack != null) {
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }
}
