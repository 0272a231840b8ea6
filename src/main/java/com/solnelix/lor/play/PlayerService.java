/*
 * Runs audio playback in a bound Android service that owns one MediaPlayer and the PlayBean being
 * played. play and prepare reset the player, set a data source and start asynchronous preparation,
 * and the listener objects built with this service handle what follows; controlPlayback, seekTo
 * and stopPlayer then act on the same player. Pause, resume, stop and error are written onto
 * currentBean as a state string and status number and posted on the default EventBus. onBind
 * registers the phone-state, notification-button and media-button receivers and onDestroy removes
 * them, while updateNotification keeps a foreground notification whose buttons broadcast to
 * NotifyReceiver.
 */
package com.solnelix.lor.play;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.solnelix.lor.MediaButtonIntentReceiver;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayerService extends Service {


    /**
     * These fields are package-private, so the listener, handler and controller classes built with
     * this service can reach them.
     */
    RemoteViews notificationViews;
    Bitmap albumArt;
    MediaPlayer mediaPlayer = new MediaPlayer();
    PlayBean currentBean = null;
    int playState = 0;
    long lastTime = 0;
    ArrayList playList = new ArrayList();
    /**
     * Holds the last mode passed to controlPlayback; stopPlayer sets it back to 0.
     */
    int pauseType = 0;
    Handler handler = new PlayerServiceHandler(this);
    /**
     * Starts true, so a resume request (mode 2 or 4) made before any toggle restarts playback;
     * only mode 0 changes it.
     */
    boolean isPlayingBeforePause = true;

    private android.support.v4.app.NotificationCompat.Builder notificationBuilder;
    private Context appContext;
    private AudioManager audioManager;
    private ComponentName mediaButtonComponent;
    private NotifyReceiver notifyReceiver = new NotifyReceiver();

    private PhoneStatReceiver phoneStatReceiver;
    /**
     * The same binder is returned to every client from onBind.
     */
    private IBinder binder = new PlayerServiceController(this);

    public PlayerService() {

    }


    final void updateNotification() {
        // Takes the activity on top of the first running task, so tapping the notification body
        // brings back that activity.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);

        ComponentName componentInfo = taskInfo.get(0).topActivity;
        Intent activityIntent = new Intent();
        activityIntent.setComponent(componentInfo);

        // The RemoteViews is built once and reused; later calls only refresh its image, texts and
        // button targets.
        if (notificationViews == null) {
            notificationViews = new RemoteViews(getPackageName(),
                    R.layout.notification_media_controller);
        }
        // Nothing is shown or moved to the foreground until album art exists, and currentBean is
        // then read without a null check, so albumArt is expected to be set only while a bean is
        // current.
        if (albumArt != null) {
            notificationViews.setImageViewBitmap(R.id.musicImg, albumArt);
            notificationViews.setTextViewText(R.id.singer, currentBean.getAuthor());
            notificationViews.setTextViewText(R.id.songName, currentBean.getName());
            if (!mediaPlayer.isPlaying()) {
                notificationViews.setImageViewResource(R.id.playPause, R.drawable.cpb_play);
            } else {
                notificationViews.setImageViewResource(R.id.playPause, R.drawable.cpb_pause);
            }
            // All three buttons share one action and differ only in the tag extra: prev sends 1,
            // play/pause sends 0 and next sends 2, matching NotifyReceiver's branches. Distinct
            // request codes 1, 2 and 3 are needed because PendingIntents that differ only in
            // extras count as the same, and with FLAG_UPDATE_CURRENT every button would otherwise
            // carry the last tag.
            Intent playToggleIntent = new Intent("com.solnelix.lor.play.NotifyReceiver.atcion.notification.button");
            playToggleIntent.putExtra("notification.buuton.tag", 1);
            PendingIntent playToggePendingIntent = PendingIntent.getBroadcast(this, 1, playToggleIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationViews.setOnClickPendingIntent(R.id.prev, playToggePendingIntent);

            playToggleIntent.putExtra("notification.buuton.tag", 0);
            playToggePendingIntent = PendingIntent.getBroadcast(this, 2, playToggleIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationViews.setOnClickPendingIntent(R.id.playPause, playToggePendingIntent);

            playToggleIntent.putExtra("notification.buuton.tag", 2);
            playToggePendingIntent = PendingIntent.getBroadcast(this, 3, playToggleIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationViews.setOnClickPendingIntent(R.id.next, playToggePendingIntent);

            // FLAG_CANCEL_CURRENT replaces any earlier content intent, so the target follows the
            // current top activity.
            PendingIntent pending = PendingIntent.getActivity(this, 0, activityIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder = new android.support.v4.app.NotificationCompat.Builder(this).setContent(notificationViews).setContentTitle("SoundDeck").setContentText("play").setSmallIcon(R.drawable.cpb_ic_launcher).setContentIntent(pending);

            // Notification id 1 is used on every call, so repeated calls update the same
            // notification instead of adding new ones.
            startForeground(1, notificationBuilder.build());
        }
    }


    /**
     * Modes: 0 toggles between pause and play and records the result in isPlayingBeforePause; 1
     * and 3 pause only if playing; 2 and 4 resume only if isPlayingBeforePause is true. For
     * example, after a mode 0 pause the flag is false, so a later mode 4 leaves the player paused.
     * Unknown modes are still stored in pauseType but do nothing else.
     */
    void controlPlayback(int pause) {
        LogUtil.logError("PlayerService", "pause1");
        // Returns before pauseType is stored, so a call with no player or no current bean leaves
        // the last mode in place.
        if (mediaPlayer == null || currentBean == null)
            return;
        pauseType = pause;
        LogUtil.logError("PlayerService", "pause2");
        switch (pause) {
            case 0:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    // Status 5 on the bean is what getCurrentPosition later checks to keep
                    // reporting the paused position.
                    currentBean.setStatus(5);
                    EventBus.getDefault().post(currentBean);
                    isPlayingBeforePause = false;
                    LogUtil.logError("PlayerService", "pause4 ---  isPlayingBeforePause : " + isPlayingBeforePause);
                } else {
                    mediaPlayer.start();
                    currentBean.setState("play");
                    currentBean.setStatus(0);
                    EventBus.getDefault().post(currentBean);
                    isPlayingBeforePause = true;
                    LogUtil.logError("PlayerService", "pause4 ---  isPlayingBeforePause : " + isPlayingBeforePause);
                }
                break;

            case 1:
                if (mediaPlayer.isPlaying()) {
                    LogUtil.logError("PlayerService", "pause1");
                    mediaPlayer.pause();
                    currentBean.setStatus(5);
                    EventBus.getDefault().post(currentBean);
                }
                break;
            case 2:
                if (isPlayingBeforePause) {
                    mediaPlayer.start();
                    currentBean.setState("play");
                    currentBean.setStatus(0);
                    EventBus.getDefault().post(currentBean);
                }
                break;
            case 3:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    currentBean.setStatus(5);
                    EventBus.getDefault().post(currentBean);
                }
                break;
            case 4:
                LogUtil.logError("PlayerService", "pause4 ---  isPlayingBeforePause : " + isPlayingBeforePause);
                if (isPlayingBeforePause) {
                    mediaPlayer.start();
                    currentBean.setState("play");
                    currentBean.setStatus(0);
                    EventBus.getDefault().post(currentBean);
                }
                break;

            default:
                break;

        }

    }


    /**
     * Loads a URL without installing listeners or setting a bean. stopPlayer first resets the
     * player, so setDataSource is called in the idle state. Failures are only printed, with no
     * error posted to EventBus, unlike in play.
     */
    void prepare(String url) {
        try {
            stopPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final void play(String url, PlayBean playBean) {
        try {
            // Listeners are set before the reset and carry this service and the given bean, so
            // completion, error and preparation events are reported for that bean.
            mediaPlayer.setOnErrorListener(new MediaErrorListener(this, playBean));
            mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, playBean));
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset returns the player to the idle state that setDataSource requires, whether it
            // was stopped, paused or never used.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this, playBean));
            mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
            // Returns at once; the end of preparation is reported later to the
            // MediaPreparedListener set above.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            // notifyError marks currentBean, not the playBean argument, and does nothing while
            // currentBean is null.
            notifyError();
            e.printStackTrace();
        } catch (SecurityException e) {
            notifyError();
            e.printStackTrace();
        } catch (IllegalStateException e) {
            notifyError();
            e.printStackTrace();
        } catch (IOException e) {
            notifyError();
            e.printStackTrace();
        }
    }

    /**
     * The value returned is the current bean's id, or null when no bean is set.
     */
    final String getCurrentUrl() {
        if (currentBean != null)
            return currentBean.getId();
        return null;
    }

    /**
     * The position is in milliseconds; a seek in a state that MediaPlayer rejects is printed and
     * otherwise ignored.
     */
    final void seekTo(int progress) {
        try {
            mediaPlayer.seekTo(progress);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    final boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    final PlayBean getCurrentBean() {
        return currentBean;
    }

    final void notifyError() {
        if (currentBean != null) {
            currentBean.setState("error");
            currentBean.setStatus(3);
            EventBus.getDefault().post(currentBean);
        }
    }

    final int getPlayState() {
        return playState;
    }

    /**
     * Reports the position while playing, or while paused if the bean has status 5 as set by
     * controlPlayback. In any other case, including after a stop (status 1) or an error (status
     * 3), it reports 0.
     */
    final int getCurrentPosition() {
        try {
            if (mediaPlayer.isPlaying()) {
                return mediaPlayer.getCurrentPosition();
            }
            if (currentBean != null && currentBean.getStatus() == 5) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (IllegalStateException e) {
            // player not in a valid state; report position 0
        }
        return 0;
    }

    /**
     * Resets pauseType to 0 and posts state "stop" with status 1 when a bean is current; reset
     * then leaves the player idle so a new data source can be set. Any exception is printed and
     * swallowed, so the later steps in the try block may be skipped.
     */
    final void stopPlayer() {
        pauseType = 0;
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            if (currentBean != null) {
                currentBean.setState("stop");
                currentBean.setStatus(1);
                EventBus.getDefault().post(currentBean);
            }
            mediaPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        //注册广播
        phoneStatReceiver = new PhoneStatReceiver();
        IntentFilter filter = new IntentFilter("android.intent.action.PHONE_STATE");
        registerReceiver(phoneStatReceiver, filter);
        // This action string must equal the one updateNotification puts on its button intents, or
        // taps never reach notifyReceiver.
        IntentFilter filter1 = new IntentFilter("com.solnelix.lor.play.NotifyReceiver.atcion.notification.button");
        registerReceiver(notifyReceiver, filter1);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mediaButtonComponent = new ComponentName(getPackageName(), MediaButtonIntentReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);
        return binder;
    }

    @Override
    public void onCreate() {
        // Only the application context is stored here; the player, handler and binder come from
        // the field initialisers.
        appContext = getApplicationContext();
    }

    @Override
    public void onDestroy() {
        // Receivers are removed before the player is stopped and released, and an
        // IllegalStateException from this block is printed so the rest of teardown still runs.
        try {
            unregisterReceiver(phoneStatReceiver);
            unregisterReceiver(notifyReceiver);
            stopForeground(true);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // The null checks cover a service destroyed without ever being bound, when onBind never
        // set these fields.
        if (mediaButtonComponent != null && audioManager != null) {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonComponent);
        }
        stopPlayer();
        // After release this MediaPlayer cannot be used again, so it must be the last call made on
        // it.
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Removes the media-button receiver when this service itself unbinds from another service;
     * onDestroy also removes it.
     */
    @Override
    public void unbindService(ServiceConnection conn) {
        if (mediaButtonComponent != null && audioManager != null) {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonComponent);
        }
        super.unbindService(conn);
    }
}
