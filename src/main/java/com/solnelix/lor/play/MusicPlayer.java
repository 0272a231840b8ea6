/*
 * Static front end for playback. It owns the shared queue (playlist, indexed by position), a short
 * recent-play history and the play mode, and it forwards commands to the bound IPlayerService once
 * PlayerConnection has set playerService. Entry points build PlayBeans from RecorderBean or
 * RadioBean data, replace the playlist and start a track. In next, previous and
 * playWithMobileWarning, types 1 and 2 go straight to addToHistoryAndPlay, while other types first
 * get a download token, and the token callback sets the path and calls addToHistoryAndPlay. Mode 0
 * steps in order, mode 1 picks at random and mode 2 repeats the current track.
 */
package com.solnelix.lor.play;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.AlbumDetailBean;
import com.solnelix.lor.bean.FeedBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RadioBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.message.MessageApi;
import com.solnelix.lor.model.IntValue;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.HttpUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MusicPlayer {

	/**
	 * Set by PlayerConnection when the bind from bindPlayerService connects, and reset to null on
	 * disconnect. Each service call in this class checks it for null first.
	 */
	static IPlayerService playerService = null;

	/**
	 * Queue of PlayBeans that next and previous walk, with position indexing into it. setPlaylist
	 * and setSearchPlaylist rebuild it from scratch, and playTempSong reduces it to one bean.
	 * removeFromPlaylist clamps position after it removes entries.
	 */
	public static ArrayList playlist = new ArrayList();
	/**
	 * Recent beans in play order, newest last. In random mode, playPreviousWithLoop reads the
	 * second-newest entry as the track to go back to.
	 */
	public static ArrayList history = new ArrayList();
	public static int position = 0;

	/**
	 * setPlaylist appends every list it receives here; nothing in this class clears it.
	 */
	public static ArrayList sourceList=new ArrayList();

	public static boolean isPausedByUser = false;
	public static boolean isStarting = false;
	/**
	 * Read once from PreferenceStore when the class loads. setPlayMode changes it in memory and
	 * posts an IntValue event, and nothing here writes the new mode back to the store.
	 */
	private static int playMode = PreferenceStore.getPlayMode();


	public static ArrayList getPlaylist() {
		return playlist;
	}

	public static void setPlayMode(int mode) {
		playMode = mode;
		EventBus.getDefault().post(new IntValue(mode));
	}

	/**
	 * BIND_AUTO_CREATE creates PlayerService if it is not running. playerService stays null until
	 * onServiceConnected runs, so service calls made right after binding do nothing.
	 */
	public static void bindPlayerService(Context context) {
		context.bindService(new Intent(context, PlayerService.class),
				serviceConnection, Context.BIND_AUTO_CREATE);
	}

	public static PlayBean playNext(Context context, PlayCallback playListener) {

		return playNextWithLoop(context, false, playListener);
	}

	/**
	 *
	 * 若loop为false，到播放列表结尾时，返回null
	 *
	 */
	public static PlayBean playNextWithLoop(Context context, boolean loop, PlayCallback playListener) {

		PlayBean currentBean = null;

		// Only logs the queued ids; it changes no state.
		for (Iterator iterator = playlist.iterator(); iterator.hasNext(); ) {
			PlayBean bean = (PlayBean) iterator.next();
			LogUtil.logError("MusicUtils",
					"playNextSong : " + bean.getId());
		}

		// Random mode redraws until the index differs from position, unless the list has a single
		// entry. For example, with size 4 and position 2, a draw of 2 is redrawn and a draw of 0
		// is kept. position is not moved here; addToHistoryAndPlay later sets it from indexOf.
		// With an empty playlist the index is 0 and get throws IndexOutOfBoundsException.
		if (getPlayMode() == 1) {
			int index;

			do {
				index = (int) (Math.random() * playlist.size());

			} while (index == position && playlist.size() > 1);

			currentBean = (PlayBean) playlist.get(index);

		} else if (getPlayMode() == 2) {
			currentBean = (PlayBean) playlist.get(position);
		} else if (getPlayMode() == 0) {

			// With loop, sequential mode wraps from the last index to 0, so size 3 goes 0, 1, 2,
			// 0. Without loop, the last index returns null before anything is stopped or played.
			if (loop) {
				if (position == playlist.size() - 1) {
					position = 0;
					currentBean = (PlayBean) playlist.get(position);
				} else {
					currentBean = (PlayBean) playlist.get(++position);
				}
			} else {

				// 越界
				if (position == playlist.size() - 1)
					return null;

				currentBean = (PlayBean) playlist.get(++position);
			}
		} else {
			// Any mode other than 0, 1 or 2 returns null and leaves playback untouched.
			return null;
		}
		if (isPlaying()) {
			stopPlayback();
		}
		// Types 2 and 1 go to addToHistoryAndPlay at once with no token request; every other type
		// needs a download token first.
		if(currentBean.getType()==2){

		addToHistoryAndPlay(currentBean);

		}else if(currentBean.getType()==1){

			addToHistoryAndPlay(currentBean);

		}else{
			HttpUtil.cancelContextRequests(context);
			String needInfo;
			// needInfo is "1" for radio items and for types 30 and 31, and "0" otherwise. It is
			// sent along with the id.
			if(currentBean.getIsRadio()==1||currentBean.getType()==30||currentBean.getType()==31){
				needInfo="1";
			}else{
				needInfo="0";
			}
			// SongUrlCallbackWithCancel holds this exact bean, so its path is set and it plays
			// when the token arrives. The bean is returned now, before that response.
			MessageApi.fetchDownloadToken(currentBean.getId(),needInfo,new SongUrlCallbackWithCancel(currentBean, playListener));
		}
		return currentBean;
	}

	public static void addToHistoryAndPlay(PlayBean currentBean) {
		// Trims history before the add. With 3 entries, index 0 is removed and 2 remain. The bound
		// history.size() - 2 is re-read after each removal, so with 4 entries only index 0 goes
		// and 3 remain.
		if (history.size() >= 3) {
			for (int i = 0; i < history.size() - 2; i++) {
				history.remove(i);
			}
		}
		// contains and remove use equals, so a bean that is already present moves to the end
		// rather than being listed twice.
		if (history.contains(currentBean)) {
			history.remove(currentBean);
			history.add(currentBean);
		} else {
			history.add(currentBean);
		}

		for (int i = 0; i < history.size(); i++) {
			PlayBean bean = (PlayBean) history.get(i);
			LogUtil.logError("MusicUtils",
					i + " : " + bean.getId());
		}

		// position follows the bean to its first matching index when the bean is in the playlist;
		// otherwise position is left unchanged.
		if(playlist!=null){
			if(playlist.contains(currentBean)){

				position=playlist.indexOf(currentBean);

			}}

		// Without a bound service, the bean is still recorded in history and position, but nothing
		// is handed over to play.
		if (playerService != null) {
			try {
				playerService.setCurrentSong(currentBean);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Types 1 and 2 play at once. Other types show the confirmation dialog only while
	 * AppUtils.isMobileConnected(context) and MyApp.featureEnabled are both true. Otherwise their
	 * token is fetched directly.
	 */
	public static void playWithMobileWarning(PlayBean currentBean, final PlayCallback playListener, Context context) {

		if(currentBean.getType()==2){

			addToHistoryAndPlay(currentBean);

		}else if(currentBean.getType()==1){

			addToHistoryAndPlay(currentBean);

		}else if (AppUtils.isMobileConnected(context) && MyApp.featureEnabled) {
			// show does not block. This method returns at once, and a button later either fetches
			// and plays (confirm) or reports failure (cancel).
			new AlertDialog.Builder(context)
			.setMessage("当前为流量上网，是否继续听歌？")
			.setPositiveButton("确认", new ConfirmMobilePlayClickListener(currentBean, playListener))
			.setNegativeButton("取消", new CancelPlayClickListener(playListener))
			.show();
		} else {
			fetchUrlAndPlay(currentBean, playListener);
		}
	}



	/**
	 * Only the album id is set on albumDetail; AlbumPlayCallback fills in the rest from the
	 * response before playing.
	 */
	private static void loadAlbumAndPlay(final AlbumDetailBean albumDetail,  Context context){

			ApiRequests.getAlbumInfo(albumDetail.getAlbumId(),
					new AlbumPlayCallback(context,albumDetail));

	}



	/**
	 * Builds a radio PlayBean from the search hit, with isRadio 1 so a token fetch sends needInfo
	 * "1", and starts it. When list is given, it then becomes the playlist positioned at the hit.
	 * If radioBean is not in list, indexOf gives -1 and position becomes -1.
	 */
	public static void playSearchResult(RadioBean radioBean, List list, PlayCallback playListener, Context context){
		PlayBean currentBean = new PlayBean();
		currentBean.setId(radioBean.getId());
		currentBean.setName(radioBean.getTitle());
		currentBean.setPic(radioBean.getImageLink());
		currentBean.setAuthor(radioBean.getPeriods());
		currentBean.setIsPraise(radioBean.getIsLike());
		currentBean.setType(radioBean.getType());
		currentBean.setIsRadio(1);
		currentBean.setRating(radioBean.getDuration());
		currentBean.setSortIndex(1);

		playWithMobileWarning(currentBean, playListener, context);
		if (list != null) {
			setSearchPlaylist(list, list.indexOf(radioBean));
		}

	}

	/**
	 * Copies the RecorderBean into a PlayBean, using its ranking as the type, and starts it
	 * through playWithMobileWarning. list then becomes the playlist positioned at the song. list
	 * must be non-null and hold only RecorderBeans, because setPlaylist casts every element.
	 */
	public static void playSongInList(RecorderBean recorderBean, List list, PlayCallback playListener, Context context){
		PlayBean currentBean = new PlayBean();
		currentBean.setId(recorderBean.getId());
		currentBean.setName(recorderBean.getMusicName());
		currentBean.setPic(recorderBean.getMusicPic());
		currentBean.setAuthor(recorderBean.getAuthorNickName());
		currentBean.setIsPraise(recorderBean.getIsLike());
		currentBean.setType(recorderBean.getRanking());
		currentBean.setBgMusicId(recorderBean.getBgId());
		currentBean.setLyricLink(recorderBean.getLyricLink());
		currentBean.setBgMusicName(recorderBean.getBgMusicName());
		currentBean.setBgMusicAuthorNickName(recorderBean.getAuthorNickName());
		currentBean.setAlbumId(recorderBean.getAlbumId());
		currentBean.setAlbumArtist(recorderBean.getMusicArtist());
		currentBean.setAlbumName(recorderBean.getAlbumName());
		currentBean.setCoverLink(recorderBean.getAlbumCover());
		currentBean.setAlbumLanguage(recorderBean.getLanguage());
		currentBean.setAlbumStyle(recorderBean.getAlbumType());
		currentBean.setAlbumPublicTime(recorderBean.getPublish());
		currentBean.setAuthorPic(recorderBean.getAuthorPic());
		currentBean.setAuthorId(recorderBean.getAuthorId());
		currentBean.setSortIndex(recorderBean.getIsWhat());
		currentBean.setRating(recorderBean.getDuration());
		playWithMobileWarning(currentBean, playListener, context);
			setPlaylist(list, list.indexOf(recorderBean));

	}

	/**
	 * AlbumPlayCallback2 receives the getMusicianListsItem response for the id stored in the
	 * bean's name.
	 */
	private static void loadCollectionAndPlay(final FeedBean feedBean, Context context){
				ApiRequests.getMusicianListsItem(feedBean.getName(),
						new AlbumPlayCallback2(context,feedBean));

	}

	/**
	 * 从播放队列中移除指定的播放项
	 */
	public static void removeFromPlaylist(String id) {
		// i is decremented after each removal so that the element shifted into slot i is checked
		// too. For example, removing B from A, B, B, C removes both Bs.
		for (int i = 0; i < playlist.size(); i++) {
			PlayBean bean = (PlayBean) playlist.get(i);
			if (bean.getId().equals(id)) {
				playlist.remove(i);
				i--;
			}
		}
		// position is clamped to the new last index. If the list becomes empty, position becomes
		// -1.
		if (position > playlist.size() - 1) {
			position = playlist.size() - 1;
		}
	}

	public static void playPlaylistById(String playlistId, Context context) {
		AlbumDetailBean albumDetail=new AlbumDetailBean();
		albumDetail.setAlbumId(playlistId);
		loadAlbumAndPlay(albumDetail, context);

	}


	/**
	 * Plays one song whose path is already known, since id is stored as the path, with no token
	 * request or mobile-data check. addToHistoryAndPlay runs before the playlist is replaced, so
	 * the position it sets is overwritten by 0 right after.
	 */
	public static void playTempSong(String id, RecorderBean recorderBean ) {
		PlayBean currentBean = new PlayBean();
		currentBean.setId(recorderBean.getId());
		currentBean.setName(recorderBean.getMusicName());
		currentBean.setPic(recorderBean.getMusicPic());
		currentBean.setAuthor(recorderBean.getAuthorNickName());
		currentBean.setIsPraise(recorderBean.getIsLike());
		currentBean.setType(recorderBean.getRanking());
		currentBean.setBgMusicId(recorderBean.getBgId());
		currentBean.setLyricLink(recorderBean.getLyricLink());
		currentBean.setBgMusicName(recorderBean.getBgMusicName());
		currentBean.setBgMusicAuthorNickName(recorderBean.getAuthorNickName());
		currentBean.setAlbumId(recorderBean.getAlbumId());
		currentBean.setAlbumArtist(recorderBean.getMusicArtist());
		currentBean.setAlbumName(recorderBean.getAlbumName());
		currentBean.setCoverLink(recorderBean.getAlbumCover());
		currentBean.setAlbumLanguage(recorderBean.getLanguage());
		currentBean.setAlbumStyle(recorderBean.getAlbumType());
		currentBean.setAlbumPublicTime(recorderBean.getPublish());
		currentBean.setAuthorPic(recorderBean.getAuthorPic());
		currentBean.setAuthorId(recorderBean.getAuthorId());
		currentBean.setSortIndex(recorderBean.getIsWhat());
		currentBean.setPath(id);
		currentBean.setRating(recorderBean.getDuration());
		LogUtil.logError("MusicUtils", currentBean.toString());

		addToHistoryAndPlay(currentBean);

		position = 0;
		playlist.clear();
		playlist.add(currentBean);


	}
	/**
	 * As in playTempSong, id becomes the path and the song plays at once with no mobile-data
	 * check. songList then becomes the playlist positioned at recorderBean, or at -1 if
	 * recorderBean is absent.
	 */
	public static void playSongInPlaylist(String id, RecorderBean recorderBean, ArrayList songList) {
		PlayBean currentBean = new PlayBean();
		currentBean.setId(recorderBean.getId());
		currentBean.setName(recorderBean.getMusicName());
		currentBean.setPic(recorderBean.getMusicPic());
		currentBean.setAuthor(recorderBean.getAuthorNickName());
		currentBean.setIsPraise(recorderBean.getIsLike());
		currentBean.setType(recorderBean.getRanking());
		currentBean.setBgMusicId(recorderBean.getBgId());
		currentBean.setLyricLink(recorderBean.getLyricLink());
		currentBean.setBgMusicName(recorderBean.getBgMusicName());
		currentBean.setBgMusicAuthorNickName(recorderBean.getAuthorNickName());
		currentBean.setAlbumId(recorderBean.getAlbumId());
		currentBean.setAlbumArtist(recorderBean.getMusicArtist());
		currentBean.setAlbumName(recorderBean.getAlbumName());
		currentBean.setCoverLink(recorderBean.getAlbumCover());
		currentBean.setAlbumLanguage(recorderBean.getLanguage());
		currentBean.setAlbumStyle(recorderBean.getAlbumType());
		currentBean.setAlbumPublicTime(recorderBean.getPublish());
		currentBean.setAuthorPic(recorderBean.getAuthorPic());
		currentBean.setAuthorId(recorderBean.getAuthorId());
		currentBean.setSortIndex(recorderBean.getIsWhat());
		currentBean.setRating(recorderBean.getDuration());
		currentBean.setPath(id);
		addToHistoryAndPlay(currentBean);
		setPlaylist(songList, songList.indexOf(recorderBean));
	}
	/**
	 * 根据id播放
	 */
	public static void playSongById(String id, PlayCallback playListener, Context context) {
		// An empty RecorderBean and the listener go to SongInfoCallback, which receives the
		// getOpusById response for this id.
		final RecorderBean recorderBean= new RecorderBean();
		ApiRequests.getOpusById(id,new SongInfoCallback(playListener, recorderBean, context));

	}


	/** 设置播放列表 */
	public static void setPlaylist(List list, int position) {
		// Builds one bean per element according to saveType. Type 1 takes songPath as the path, a
		// native picture path and the stored user nickname. Type 0 copies the online fields with
		// no path. Type 2 uses offlinePath. Elements with any other saveType add no bean, so later
		// beans sit at lower indexes than in list, while position is taken unchanged.
		playlist.clear();
		sourceList.addAll(list);
		for (int i = 0; i < list.size(); i++) {
			if (((RecorderBean) list.get(i)).getSaveType() == 1) {
				PlayBean bean = new PlayBean();
				RecorderBean recorderBean=(RecorderBean)list.get(i);
				bean.setId(recorderBean.getId());
				bean.setName(recorderBean.getMusicName());
				bean.setNativePicPath(recorderBean.getMusicPic());
				bean.setAuthor(recorderBean.getAuthorNickName());
				bean.setPath(recorderBean.getSongPath());
				bean.setIsPraise(recorderBean.getIsLike());
				bean.setType(recorderBean.getRanking());
				bean.setBgMusicId(recorderBean.getBgId());
				// This replaces the author set from getAuthorNickName a few lines above with the
				// stored nickname.
				bean.setAuthor(PreferenceStore.getNickName());
				bean.setLyric(recorderBean.getLyric());
				bean.setIsRadio(recorderBean.getIsWhat());
				bean.setSortIndex(recorderBean.getIsWhat());
				bean.setRating(recorderBean.getDuration());
				playlist.add(bean);

			} else if (((RecorderBean) list.get(i)).getSaveType() == 0) {
				RecorderBean recorderBean=(RecorderBean)list.get(i);
				PlayBean bean = new PlayBean();
				bean.setId(recorderBean.getId());
				bean.setName(recorderBean.getMusicName());
				bean.setPic(recorderBean.getMusicPic());
				bean.setAuthor(recorderBean.getAuthorNickName());
				bean.setIsPraise(recorderBean.getIsLike());
				bean.setType(recorderBean.getRanking());
				bean.setBgMusicId(recorderBean.getBgId());
				bean.setLyricLink(recorderBean.getLyricLink());
				bean.setBgMusicName(recorderBean.getBgMusicName());
				bean.setBgMusicAuthorNickName(recorderBean.getAuthorNickName());
				bean.setAlbumId(recorderBean.getAlbumId());
				bean.setAlbumArtist(recorderBean.getMusicArtist());
				bean.setAlbumName(recorderBean.getAlbumName());
				bean.setCoverLink(recorderBean.getAlbumCover());
				bean.setAlbumLanguage(recorderBean.getLanguage());
				bean.setAlbumStyle(recorderBean.getAlbumType());
				bean.setAlbumPublicTime(recorderBean.getPublish());
				bean.setAuthorPic(recorderBean.getAuthorPic());
				bean.setAuthorId(recorderBean.getAuthorId());
				bean.setIsRadio(recorderBean.getIsWhat());
				bean.setSortIndex(recorderBean.getIsWhat());
				bean.setRating(recorderBean.getDuration());
				playlist.add(bean);

			}else if (((RecorderBean) list.get(i)).getSaveType() == 2){
				PlayBean bean = new PlayBean();
				RecorderBean recorderBean=(RecorderBean)list.get(i);
				bean.setId(recorderBean.getId());
				bean.setName(recorderBean.getMusicName());
				bean.setPic(recorderBean.getMusicPic());
				bean.setAuthor(recorderBean.getAuthorNickName());
				bean.setPath(recorderBean.getOfflinePath());
				bean.setIsPraise(recorderBean.getIsLike());
				bean.setBgMusicId(recorderBean.getBgId());
				bean.setAuthor(recorderBean.getAuthorNickName());
				bean.setLyric(recorderBean.getLyric());
				bean.setType(recorderBean.getRanking());
				bean.setIsRadio(recorderBean.getIsWhat());
				bean.setSortIndex(recorderBean.getIsWhat());
				bean.setRating(recorderBean.getDuration());
				playlist.add(bean);
			}

		}
		// position is copied as given, with no range check against the rebuilt playlist.
		MusicPlayer.position = position;
	}

	public static int getPlayMode() {
		return playMode;
	}

	/**
	 * Bean last chosen by playPreviousWithLoop. CurrentSongUrlCallback snapshots it when created
	 * and compares against it when the response arrives.
	 */
	static PlayBean currentBean;
	public static PlayBean playPrevious(Context context, PlayCallback playListener) {
		return playPreviousWithLoop(context, false, playListener);
	}

	public static PlayBean playPreviousWithLoop(Context context, boolean loop, PlayCallback playListener) {

		// In random mode, the method goes back to history's second-newest entry if that entry is
		// still in the playlist, leaving position for addToHistoryAndPlay to set. Otherwise it
		// picks a random other index when at position 0, or steps back one. With fewer than two
		// history entries, the current track is replayed.
		if (getPlayMode() == 1) {
			if (history.size() > 1) {
				PlayBean bean = (PlayBean) history.get(history.size() - 2);

				if (playlist.contains(bean))
					currentBean = bean;
				else if (position == 0) {
					int index;
					do {
						index = (int) (Math.random() * playlist.size());

					} while (index == position && playlist.size() > 1);

					position = index;

					currentBean = (PlayBean) playlist.get(position);

				} else {
					currentBean = (PlayBean) playlist.get(--position);
				}
			} else {
				currentBean = (PlayBean) playlist.get(position);
			}

		} else if (getPlayMode() == 2) {
			currentBean = (PlayBean) playlist.get(position);
		} else if (getPlayMode() == 0) {
			// With loop, sequential mode wraps from 0 to the last index. Without loop, index 0
			// shows a toast and returns null.
			if (loop) {
				if (position == 0) {
					position = playlist.size() - 1;
					currentBean = (PlayBean) playlist.get(position);
				} else {
					currentBean = (PlayBean) playlist.get(--position);
				}
			} else {
				if (position == 0) {
					ToastUtil.showShortToast("已经是第一首了");
					return null;
				}
				currentBean = (PlayBean) playlist.get(--position);
			}
		}

		if (isPlaying()) {
			stopPlayback();
		}
		// For types 2 and 1 the track plays here, and the method then reaches the final return
		// null. The bean is returned only on the token path.
		if(currentBean.getType()==2){

			addToHistoryAndPlay(currentBean);

		}else if(currentBean.getType()==1){

			addToHistoryAndPlay(currentBean);

		}else{
			HttpUtil.cancelContextRequests(context);
			String needInfo;
			if(currentBean.getIsRadio()==1||currentBean.getType()==30||currentBean.getType()==31){
				needInfo="1";
			}else{
				needInfo="0";
			}
			// The callback later plays whatever the static currentBean holds at response time, but
			// only if it is still the bean chosen here.
			MessageApi.fetchDownloadToken(currentBean.getId(),needInfo,new CurrentSongUrlCallback(playListener));
		return currentBean;
		}
		return null;
	}

	/**
	 * Builds the queue from RadioBeans by type. Type 0 becomes a full radio bean, type 2 becomes a
	 * type-1 bean holding only id and duration, and type 1 adds an empty PlayBean. Any other type
	 * adds nothing, so later beans shift to lower indexes.
	 */
	public static void setSearchPlaylist(List list, int position) {
		playlist.clear();
		for (int i = 0; i < list.size(); i++) {
			if (((RadioBean) list.get(i)).getType() == 1) {
				PlayBean bean = new PlayBean();
				playlist.add(bean);
			} else if (((RadioBean) list.get(i)).getType() == 0) {
				RadioBean radio = (RadioBean) list.get(i);
				PlayBean bean = new PlayBean();
				bean.setId(radio.getId());
				bean.setName(radio.getTitle());
				bean.setPic(radio.getImageLink());
				bean.setAuthor(radio.getPeriods());
				bean.setIsPraise(radio.getIsLike());
				bean.setType(radio.getType());
				bean.setIsRadio(1);
				bean.setIsPraise(radio.getIsLike());
				bean.setRating(radio.getDuration());
				playlist.add(bean);
			} else if (((RadioBean) list.get(i)).getType() == 2) {
				PlayBean bean = new PlayBean();
				RadioBean radio = (RadioBean) list.get(i);
				bean.setId(radio.getId());
				bean.setType(1);
				bean.setRating(radio.getDuration());
				playlist.add(bean);


			}
		}
		MusicPlayer.position = position;

	}
	/**
	 * Returns null for null. saveType comes from getType().
	 */
	public static RecorderBean toSong(PlayBean bean) {
		RecorderBean recorderBean=null;
		if(bean==null){
			recorderBean= null;
		}else{


			recorderBean = new RecorderBean();
			recorderBean.setId(bean.getId());
			recorderBean.setMusicName(bean.getName());
			recorderBean.setMusicPic(bean.getPic());
			recorderBean.setAuthor(bean.getAuthor());
			recorderBean.setAuthorNickName(bean.getAuthor());
			recorderBean.setIsLike(bean.getIsPraise());
			recorderBean.setSaveType(bean.getType());
			recorderBean.setBgId(bean.getBgMusicId());
			recorderBean.setLyricLink(bean.getLyricLink());
			recorderBean.setBgMusicName(bean.getBgMusicName());
			recorderBean.setAlbumId(bean.getAlbumId());
			recorderBean.setMusicArtist(bean.getAlbumArtist());
			recorderBean.setAlbumName(bean.getAlbumName());
			recorderBean.setAlbumCover(bean.getCoverLink());
			recorderBean.setLanguage(bean.getAlbumLanguage());
			recorderBean.setAlbumType(bean.getAlbumStyle());
			recorderBean.setPublish(bean.getAlbumPublicTime());
			recorderBean.setAuthorPic(bean.getAuthorPic());
			recorderBean.setAuthorId(bean.getAuthorId());
			// isRadio maps back to isWhat, the reverse of the setIsRadio(getIsWhat()) copy in
			// setPlaylist.
			recorderBean.setIsWhat(bean.getIsRadio());
			recorderBean.setDuration(bean.getRating());

		}

		return recorderBean;
	}
	public static void stopPlayback() {
		if (playerService != null) {
			try {
				playerService.play();
			} catch (RemoteException e1) {
				e1.printStackTrace();
			}
		}
	}

	public static void pause() {
		if (playerService != null) {
			try {
				playerService.pause();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public static void seekTo(int p) {
		if (playerService != null) {
			try {
				playerService.controlPlayback(p);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public static void seekToPercent(int percent) {
		if (playerService != null) {
			try {
				// Multiplying before dividing keeps integer precision. For example, 25 times
				// 240000 divided by 100 gives 60000, whereas dividing 25 by 100 first would give 0
				// for any percent below 100.
				playerService.seekTo(percent
						* playerService.getPlayState() / 100);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public static int getCurrentPosition() {
		// Stays -1 when no service is bound or the remote call throws.
		int br = -1;
		if (playerService != null) {
			try {
				br = playerService.getPlayState();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return br;
	}

	public static int getDuration() {
		// Uses the same -1 default as getCurrentPosition.
		int br = -1;
		if (playerService != null) {
			try {
				br = playerService.getDuration();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return br;
	}

	/** 获取当前播放地址 */
	public static String getCurrentPath() {
		// Stays null when no service is bound or the remote call throws.
		String br = null;
		if (playerService != null) {
			try {
				br = playerService.getSongUrl();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return br;
	}

	/** 获取当前播放Bean(PlayBean) */
	public static PlayBean getCurrentBean() {
		// This local shadows the static currentBean field; the value comes from the service, and
		// is null when the service is unbound or fails.
		PlayBean currentBean = null;
		if (playerService != null) {
			try {
				currentBean = playerService.getCurrentSong();
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}
		return currentBean;
	}

	public static boolean isPlaying() {
		// false when no service is bound or the remote call fails, in which case next and previous
		// skip stopPlayback.
		boolean result = false;
		if (playerService != null) {
			try {
				if (playerService.isPlaying()) {
					result = true;
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static void unbindPlayerService(Context context) {
		// Needs an earlier bindPlayerService with a matching binding; Android throws
		// IllegalArgumentException for a connection that is not bound.
		context.unbindService(serviceConnection);
	}

	static void fetchUrlAndPlay(PlayBean currentBean, PlayCallback playListener) {
		String needInfo;
		// needInfo is "0" only for isRadio 0 and "1" for any other value. Next and previous also
		// send "1" for types 30 and 31, but this method does not.
		if(currentBean.getIsRadio()==0){
			needInfo="0";
		}else{
			needInfo="1";
		}
		MessageApi.fetchDownloadToken(currentBean.getId(),needInfo,new PlayBeanUrlCallback(currentBean,playListener));
	}

	static void fetchSongUrlAndPlay(RecorderBean bean, PlayCallback playListener) {
		// Always sends needInfo "0"; SongUrlTokenCallback plays the result as a one-song playlist.
		MessageApi.fetchDownloadToken(bean.getId(), "0", new SongUrlTokenCallback(playListener,bean));
	}

	/** 绑定播放Service */
	private static ServiceConnection serviceConnection = new PlayerConnection();

	public static void loadCollectionById(String collectionId, Context context) {
		// The collection id travels in FeedBean's name field, which loadCollectionAndPlay sends to
		// getMusicianListsItem.
		FeedBean feedBean = new FeedBean();
		feedBean.setName(collectionId);
		loadCollectionAndPlay(feedBean, context);
	}

}
