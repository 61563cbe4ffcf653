/*
 * Runs a native network audio monitor through NetClient and plays what it receives. startMonitor
 * opens a session and keeps its handle, starts a retry thread and asks for sound. initSound
 * fetches the stream format and starts AudioPlay with this object as its reader, so playback pulls
 * data through onReadWavData. If the format is not available yet, the thread retries once a second
 * until playback starts. stopMonitor stops the thread and playback before closing the native
 * session.
 */
package net.renvonia.common.play;

import android.os.Handler;
import android.os.Message;

import com.renvonia.gviewer.NetClient;

public class Monitor implements AudioPlay.AudioReader {
	public static final int MSG_Monitor_STOP = 1;

	private MonitorListener mMonitorListener = null;

	/**
	 * Handle of the native session. Zero means no session, and it guards startMonitor, stopMonitor
	 * and playSound.
	 */
	private long mMonitorHandle = 0;
	private AudioPlayThread mPlayThread = null;
	
    private Object mLockAudioPlay = new Object();
    private AudioPlay mAudioPlay = new AudioPlay();
    private boolean mIsAudioSounding = false;
    private boolean mIsAudioPlay = false;
    

    public interface MonitorListener {
    	public void onStop();
    }

    public void setMonitorListener(MonitorListener listener) {
    	mMonitorListener = listener;
    }
    
    //发送消息：监听停止
    public void sendStopMonitorMsg() {
        Message m = Message.obtain();
        m.what = MSG_Monitor_STOP;
        
        mHandler.sendMessage(m);
    }
    
    public boolean startMonitor(String ip, int port) {
    	boolean retVal = false;
    	if (mMonitorHandle == 0) {
    		//打开并启动Monitor
    		mMonitorHandle = NetClient.MTOpenMonitor(ip, port, 0);
    		NetClient.MTStartMonitor(mMonitorHandle);
    		// The play thread and sound start only when opening returned a non-zero handle.
    		// Otherwise startMonitor returns false.
    		if (mMonitorHandle != 0) {
	    		
	    		//启动播放线程
	    		startAudioPlayThread();
	    		
	    		//播放接收到的音频数据
	    		playSound();
	    		retVal = true;
    		}
    	}
    	return retVal;
    }

    public boolean stopMonitor() {
    	boolean retVal = false;
    	if (mMonitorHandle != 0) {
    		//暂停播放
    		stopSound();
    		
    		//关闭监听
    		NetClient.MTStopMonitor(mMonitorHandle);
    		NetClient.MTCloseMonitor(mMonitorHandle);
    		mMonitorHandle = 0;
    		retVal = true;
    	}
    	
    	return retVal;
    }
    
    /**
     * Asks the session for four format values and passes them to AudioPlay in order. A return of 0
     * means success; any other value leaves the format unset and returns false.
     */
    protected boolean getWavFormat() {
    	int[] arr = new int[4];
    	if (NetClient.MTGetWavFormat(mMonitorHandle, arr) == 0) {
            mAudioPlay.setWavFormat(arr[0], arr[1], arr[2], arr[3]);
            return true;
    	}
    	else {
            return false;
    	}
    }
    
    /**
     * mIsAudioPlay records that sound is wanted. mIsAudioSounding stays false until initSound
     * succeeds, which is the state the play thread looks for when it retries.
     */
    public void playSound() {
    	if (mMonitorHandle != 0) {
            synchronized (mLockAudioPlay) {
        		mIsAudioPlay = true;
        		mIsAudioSounding = false;

        		initSound();
            }
    	}
    }
    
    /**
     * The play thread is stopped before AudioPlay so it cannot call initSound again afterwards.
     * Both flags are cleared under the same lock the thread uses.
     */
    public void stopSound() {
        synchronized (mLockAudioPlay) {
	        if (mAudioPlay != null) {
	        	stopAudioPlayThread();
		        
	            mAudioPlay.stopSound();
	        	mIsAudioPlay = false;
	        	mIsAudioSounding = false;
	        }
        }
    }

    public void initSound() {
    	if (getWavFormat()) {
        	mIsAudioSounding = true;
            mAudioPlay.playSound(this);        		
    	}
    }

  //音频播放初始化线程
    private class AudioPlayThread extends Thread {
    	private boolean isExit = false;
    	
    	public void setExit(boolean isExit) {
    		this.isExit = isExit;
    	}
    	
    	/**
    	 * Wakes once per second and, under mLockAudioPlay, retries initSound while playback is
    	 * wanted but not yet sounding.
    	 */
    	public void run() {
    		while (!isExit) {
    			try {
    				Thread.sleep(1000);
    	            synchronized (mLockAudioPlay) {
    	            	if (mIsAudioPlay && !mIsAudioSounding) {
    	            		initSound();
    	            	}
    	            }
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
    			
    			//音频播放正在进行且线程已要求退出
            	if (mIsAudioSounding && isExit) {
            		break;
            	}
    		}
    		
    		isExit = true;
    	}
    }
    
    private void startAudioPlayThread() {
    	if (mPlayThread == null) {
        	mPlayThread = new AudioPlayThread();
        	mPlayThread.start();
    	}
    }
    
    private void stopAudioPlayThread() {
    	if (mPlayThread != null) {
    		mPlayThread.setExit(true);
    		AudioPlayThread t = mPlayThread;
    		mPlayThread = null;
    		t.interrupt();
    	}
    }
    //播放线程End
    
    public int onReadWavData(byte[] data, int dataLen) {
        // Reads from the session of the current handle, which is 0 once stopMonitor has run.
        return NetClient.MTGetWavData(mMonitorHandle, data, dataLen);
    }

    public boolean isMonitor() {
    	return (mMonitorHandle != 0);
    }
   
    /**
     * Created without a Looper argument, this Handler binds to the thread that constructs the
     * Monitor. onStop therefore runs on that thread, whichever thread called sendStopMonitorMsg.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
        	switch (msg.what) {
        		case MSG_Monitor_STOP:
        			if (mMonitorListener != null) {
        				mMonitorListener.onStop();
        			} 
    				break;
    			default:
    				break;
    		}
        }
	};
}
