/*
 * Plays an accompaniment MP3 while recording the microphone as 16-bit mono 44100 Hz PCM, and shows
 * the track as a scrollable waveform with a playback cursor. initViews reads the intent, wires the
 * views, and then either prepares a server track (reusing a cached temp MP3 or downloading one) or
 * checks that a local track is stereo 44100 Hz before setupPlayer builds the waveform and the
 * MediaPlayer. The waveform view reports touches and redraws through the PlaybackControlListener
 * callbacks. Those callbacks and playback both feed updateWaveform, which eases scrollPosition
 * toward scrollTarget or applies a decaying fling. startRecording runs a blocking loop that reads
 * decoder frames and microphone buffers, and posts numbered messages to handler. The flags
 * playing, recording, loaded and userScrolling are shared by all of these paths.
 */
package com.solnelix.lor.record;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.AppConfig;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.battle.BattleWorkInfo;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.model.Filler;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.HHTools;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.waveview.WaveformLoader;
import com.solnelix.lor.widget.RoundProgressBar;

import de.greenrobot.event.EventBus;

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

public class RecordActivity_151 extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener,
        android.view.View.OnClickListener, PlaybackControlListener {
    /**
     * Total waveform width in pixels, taken from getTotalWidth in setupPlayer; it is the upper
     * bound for scrolling and for the end of playback.
     */
    private int maxOffset;
    /**
     * Measured width of the waveform view, refreshed on every pause() callback; half of it keeps
     * the cursor centred when following playback.
     */
    private int waveWidth;
    /**
     * Touch state recorded by seekTo() when a finger goes down; setVolume(float) uses it to drag
     * and stop() uses it to detect a tap.
     */
    private int touchDownScroll;
    private float touchDownX;
    private float density;
    private long touchDownTime;
    private int selectionStart;
    private int selectionEnd;
    private int playStartMs;
    private int playEndMs;
    /**
     * Milliseconds to add to the player position when the player was prepared on a byte range
     * starting at playStartMs; it stays 0 when the whole file is loaded.
     */
    private int playOffset;
    boolean playing;
    boolean seeking;

    AccompanyBean track;
    /**
     * Fling speed set by scrollBy(). Each updateWaveform moves velocity/30 pixels and shrinks the
     * speed by 80 toward zero.
     */
    int flingVelocity; //快进
    private WaveformLoader waveformData;
    AlertDialog confirmDialog;
    String tempMp3Path;
    String playPath;
    String tempRawPath;
    /**
     * Incremented once for each download started by downloadTrack.
     */
    int pendingSaves = 0;
    /**
     * 在声音的长宽条
     */
    VolumeView volumeView;
    TextView timeView;
    /**
     * 声音的总时间
     */
    TextView durationView;
    View recordButton;
    SeekBar volumeSeekBar;
    ToggleButton playToggle;
    ToggleButton recordToggle;
    private AudioRecord audioRecord;

    /**
     * Reset to 3 by onClick before each countdown timer is scheduled.
     */
    int countdownSeconds = 3;// 开始倒计时3，2，1
    Timer playbackTimer;
    TextView hintView;
    TextView statusText;
    WaveformView_151 waveformView;
    boolean recording = false;// 如果点击录音后为true
    boolean loaded = false;
    private TextView titleView;
    private TextView authorView;
    RoundProgressBar progressBar;
    private File tempMp3File;
    /**
     * 操作音量的
     */
    private AudioManager audioManager;
    Timer countdownTimer;
    Timer pendingTimer;
    /**
     * the current scroll position
     */
    int scrollPosition; // 当前位置
    /**
     * where we are scrolling to
     */
    int scrollTarget; // 目标位置
    long startTime;
    MediaPlayer mediaPlayer;
    LoadingPopupWindow countdownPlayer;
    RecordPointView recordPointView;
    BattleWorkInfo battle;
    int scrollOffset;
    /** Where a new take's waveform starts scrolling from. */
    int initialScroll;
    File rawRecordFile;
    private TextView headsetHintView;

    File tempRawFile;

    /**
     * Ignored while the user is dragging. The upper clamp keeps the right half of the view inside
     * the waveform, and the lower clamp then wins if maxOffset is smaller than half the width.
     * Example: maxOffset 1000, waveWidth 400, value 900 gives 800.
     */
    private void setTargetOffset(int value) {
        if(!userScrolling){
            scrollTarget = value;
            if (scrollTarget + waveWidth / 2 > maxOffset) {
                scrollTarget = maxOffset - waveWidth / 2;
            }
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }
        }
    }

    /**
     * The handler is given this activity, the target file and the track, so the download result
     * can be written into the file and handled here.
     */
    final void downloadTrack(AccompanyBean track, File filedir) {
        pendingSaves++;
        DownloadAccompanyHandler handler = new DownloadAccompanyHandler(this,
                filedir, track);
        ApiRequests.getDownloadToken(track.getId(), 0, handler);
    }

    private void loadTrack(String tid) {
        // Asks the server for the battle's remaining time; the callback holds this activity.
        ApiRequests.getBattleRemainTime(tid, new BattleRemainTimeCallback2(this));
    }

    // 调音量
    private void setVolume(int volume) {
        // Sets the music stream index directly with no flags, so no system volume UI appears; the
        // value comes from the seek bar's progress.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /**
     * Returns the screen to the idle, pre-recording state: rewinds and pauses the accompaniment,
     * re-enables scrolling, and sets loaded so waveform touches respond again. It also cancels the
     * 500 ms playback timer. Clearing recording lets a running startRecording loop exit on its
     * next pass.
     */
    final void resetRecording() {
        recording = false;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            mediaPlayer.pause();
        }
        playing = false;
        waveformView.setCursorVisible(false);
        waveformView.setScrollEnabled(true);
        waveformView.invalidate();
        waveformView.setCursorPosition(0);
        loaded = true;

        recordPointView.setVisibility(View.GONE);
        statusText.setText("准备录制");
        timeView.setText("00:00");
        volumeView.setVisibility(View.INVISIBLE);
        playToggle.setVisibility(View.VISIBLE);
        playToggle.setChecked(false);
        recordToggle.setChecked(false);
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }

    }

    /**
     * Acts as a toggle: if already playing it only pauses. Otherwise the end point depends on
     * where offset lies relative to the selection: before it plays to selectionStart, past it
     * plays to maxOffset, inside it plays to selectionEnd.
     */
    private synchronized void playFrom(int offset) {
        if (playing){
            pausePlayback();
        }else{
            if (mediaPlayer != null) {
                try {

                    playStartMs = waveformView.offsetToMs(offset);
                    if (offset < selectionStart) {
                        playEndMs = waveformView.offsetToMs(selectionStart);
                    } else if (offset > selectionEnd) {
                        playEndMs = waveformView.offsetToMs(maxOffset);
                    } else {
                        playEndMs = waveformView.offsetToMs(selectionEnd);
                    }
                    playOffset = 0;

                    // Both times are mapped back through the view to waveform positions, and from
                    // there to byte offsets in the decoded file; a negative byte offset means no
                    // subset is used.
                    int startSeconds = waveformView.secondsToOffset(playStartMs * 0.001);
                    int endSeconds = waveformView.secondsToOffset(playEndMs * 0.001);
                    int startDecoderByteOffset = waveformData
                            .toByteOffset(startSeconds);
                    int endDecoderByteOffset = waveformData
                            .toByteOffset(endSeconds);

                    if (startDecoderByteOffset >= 0 && endDecoderByteOffset >= 0) { // selection
                        FileInputStream subsetInputStream = null;
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            subsetInputStream = new FileInputStream(playPath);
                            // Prepares only the bytes between the two offsets, so player position
                            // 0 corresponds to playStartMs. That is why playOffset is set to
                            // playStartMs and no seek is done below.
                            mediaPlayer.setDataSource(subsetInputStream.getFD(),
                                    startDecoderByteOffset,
                                    endDecoderByteOffset - startDecoderByteOffset);
                            mediaPlayer.prepare();
                            playOffset = playStartMs;
                            subsetInputStream.close();
                        } catch (Exception e) {
                            System.out
                                    .println("Exception trying to play file subset");
                            if (subsetInputStream != null) {
                                try {
                                    subsetInputStream.close();
                                } catch (IOException closeError) {
                                    closeError.printStackTrace();
                                }
                            }
                            // If preparing the byte range fails, the whole file is loaded instead
                            // and playOffset is 0, so the seek below starts at playStartMs.
                            mediaPlayer.reset();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.setDataSource(playPath);
                            mediaPlayer.prepare();
                            playOffset = 0;
                        }
                    }

                    mediaPlayer
                            .setOnCompletionListener(new PlaybackCompleteListener(this));
                    playing = true;

                    // With a subset prepared the player already starts at the right point. When
                    // the byte offsets were negative, the player keeps its current source and only
                    // seeks.
                    if (playOffset == 0) {
                        mediaPlayer.seekTo(playStartMs);
                    }
                    mediaPlayer.start();
                    Log.w("play", "play");
                } catch (Exception e) {
                    e.printStackTrace();
                    playing = false;
                    playToggle.setChecked(false);
                }

            }
        }
    }

    /**
     * Limits a drag position to 0..maxOffset; unlike setTargetOffset it does not reserve half the
     * view width.
     */
    private int clampPosition(int pos) {

        if (pos < 0) {
            pos = 0;
        } else if (pos > maxOffset) {
            pos = maxOffset;
        }
        return pos;
    }

    final void showConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

    private void initViews() {
        MusicPlayer.stopPlayback();
        // The "bean" extra must be present; every later step reads track.
        track = (AccompanyBean) getIntent().getSerializableExtra("bean");
        this.battle = (BattleWorkInfo) getIntent().getSerializableExtra("battle");
        // Both temp paths derive from the track id: id 42 gives "42.temp" for the raw download and
        // "42temp.mp3" for the cached MP3.
        tempRawPath = AppConfig.accompanyDir + "/" + track.getId()+ ".temp";
        tempMp3Path = AppConfig.accompanyDir + "/" + track.getId()+ "temp.mp3";
        playToggle= (ToggleButton) findViewById(R.id.play);
        playToggle.setOnCheckedChangeListener(this);

        volumeView = (VolumeView) findViewById(R.id.volume_value);
        // The level posted during recording is 10·log10 of the mean square of 16-bit samples, so
        // it peaks near 90; 120 leaves headroom.
        volumeView.setMaxVolume(120);

        // Shown by showConfirmDialog when a take is shorter than AppConfig.timeoutSeconds. The
        // positive button only closes the dialog, and the negative one resets through
        // ResetRecordDialogListener.
        confirmDialog = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setMessage("当前录音时间不足30秒")
                .setPositiveButton("取消", null)
                .setNegativeButton("重新录",
                        new ResetRecordDialogListener(this)).create();

        // 歌曲名
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(track.getAccompanyName());
        authorView = (TextView) findViewById(R.id.authorTextView);
        if (!TextUtils.isEmpty(track.getAuthorNickName())) {
            authorView.setText("作者 : " + track.getAuthorNickName());
        } else {
            authorView.setText("作者 : " + "<unknown>");
        }

        headsetHintView = (TextView) findViewById(R.id.headset_hint);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // 加载进度条
        progressBar = (RoundProgressBar) findViewById(R.id.progress_bar);
        progressBar.setOnClickListener(this);
        timeView = (TextView) findViewById(R.id.record_time_textview);
        // 声音总时间
        durationView = (TextView) findViewById(R.id.duration_textview);

        recordPointView = (RecordPointView) findViewById(R.id.blink_point);
        // 准备录制
        statusText = (TextView) findViewById(R.id.status_text);

        volumeSeekBar = (SeekBar) findViewById(R.id.recorder_volume_seekbar);
        volumeSeekBar.setOnSeekBarChangeListener(this);
        // The saved progress is applied to the stream, then syncVolumeProgress reads back the real
        // index, which the system may have limited.
        String progress = PreferenceStore.getRecordProgress();
        if (progress != null) {
            int pr = Integer.parseInt(progress);
            volumeSeekBar.setProgress(pr);
        }
        setVolume(volumeSeekBar.getProgress());
        syncVolumeProgress();

        recordToggle = (ToggleButton) findViewById(R.id.record1);
        recordToggle.setOnCheckedChangeListener(this);

        waveformView = (WaveformView_151) findViewById(R.id.cheerleader);
        waveformView.setListener(this);
        // Long.valueOf throws on a non-numeric id. A positive id is a server track prepared
        // through prepareRecording; any other id is a local file that must pass isStereo44100.
        long type_id = Long.valueOf(track.getId());
        View back = findViewById(R.id.back);
        back.setOnClickListener(this);

        recordButton = findViewById(R.id.imageButton);
        recordButton.setOnClickListener(this);

        LogUtil.logError("myAudioRecorder", " id: " + type_id);
        if (type_id > 0) {
            prepareRecording();
        } else {
            if (isStereo44100()) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    recordButton.setClickable(true);
                }
                setupPlayer();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("目前仅支持采样率为44100的双声道伴奏")
                        .setNegativeButton("我知道了",
                                new FinishDialogListener(this)).show();
            }
        }
        hintView = (TextView) findViewById(R.id.hint_textview);
        hintView.setVisibility(View.GONE);
        // In battle mode the remaining time is requested after the views are ready.
        if (battle != null) {
            loadTrack(battle.getBattleId());
        }
    }
    /**
     * Mirrors the current music stream index into the seek bar and returns it. If the value
     * changed, setProgress fires onProgressChanged, which applies the same value to the stream
     * again.
     */
    private int syncVolumeProgress(){
        int value = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setProgress(value);
        return value;
    }

    /**
     * Opens a decoder on the track's native path and accepts the file only when c() is 44100 and
     * b() is 2; otherwise initViews shows an alert instead of setting up playback.
     */
    private boolean isStereo44100() {
        MP3Decoder decoder = new MP3Decoder(track.getNativePath());
        int samplingRate = decoder.c();
        int channelNum = decoder.b();
        return (samplingRate == 44100 && channelNum == 2);
    }

    final void setupPlayer() {

        // The do/while(false) lets the body stop early with break when the activity is already
        // finishing.
        do {
            if (isFinishing()) {
                break;
            }

            if (!audioManager.isWiredHeadsetOn()) {
                headsetHintView.setVisibility(View.VISIBLE);
            } else {
                headsetHintView.setVisibility(View.GONE);
            }

            long type_id = Long.valueOf(track.getId());
            // Server tracks are played from temp.mp3 in the cache dir, filled by
            // HHTools.getFileUnsafe from the native path; local tracks are played in place.
            if (type_id > 0) {
                playPath = getCacheDir().getAbsolutePath() + "/temp.mp3";
                HHTools.getFileUnsafe(track.getNativePath(),
                        playPath);
            } else {
                playPath = track.getNativePath();
            }

            // This throwaway player only reads the duration for durationView and is always
            // released in finally.
            MediaPlayer player = null;
            try {
                player = new MediaPlayer();
                player.setDataSource(playPath);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.prepare();
                durationView.setText(AppUtils.formatMillisAsClock(player
                        .getDuration()));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (player != null) {
                    player.release();
                }
            }

            try {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                density = metrics.density;
                waveformData = WaveformLoader.load(playPath,
                        null);
                waveformView.setWaveformLoader(waveformData);
                waveformView.setDensity(density);
                // maxOffset must be set before updateWaveform, which clamps scrolling against it.
                maxOffset = waveformView.getTotalWidth();
                updateWaveform();

                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(playPath);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepare();
                mediaPlayer
                        .setOnCompletionListener(new PlaybackStopListener(this));
                playToggle.setVisibility(View.VISIBLE);
                // loaded is set only after the player prepared; on an IOException it stays false
                // and the touch callbacks do nothing.
                loaded = true;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } while (false);

    }

    /**
     * Called on every redraw tick and after touches. While playing, it moves the cursor to the
     * player position plus playOffset and aims the scroll so the cursor is centred. Then it
     * advances scrollPosition one step, either by fling or by easing toward scrollTarget.
     */
    final synchronized void updateWaveform() {
        waveformView.setScrollEnabled(false);
        if (playing) {
            int now = mediaPlayer.getCurrentPosition() + playOffset;
            // The text is only replaced when the formatted clock changes, which avoids a relayout
            // on every tick.
            if (!AppUtils.formatMillisAsClock(now).equals(timeView.getText())) {
                timeView.setText(AppUtils.formatMillisAsClock(now));
            }
            int playPosition = waveformView.msToOffset(now);
            waveformView.setCursorPosition(playPosition);
            setTargetOffset(playPosition - waveWidth / 2);
        }

        if (!userScrolling) {
            if (flingVelocity != 0) {

                // Fling decay example: velocity 400 moves 13, 10, 8, 5 and 2 pixels on successive
                // calls while the speed drops to 320, 240, 160 and 80, then stops. Hitting either
                // edge also stops it.
                int offsetDelta = flingVelocity / 30;
                if (flingVelocity > 80) {
                    flingVelocity -= 80;
                } else if (flingVelocity < -80) {
                    flingVelocity += 80;
                } else {
                    flingVelocity = 0;
                }

                scrollPosition += offsetDelta;
                if (scrollPosition + waveWidth / 2 > maxOffset) {
                    scrollPosition = maxOffset - waveWidth / 2;
                    flingVelocity = 0;
                }
                if (scrollPosition < 0) {
                    scrollPosition = 0;
                    flingVelocity = 0;
                }
                scrollTarget = scrollPosition;
            } else {
                // Easing: moves a tenth of the remaining distance when it is over 10 pixels,
                // otherwise 1 pixel. From 0 toward 200 the steps are 20, 18, 16 and so on, ending
                // with single-pixel steps.
                int offsetDelta = scrollTarget - scrollPosition;

                if (offsetDelta > 10)
                    offsetDelta = offsetDelta / 10;
                else if (offsetDelta > 0)
                    offsetDelta = 1;
                else if (offsetDelta < -10)
                    offsetDelta = offsetDelta / 10;
                else if (offsetDelta < 0)
                    offsetDelta = -1;
                else
                    offsetDelta = 0;

                scrollPosition += offsetDelta;
            }
        }
        waveformView
                .setSelection(selectionStart, selectionEnd, scrollPosition);
        waveformView.invalidate();
    }

    /**
     * Reuses the temp MP3 from an earlier session if it exists. Otherwise it creates an empty raw
     * temp file and starts the download into it, leaving the progress bar shown and the record
     * button as it is.
     */
    private void prepareRecording() {
        File folder = new File(AppConfig.accompanyDir);
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
        tempMp3File = new File(tempMp3Path);
        tempRawFile = new File(tempRawPath);
        if (tempMp3File.exists() && tempMp3File.isFile()) {

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                recordButton.setClickable(true);
            }
            // Later steps such as setupPlayer read the native path, so the track is pointed at the
            // cached MP3 first.
            track.setNativePath(tempMp3Path);
            setupPlayer();
        } else {
            try {
                tempRawFile.createNewFile();
                downloadTrack(track, tempRawFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void volumeUp() {
        int value = syncVolumeProgress();
        // Raises the volume only while the current index is below 11, then re-syncs the seek bar
        // with the result.
        if (value < 11) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        syncVolumeProgress();
    }

    private void volumeDown() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        syncVolumeProgress();
    }

    /**
     * Outside battle mode, the app asks for confirmation only while a take is in progress and
     * otherwise leaves at once. In battle mode it always asks.
     */
    private void confirmExit() {
        if (battle == null) {
            if (recording) {
                new AlertDialog.Builder(this).setMessage("是否放弃录音？")
                        .setNegativeButton("确定", new AccompanyExitDialogListener(this))
                        .setPositiveButton("取消", null).show();
            } else {
                EventTracker.onEvent("accompany11");
                finish();
            }
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("确定要放弃对战吗？")
                    .setPositiveButton("确定",
                            new BattleExitDialogListener(this))
                    .setNegativeButton("取消", null).show();
        }
    }

    /**
     * Blocks the calling thread until the recording flag is cleared elsewhere (resetRecording,
     * onDestroy) or the decoder returns no more frames. Each call truncates the PCM file and
     * records a new take from the start of the accompaniment.
     */
    final void startRecording() throws IOException {

        if (!isFinishing()) {
            // Posts 1002 at once and 1004 after 200 ms, before any blocking work starts.
            handler.sendEmptyMessageDelayed(1004, 200);
            handler.sendEmptyMessage(1002);

            EventTracker.onEvent("accompany10");
            LogUtil.logError("myAudioRecorder", playPath);
            // While loaded is false, waveform touches and flings are ignored for the whole take.
            loaded = false;
            if (mediaPlayer != null) {
                // The accompaniment always restarts at 0, so the microphone data lines up with the
                // start of the track.
                mediaPlayer.seekTo(0);
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            } else {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(playPath);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(new PlaybackEndListener(this));
                mediaPlayer.start();
            }
            handler.sendEmptyMessage(1103);

            // 删除存在或生成录制的temp.pcm文件
            File recordFolder = new File(AppConfig.recordDir);
            if (!recordFolder.exists() || !recordFolder.isDirectory()) {
                recordFolder.mkdirs();
            }
            rawRecordFile = new File(AppConfig.recordPcmFile);
            if (rawRecordFile.exists()) {
                rawRecordFile.delete();
            }
            rawRecordFile.createNewFile();
            DelayedMessageTask NestedTask = new DelayedMessageTask(this);

            // Fires DelayedMessageTask immediately and then every 500 ms; resetRecording and
            // onDestroy cancel it.
            playbackTimer = new Timer();
            playbackTimer.schedule(NestedTask, 0, 500);

            FileOutputStream fop = new FileOutputStream(rawRecordFile);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                    fop);
            // DataOutputStream.writeShort writes each sample high byte first, so the PCM file is
            // big-endian.
            DataOutputStream outputStream = new DataOutputStream(
                    bufferedOutputStream);

            int bufferSize = AudioRecord.getMinBufferSize(44100,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // The recorder is created once and reused across takes; onDestroy releases it.
            if (audioRecord == null) {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, // 录制设备
                        44100, // 采样率
                        AudioFormat.CHANNEL_CONFIGURATION_MONO, // 声道
                        AudioFormat.ENCODING_PCM_16BIT, // 采样精度
                        bufferSize // 数据帧的大小
                );
            }
            short[] buffer = new short[bufferSize];
            int samplesRead = 0; // 读取音频编码数据的大小
            MP3Decoder decoder = null;

            try {
                decoder = new MP3Decoder(playPath);
                if (decoder == null || audioRecord == null) {
                    ToastUtil.showShortToast( "录音初始化失败");
                    return;
                }
                // bufferSize * 4 bytes hold bufferSize stereo frames of two shorts each, so each
                // pass takes as many beat frames as microphone samples.
                ShortBuffer mp3Buffer = ByteBuffer.allocateDirect(bufferSize * 4).asShortBuffer();
                playing = true;
                audioRecord.startRecording();
                recording = true;
                long sum = 0;
                samplesRead = 1;
                // samplesRead starts at 1 so the loop runs at least once. A zero from the decoder
                // ends the loop as the end of the accompaniment.
                while (recording && samplesRead > 0) {
                    samplesRead = decoder.a(mp3Buffer) * 2;
                    int len2 = audioRecord.read(buffer, 0, bufferSize);
                    sum = 0;
                    // Sums squares over the whole buffer. Dividing by len2 gives a mean-square
                    // level in dB: samples of ±1000 give 10·log10(1e6) = 60. A negative len2 makes
                    // the log NaN, which the int cast turns into 0, and then nothing is written.
                    for (int i = 0; i < buffer.length; i++) {
                        sum += buffer[i] * buffer[i];
                    }

                    if (len2 != 0) {
                        double amplitude = 10 * Math.log10((double) sum / len2);
                        Message msg = Message.obtain();
                        msg.what = 1201;
                        msg.arg1 = (int)amplitude;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }

                    for (int i = 0; i < len2; i++) {
                        if (outputStream != null) {
                            outputStream.writeShort(buffer[i]);
                        } else {
                            ToastUtil.showShortToast( "录音失败，请重试");
                            return;
                        }
                    }
                }
                // Only an end of the accompaniment sends 1003 (last buffer silent) or 1101. A stop
                // triggered by clearing recording sends neither.
                if (samplesRead == 0) {
                    LogUtil.logError("myAudioRecorder", "samplesRead == 0");
                    if (sum == 0) {
                        if (handler != null) {
                            handler.sendEmptyMessage(1003);
                        }
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessage(1101);
                        }
                    }
                }
                audioRecord.stop();
                outputStream.close();
                playing = false;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early returns, so the recorder is stopped and
                // the file is closed. A failure on the second close is caught.
                if (audioRecord != null
                        && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
                try {
                    outputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }

    }

    /**
     * Synchronized with playFrom and updateWaveform so the playing flag and the player state
     * change together.
     */
    final synchronized void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        playing = false;
    }

    @Override
    public void pause() {
        LogUtil.logWarn("myAudioRecorder", "waveformDraw");
        waveWidth = waveformView.getMeasuredWidth();
        if (scrollTarget != scrollPosition) {
            updateWaveform();
        } else if (playing){
            updateWaveform();
        }else if (flingVelocity != 0){
            updateWaveform();
        }
    }

    @Override
    public void stop() {
        if (loaded) {
            LogUtil.logError("myAudioRecorder", "waveformTouchEnd");

            userScrolling = false;
            scrollTarget = scrollPosition;

            if (System.currentTimeMillis() - touchDownTime < 300) {
                if (playing){
                    int offset = waveformView
                            .offsetToMs((int) (touchDownX + scrollPosition));
                    // The player's position is relative to the start of a prepared subset, so
                    // playOffset is subtracted. With playOffset 5000, a tap at 12000 ms seeks to
                    // 7000.
                    mediaPlayer.seekTo(offset - playOffset);
                }else{
                    int offset = (int) (touchDownX + scrollPosition);
                    playFrom(offset);
                }
            }
            EventTracker.onEvent("accompany08");
        }
    }

    @Override
    public void scrollBy(float velocity) {
        if (loaded) {
            LogUtil.logError("myAudioRecorder", "waveformFling");
            Log.w("waveformFling", scrollTarget + ":" + scrollPosition);
            userScrolling = false;
            scrollTarget = scrollPosition;
            flingVelocity = (int) (-velocity);
            updateWaveform();
            EventTracker.onEvent("accompany08");
        }
    }

    /**
     * Starts true, so setTargetOffset ignores playback until a touch ends or playback starts from
     * the toggle.
     */
    boolean userScrolling = true;

    @Override
    public void seekTo(float val) {
        if (loaded) {
            LogUtil.logError("myAudioRecorder", "waveformTouchStart");
            playToggle.setChecked(true);
            userScrolling = true;
            touchDownX = val;
            touchDownScroll = scrollPosition;
            flingVelocity = 0;
            touchDownTime = System.currentTimeMillis();
        }
    }

    @Override
    public void setVolume(float val) {
        if (loaded) {
            LogUtil.logError("myAudioRecorder", "waveformTouchMove");
            scrollPosition = clampPosition((int) (touchDownScroll + (touchDownX - val)));
            updateWaveform();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Receives every numbered message this class posts (1002, 1003, 1004, 1101, 1103, 1104, 1201).
     */
    Handler handler = new RecordMessageHandler(this);
    Runnable recordRunnable = new RecordRunnable(this);
    Runnable uiUpdater = new PostMessageRunnable(this);

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.recorder_volume_seekbar:
                setVolume(progress);
                EventTracker.onEvent("accompany09");
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.play:
                if (!isChecked) {
                    pausePlayback();
                    return;
                }
                waveformView.setCursorVisible(false);
                EventTracker.onEvent("accompany07");
                if (mediaPlayer != null && !playing) {
                    mediaPlayer.start();
                    playing = true;
                    userScrolling = false;
                    updateWaveform();
                }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                confirmExit();
                break;
            case R.id.imageButton:
                // First press: starts a one-second countdown timer whose first tick is after one
                // second, shows the countdown popup and checks the record toggle.
                if (!recordToggle.isChecked()) {
                    countdownSeconds = 3;
                    countdownTimer = new Timer();
                    TimedMessageTask pendingTask = new TimedMessageTask(this);
                    countdownTimer.schedule(pendingTask, 1000, 1000);
                    if (countdownPlayer == null) {
                        countdownPlayer = new LoadingPopupWindow();
                    }
                    countdownPlayer.show(this);
                    recordToggle.setChecked(true);
                    break;
                }
                // 44100 samples of two bytes each make one second: 2,646,000 bytes give 30. A
                // shorter take shows the confirm dialog and keeps recording.
                int recordingSeconds = rawRecordFile != null ? (int) rawRecordFile.length() / 44100 / 2 : 0;
                if (recordingSeconds < AppConfig.timeoutSeconds) {
                    showConfirmDialog();
                    break;
                }
                recordToggle.setChecked(false);
                handler.sendEmptyMessage(1104);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on for the whole session. The layout must be set before initViews looks
        // up the views.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.recorder_info);

        initViews();
    }

    @Override
    protected void onDestroy() {
        if (pendingTimer != null) {
            pendingTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        recording = false;
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioRecord != null) {
            audioRecord.release();
        }
        EventBus.getDefault().post(new Filler());
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean deny = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                volumeUp();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                volumeDown();
                break;

            case KeyEvent.KEYCODE_BACK:
                confirmExit();
                // consumed here; confirmExit decides whether to finish
                break;
            default:
                deny = super.onKeyDown(keyCode, event);
                break;
        }
        return deny;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.endAnalyticsPage(this, "myAudioRecorder");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.startAnalyticsPage(this, "myAudioRecorder");
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

}
