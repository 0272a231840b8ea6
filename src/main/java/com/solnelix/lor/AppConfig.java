/*
 * Holds process-wide static configuration: the server URL currently in use, directories and PCM
 * file paths under external storage, recording and playback state codes, and a network timeout.
 * currentServerUrl starts from ErrorReporter's host and is reassigned at runtime, for example by
 * ServerIpCallback on its failure paths. The path constants are computed once, when the class
 * loads.
 */
package com.solnelix.lor;

import android.os.Environment;

import com.solnelix.lor.error.ErrorReporter;

public class AppConfig {

    public static String defaultServerUrl = "http://203.0.113.10/appservices/index.php";

    public static String serverIp;

	/**
	 * Taken from ErrorReporter the first time this class is touched; later code replaces it
	 * whenever a different server source is chosen.
	 */
	public static String currentServerUrl = ErrorReporter.getInstance()
			.getHost();

	/**
	 * All paths are built from the external storage root at class-load time, so they keep that
	 * root for the life of the process; most sit under "/solnelix", while music and export use
	 * their own top-level folders.
	 */
	public static final String appDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/solnelix";

	public static final String musicDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/lordofrapmusic";

	public static final String exportDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/lordofrapexport";

	public static final String accompanyDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/solnelix/accompany";

	public static final String recordDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/solnelix/record";

	public static final String picDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/solnelix/pic";

	public static final String offlineDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/solnelix/offline";
	
	/**
	 * Both raw PCM files live inside recordDir; the "_bg" one is a separate second file next to
	 * record.pcm.
	 */
	public static final String recordPcmFile = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/solnelix/record/record.pcm";
	
	public static final String recordBgPcmFile = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/solnelix/record/record_bg.pcm";

	public static final String adDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/solnelix/ad";

	/**
	 * State codes run from 0 to 4 and are plain ints, so they are compared by value.
	 */
	public static int STATE_IDLE = 0;
	public static int STATE_RECORDING = 1;
	public static int STATE_PLAYING = 2;
	public static int STATE_PAUSED = 3;
	public static int STATE_STOPPED = 4;
	/**
	 * Timeout in seconds; the static block below sets the same value of 30 again.
	 */
	public static int timeoutSeconds = 30;

	static {

		timeoutSeconds = 30;
	}
}
