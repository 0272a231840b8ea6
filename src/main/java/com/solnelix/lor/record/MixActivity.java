/*
 * Mixes a mono 16-bit 44.1 kHz voice recording read from AppConfig.recordPcmFile with an MP3
 * accompaniment read through MP3Decoder, either as a preview through an AudioTrack or as a saved
 * MP3 encoded with Lame. Seek bars set the voice gain, the accompaniment gain and a millisecond
 * offset of the voice against the accompaniment. Their values land in shared fields that the
 * playback and encoding loops read. Playback runs on playThread when message 110 is queued on
 * playHandler, and the shared running flag, cleared from UI handlers, ends that loop. Progress and
 * results go back to the UI as uiHandler messages. initViews must run before initAudioTrack
 * because it sets recordBean.
 */
package com.solnelix.lor.record;

import android.app.AlertDialog;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.battle.BattleWorkInfo;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.libNumberProgressBar.NumberProgressDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.Timer;

import net.sourceforge.lame.Lame;

import nobleworks.libmpg.MP3Decoder;

/**
 * 混音界面
 */
public class MixActivity extends BaseActivity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	TextView positionText;
	TextView statusText;

	private TextView durationText;

	ToggleButton playToggle;

	SeekBar progressSeek;

	SeekBar accompanyVolumeBar;
	SeekBar recordVolumeBar;
	SeekBar pitchBar;

	private View backButton;
	private View playButton;
	private View resetButton;
	private View pitchUpButton;
	private View pitchDownButton;
	private AudioTrack audioTrack;

	private MP3Decoder decoder;
	RecorderBean recordBean;

	/**
	 * Cleared by pause, seek, reset, save and destroy so that the loop in playFrom stops at its
	 * next block; playFrom sets it again when a new pass starts.
	 */
	private boolean running = true;
	/**
	 * True only while playFrom's loop is active; seek-bar releases use it to decide whether to
	 * queue a restart.
	 */
	private boolean decoding = false;
	/**
	 * Unread bytes of the voice PCM in the current pass, refreshed after every read; the final
	 * count gives the position sent with message 1200.
	 */
	int remainingBytes = 0;
	int position;
	/**
	 * Recording length counted in whole seconds and then multiplied by 1000, taken from the PCM
	 * file size.
	 */
	private int durationMs;

	/**
	 * Count seek-bar changes; onDestroy reports one analytics event for each count that is at
	 * least 1.
	 */
	private int pitchChangeCount = 0;
	private int accompanyChangeCount = 0;
	private int recordChangeCount = 0;

	private Timer playbackTimer;
	Timer progressTimer;
	/**
	 * Milliseconds of voice skipped before mixing, (progress - 51) * 30 from the pitch bar;
	 * negative values skip nothing because a buffered skip of n <= 0 returns 0.
	 */
	private int pitchOffsetMs;

	/**
	 * Gains multiplied into each voice and accompaniment sample before summing; these defaults
	 * equal what progress 5 gives on each bar (1.0, and 1.0 * 0.8).
	 */
	private float recordGain = 1.0F;
	private float accompanyGain = 0.8F;
	private TextView pitchText;
	protected Handler playHandler;
	View saveButton;
	boolean saved;

	NumberProgressDialog progressDialog;
	BattleWorkInfo battle;
	private HandlerThread playThread;
	Handler uiHandler = new MixMessageHandler(this);
	boolean followProgress = true;
	/**
	 * Number of 16-bit samples in the voice file (bytes / 2); at 44100 per second it gives the
	 * durations used for display and seeking.
	 */
	int sampleCount;
	View loadingView;
	long startTime;

	/**
	 * Saturates a scaled sample into [-32766, 32765] before narrowing, so loud values clip instead
	 * of wrapping; for example 40000.7 becomes 32765 and -5.9 truncates to -5.
	 */
	private short clampSample(float value) {

		if (value <= -32766) {
			value = -32766;
		} else if (value >= 32765) {
			value = 32765;
		}
		return (short) value;

	}

	/**
	 * Adds a voice sample and an accompaniment sample and saturates the sum to the same range as
	 * clampSample; 30000 + 10000 gives 32765 rather than a wrapped negative value.
	 */
	private short mixSample(float s1, float s2) {

		float value = s1 + s2;

		if (value <= -32766) {
			value = -32766;
		} else if (value >= 32765) {
			value = 32765;
		}
		return (short) value;

	}

	/**
	 * Reads the bean from the intent, wires the controls and restores the three saved bar
	 * positions from PreferenceStore.
	 */
	private void initViews() {
		recordBean = (RecorderBean) getIntent().getSerializableExtra("bean");
		// A negative background id is replaced with 1; Long.valueOf throws if the id is not
		// numeric.
		if (Long.valueOf(recordBean.getBgId()) < 0) {
			recordBean.setBgId(1 + "");
		}
		backButton = this.findViewById(R.id.play_back);
		backButton.setOnClickListener(this);

		playToggle = (ToggleButton) findViewById(R.id.layload_play);
		playButton = this.findViewById(R.id.mix_play);
		playButton.setOnClickListener(this);

		resetButton = this.findViewById(R.id.mix_reset);
		resetButton.setOnClickListener(this);

		saveButton = this.findViewById(R.id.mix_save);
		saveButton.setOnClickListener(this);

		positionText = (TextView) this.findViewById(R.id.mix_position);
		durationText = (TextView) this.findViewById(R.id.mix_duration);

		// Integer division keeps only whole seconds: 100,000 samples give 2 seconds, so durationMs
		// is 2000.
		sampleCount = (int) (new File(AppConfig.recordPcmFile).length() / 2);
		durationMs = ((sampleCount / 44100) * 1000);
		durationText.setText(AppUtils.formatMillisAsClock(durationMs));

		recordVolumeBar = (SeekBar) this.findViewById(R.id.mix_record_gain);
		recordVolumeBar.setOnSeekBarChangeListener(this);
		String recordProgress = PreferenceStore.getMixRecordProgress();
		// The saved string is parsed as an int and mapped through recordScale; with nothing saved,
		// recordGain keeps its 1.0 default.
		if (!TextUtils.isEmpty(recordProgress)) {

			recordVolumeBar.setProgress(Integer.parseInt(recordProgress));
			recordGain = recordScale(recordVolumeBar.getProgress());
		}
		accompanyVolumeBar = (SeekBar) this
				.findViewById(R.id.mix_accompany_gain);
		accompanyVolumeBar.setOnSeekBarChangeListener(this);
		String accompanyProgress = PreferenceStore.getMixBgProgress();
		if (!TextUtils.isEmpty(accompanyProgress)) {

			accompanyVolumeBar.setProgress(Integer.parseInt(accompanyProgress));
			// The accompaniment bar is scaled by a further 0.8, so progress 10 gives 1.6 and
			// progress 5 gives 0.8.
			accompanyGain = (float) (accompanyScale(accompanyVolumeBar.getProgress()) * 0.8);
		}

		pitchBar = (SeekBar) this.findViewById(R.id.mix_pitch);
		String musicChangeProgress = PreferenceStore.getSkipSeekProgress();
		pitchText = (TextView) this.findViewById(R.id.mix_pitch_text);
		pitchBar.setOnSeekBarChangeListener(this);
		if (!TextUtils.isEmpty(musicChangeProgress)) {
			pitchBar.setProgress(Integer.parseInt(musicChangeProgress));
			// The label shows (progress - 50) * 30, so progress 60 shows 300.
			pitchText.setText(((pitchBar.getProgress() - 50) * 30) + "");
		}
		// Computed even with no saved value, from the bar's starting progress; progress 50 gives
		// -30 ms and progress 61 gives 300 ms.
		pitchOffsetMs = (pitchBar.getProgress() - 50 - 1) * 30;
		progressDialog = new NumberProgressDialog(this);

		progressSeek = (SeekBar) this.findViewById(R.id.mix_progress_seekbar);
		progressSeek.setOnSeekBarChangeListener(this);

		pitchUpButton = this.findViewById(R.id.mix_pitch_up);
		pitchUpButton.setOnClickListener(this);

		pitchDownButton = this.findViewById(R.id.mix_pitch_down);
		pitchDownButton.setOnClickListener(this);
		loadingView = findViewById(R.id.loading);
		loadingView.setVisibility(View.GONE);
		statusText = (TextView) this.findViewById(R.id.text);
		// Only a battle entry creates progressTimer and requests the remaining time; onDestroy
		// cancels the timer.
		if (battle != null) {
			progressTimer = new Timer();
			fetchBattle(battle.getBattleId());
		}
	}

	/**
	 * Plays the mix from offset whole seconds into the recording, blocking the calling thread
	 * until the voice data ends or running is cleared. Each pass reads up to 1152 voice samples
	 * and pairs each with one stereo frame from the decoder buffer.
	 */
	private void playFrom(int offset) throws IOException {

		decoder = new MP3Decoder(recordBean.getNativePath());
		running = true;
		decoding = true;
		File recordDir = new File(AppConfig.recordDir);
		if (!recordDir.exists() || !recordDir.isDirectory()) {
			recordDir.mkdirs();
		}
		File musicFile = new File(AppConfig.recordPcmFile);
		remainingBytes = (int) musicFile.length();
		FileInputStream fs = new FileInputStream(musicFile);
		BufferedInputStream bis = new BufferedInputStream(fs);
		DataInputStream dis = new DataInputStream(bis);

		// 2304 bytes hold 1152 voice samples; mergeBuffer's 2304 shorts hold the same count as
		// left/right pairs.
		byte[] originMusicBuf = new byte[2304];
		short[] mergeBuffer = new short[2304];

		// sb is a view over bb's storage, so whatever goes into sb is read back below as bytes
		// through bb.array(); 4608 bytes are 1152 stereo frames.
		ByteBuffer bb = ByteBuffer.allocate(4608);
		ShortBuffer sb = bb.asShortBuffer();

		// seek to the pause position (88200 bytes per second of 16-bit 44.1kHz PCM)
		decoder.a(88200 * offset);
		// For example, offset 50 skips 88200 * 50 = 4,410,000 bytes of the voice file.
		dis.skip(88200 * offset);
		remainingBytes = dis.available();
		try {
			audioTrack.play();
			// RecordProgressTask runs every 500 ms from the start of playback until the loop ends.
			RecordProgressTask task = new RecordProgressTask(this, musicFile);
			playbackTimer = new Timer();
			playbackTimer.schedule(task, 0, 500);

			int numOfReadBytes = 1;
			int samplesRead = 1;

			// After the seek, the voice is advanced by pitchOffsetMs to shift it against the
			// accompaniment; 300 ms skips 88200 * 300 / 1000 = 26460 bytes.
			dis.skip(88200 * pitchOffsetMs / 1000);
			followProgress = true;
			// The loop ends when the voice file is exhausted, when the decoder result is not
			// positive, or when another thread clears running.
			while (numOfReadBytes > 0 && samplesRead > 0 && running) {
				numOfReadBytes = dis.read(originMusicBuf);
				remainingBytes = dis.available();

				samplesRead = decoder.a(sb);
				// Only the sign of this value matters in this loop.
				samplesRead *= 2;

				byte[] buffer = bb.array();

				// Voice sample i uses accompaniment frame i, whose left and right shorts sit at
				// bytes 4i..4i+1 and 4i+2..4i+3.
				for (int i = 0; i < numOfReadBytes / 2; i++) {
					short origin = AppUtils.bytesToShortAt(originMusicBuf,
							i * 2);

					short dstLeft = AppUtils.bytesToShort(buffer[i * 4 + 1],
							buffer[i * 4]);
					short dstRight = AppUtils.bytesToShort(buffer[i * 4 + 3],
							buffer[i * 4 + 2]);

					// The same scaled voice sample goes to both channels, each time added to that
					// channel's scaled accompaniment.
					mergeBuffer[i * 2] = mixSample((origin * recordGain),
							dstLeft * accompanyGain);
					mergeBuffer[i * 2 + 1] = mixSample((origin * recordGain),
							dstRight * accompanyGain);
				}

				// numOfReadBytes voice bytes are numOfReadBytes / 2 samples, which become exactly
				// numOfReadBytes stereo shorts, so it is the right short count for write.
				audioTrack.write(mergeBuffer, 0, numOfReadBytes);
			}

			// Reached whether playback finished or was interrupted. Message 1200 carries the voice
			// bytes consumed: a 1,000,000-byte file with 400,000 left reports 600,000.
			playbackTimer.cancel();
			dis.close();
			uiHandler.sendEmptyMessage(1202);
			audioTrack.stop();
			running = false;
			decoding = false;

			Message message = Message.obtain();
			message.what = 1200;
			message.arg1 = (int) (musicFile.length() - ((long) remainingBytes));
			uiHandler.sendMessage(message);
		} catch (Throwable t) {

			// On any failure only the flags are reset, so that a later play or seek can start a
			// new pass.
			decoding = false;
			running = false;
			t.printStackTrace();
		}

	}

	/**
	 * Requests the remaining time for the given battle; the reply goes to
	 * BattleRemainTimeCallback.
	 */
	private void fetchBattle(String albumId) {
		ApiRequests.getBattleRemainTime(albumId, new BattleRemainTimeCallback(this));
	}

	/**
	 * Maps bar progress 0 to 10 to a gain in steps of 0.2 (0 mutes, 5 gives 1.0, 10 gives 2.0);
	 * any other value falls back to 1.0.
	 */
	private float accompanyScale(int progress) {
		switch (progress) {
		case 0:
			return 0.0f;
		case 1:
			return 0.2f;
		case 2:
			return 0.4f;
		case 3:
			return 0.6f;
		case 4:
			return 0.8f;
		case 5:
			return 1.0f;
		case 6:
			return 1.2f;
		case 7:
			return 1.4f;
		case 8:
			return 1.6f;
		case 9:
			return 1.8f;
		case 10:
			return 2.0f;
		default:
			return 1.0f;
		}
	}

	/**
	 * Builds a streaming AudioTrack as mono or stereo according to whether decoder.b() returns 1
	 * or 2; for any other value audioTrack stays null. The minimum buffer size is computed for
	 * 44100 Hz, while the track's rate comes from decoder.c().
	 */
	private void initAudioTrack() throws FileNotFoundException {

		decoder = new MP3Decoder(recordBean.getNativePath());

		if (decoder.b() == 1) {// 单声道
			int mMinbuffsize = AudioTrack.getMinBufferSize(44100,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, decoder
					.c(), AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT, mMinbuffsize,
					AudioTrack.MODE_STREAM);
		} else if (decoder.b() == 2) {// 双声道
			int mMinbuffsize = AudioTrack.getMinBufferSize(44100,
					AudioFormat.CHANNEL_CONFIGURATION_STEREO,
					AudioFormat.ENCODING_PCM_16BIT);
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, decoder
					.c(), AudioFormat.CHANNEL_CONFIGURATION_STEREO,
					AudioFormat.ENCODING_PCM_16BIT, mMinbuffsize,
					AudioTrack.MODE_STREAM);
		}

	}

	/**
	 * 默认的录音音量为1
	 */
	private float recordScale(int progress) {
		// Unlike accompanyScale, progress 0 and 1 give 0.2 and 0.3, so the voice never fully
		// mutes; progress 2 to 10 gives the same values, and out-of-range values give 1.0.
		switch (progress) {
		case 0:
			return 0.2f;
		case 1:
			return 0.3f;
		case 2:
			return 0.4f;
		case 3:
			return 0.6f;
		case 4:
			return 0.8f;
		case 5:
			return 1.0f;
		case 6:
			return 1.2f;
		case 7:
			return 1.4f;
		case 8:
			return 1.6f;
		case 9:
			return 1.8f;
		case 10:
			return 2.0f;
		default:
			return 1.0f;
		}
	}

	/**
	 * Writes the final mix as MP3 to a new file in recordDir, named by the current time in
	 * milliseconds, and sets that path on recordBean before writing. Mixing matches playFrom but
	 * starts from the beginning of the voice and fills separate left and right arrays for Lame at
	 * 44.1 kHz stereo.
	 */
	final void encodeToMp3() {
		File recordDir = new File(AppConfig.recordDir);

		if (!recordDir.exists() || !recordDir.isDirectory()) {
			recordDir.mkdirs();
		}
		File musicFile = new File(AppConfig.recordPcmFile);
		LogUtil.verbose("MixActivity", "musicLength" + musicFile.length() / 2);
		try {

			String outFileName = AppConfig.recordDir + "/"
					+ System.currentTimeMillis() + "";

			File outfile = new File(outFileName);

			if (!(outfile.exists() && outfile.isFile())) {

				outfile.createNewFile();
			}

			recordBean.setSongPath(outFileName);
			BufferedOutputStream outputStream = new BufferedOutputStream(
					new FileOutputStream(outfile), 8192);
			byte[] mp3Buffer = new byte[8192];

			FileInputStream fs = new FileInputStream(musicFile);

			BufferedInputStream bis = new BufferedInputStream(fs);
			DataInputStream dis = new DataInputStream(bis);

			// Taken before the offset skip, so the percentage reported below is relative to the
			// whole voice file.
			long allLength = dis.available();
			LogUtil.debug("MixActivity", "dis.available() : " + dis.available()
					+ "   time : " + dis.available() / 44100 / 2);
			int samplesRead = 1;
			int numOfReadBytes = 1;
			byte[] originMusicBuf = new byte[2304];
			short[] dstLeft = new short[1152];
			short[] dstRight = new short[1152];

			ByteBuffer bb = ByteBuffer.allocate(4608);
			ShortBuffer sb = bb.asShortBuffer();
			MP3Decoder decoder = new MP3Decoder(recordBean.getNativePath());
			Lame.initializeEncoder(44100, 2);
			int encodedBytes = 0;
			long hasEncodeLength = 0;
			dis.skip(88200 * pitchOffsetMs / 1000);
			// after the recording ends, the accompaniment fades out over 150 frames
			int blendCount = 150;
			// Runs while the decoder result is positive and fade blocks remain. Once the voice
			// read returns end of stream, numOfReadBytes stays non-positive and every later pass
			// takes the fade branch.
			while (samplesRead > 0 && blendCount > 0) {
				samplesRead = decoder.a(sb);
				samplesRead *= 2;

				byte[] buffer = bb.array();
				if (numOfReadBytes > 0) {
					numOfReadBytes = dis.read(originMusicBuf);
					hasEncodeLength += numOfReadBytes;
					for (int i = 0; i < numOfReadBytes / 2; i++) {
						short origin = AppUtils.bytesToShortAt(originMusicBuf,
								i * 2);
						short accLeft = AppUtils.bytesToShort(
								buffer[i * 4 + 1], buffer[i * 4]);
						short accRight = AppUtils.bytesToShort(
								buffer[i * 4 + 3], buffer[i * 4 + 2]);
						dstLeft[i] = mixSample((origin * recordGain), accLeft
								* accompanyGain);

						dstRight[i] = mixSample((origin * recordGain),
								accRight * accompanyGain);
					}
					// The sample count per channel is numOfReadBytes / 2, so 2304 bytes give 1152.
					encodedBytes = Lame.encode(dstLeft, dstRight, numOfReadBytes
							/ 2, mp3Buffer, 8192);
				} else {
					// Accompaniment only, scaled by blendCount / 150: the first fade block keeps
					// the full gain, the block at blendCount 75 is at half and the last at 1/150.
					// With full 1152-frame blocks, the 150 blocks last about 3.9 s.
					for (int i = 0; i < samplesRead / 4; i++) {
						short accLeft = AppUtils.bytesToShort(
								buffer[i * 4 + 1], buffer[i * 4]);
						short accRight = AppUtils.bytesToShort(
								buffer[i * 4 + 3], buffer[i * 4 + 2]);
						dstLeft[i] = clampSample(accLeft * accompanyGain
								* blendCount / 150.0F);

						dstRight[i] = clampSample(accRight * accompanyGain
								* blendCount / 150.0F);
					}
					blendCount--;
					LogUtil.verbose("MixActivity", "count:" + blendCount);
					encodedBytes = Lame.encode(dstLeft, dstRight, samplesRead
							/ 4, mp3Buffer, 8192);
				}
				outputStream.write(mp3Buffer, 0, encodedBytes);
				LogUtil.verbose("MixActivity", "hasEncodeLength : " + hasEncodeLength
						+ "  allLength :" + allLength);
				Message message = Message.obtain();
				// Percentage of voice bytes encoded so far, so 500,000 of 2,000,000 gives 25;
				// during the fade it stops changing.
				message.arg1 = (int) (hasEncodeLength * 1.0 / allLength * 100);
				message.what = 112;
				uiHandler.sendMessage(message);
			}

			dis.close();
			// Flushing writes out the bytes Lame still holds after the last encode call.
			encodedBytes = Lame.flushEncoder(mp3Buffer, mp3Buffer.length);
			outputStream.write(mp3Buffer, 0, encodedBytes);
			outputStream.flush();
			outputStream.close();
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			// Sent in finally so that message 102 goes out even when encoding throws.
			uiHandler.sendEmptyMessage(102);
		}
	}

	/**
	 * Message 110 first sends 1203 and then plays on the calling thread until playFrom returns.
	 * Progress 100 restarts from 0; otherwise progress becomes whole seconds, so 40 on a 125 s
	 * recording gives 40 * 125 / 100 = 50.
	 */
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 110:
			try {
				uiHandler.sendEmptyMessage(1203);
				int progress = progressSeek.getProgress();
				if (progress == 100) {
					playFrom(0);
				} else {
					int position = progress * (sampleCount / 44100) / 100;
					playFrom(position);
				}
			} catch (IOException e1) {

				e1.printStackTrace();
			}
			break;
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The pitch buttons move the bar by one step; the bar's change listener then updates the
		// offset and label.
		case R.id.mix_pitch_up:
			pitchBar.setProgress(pitchBar.getProgress() + 1);
			break;
		case R.id.mix_pitch_down:
			pitchBar.setProgress(pitchBar.getProgress() - 1);
			break;
		case R.id.play_back:
			new AlertDialog.Builder(this).setTitle("")
					.setMessage("当前录音未保存\n重新录制？")
					.setNegativeButton("", null)
					.setPositiveButton("", new MixFinishClickListener(this))
					.show();

			break;
		case R.id.mix_reset:
			// Reset stops playback and sets the bars back to their defaults; through
			// onProgressChanged this restores gains 1.0 and 0.8 and an offset of -30 ms.
			running = false;
			progressSeek.setProgress(0);
			followProgress = false;
			recordVolumeBar.setProgress(5);
			accompanyVolumeBar.setProgress(5);
			pitchBar.setProgress(50);
			EventTracker.onEvent("accompany17");
			break;
		case R.id.mix_save:
			EventTracker.onEvent("accompany19");
			// Save disables the button so that a second tap cannot start another encode, starts
			// the background thread and stops any playback.
			progressDialog.show("");
			saveButton.setClickable(false);
			uiHandler.sendEmptyMessageDelayed(111, 2000);
			new MixBackgroundThread(this).start();
			running = false;
			playToggle.setChecked(false);
			break;
		case R.id.mix_play:
			// When not playing, queues 110 so that playFrom runs on playThread rather than on the
			// UI thread; otherwise clearing running ends the current loop.
			if (!playToggle.isChecked()) {
				EventTracker.onEvent("accompany18");
				playHandler.sendEmptyMessage(110);
				running = true;
				playToggle.setChecked(true);
				followProgress = true;
			} else {
				running = false;
				playToggle.setChecked(false);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// playThread must be started before its looper is taken for playHandler; battle is read
		// before initViews because initViews checks it.
		playThread = new HandlerThread("playThread");
		playThread.start();
		playHandler = new MixLooperHandler(this, playThread.getLooper());
		setContentView(R.layout.activity_mix);
		battle = (BattleWorkInfo) getIntent().getSerializableExtra("battle");
		initViews();
		try {
			initAudioTrack();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		if (progressTimer != null) {
			progressTimer.cancel();
		}
		// Quitting the looper drops queued play requests; clearing running ends a loop already in
		// progress.
		playThread.getLooper().quit();
		running = false;
		super.onDestroy();

		if (accompanyChangeCount >= 1) {
			EventTracker.onEvent("accompany15");
		}
		if (pitchChangeCount >= 1) {
			com.umeng.analytics.MobclickAgent.onEvent(this, "Mix_change_record_time");
		}
		if (recordChangeCount >= 1) {
			EventTracker.onEvent("accompany16");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			new AlertDialog.Builder(this).setTitle("")
					.setMessage("当前录音未保存\n重新录制？")
					.setNegativeButton("", null)
					.setPositiveButton("", new MixExitClickListener(this))
					.show();

			break;

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppUtils.endAnalyticsPage(this, "MixActivity");
	}

	/**
	 * Fires for setProgress calls as well as drags, so restores, resets and the pitch buttons also
	 * update the gains and increase the change counters.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.mix_record_gain:
			recordGain = recordScale(progress);
			recordChangeCount++;
			break;
		case R.id.mix_accompany_gain:
			accompanyGain = (float) (accompanyScale(progress) * 0.8);
			accompanyChangeCount++;
			break;
		case R.id.mix_pitch:
			pitchChangeCount++;
			pitchText.setText(((seekBar.getProgress() - 50) * 30) + "");
			// Only the next pass sees this change, because playFrom applies the offset once, when
			// it starts.
			pitchOffsetMs = (progress - 50 - 1) * 30;
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.startAnalyticsPage(this, "MixActivity");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	protected void onStop() {
		LogUtil.debug("MixActivity", "onStop()......");
		super.onStop();
	}

	/**
	 * Releasing the position or pitch bar stops the current pass and, if one was running, queues
	 * 110 again. playThread handles one message at a time, so the new pass starts only after the
	 * old loop sees running cleared and returns.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
		case R.id.mix_progress_seekbar:
			// progress to time
			positionText.setText(AppUtils.formatMillisAsClock(seekBar
					.getProgress() * durationMs / 100));
			running = false;
			followProgress = false;
			if (decoding)
				playHandler.sendEmptyMessage(110);
			break;
		case R.id.mix_pitch:
			running = false;
			followProgress = false;
			if (decoding)
				playHandler.sendEmptyMessage(110);
			break;
		}
	}
}
