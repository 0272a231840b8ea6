/*
 * End-to-end Robolectric tests drive the app's accompaniment, recording, mixing, saving and upload
 * screens against the test server of ServerTestBase, whose data() is overridden here to seed one
 * musician, two styles, three beats, one goods item, style and language options, and the MP3 files
 * the server serves for each musicKey. A test usually calls device() to wire the simulated system
 * (bound PlayerService, top task, media durations, microphone), signs in through the real password
 * screen, then clicks through screens. It carries each started Intent to the next screen with
 * next()/open() and returns results with back(). Rows are found by their text through row(),
 * beat(), list() and firstList(). The generated MP3s are static and shared by every test, as is
 * the cursor MediaLibrary serves.
 */
package com.solnelix.lor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.login.InputPasswordActivity;
import com.solnelix.lor.pay.VipPurchaseDialog;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.PlayerService;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.record.AccompanyActivity_150;
import com.solnelix.lor.record.AccompanyPageFragment;
import com.solnelix.lor.record.AuthorAccompanyActivity;
import com.solnelix.lor.record.CollectAccompanyFragment;
import com.solnelix.lor.record.CropActivity;
import com.solnelix.lor.record.HotAccompanyFragment;
import com.solnelix.lor.record.InputLyricActivity;
import com.solnelix.lor.record.LabelActivity;
import com.solnelix.lor.record.MixActivity;
import com.solnelix.lor.record.NativeAccompayActivity;
import com.solnelix.lor.record.RecordActivity_151;
import com.solnelix.lor.record.SaveRecordActivity;
import com.solnelix.lor.record.StyleAccompanyFragment;
import com.solnelix.lor.user.ChooseStyleOrLanguageActivity;
import com.solnelix.lor.user.WorkActivity_145;

import net.sourceforge.lame.Lame;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** J17-J19: pick an accompaniment, record, mix and save, upload a work. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest extends ServerTestBase {

    /** A 44100 Hz stereo MP3 of a tone, made with the LAME stand-in. */
    static File mp3(int seconds) throws Exception {
        // Uses 44100 Hz and two channels, the only format the local-accompaniment test expects the
        // recording screen to accept.
        return mp3(seconds, 44100, 2);
    }

    /**
     * Writes a 220 Hz sine of amplitude 8000 to a temporary MP3, encoding a tenth of a second per
     * block; for 32 s at 44100 Hz that is 320 blocks of 4410 samples, 1,411,200 samples per
     * channel in all.
     */
    static File mp3(int seconds, int rate, int channels) throws Exception {
        File f = File.createTempFile("beat", ".mp3");
        Lame.initializeEncoder(rate, channels);
        // rate / 10 samples per block, so seconds * 10 blocks give exactly seconds * rate samples
        // when rate divides by ten: 4410 for 44100 Hz, 2205 for 22050 Hz.
        short[] pcm = new short[rate / 10];
        byte[] out = new byte[16384];
        try (FileOutputStream file = new FileOutputStream(f)) {
            for (int block = 0; block < seconds * 10; block++) {
                for (int i = 0; i < pcm.length; i++) {
                    // The phase uses the running sample index block * pcm.length + i rather than i
                    // alone, so the tone stays continuous across block boundaries; 8000 keeps
                    // every sample well inside the short range.
                    pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * 220 * (block * pcm.length + i) / (double) rate));
                }
                // The same samples go in as left and right; only the byte count that encode
                // returns is written, since the rest of out holds nothing new.
                file.write(out, 0, Lame.encode(pcm, pcm, pcm.length, out, out.length));
            }
            // Flushing writes the frames the encoder still buffers; without it the file would end
            // short of its last samples.
            file.write(out, 0, Lame.flushEncoder(out, out.length));
        }
        return f;
    }

    /**
     * Made once, on the first data() call, and kept for every later test; the VIP beat reuses the
     * long one's file, and publishForm and the local-library tests copy it.
     */
    private static File longBeat, shortBeat;

    @Override
    protected JSONObject data() throws Exception {
        // Both files are made together, so checking one is enough: 32 s for the beats whose
        // duration is 32, and 1 s for Trap Lord, whose duration is 1.
        if (longBeat == null) {
            longBeat = mp3(32);
            shortBeat = mp3(1);
        }
        // Beat 501 names its author by authorId 900, matching the seeded musician, while 502
        // carries only authorNickName; 503 has a price of 5 and is the one the VIP test expects to
        // ask for membership. files maps each musicKey to the local MP3 the server hands out.
        return new JSONObject()
                .put("musicians", new JSONArray("[{\"userId\":\"900\",\"nickName\":\"DJ K\",\"introduction\":\"beats\"}]"))
                .put("styles", new JSONArray("[{\"id\":\"1\",\"title\":\"BoomBap\"},{\"id\":\"5\",\"title\":\"Trap\"}]"))
                .put("beats", new JSONArray("[{\"sid\":\"501\",\"name\":\"Night Drive\",\"authorId\":\"900\",\"musicKey\":\"beat501.mp3\","
                        + "\"duration\":32,\"styleId\":\"1\",\"publishTime\":\"100\"},"
                        + "{\"sid\":\"502\",\"name\":\"Trap Lord\",\"authorNickName\":\"DJ T\",\"musicKey\":\"beat502.mp3\","
                        + "\"duration\":1,\"styleId\":\"5\",\"publishTime\":\"200\"},"
                        + "{\"sid\":\"503\",\"name\":\"VIP Beat\",\"musicKey\":\"beat501.mp3\",\"duration\":32,\"price\":5,\"publishTime\":\"50\"}]"))
                .put("goods", new JSONArray("[{\"goodsid\":\"1\",\"title\":\"VIP一个月\",\"price\":15,\"month\":1}]"))
                .put("attrs", new JSONObject("{\"1\":[{\"list\":[{\"id\":\"1\",\"title\":\"BoomBap\"},{\"id\":\"5\",\"title\":\"Trap\"}]}],"
                        + "\"2\":[{\"list\":[{\"id\":\"21\",\"title\":\"国语\"},{\"id\":\"22\",\"title\":\"粤语\"}]}]}"))
                .put("files", new JSONObject().put("beat501.mp3", longBeat.getPath()).put("beat502.mp3", shortBeat.getPath()));
    }

    /**
     * What the device does for the app: the system binds PlayerService when asked, reports the task
     * on top, the media player plays any source for 32 s, and the microphone hears a steady voice.
     */
    private void device() {
        // Each call replaces the static shadow settings, so a test that needs them calls it before
        // opening any screen.
        Application app = RuntimeEnvironment.getApplication();
        // A real PlayerService is created and its binder is registered, so any bindService for
        // that component from the app gets this instance's binder.
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class),
                service.onBind(new Intent(app, PlayerService.class)));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The running task reports MainActivity on top, as the app would see when it is in the
        // foreground.
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // Every media source reports 32000 ms and no preparation delay, so the 1 s file of Trap
        // Lord also plays as 32 s long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(32000, 0));
        // The microphone yields a 440 Hz sine of amplitude 3000 at 44100 Hz; t counts samples over
        // all reads, keeping the tone continuous between buffers.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int t;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++, t++) {
                    audioData[offsetInShorts + i] = (short) (3000 * Math.sin(2 * Math.PI * 440 * t / 44100.0));
                }
                // Every read reports the full requested size, so the recorder never sees a short
                // or failed read.
                return sizeInShorts;
            }
        });
    }

    /** Registers, then signs in on the app's password screen (LoginCallback keeps the session and user.s). */
    private void signIn(String account) throws Exception {
        // Registers through the server's API, then signs in through the UI so the app stores the
        // session as it does for a user.
        register(account, "pw123456");
        InputPasswordActivity login = Robolectric.buildActivity(InputPasswordActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_login_username)).setText(account);
        ((EditText) login.findViewById(R.id.edittext_login_password)).setText("pw123456");
        login.findViewById(R.id.button_login_login).performClick();
        // The sign-in is asynchronous; a stored user is the sign that it finished.
        waitFor(() -> UserBean.load() != null);
    }

    /** The centre button of the main screen opens the accompaniments. */
    private static AccompanyActivity_150 openAccompaniments(MainActivity main) {
        main.findViewById(R.id.recoder_anim).performClick();
        // The click only starts the screen; open() then builds it from that started Intent.
        return open(main, AccompanyActivity_150.class);
    }

    /** The screen of this class that from started last, opened as the system would. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Builds the screen from the Intent the source really started, so it gets the same extras,
        // and runs it through setup to a resumed state.
        return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
    }

    /**
     * Takes started Intents until one targets cls; those skipped before it are used up and lost.
     * With cls null it takes the very next one, as for the gallery pick, whose Intent need not
     * name a component. Fails if nothing matching was started.
     */
    static Intent next(Activity from, Class<?> cls) {
        Intent i;
        do {
            i = shadowOf(from).getNextStartedActivity();
        } while (i != null && cls != null && (i.getComponent() == null || !cls.getName().equals(i.getComponent().getClassName())));
        assertNotNull("started " + cls, i);
        return i;
    }

    /** The list of one of the accompaniment tabs. */
    private static ListView list(FragmentActivity acc, Class<? extends Fragment> tab) {
        // The accompaniment tabs are child fragments of the activity's fragments, so both levels
        // are searched and the first child of the asked class wins.
        for (Fragment f : acc.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (tab.isInstance(child)) {
                    ListView l = child.getView().findViewById(R.id.xlistview_music_list);
                    // Tabs use one of two list ids; the first is tried, then the second.
                    return l != null ? l : child.getView().findViewById(R.id.accompany_list);
                }
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** The row of a list whose view with this id shows text starting with name, or null. */
    static View row(ListView list, int id, String name) {
        // Makes the ListView create child views for its adapter's current items; it runs on every
        // call, so rows loaded since the last call appear too.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // Matches by prefix: "Night Drive" finds a row showing "Night Drive - 00:32". The
            // first match is returned.
            if (t != null && t.getText().toString().startsWith(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static View beat(ListView list, String name) {
        // Beat rows show "name - mm:ss" in the song-name view, which is why the prefix match of
        // row() is needed.
        return row(list, R.id.listitem_accompany_activity_songname, name);
    }

    /**
     * Covers the hot, collected, style and author tabs, previewing and starting a recording.
     */
    @Test
    public void picksAnAccompaniment() throws Exception {
        device();
        signIn("13900000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccompanyActivity_150 acc = openAccompaniments(main);

        // The hot list shows the beats; a tap on the cover previews one, after the mobile-data prompt.
        ListView hot = list(acc, HotAccompanyFragment.class);
        waitFor(() -> beat(hot, "Night Drive") != null);
        assertEquals("Night Drive - 00:32", text(beat(hot, "Night Drive"), R.id.listitem_accompany_activity_songname));
        assertEquals("DJ K", text(beat(hot, "Night Drive"), R.id.listitem_accompany_activity_author));
        beat(hot, "Night Drive").findViewById(R.id.listitem_accompany_activity_play_lay).performClick();
        // The first preview asks about mobile data; the positive button lets playback start.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(MusicPlayer::isPlaying);
        assertEquals("Night Drive", MusicPlayer.getCurrentBean().getName());
        // The preview plays the file named by the beat's musicKey under the server's files path.
        assertTrue(MusicPlayer.getCurrentBean().getPath().endsWith("/files/beat501.mp3"));

        // The heart keeps it under 收藏.
        beat(hot, "Night Drive").findViewById(R.id.collect_toggle_lay).performClick();
        // The heart turns checked only after the collect request comes back, hence the wait.
        waitFor(() -> ((ToggleButton) beat(hot, "Night Drive").findViewById(R.id.listitem_accompany_activity_collect)).isChecked());
        acc.findViewById(R.id.accompany_collect).performClick();
        ListView collected = list(acc, CollectAccompanyFragment.class);
        waitFor(() -> beat(collected, "Night Drive") != null);
        assertTrue(((ToggleButton) beat(collected, "Night Drive").findViewById(R.id.listitem_accompany_activity_collect)).isChecked());

        // A style picked from the popup lists that style's beats.
        acc.findViewById(R.id.accompany_style).performClick();
        // The style choice appears in a popup window, not in the activity's views.
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Trap");
        ListView styled = list(acc, StyleAccompanyFragment.class);
        waitFor(() -> beat(styled, "Trap Lord") != null);
        // Night Drive has style 1, so the Trap list must not show it.
        assertEquals(null, beat(styled, "Night Drive"));

        // The author tab lists DJ K; his page lists his beats.
        acc.findViewById(R.id.accompany_author).performClick();
        ListView authors = list(acc, AccompanyPageFragment.class);
        waitFor(() -> row(authors, R.id.authorName_tv, "DJ K") != null);
        // The tap on the author's row starts AuthorAccompanyActivity, which open() then builds.
        row(authors, R.id.authorName_tv, "DJ K").findViewById(R.id.body).performClick();
        AuthorAccompanyActivity author = open(acc, AuthorAccompanyActivity.class);
        ListView his = author.findViewById(R.id.track_list);
        waitFor(() -> beat(his, "Night Drive") != null);
        assertEquals(null, beat(his, "Trap Lord"));

        // 录制 opens the recording screen for the beat.
        beat(hot, "Night Drive").findViewById(R.id.listitem_accompany_activity_record).performClick();
        // next() only reads the Intent without building the screen; its extra "bean" must carry
        // beat 501.
        assertEquals("501", ((AccompanyBean) next(acc, RecordActivity_151.class).getSerializableExtra("bean")).getId());
    }

    /** Hands the result of a screen that finished back to the screen that started it for one. */
    static void back(Activity from, Intent started, Activity child) {
        // Only a finished child has a result to hand back; the original started Intent is passed
        // so the result matches the request that opened the child.
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Fills in the publish form the way a user does: title, lyric, a label, style, language, a cover photo. */
    private static void fillIn(SaveRecordActivity save) throws Exception {
        ((EditText) save.findViewById(R.id.edit_title)).setText("夜行");

        // Each sub-screen below follows the same steps: click, take the started Intent, build the
        // child from it, confirm, and hand its result back.
        save.findViewById(R.id.layout_lyric).performClick();
        Intent started = next(save, InputLyricActivity.class);
        InputLyricActivity lyric = Robolectric.buildActivity(InputLyricActivity.class, started).setup().get();
        ((EditText) lyric.findViewById(R.id.lyric)).setText("夜里开车\n一路向北");
        lyric.findViewById(R.id.confirm_button).performClick();
        back(save, started, lyric);

        ((ViewGroup) save.findViewById(R.id.record_label)).getChildAt(0).performClick();
        started = next(save, LabelActivity.class);
        LabelActivity label = Robolectric.buildActivity(LabelActivity.class, started).setup().get();
        ((EditText) label.findViewById(R.id.tag_edit)).setText("说唱");
        label.findViewById(R.id.tag_confirm).performClick();
        // The label screen finishes after asynchronous work, so back() must wait for that.
        waitFor(label::isFinishing);
        back(save, started, label);

        // Style and language share one chooser screen; each picks its first option once the
        // adapter has loaded some.
        for (int id : new int[] {R.id.layout_choose_style, R.id.layout_choose_language}) {
            save.findViewById(id).performClick();
            started = next(save, ChooseStyleOrLanguageActivity.class);
            ChooseStyleOrLanguageActivity choose = Robolectric.buildActivity(ChooseStyleOrLanguageActivity.class, started).setup().get();
            ListView options = choose.findViewById(R.id.style_list);
            waitFor(() -> options.getAdapter().getCount() > 0);
            shadowOf(options).populateItems();
            options.getChildAt(0).findViewById(R.id.style_layout).performClick();
            choose.findViewById(R.id.tv_define).performClick();
            back(save, started, choose);
        }

        // A photo from the gallery, cropped.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/cover.jpg");
        // The gallery folder may not exist in the test's storage, so it is made before writing.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 300 by 300 JPEG gives the crop screen a real image to decode.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        save.findViewById(R.id.image_cover).performClick();
        // The photo source is chosen in a dialog; the "相册" entry starts the picker.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        // The picker is answered as the system would, with RESULT_OK and the file's Uri; cls is
        // null since the picker Intent need not name a class.
        shadowOf(save).receiveResult(next(save, null), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Receiving the photo makes the form start the crop screen, whose result becomes the
        // cover.
        started = next(save, CropActivity.class);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, started).setup().get();
        crop.findViewById(R.id.confirm_cut).performClick();
        back(save, started, crop);
    }

    @Test
    public void recordingNeedsALogin() throws Exception {
        // No device() and no sign-in: the app has no user, so recording must be refused.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccompanyActivity_150 acc = openAccompaniments(main);
        ListView hot = list(acc, HotAccompanyFragment.class);
        waitFor(() -> beat(hot, "Night Drive") != null);
        beat(hot, "Night Drive").findViewById(R.id.listitem_accompany_activity_record).performClick();
        // The refusal is a dialog, and no recording screen is started.
        assertEquals("请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, shadowOf(acc).getNextStartedActivity());
    }

    @Test
    public void aVipBeatAsksForMembership() throws Exception {
        // Signed in, yet beat 503 has a price, so recording opens the purchase dialog instead.
        device();
        signIn("13900000007");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccompanyActivity_150 acc = openAccompaniments(main);
        ListView hot = list(acc, HotAccompanyFragment.class);
        waitFor(() -> beat(hot, "VIP Beat") != null);
        // The record button of a priced beat shows "VIP伴奏" instead of its usual text.
        assertEquals("VIP伴奏", text(beat(hot, "VIP Beat"), R.id.listitem_accompany_activity_record));
        beat(hot, "VIP Beat").findViewById(R.id.listitem_accompany_activity_record).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VipPurchaseDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(acc).getNextStartedActivity());
    }

    /** The device's media library: the audio files it has indexed. */
    public static class MediaLibrary extends ReadOnlyProvider {
        /**
         * Set by a test before the provider is built; each query returns this same cursor,
         * whatever the Uri, projection or selection.
         */
        static MatrixCursor songs;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The test's columns match the audio fields the app reads from the media library.
            return songs;
        }
    }

    /**
     * The local list offers both files, and the recording screen accepts only the 44100 Hz stereo
     * one.
     */
    @Test
    public void recordsOnALocalAccompanimentOf44100HzStereoOnly() throws Exception {
        device();
        signIn("13900000005");
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        music.mkdirs();
        File stereo = new File(music, "stereo.mp3"), mono = new File(music, "mono.mp3");
        Files.copy(longBeat.toPath(), stereo.toPath());
        // A 1 s, 22050 Hz mono file, the kind the recording screen turns away.
        Files.copy(mp3(1, 22050, 1).toPath(), mono.toPath());
        MediaLibrary.songs = new MatrixCursor(new String[] {"_id", "title", "_size", "duration", "artist", "_data", "mime_type"});
        MediaLibrary.songs.addRow(new Object[] {1, "Stereo Beat", stereo.length(), 32000, "Me", stereo.getPath(), "audio/mpeg"});
        MediaLibrary.songs.addRow(new Object[] {2, "Mono Beat", mono.length(), 1000, "Me", mono.getPath(), "audio/mpeg"});
        // "media" is the authority of the platform's media store, so the app's audio queries reach
        // this provider.
        Robolectric.buildContentProvider(MediaLibrary.class).create("media");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccompanyActivity_150 acc = openAccompaniments(main);
        acc.findViewById(R.id.accompay_add).performClick();
        NativeAccompayActivity local = open(acc, NativeAccompayActivity.class);
        ListView songs = local.findViewById(R.id.native_accompany_list);

        // The row's button starts recording on that file; the format check happens once the
        // recording screen is open.
        row(songs, R.id.title, "Mono Beat").findViewById(R.id.delete).performClick();
        open(local, RecordActivity_151.class);
        assertEquals("目前仅支持采样率为44100的双声道伴奏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        row(songs, R.id.title, "Stereo Beat").findViewById(R.id.delete).performClick();
        RecordActivity_151 record = open(local, RecordActivity_151.class);
        // Duration comes from the 32 s reported for any source, and the progress bar is gone since
        // a local file needs no download.
        assertEquals("00:32", text(record.getWindow().getDecorView(), R.id.duration_textview));
        assertEquals(View.GONE, record.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void listsTheAppsOwnAccompanimentFolderWhenTheMediaLibraryHasNone() throws Exception {
        // No sign-in: only the local list is looked at.
        device();
        // The retriever here knows no duration, as for a file without one.
        Files.copy(longBeat.toPath(), new File(AppConfig.musicDir, "own.mp3").toPath());
        // The cursor has the columns but no rows, so the library reports no audio and the folder
        // is listed instead.
        MediaLibrary.songs = new MatrixCursor(new String[] {"_id", "title", "_size", "duration", "artist", "_data", "mime_type"});
        Robolectric.buildContentProvider(MediaLibrary.class).create("media");

        AccompanyActivity_150 acc = openAccompaniments(Robolectric.buildActivity(MainActivity.class).setup().get());
        acc.findViewById(R.id.accompay_add).performClick();
        NativeAccompayActivity local = open(acc, NativeAccompayActivity.class);
        // With no library title, the row shows the file name.
        assertNotNull(row(local.findViewById(R.id.native_accompany_list), R.id.title, "own.mp3"));
    }

    /**
     * Trap Lord's file is 1 s long, so the take ends long before 30 s and is refused.
     */
    @Test
    public void aTakeUnder30SecondsIsNotMixed() throws Exception {
        device();
        signIn("13900000006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccompanyActivity_150 acc = openAccompaniments(main);
        ListView hot = list(acc, HotAccompanyFragment.class);
        waitFor(() -> beat(hot, "Trap Lord") != null);
        beat(hot, "Trap Lord").findViewById(R.id.listitem_accompany_activity_record).performClick();
        RecordActivity_151 record = open(acc, RecordActivity_151.class);
        // The hidden progress bar marks the end of the beat download; recording before that would
        // have no beat.
        waitFor(() -> record.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        record.findViewById(R.id.imageButton).performClick();
        // The countdown and the take run in real time, so the wait allows up to 30000 ms.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 30000);
        assertEquals("当前录音时间不足30秒", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the refusal the mix screen must not be started.
        assertEquals(null, shadowOf(record).getNextStartedActivity());
    }

    @Test
    public void recordsMixesAndSavesADraft() throws Exception {
        device();
        signIn("13900000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccompanyActivity_150 acc = openAccompaniments(main);
        ListView hot = list(acc, HotAccompanyFragment.class);
        waitFor(() -> beat(hot, "Night Drive") != null);
        beat(hot, "Night Drive").findViewById(R.id.listitem_accompany_activity_record).performClick();

        // The beat downloads and is kept in the app's own form; the copy it plays is the server's file.
        RecordActivity_151 record = open(acc, RecordActivity_151.class);
        waitFor(() -> "00:32".equals(text(record.getWindow().getDecorView(), R.id.duration_textview)));
        File kept = new File(AppConfig.accompanyDir, "501temp.mp3");
        // The kept copy must differ from the server's bytes, while the one in the cache below must
        // equal them.
        assertFalse(Arrays.equals(Files.readAllBytes(longBeat.toPath()), Files.readAllBytes(kept.toPath())));
        assertArrayEquals(Files.readAllBytes(longBeat.toPath()), Files.readAllBytes(new File(record.getCacheDir(), "temp.mp3").toPath()));

        // 录制: a 3 s countdown, then the voice is taken until the beat ends, and the mix screen opens.
        record.findViewById(R.id.imageButton).performClick();
        // peek rather than get, so the Intent stays for open() to use.
        waitFor(() -> shadowOf(record).peekNextStartedActivity() != null, 30000);
        MixActivity mix = open(record, MixActivity.class);
        // The take is as long as the 32 s beat: each pass takes as many beat frames as voice samples; the
        // last pass is partly beat, and the microphone is read once more as the beat runs out.
        long voice = new File(AppConfig.recordPcmFile).length(), pass = 2 * AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // 88200 bytes a second is 44100 mono 16-bit samples of 2 bytes, so 32 s gives 2,822,400
        // bytes; the upper bound allows two extra passes of twice the minimum buffer size, for the
        // last partly filled pass and the extra read.
        assertTrue(voice + " bytes", voice >= 32 * 88200 && voice <= 32 * 88200 + 2 * pass);

        // 保存 mixes voice and beat into an MP3 with LAME and opens the publish form.
        mix.findViewById(R.id.mix_save).performClick();
        // Mixing encodes the whole take, so up to 60000 ms is allowed.
        waitFor(() -> shadowOf(mix).peekNextStartedActivity() != null, 60000);
        SaveRecordActivity save = open(mix, SaveRecordActivity.class);
        save.findViewById(R.id.btn_save).performClick();
        // Saving with an empty title is refused with a toast before any form is filled in.
        assertEquals("请为你的作品输入名字", ShadowToast.getTextOfLatestToast());
        fillIn(save);

        // Offline, 发布 offers to keep the work as a private draft.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network the publish button offers the draft choice instead of uploading.
        save.findViewById(R.id.btn_save).performClick();
        assertEquals("网络状况不佳", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The negative button keeps the work as a private draft and closes the form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(save::isFinishing);
        assertTrue(save.isFinishing());

        // The draft is listed under 我的作品's private tab.
        main.findViewById(R.id.person_work).performClick();
        WorkActivity_145 works = open(main, WorkActivity_145.class);
        works.findViewById(R.id.tab_text_two).performClick();
        // The draft is found by the title set in fillIn, on the second tab of the works screen.
        View draft = row(works.findViewById(R.id.list_song), R.id.work3_title, "夜行");
        assertNotNull(draft);
        // The subtitle ends with the 32 s length, matching the beat.
        assertTrue(text(draft, R.id.work3_subtitle).endsWith("时长：00:32"));
    }

    /** What the mix screen hands on to the publish form: the mixed MP3, made on beat 501. */
    private SaveRecordActivity publishForm(MainActivity main) throws Exception {
        // Stands in place of record and mix: a copy of the long beat becomes the mixed work, so
        // its size is known later.
        File mixed = new File(AppConfig.recordDir, "mixed.mp3");
        mixed.getParentFile().mkdirs();
        // REPLACE_EXISTING, because a file from an earlier run in the same folder would make the
        // copy fail.
        Files.copy(longBeat.toPath(), mixed.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        RecorderBean bean = new RecorderBean();
        // The beat id the server must store as bgMusicId for the published work.
        bean.setBgId("501");
        bean.setSongPath(mixed.getPath());
        // Built straight from an Intent carrying the bean, as the mix screen would start it.
        SaveRecordActivity save = Robolectric.buildActivity(SaveRecordActivity.class,
                new Intent(main, SaveRecordActivity.class).putExtra("bean", bean)).setup().get();
        fillIn(save);
        return save;
    }

    @Test
    public void uploadsAWork() throws Exception {
        device();
        signIn("13900000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SaveRecordActivity save = publishForm(main);
        save.findViewById(R.id.btn_save).performClick();

        // The main screen's banner follows the upload to 100 %, then closes.
        TextView progress = main.findViewById(R.id.upload_progress_text);
        // The banner hides when done; waiting for both the hidden banner and the 100% text avoids
        // passing on an earlier state.
        waitFor(() -> main.findViewById(R.id.layout_upload).getVisibility() == View.GONE && progress.getText().toString().endsWith("100%"), 30000);
        assertEquals("作品上传进度100%", progress.getText().toString());

        // The work is in 我的作品, its audio, cover and lyric on the server; the draft is gone.
        main.findViewById(R.id.person_work).performClick();
        WorkActivity_145 works = open(main, WorkActivity_145.class);
        // The works list sits inside a pull-to-refresh view, so the first ListView within it is
        // used.
        ListView mine = firstList(works.findViewById(R.id.pullListView));
        waitFor(() -> row(mine, R.id.title, "夜行") != null);
        // The newest work of this user, fetched straight from the server to check what was stored.
        JSONObject work = call(h -> ApiRequests.getPersonalOpus(0, 20, PreferenceStore.getUid(), 0, 0, h)).getJSONArray("list").getJSONObject(0);
        assertEquals("501", work.getString("bgMusicId"));
        // The uploaded audio must have the size of the long beat, since mixed.mp3 was copied from
        // it.
        assertEquals(Files.size(longBeat.toPath()), download(work.getString("musicKey")).length);
        assertEquals("夜里开车\n一路向北", new String(download(work.getString("lyricLink")), "UTF-8"));
        assertTrue(download(work.getString("imageLink")).length > 0);
        works.findViewById(R.id.tab_text_two).performClick();
        // Once uploaded, the work no longer appears among the drafts.
        assertEquals(null, row(works.findViewById(R.id.list_song), R.id.work3_title, "夜行"));
    }

    @Test
    public void aFailedUploadOffersRetry() throws Exception {
        device();
        signIn("13900000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SaveRecordActivity save = publishForm(main);
        // The mixed file is gone before 发布: the upload stops, the banner offers 重试, and the draft is kept.
        new File(AppConfig.recordDir, "mixed.mp3").delete();
        save.findViewById(R.id.btn_save).performClick();
        // The banner text turns to failure after the upload finds no file.
        waitFor(() -> "作品上传失败".equals(text(main.getWindow().getDecorView(), R.id.upload_progress_text)));
        assertEquals("上传作品失败,找不到作品文件", ShadowToast.getTextOfLatestToast());
        // The retry button opens the works screen, whose draft tab still lists the work.
        main.findViewById(R.id.retry).performClick();
        WorkActivity_145 works = open(main, WorkActivity_145.class);
        assertNotNull(row(works.findViewById(R.id.list_song), R.id.work3_title, "夜行"));
    }

    /**
     * Depth-first, in child order: returns v itself if it is a ListView, else the first ListView
     * found below it, or null when there is none; views that are not groups have no children to
     * search.
     */
    static ListView firstList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = firstList(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    /** A file the server hands out (a key or a URL to its storage). */
    private byte[] download(String keyOrUrl) throws Exception {
        // A full http URL is used as given; a bare key is served from the local server's files
        // path on its port.
        String url = keyOrUrl.startsWith("http") ? keyOrUrl : "http://127.0.0.1:" + server.getPort() + "/files/" + keyOrUrl;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // Reads the whole response body, so large files are held entirely in memory.
            return in.readAllBytes();
        }
    }
}
