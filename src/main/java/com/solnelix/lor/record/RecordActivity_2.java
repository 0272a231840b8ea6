/*
 * Lets the user play an accompaniment MP3 over a scrollable waveform and record the microphone on
 * top of it. initViews reads the RecordBean from the intent. A server item (id above zero) goes
 * through prepareTempFile, which reuses a cached MP3 or starts a download. A local file is
 * accepted only after the isStereo44100 check. Both paths end in loadAudio, which builds the
 * waveform and the shared MediaPlayer. Touch, fling and draw callbacks change scrollOffset,
 * targetOffset, flingVelocity and manualScroll, and updateWaveform turns them into one animation
 * step per call, while startRecording restarts the accompaniment and writes raw 16-bit mono PCM to
 * AppConfig.recordFilePath.
 */
package com.solnelix.lor.record;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecordBean;
import com.solnelix.lor.dao.RecordDao;
import com.solnelix.lor.play.PlayerManager;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.DebugLog;
import com.solnelix.lor.utils.FileHelper;
import com.solnelix.lor.utils.HHTools;
import com.solnelix.lor.utils.PrefsUtils;
import com.solnelix.lor.waveview.WaveformData;
import com.solnelix.lor.waveview.WaveformTouchListener;
import com.solnelix.lor.waveview.WaveformView_2;
import com.solnelix.lor.widget.AlertDialogBuilder;
import com.solnelix.lor.widget.RoundProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.Timer;

import nobleworks.libmpg.MP3Decoder;

public class RecordActivity_2 extends BaseActivity implements
		View.OnClickListener, WaveformTouchListener,
		CompoundButton.OnCheckedChangeListener,
		SeekBar.OnSeekBarChangeListener {
	/**
	 * Cleared by onDestroy; startRecording's loop checks it on every pass, so clearing it from
	 * another thread ends the take.
	 */
	boolean recording = false;
	/**
	 * True while a finger controls the waveform; setScrollOffset and the fling and easing part of
	 * updateWaveform do nothing while it is set.
	 */
	boolean manualScroll = true;
	boolean playing;
	/**
	 * Set only after loadAudio has prepared the player; all four waveform touch callbacks ignore
	 * input while it is false, and startRecording clears it.
	 */
	boolean waveformReady = false;

	/**
	 * Pixel offset the view eases toward when not flinging; scrollOffset is the offset actually
	 * drawn.
	 */
	int targetOffset;
	/**
	 * Fling speed; each updateWaveform step moves flingVelocity / 30 pixels and shrinks it by 80
	 * toward zero.
	 */
	int flingVelocity;
	private int playStartMs;
	private int playEndMs;
	private int viewWidth;
	private int startOffset;
	private int maxOffset;
	private int minBound;
	private int maxBound;
	/**
	 * Milliseconds added to the player's position to get the position in the whole file; non-zero
	 * only when the player holds a byte-range segment.
	 */
	private int playOffset;
	int scrollOffset;
	int downloadCount = 0;

	private float density;
	private float touchDownX;
	private long touchDownTime;

	private boolean useSegmentPlayback;

	Timer progressTimer;
	SeekBar volumeBar;
	MediaPlayer player;
	private AudioManager audioManager;
	private WaveformData waveformData;

	File tempFile;
	File recordFile;
	FileHelper fileHelper;
	String audioPath;
	String tempPath;
	String tempMp3Path;

	RecordBean recordInfo;

	TextView timeView;
	TextView durationView;
	TextView remainingView;
	ToggleButton playToggle;
	ToggleButton recordToggle;
	RecordPointView recordPointView;
	RoundProgressBar progressRing;

	private TextView headsetHintView;
	private View backButton;
	private WaveformView_2 waveformView;
	private File tempMp3File;

	Handler handler = new RecordHandler2(this);
	Runnable positionTask = new PositionTask(this);

	/**
	 * Sets the target that updateWaveform eases toward, ignored during a manual drag, and clamps
	 * it so the view's centre stays within the waveform. Example: maxOffset 1000, viewWidth 400
	 * and offset 900 give 1000 - 200 = 800.
	 */
	private void setScrollOffset(int offset) {
		if (manualScroll) {
			return;
		}
		targetOffset = offset;
		// 上控制边
		if (targetOffset + viewWidth / 2 > maxOffset) {
			targetOffset = maxOffset - viewWidth / 2;
		}
		// 下控制边
		if (targetOffset < 0) {
			targetOffset = 0;
		}
	}

	/**
	 * Each call counts one attempt and hands the destination file and bean to DownloadCallback2,
	 * which RecordDao is given for this record id.
	 */
	final void downloadTempFile(RecordBean bean, File destFile) {
		downloadCount++;
		DownloadCallback2 callback = new DownloadCallback2(this, destFile,
				bean);
		RecordDao.downloadRecordFile(bean.getId(), callback);
	}

	/**
	 * Flag 0 sets the music stream level without showing any system volume UI.
	 */
	private void setVolume(int volume) {
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	private void initViews() {
		// Stops any app-wide playback first so it does not play over this page's accompaniment.
		PlayerManager.stopPlayback();

		recordInfo = (RecordBean) getIntent().getSerializableExtra("bean");
		// Cache names are keyed by record id, so prepareTempFile can find an MP3 finished earlier
		// for the same id.
		tempPath = AppConfig.cacheDir + "/" + recordInfo.getId() + ".temp";
		tempMp3Path = AppConfig.cacheDir + "/" + recordInfo.getId() + "temp.mp3";
		playToggle = (ToggleButton) findViewById(R.id.play);
		playToggle.setOnCheckedChangeListener(this);

		headsetHintView = (TextView) findViewById(R.id.headset_hint);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		progressRing = (RoundProgressBar) findViewById(R.id.progress);
		progressRing.setOnClickListener(this);

		timeView = (TextView) findViewById(R.id.time_current);
		durationView = (TextView) findViewById(R.id.time_duration);
		recordPointView = (RecordPointView) findViewById(R.id.recordpoint);
		remainingView = (TextView) findViewById(R.id.time_remaining);

		volumeBar = (SeekBar) findViewById(R.id.karaoke_seekbar);
		volumeBar.setOnSeekBarChangeListener(this);
		// The saved volume is stored as a string and must parse as an integer. setVolume applies
		// it, and syncVolumeBar then reads back the level the stream actually took, so the bar
		// shows that value.
		String savedVolume = PrefsUtils.getSavedVolume();
		if (savedVolume != null) {
			int volume = Integer.parseInt(savedVolume);
			volumeBar.setProgress(volume);
		}
		setVolume(volumeBar.getProgress());
		syncVolumeBar();

		recordToggle = (ToggleButton) findViewById(R.id.record);
		recordToggle.setOnCheckedChangeListener(this);

		waveformView = (WaveformView_2) findViewById(R.id.waveform);
		waveformView.setTouchListener(this);

		// Long.valueOf throws NumberFormatException for a non-numeric id; ids above zero take the
		// download path, others point at a local file.
		long id = Long.valueOf(recordInfo.getId());
		backButton = findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);

		DebugLog.log("myAudioRecorder", " id: " + id);
		if (id > 0) {
			prepareTempFile();
		} else {
			// Local files need no download, so the progress ring is hidden and loadAudio runs at
			// once; a file failing the check only gets a notice dialog, and no player is created.
			if (isStereo44100()) {
				if (progressRing != null) {
					progressRing.setVisibility(View.GONE);
				}
				loadAudio();
			} else {
				new AlertDialogBuilder(this).init()
						.setTitle("提示")
						.setMessage("目前仅支持采样率为44100的双声道伴奏")
						.setPositiveButton("我知道了", new ConfirmListener(this))
						.show();
			}
		}
	}

	/**
	 * Acts as a toggle: pauses when playing, otherwise starts playback at the given waveform pixel
	 * with an end point picked from minBound and maxBound. Shares the activity's lock with
	 * updateWaveform and pausePlayback.
	 */
	private synchronized void playFrom(int what) {
		if (playing)
			pausePlayback();
		else
			try {
				if (player != null) {
					playStartMs = waveformView.xToMs(what);
					// Before minBound the segment stops at minBound, after maxBound it runs to
					// maxOffset, and otherwise it stops at maxBound.
					if (what < minBound) {
						playEndMs = waveformView.xToMs(minBound);
					} else if (what > maxBound) {
						playEndMs = waveformView.xToMs(maxOffset);
					} else {
						playEndMs = waveformView.xToMs(maxBound);
					}
					playOffset = 0;
					// Milliseconds become seconds, then frames, then byte offsets into the file; a
					// negative byte offset skips segment playback.
					int playStartFrame = waveformView
							.secondsToFrame(((double) playStartMs) * 0.001);
					int playEndFrame = waveformView
							.secondsToFrame(((double) playEndMs) * 0.001);
					int playStart = waveformData.timeToByte(playStartFrame);
					int playEnd = waveformData.timeToByte(playEndFrame);
					// For a segment, the player gets only the byte range, so its position counts
					// from zero and playOffset stores the start time; on failure it falls back to
					// the whole file with playOffset 0.
					if (useSegmentPlayback && playStart >= 0 && playEnd >= 0) {
						try {
							player.reset();
							player.setAudioStreamType(AudioManager.STREAM_MUSIC);
							FileInputStream wavStream = new FileInputStream(
									audioPath);
							player.setDataSource(wavStream.getFD(), playStart,
									playEnd - playStart);
							player.prepare();
							playOffset = playStartMs;
							wavStream.close();
						} catch (Exception ex) {
							System.out
									.println("Exception trying to play file subset");
							player.reset();
							player.setAudioStreamType(AudioManager.STREAM_MUSIC);
							player.setDataSource(audioPath);
							player.prepare();
							playOffset = 0;
						}
					}

					player.setOnCompletionListener(new PlaySegmentCompletionListener(
							this));
					playing = true;
					// A zero playOffset means the player holds the whole file, so it must seek to
					// the start time itself.
					if (playOffset == 0) {
						player.seekTo(playStartMs);
					}
					player.start();
					Log.w("play", "play");
				}
			} catch (Exception e) {
			}
	}

	/**
	 * Keeps a drag offset in 0..maxOffset; unlike setScrollOffset, it does not reserve half the
	 * view width, so a drag can reach further right than a fling.
	 */
	private int clampPosition(int pos) {
		if (pos < 0)
			pos = 0;
		else if (pos > maxOffset)
			pos = maxOffset;
		return pos;
	}

	private boolean isStereo44100() {
		// Opens a decoder on the bean's file path only for this check; the result decides in
		// initViews whether loadAudio runs.
		MP3Decoder decoder = new MP3Decoder(recordInfo.getFilePath());
		return decoder.c() == 44100 && decoder.b() == 2;
	}

	final void loadAudio() {
		// Returns early once the activity is finishing, before any view or player is touched.
		if (isFinishing())
			return;
		if (!audioManager.isWiredHeadsetOn()) {
			headsetHintView.setVisibility(View.VISIBLE);
		} else {
			headsetHintView.setVisibility(View.GONE);
		}
		long id = Long.valueOf(recordInfo.getId());
		// For server records, audioPath is temp.mp3 in the app's own cache directory, filled by
		// HHTools.getFileUnsafe from the bean's file path; local records use their path directly.
		if (id > 0) {
			audioPath = getCacheDir().getAbsolutePath() + "/temp.mp3";
			HHTools.getFileUnsafe(recordInfo.getFilePath(), audioPath);
		} else {
			audioPath = recordInfo.getFilePath();
		}
		try {
			// This local player shadows the field and only reads the duration; the finally block
			// releases it even when prepare fails.
			MediaPlayer player = new MediaPlayer();
			try {
				player.setDataSource(audioPath);
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				player.prepare();
				durationView
						.setText(AppUtils.formatTime(player.getDuration()));
			} finally {
				player.release();
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			// 加载到界面
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Density and frame count are set before updateWaveform, because maxOffset bounds
			// every scroll clamp.
			density = metrics.density;
			waveformData = WaveformData.load(audioPath, null);
			waveformView.setWaveformData(waveformData);
			waveformView.setDensity(density);
			maxOffset = waveformView.getFrameCount();
			updateWaveform();

			// The long-lived player used by playFrom, the play toggle and startRecording;
			// waveformReady turns true only after it is prepared, which unlocks the touch
			// callbacks.
			player = new MediaPlayer();
			player.setDataSource(audioPath);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.prepare();
			// 播放结束的监听回调
			player.setOnCompletionListener(new PlaybackCompletionListener(this));
			playToggle.setVisibility(View.VISIBLE);
			waveformReady = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * One animation step. While playing, it follows the player and sets a centred target. When not
	 * under manual control, it either advances a fling or eases scrollOffset toward targetOffset,
	 * then pushes the window to the view and requests a redraw.
	 */
	final synchronized void updateWaveform() {
		if (playing) {
			// playOffset turns a segment-relative position into a whole-file position; the text is
			// reset only when the formatted time changes.
			int current = player.getCurrentPosition() + playOffset;
			if (!AppUtils.formatTime(current).equals(timeView.getText()))
				timeView.setText(AppUtils.formatTime(current));
			int newWaveformOffset = waveformView.msToX(current);
			waveformView.scrollTo(newWaveformOffset);
			setScrollOffset(newWaveformOffset - viewWidth / 2);
		}
		if (!manualScroll) {
			if (flingVelocity != 0) {
				// Example: velocity 500 moves 16 pixels and leaves 420; speeds from -80 to 80 stop
				// at once.
				int deltaPixels = flingVelocity / 30;
				int newVelocity = flingVelocity;
				if (flingVelocity > 80) {
					newVelocity -= 80;
				} else if (flingVelocity < -80) {
					newVelocity += 80;
				} else {
					newVelocity = 0;
				}
				scrollOffset += deltaPixels;
				// 上控制边
				if (scrollOffset + viewWidth / 2 > maxOffset) {
					scrollOffset = maxOffset - viewWidth / 2;
					newVelocity = 0;
				}
				// 下控制边
				if (scrollOffset < 0) {
					scrollOffset = 0;
					newVelocity = 0;
				}
				targetOffset = scrollOffset;
				flingVelocity = newVelocity;
			} else {
				// Moves a tenth of the gap per step, at least one pixel: a gap of 55 moves 5, a
				// gap of 7 moves 1.
				int offsetDelta = scrollOffset - targetOffset;
				if (offsetDelta > 10) {
					offsetDelta = offsetDelta / 10;
				} else if (offsetDelta > 0) {
					offsetDelta = 1;
				} else if (offsetDelta < -10) {
					offsetDelta = offsetDelta / 10;
				} else if (offsetDelta < 0) {
					offsetDelta = -1;
				} else {
					offsetDelta = 0;
				}
				scrollOffset -= offsetDelta;
			}
		}
		waveformView.setWindow(minBound, maxBound, scrollOffset);
		waveformView.invalidate();
	}

	/**
	 * Reuses a finished MP3 in AppConfig.cacheDir when one exists for this id; otherwise creates
	 * the empty .temp file and starts the download.
	 */
	private void prepareTempFile() {
		File wholeDir = new File(AppConfig.cacheDir);
		if (!wholeDir.exists() || !wholeDir.isDirectory()) {
			wholeDir.mkdirs();
		}

		tempMp3File = new File(tempMp3Path);
		tempFile = new File(tempPath);

		if (tempMp3File.exists() && tempMp3File.isFile()) {
			if (progressRing != null) {
				progressRing.setVisibility(View.GONE);
			}
			// Pointing the bean at the cached MP3 makes loadAudio read that file instead of the
			// bean's earlier path.
			recordInfo.setFilePath(tempMp3Path);
			loadAudio();
		} else {
			try {
				// The record toggle is made unclickable while the download runs, so recording
				// cannot start before any audio is loaded.
				if (recordToggle != null)
					recordToggle.setClickable(false);
				tempFile.createNewFile();
				downloadTempFile(recordInfo, tempFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the current level first and raises it only while that level is below 11; the bar is
	 * synced again afterwards.
	 */
	private void volumeUp() {
		int currentVolume = syncVolumeBar();
		if (currentVolume < 11) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		}
		syncVolumeBar();
	}

	private void volumeDown() {
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				AudioManager.ADJUST_LOWER,
				AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		syncVolumeBar();
	}

	/**
	 * Reads the real music stream volume into the bar and returns it; setting the progress can
	 * fire onProgressChanged, which writes the same level back.
	 */
	private int syncVolumeBar() {
		int currentVolume;
		currentVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeBar.setProgress(currentVolume);
		return currentVolume;
	}

	/**
	 * Blocks the calling thread for the whole take. The accompaniment restarts from zero so the
	 * take lines up with its start, and waveformReady is cleared so touches cannot move playback
	 * meanwhile.
	 */
	final void startRecording() throws IOException {
		MobclickAgent.onEvent(this, "Recordpage_startRecord_times");
		DebugLog.log("myAudioRecorder", audioPath);
		waveformReady = false;
		player.seekTo(0);
		if (!player.isPlaying()) {
			player.start();
		}
		handler.sendEmptyMessage(1103);

		// 录制文件夹是否存在
		File destDir = new File(AppConfig.recordDir);
		if (!destDir.exists() || !destDir.isDirectory()) {
			destDir.mkdirs();
		}
		// 录制文件是否存在
		recordFile = new File(AppConfig.recordFilePath);
		// Any earlier take is deleted so the new file starts empty.
		if (recordFile.exists()) {
			recordFile.delete();
		}
		recordFile.createNewFile();

		ProgressTimerTask timerTask = new ProgressTimerTask(this);
		progressTimer = new Timer();
		// The progress task runs at once and then every 500 ms until progressTimer is cancelled.
		progressTimer.schedule(timerTask, 0, 500);
		FileOutputStream fos = new FileOutputStream(recordFile);
		BufferedOutputStream bos = new BufferedOutputStream(fos);
		DataOutputStream dos = new DataOutputStream(bos);
		// The size is reported in bytes; the short array and the direct ShortBuffer of bufferSize
		// * 2 bytes each hold bufferSize 16-bit samples.
		int bufferSize = AudioRecord.getMinBufferSize(44100,
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT);

		AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
				44100, AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT, bufferSize);

		short[] buffer = new short[bufferSize];
		try {
			MP3Decoder lizar = new MP3Decoder(audioPath);
			int samplesRead;
			ShortBuffer shortBuffer = ByteBuffer.allocateDirect(bufferSize * 2)
					.asShortBuffer();
			playing = true;
			audioRecord.startRecording();
			recording = true;
			samplesRead = 1;
			// 伴奏解码完毕或停止录音时结束
			while (recording && samplesRead > 0) {
				// Each pass makes one decoder call and one microphone read; the loop ends once the
				// decoder's value times two is no longer positive.
				samplesRead = lizar.a(shortBuffer) * 2;
				int len = audioRecord.read(buffer, 0, bufferSize);
				for (int i = 0; i < len; i++) {
					// writeShort stores each sample big-endian with no header, so the file is raw
					// 44100 Hz mono PCM.
					dos.writeShort(buffer[i]);
				}
			}
			// Message 1101 is sent only when the loop ended on a zero from the decoder, not when
			// recording was cleared.
			if (samplesRead == 0) {
				DebugLog.log("myAudioRecorder", "samplesRead == 0");
				handler.sendEmptyMessage(1101);
			}
			audioRecord.stop();
			dos.close();
			playing = false;
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			// The AudioRecord is released and the stream closed on every exit, including
			// exceptions thrown before the loop.
			audioRecord.release();
			try {
				dos.close();
			} catch (IOException closeError) {
				closeError.printStackTrace();
			}
		}
	}

	/**
	 * Pauses only when the player is actually playing, but always clears the flag so
	 * updateWaveform stops following it.
	 */
	final synchronized void pausePlayback() {
		if ((player != null) && player.isPlaying())
			player.pause();
		playing = false;
	}

	@Override
	public void onWaveformDraw() {
		DebugLog.verbose("myAudioRecorder", "waveformDraw");
		// Caches the width used by the half-width clamps; updateWaveform repeats while the view is
		// easing, playing or flinging, so the animation advances with each draw.
		viewWidth = waveformView.getMeasuredWidth();
		if (targetOffset != scrollOffset) {
			updateWaveform();
		} else if (playing) {
			updateWaveform();
		} else if (flingVelocity != 0) {
			updateWaveform();
		}
	}

	@Override
	public void onWaveformFling(float x) {
		if (waveformReady) {
			DebugLog.log("myAudioRecorder", "waveformFling");
			Log.w("waveformFling", targetOffset + ":" + scrollOffset);
			manualScroll = false;
			targetOffset = scrollOffset;
			// The finger's velocity is negated because the scroll offset grows as content moves
			// left.
			flingVelocity = (int) (-x);
			updateWaveform();
			MobclickAgent.onEvent(this, "Recordpage_wavepull_times");
		}
	}

	@Override
	public void onWaveformTouchEnd() {
		if (waveformReady) {
			DebugLog.log("myAudioRecorder", "waveformTouchEnd");
			manualScroll = false;
			targetOffset = scrollOffset;
			// A touch under 300 ms counts as a tap; touchDownX plus scrollOffset is the tapped
			// pixel in the whole waveform.
			long elapsedMsec = System.currentTimeMillis() - touchDownTime;
			if (elapsedMsec < 300) {
				if (playing) {
					int seekMsec = waveformView
							.xToMs((int) (touchDownX + scrollOffset));
					// For a segment, the player's clock starts at playOffset, so it is subtracted
					// before seeking.
					player.seekTo(seekMsec - playOffset);
				} else {
					playFrom((int) (touchDownX + scrollOffset));
				}
			}
			MobclickAgent.onEvent(this, "Recordpage_wave_clicks");
		}
	}

	@Override
	public void onWaveformTouchMove(float x) {
		if (waveformReady) {
			DebugLog.log("myAudioRecorder", "waveformTouchMove");
			// Example: startOffset 100, finger down at 300 and now at 250 gives 150; moving the
			// finger left scrolls right.
			scrollOffset = clampPosition((int) (startOffset + (touchDownX - x)));
			updateWaveform();
		}
	}

	@Override
	public void onWaveformTouchStart(float x) {
		if (waveformReady) {
			DebugLog.log("myAudioRecorder", "waveformTouchStart");
			// Checking the play toggle can start the player through onCheckedChanged, which clears
			// manualScroll, so manualScroll is set true only after this call.
			playToggle.setChecked(true);
			manualScroll = true;
			touchDownX = x;
			startOffset = scrollOffset;
			flingVelocity = 0;
			touchDownTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.play: {
			if (isChecked) {
				// Resumes from the player's current position without seeking; manualScroll is
				// cleared so the view follows playback.
				if ((player != null) && !playing) {
					player.start();
					playing = true;
					manualScroll = false;
				}
			} else {
				pausePlayback();
			}
			break;
		}
		case R.id.record:
			if (isChecked) {
				// Recording runs on a separate thread; unchecking only posts message 1104 to the
				// handler.
				new RecordThread(this).start();
			} else {
				handler.sendEmptyMessage(1104);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// During a take, the user must confirm before the recording is abandoned.
			if (recording) {
				new AlertDialogBuilder(this).init().setMessage("是否放弃录音？")
						.setPositiveButton("确定", new DiscardConfirmListener2(this))
						.setNegativeButton("取消", null).show();
			} else {
				finish();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.investigate_page);

		initViews();
	}

	@Override
	protected void onDestroy() {
		// Cancels the progress timer, stops the player if it is playing, and clears recording so
		// the recording loop ends on its next pass.
		if (progressTimer != null) {
			progressTimer.cancel();
		}
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
		}
		recording = false;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Same confirmation as the back button while recording; otherwise the activity
			// finishes.
			if (recording) {
				new AlertDialogBuilder(this).init().setMessage("是否放弃录音？")
						.setPositiveButton("确定", new BackDiscardListener2(this))
						.setNegativeButton("取消", null).show();
			} else {
				finish();
				result = super.onKeyDown(keyCode, event);
			}
			break;
		// Volume keys are handled here and return true, so the event is consumed and the system
		// does not also adjust the volume.
		case KeyEvent.KEYCODE_VOLUME_UP: {
			volumeUp();
			break;
		}
		case KeyEvent.KEYCODE_VOLUME_DOWN: {
			volumeDown();
			break;
		}
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppUtils.endPage(this, "myAudioRecorder");
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		switch (seekBar.getId()) {
		// Every change, from the user or from syncVolumeBar, is applied to the music stream and
		// counted as an analytics event.
		case R.id.karaoke_seekbar: {
			setVolume(progress);
			MobclickAgent.onEvent(this, "Recordpage_Volumpull_times");
			break;
		}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.beginPage(this, "myAudioRecorder");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	protected void onStop() {
		MobclickAgent.onEvent(this, "record_enter_page");
		DebugLog.log("myAudioRecorder", "onStop().....");
		super.onStop();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
