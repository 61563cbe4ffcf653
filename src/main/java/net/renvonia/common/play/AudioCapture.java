/*
 * Captures audio with reference counting, so several callers can share one recorder. The first
 * startCapture builds a MyAudioRecord at the sample rate given to the constructor and starts a
 * background thread. Every 10 ms that thread reads up to 320 bytes and passes any data it gets to
 * the registered listener. Recording stops only when stopCapture calls balance startCapture calls.
 * lockRecord keeps a read from running while stopRecord tears the recorder down.
 */
package net.renvonia.common.play;

public class AudioCapture { 
    private Object lockRecord = new Object();
    private AudioRecordThread mRecordThread = null;
    
	private MyAudioRecord mAudioRecord = null;
	private AudioCaptureListener mCaptureListener = null;		//音频采集监听
	private int mSamplePerSec = 0;
    /**
     * Counts startCapture calls not yet balanced by stopCapture. Recording stops only when this
     * count returns to zero.
     */
    private long mRefCount = 0;    

    public interface AudioCaptureListener {
        public int onCaptureData(byte[] data, int dataLen);
    }
      
    public AudioCapture(int samplePerSec) {
    	mSamplePerSec = samplePerSec;
    }

    //设置音频采集回调
    public synchronized void SetCaptureListener(AudioCaptureListener listener) {
    	mCaptureListener = listener;
    }

    /**
     * Each call adds a reference, even when recording is already running. In that case startRecord
     * returns false although capture continues: two calls return true, then false.
     */
    public synchronized boolean startCapture() {
    	mRefCount++;

        return startRecord();
    }

    /**
     * Two starts need two stops. Going from 2 to 1 leaves recording on; going from 1 to 0 stops
     * it.
     */
    public synchronized boolean stopCapture() {
        mRefCount--;
        if (mRefCount == 0) {
            stopRecord();
        }
    	
    	return true;
    }

    public void  setCalAmplitude(boolean isCal) {
    	if (mAudioRecord != null) {
            mAudioRecord.setCalAmplitude(isCal);
    	}
    }
    		
    //获取音频振幅
    public synchronized int GetAmplitude() {
    	if (mAudioRecord != null) {
    		return mAudioRecord.GetAmplitude();
    	}
    	else {
    		return 0;
    	}
    }

    /**
     * Returns false and does nothing if a recorder already exists. The polling thread starts only
     * after the recorder reports success.
     */
    public synchronized boolean startRecord() {
    	boolean retVal = false;
    	
    	if (mAudioRecord == null) {
    		mAudioRecord = new MyAudioRecord();
    		
    		mAudioRecord.setFormat(1, mSamplePerSec);
    		retVal = mAudioRecord.startRecord();
    		if (retVal) {
           		startRecordThread();
    		}
    	}
        return retVal;
    }
    
    public synchronized void stopRecord() {
    	if (mAudioRecord != null) {
       		// The thread is told to exit first. The recorder is then stopped and cleared under
       		// lockRecord, so a read already running in the thread finishes before the recorder
       		// goes away, and later reads see null.
       		stopRecordThread();
    		synchronized (lockRecord) {
    			mAudioRecord.stopRecord();
    			mAudioRecord = null;	
			}
    	}
    }

    private void startRecordThread() {
    	if (mRecordThread == null) {
    		mRecordThread = new AudioRecordThread();
    		mRecordThread.start();
    	}
    }
    
    private void stopRecordThread() {
    	if (mRecordThread != null) {
    		mRecordThread.setExit(true);
    		AudioRecordThread t = mRecordThread;
    		mRecordThread = null;
    		t.interrupt();
    	}
    }
    
    class AudioRecordThread extends Thread {
    	private boolean isExit = false;

    	public void setExit(boolean isExit) {
    		this.isExit = isExit;
    	}

    	public void run() {
    		// One 320-byte buffer is reused for every read, so a listener must copy whatever it
    		// keeps before it returns.
    		byte[] buffer = new byte[320];
    		while (!isExit) {
    			try {
    				//休眠10ms
                    Thread.sleep(10);

                	int size = 0;
                    synchronized (lockRecord) { 
                    	if (mAudioRecord != null) {
                    		size = mAudioRecord.readAudioData(buffer, buffer.length);
                    	}
                    }
                    
                    // size stays 0 once the recorder has been cleared, so no data reaches the
                    // listener after stopRecord.
                    if (size > 0 && mCaptureListener != null) {
			    		mCaptureListener.onCaptureData(buffer, size);
			    	}
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
    		}
    		isExit = true;
    	}
    }
}
