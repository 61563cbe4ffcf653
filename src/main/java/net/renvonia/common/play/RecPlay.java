/*
 * Plays a recorded file through the NetClient REC native calls, draws its frames on a bound
 * VideoView and can feed its audio to AudioPlay. StartPlay opens the file and starts the inherited
 * update thread, whose updateView copies frames into the VideoDraw buffer while holding
 * lockHandle. Each redraw of the view calls onDrawVideo, which about once a second reports
 * progress and end of playback to the listener. The draw object is bound to the view set at the
 * first start, so setVideoView comes before StartPlay. StopPlay closes the handle, stops sound and
 * ends the update thread.
 */
package net.renvonia.common.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.renvonia.gviewer.NetClient;

//录像回放
public class RecPlay extends UpdateThread implements AudioPlay.AudioReader, VideoView.VViewListener{

	/**
	 * 录像回放监听接口
	 */
	public interface RecPlayListener{
		//单击事件
		public void onClick(VideoView view, int x);
		//双击事件
		public void onDbClick(VideoView view, int x);
		//更新时间
		public void onUpdatePlay(long nTime);
		//结束播放
		public void onEndPlay();
	}

	/**
	 * Shared by the update thread, the audio reader and the start/stop calls, so the handle is not
	 * closed while one of them uses it.
	 */
	private Object		lockHandle = new Object();	//线程访问句柄资源锁
	private long 		mPlayHandle = 0;           //录像回放句柄
	/**
	 * Time of the last redraw request, used to force a redraw once a second passes without a new
	 * frame.
	 */
	private long		mInvalidateTime = 0;	  //更新视屏时间
	/**
	 * Set at start so the first progress report comes about a second after playback begins.
	 */
	private long		mUpdateTime = 0;           //上次播放进度更新时间
	private String      mRecFile;                  //录像文件
	private Context 	mContext = null;
	private VideoView	mVideoView = null;
	private VideoDraw	mVideoDraw = null;
	private AudioPlay	mAudioPlay = null;
	private RecPlayListener mPlayListener = null;

	/**
	 * 构造函数
	 * @param mContext
	 * @param recFile    录像文件
	 */
	public RecPlay(Context mContext, String recFile)
	{
		this.mContext 	= mContext;
		this.mRecFile 	= recFile;
	}

	/**
	 * 绑定视图控件
	 * @param videoView   视图控件
	 */
	public void setVideoView(VideoView videoView)
	{
		mVideoView = videoView;
		mVideoView.setVideoListener(this);
	}

	/**
	 * 设置监听器
	 * @param playListener 播放监听器
	 */
	public void setPlayerListener(RecPlayListener playListener)
	{
		this.mPlayListener = playListener;
	}
	
	
	/**
	 * 开始回放录像
	 * @return 是否成功打开录像
	 */
	public boolean StartPlay()
	{
		// Any current playback is closed first, so its handle is released and not overwritten.
		StopPlay();
		//创建视频绘制
		if (mVideoDraw == null)
		{
			mVideoDraw = new VideoDraw();
			mVideoDraw.setVideoView(mVideoView);
		}
		boolean bPlay = false;
		mUpdateTime   = System.currentTimeMillis();
		synchronized (lockHandle) {
			mPlayHandle = NetClient.RECOpenFile(mRecFile);
			NetClient.RECPlay(mPlayHandle);
			// A zero handle means the file did not open: the thread is not started and false is
			// returned.
			if(mPlayHandle != 0){
				mVideoDraw.postInvalidate();
				bPlay = true;
			}
		}
		if(bPlay){
			//启动更新线程
			startUpdateThread();
		}
		return bPlay;
	}	
		
	/**
	 * 停止回放
	 * @return 是否停止了正在进行的回放
	 */
	public boolean StopPlay()
	{
		boolean bStop = false;
		synchronized (lockHandle) {
			// With no open handle nothing happens and false is returned, so repeated calls do
			// nothing.
			if(mPlayHandle != 0){
				NetClient.RECStop(mPlayHandle);
				NetClient.RECCloseFile(mPlayHandle);
				mPlayHandle = 0;
				bStop = true;
				//重置画面
				mVideoDraw.resetVideoBuf();
				mVideoDraw.postInvalidate();
				stopSound();
				//停止更新
				stopUpdateThread();
			}
		}
		return bStop;
	}
	
	/**
	 * 是否录像回放
	 */
	public boolean isViewing()
	{
		synchronized (lockHandle) {
			return (mPlayHandle != 0);
		}
	}

	/**
	 * 更新视图
	 */
	@Override
	protected void updateView()
	{
		synchronized (lockHandle) {
			if(mPlayHandle != 0)
			{
				// Out-array the native call fills; on a non-zero return, two positive entries such
				// as 704 and 576 resize the draw buffer via initVideoBuf.
				int[] 	nImgWidth = new int[2];
				nImgWidth[0] = 0;
				nImgWidth[1] = 0;
				boolean bInvalidate = false;
				int nRet = NetClient.RECGetPlayImage(mPlayHandle,
						mVideoDraw.getVideoRgbLength(),
						mVideoDraw.getVideoPixel(), nImgWidth, mVideoDraw.getVideoRgbFormat());
				if(nRet != 0)
				{
					if(nImgWidth[0] > 0 && nImgWidth[1] > 0){
						mVideoDraw.initVideoBuf(nImgWidth[0], nImgWidth[1]);
					}
				}
				else 
				{
					//重绘播放窗口
					mVideoDraw.setVideoBmpValid(true);
					mVideoDraw.postInvalidate();
					bInvalidate = true;
				}
				//长时间未取到画面时也定时重绘
				if(bInvalidate){
					mInvalidateTime = System.currentTimeMillis();
				}else if(System.currentTimeMillis() - mInvalidateTime > 1000){
					mVideoDraw.postInvalidate();
					mInvalidateTime = System.currentTimeMillis();
				}
			}
		}
	}	

	/**
	 * 声音是否开启
	 */
	public boolean isSounding()
	{
		return (mPlayHandle != 0 && mAudioPlay != null);
	}
	
	/**
	 * 开启声音
	 */
	public void playSound()
	{
		// A player is created only while playing and when none exists, so repeat calls do not
		// start a second reader.
		if(mPlayHandle != 0 && mAudioPlay == null)
		{
			mAudioPlay = new AudioPlay();
			mAudioPlay.playSound(this);
		}
	}
	
	/**
	 * 关闭声音
	 */
	public void stopSound()
	{
		if(mAudioPlay != null)
		{
			mAudioPlay.stopSound();
			mAudioPlay = null;	
		}
	}

	/**
	 * 设置录像起始时间
	 * @param nPlayTime 播放时间/秒
	 */
	public void setPlayTime(int nPlayTime)
	{
		// Seconds become milliseconds, e.g. 90 gives 90000.
		NetClient.RECSetPlayTime(mPlayHandle, nPlayTime * 1000);
	}

	/**
	 * 播放控制
	 * @param bPause  是否暂停
	 */
	public void pause(boolean bPause)
	{
		NetClient.RECPause(mPlayHandle, bPause ? 1:0);
	}

	/**
	 * 截图保存
	 * @param pngName  	png文件名
	 * @return 是否保存成功
	 */
	public boolean savePngFile(String pngName)
	{
		// A zero native result counts as success.
		return (NetClient.RECCaptureBMP(mPlayHandle,pngName) == 0);
	}

	/**
	 * 读取WAV数据
	 */
	@Override
	public int onReadWavData(byte[] wavData, int nSize) {
		synchronized(lockHandle){
			// Reads under the same lock as StopPlay, so the handle cannot be closed mid-read.
			return NetClient.RECGetWavData(mPlayHandle, wavData, nSize);
		}
	}

	/**
	 * 重绘视屏窗口
	 */
	@Override
	public void onDrawVideo(Canvas canvas, int cx, int cy, Paint videoPaint) {
		if(mVideoDraw!=null){
			mVideoDraw.onDrawVideo(canvas, cx, cy, videoPaint);
		}
		//判断更新
		long nTime = System.currentTimeMillis();
		// Example: a redraw at 3400 ms after a report at 2500 ms is skipped; one at 3500 ms
		// reports.
		if (nTime - mUpdateTime >= 1000) 
		{
			if(mPlayListener != null)
			{
				//更新播放进度
				long nPlayTime = NetClient.RECGetPlayTime(mPlayHandle);
				// Divided by 1000, the same unit conversion setPlayTime applies in reverse.
				mPlayListener.onUpdatePlay(nPlayTime/1000);
				//判断播放结束
				int nPlayEnd = NetClient.RECIsPlayEnd(mPlayHandle);
				// A zero result from RECIsPlayEnd is taken as the end of playback.
				if(nPlayEnd == 0)
				{
					mPlayListener.onEndPlay();
				}
			}
			// Refreshed even with no listener, keeping the one-second spacing.
			mUpdateTime = System.currentTimeMillis();
		}
	}

	/**单击事件*/
	@Override
	public void onClick(VideoView mVideoView, int videoIndex) {
		if(mPlayListener != null)
		{
			mPlayListener.onClick(mVideoView, videoIndex);
		}
	}

	/**双击事件*/
	@Override
	public void onDbClick(VideoView mVideoView, int videoIndex) {
		if(mPlayListener != null)
		{
			mPlayListener.onDbClick(mVideoView, videoIndex);
		}
	}

	/**
	 * Move gestures are accepted from the view but ignored during playback.
	 */
	@Override
	public void onMoveDown(VideoView mVideoView, int videoIndex) { }
	@Override
	public void onMoveLeft(VideoView mVideoView, int videoIndex) { }
	@Override
	public void onMoveRight(VideoView mVideoView, int videoIndex) { }
	@Override
	public void onMoveStop(VideoView mVideoView, int videoIndex) { }
	@Override
	public void onMoveUp(VideoView mVideoView, int videoIndex) { }
}
