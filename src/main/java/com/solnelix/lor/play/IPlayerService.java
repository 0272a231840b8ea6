package com.solnelix.lor.play;

import android.os.IInterface;
import android.os.RemoteException;

import com.solnelix.lor.bean.PlayBean;

/**
 * The calls MusicPlayer makes on the bound PlayerService. PlayerServiceController carries them out.
 */
interface IPlayerService extends IInterface {

    /** Stops playback. */
    void play() throws RemoteException;

    /** Resumes after a pause of type 1. */
    void pause() throws RemoteException;

    /** 0 toggles, 1 and 3 pause, 2 and 4 resume. */
    void controlPlayback(int action) throws RemoteException;

    void setCurrentSong(PlayBean bean) throws RemoteException;

    void queueSong(PlayBean bean) throws RemoteException;

    void seekTo(int pos) throws RemoteException;

    /** The length of the current song in ms. */
    int getPlayState() throws RemoteException;

    /** The position in the current song in ms. */
    int getDuration() throws RemoteException;

    String getSongUrl() throws RemoteException;

    PlayBean getCurrentSong() throws RemoteException;

    boolean isPlaying() throws RemoteException;
}
