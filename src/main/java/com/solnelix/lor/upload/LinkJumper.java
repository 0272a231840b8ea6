package com.solnelix.lor.upload;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.battle.BattleDetailActivity;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.mainpager.WebViewActivitty;
import com.solnelix.lor.musician.AlbumDetailActivity;
import com.solnelix.lor.musician.RapRadioActivity;
import com.solnelix.lor.musician.SongFormDetailActivity;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.record.AccompanyActivity_150;
import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.json.JSONObject;

public class LinkJumper
{
	public static void handleUrl(WebView webView, String url, BaseActivity activity)
	{
		LogUtil.logError("JumpUtils", url);
		Map<String, String> querys = AppUtils.parseQuery(url);
		if (querys != null)
		{
			LogUtil.logError("JumpUtils", querys.toString());
		}
		// The key must be present and its value non-empty. A present but empty action falls
		// through to the else branch and is handled like any other URL.
		if (querys != null && querys.containsKey("solnelix://?action")
				&& !TextUtils.isEmpty(querys.get("solnelix://?action")))
		{
			// A non-numeric action becomes -1, which reaches the default case and is only logged.
			int action = parseIntOr(querys.get("solnelix://?action"), -1);
			switch (action)
			{
				case 99:
					// Action 99 opens the whole link URL itself, not a target taken from it, in
					// the WebView or in a new WebViewActivitty.
					if (webView != null)
					{
						webView.loadUrl(url);
					}
					else
					{
						Intent intent = new Intent(activity, WebViewActivitty.class);
						intent.putExtra("url", url);
						activity.startActivity(intent);
					}
					break;
				case 100:
					if (querys.containsKey("type") && !TextUtils.isEmpty(querys.get("type")))
					{
						// Types 100, 101 and 104 to 108 check for an "id" value first, and 102
						// needs none; an unknown or non-numeric type does nothing.
						int type = parseIntOr(querys.get("type"), -1);
						switch (type)
						{
							case 100:// 歌曲
								if (querys.containsKey("id"))
								{
									String id = querys.get("id");
									RecorderBean track = new RecorderBean();
									track.setId(id);
									Intent intent = new Intent(activity, NewSongActivity.class);
									intent.putExtra("bean", track);
									activity.startActivity(intent);
									MobclickAgent.onEvent(activity, "Activity_enter_songpage");
								}
								break;
							case 101:// 用户
								if (querys.containsKey("id"))
								{
									String userId = querys.get("id");
									String myId = PreferenceStore.getUid();
									Intent intent;
									// UserActivity is opened only when the id equals the stored
									// uid; a null stored uid always leads to SingerActivity_140.
									if (myId != null && myId.equals(userId))
									{
										intent = new Intent(activity, UserActivity.class);// 自己主页
									}
									else
									{
										intent = new Intent(activity, SingerActivity_140.class);// 他人主页
									}
									// Only the account field is filled; the other HotSingerBean
									// fields keep their defaults.
									HotSingerBean hotBean = new HotSingerBean();
									hotBean.setAccount(userId);
									intent.putExtra("bean", hotBean);
									activity.startActivity(intent);
								}
								break;
							case 102:
								Intent intent = new Intent(activity, AccompanyActivity_150.class);
								activity.startActivity(intent);
								break;
							case 103:// 打开网页
								String realUrl;
								String linkId = querys.get("id");
								try
								{
									// The id carries URL-encoded JSON with a "url" field. The
									// decoded target must be http or https before it is loaded,
									// and any decode or parse failure is caught and printed so the
									// switch still ends normally.
									String decodedLinkId = Uri.decode(linkId);
									LogUtil.logError("JumpUtils", "decodedLinkId : " + decodedLinkId);
									JSONObject jsonObject = new JSONObject(decodedLinkId);
									realUrl = jsonObject.getString("url");
									if (!isWebUrl(realUrl))
									{
										LogUtil.logError("JumpUtils", "unsupported url : " + realUrl);
									}
									else if (webView != null)
									{
										webView.loadUrl(realUrl);
									}
									else
									{
										Intent webIntent = new Intent(activity, WebViewActivitty.class);
										webIntent.putExtra("url", realUrl);
										activity.startActivity(webIntent);
									}
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
								break;
							case 104:// 活动
								if (querys.containsKey("id"))
								{
									String id = querys.get("id");
									// The activity URL is not known here; ActivityUrlCallback
									// receives the reply and loads the URL into the same WebView
									// or a new WebViewActivitty.
									ApiRequests.getActivityDetail(id, new ActivityUrlCallback(webView, activity));
								}
								else
								{
									ToastUtil.showShortToast("获取活动失败");
								}

								break;
							case 105:// 打开专辑详情
								if (querys.containsKey("id"))
								{
									String id = querys.get("id");

									Intent intent0 = new Intent(activity, AlbumDetailActivity.class);
									intent0.putExtra("albumId", id);
									activity.startActivity(intent0);
								}
								break;
							case 106:// 打开歌单详情
								if (querys.containsKey("id"))
								{
									String id = querys.get("id");
									// These cases assign the intent variable declared under case
									// 102, because all cases of the inner switch share one block
									// scope; each still builds a fresh Intent.
									intent = new Intent(activity, SongFormDetailActivity.class);
									intent.putExtra("id", id);
									activity.startActivity(intent);
								}
								break;
							case 107:// 打开RapRadio
								if (querys.containsKey("id"))
								{
									String id = querys.get("id");
									intent = new Intent(activity, RapRadioActivity.class);
									intent.putExtra("id", id);
									activity.startActivity(intent);
								}
								break;
							case 108:// 打开对唱详情
								if (querys.containsKey("id"))
								{
									String id = querys.get("id");
									intent = new Intent(activity, BattleDetailActivity.class);
									intent.putExtra("id", id);
									activity.startActivity(intent);
								}
								break;
							default:
								break;
						}
					}

					break;
				case 101:// 播放歌单
					if (querys.containsKey("id"))
					{
						String playlistId = querys.get("id");
						MobclickAgent.onEvent(activity, "Activity_join_clicks");
						MusicPlayer.playPlaylistById(playlistId, activity);
					}
					break;
				case 102:// 停止播放
					// Actions 102 and 103 act the same way: they stop playback, and only if
					// something is playing.
					if (MusicPlayer.isPlaying())
					{
						MusicPlayer.stopPlayback();
					}
					break;
				case 103:
					if (MusicPlayer.isPlaying())
					{
						MusicPlayer.stopPlayback();
					}
					break;
				case 104:// 打开伴奏
					if (querys.containsKey("type") && !TextUtils.isEmpty(querys.get("type")))
					{
						int type = parseIntOr(querys.get("type"), -1);
						// Only type 102 is handled. The bean carries just the id and goes with it
						// to the getUsufruct request through RecordJumpCallback.
						if (type == 102)
						{
							if (querys.containsKey("id"))
							{
								String recordId = querys.get("id");
								AccompanyBean bean = new AccompanyBean();
								bean.setId(recordId);
								openFeedItem(recordId, bean, activity);
							}
						}
					}
					break;
				case 105:
					if (querys.containsKey("type") && !TextUtils.isEmpty(querys.get("type")))
					{
						int type = parseIntOr(querys.get("type"), -1);
						if (type == 100)// 歌曲
						{
							if (querys.containsKey("id"))
							{
								String id = querys.get("id");
								// The song is fetched by id first, and LoadSongCallback handles
								// the reply.
								openSongDetail(id, activity);
							}
						}
						if (type == 103)
						{
							if (querys.containsKey("id"))
							{
								String id = querys.get("id");
								try
								{
									// Type 103 here does not navigate. The decoded JSON must hold
									// title, img and url, which fill a MediaItemBean (title into
									// path, url into both lyric and remark) passed to
									// ShareUtils.shareTo; a missing field throws, the exception is
									// caught, and nothing is passed on.
									String decodedId = Uri.decode(id);
									LogUtil.logError("JumpUtils", decodedId);
									JSONObject jsonObject = new JSONObject(decodedId);
									String title = jsonObject.getString("title");
									String img = jsonObject.getString("img");
									String pageUrl = jsonObject.getString("url");
									MediaItemBean bixiu = new MediaItemBean();
									bixiu.setCount(1);
									bixiu.setTotal(0);
									bixiu.setCover(img);
									bixiu.setPath(title);
									bixiu.setLyric(pageUrl);
									bixiu.setRemark(pageUrl);
									ShareUtils.shareTo(activity, bixiu);
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
							}
						}
					}
					break;
				case 106:
					if (querys.containsKey("id"))
					{
						String id = querys.get("id");
						MobclickAgent.onEvent(activity, "Activity_join_clicks");
						// Unlike type 104 under action 100, this uses ActivityJumpCallback, which
						// is given no WebView.
						openActivityDetail(id, activity);
					}
					break;
				default:
					LogUtil.logError("JumpUtils", "default");
					break;
			}

		}
		else
		{
			// This path reads the action from the plain "action" key and handles only action 101
			// with type 100; every other combination does nothing.
			if (querys != null && querys.containsKey("solnelix://?id"))
			{
				if (querys.containsKey("action"))
				{
					int action = parseIntOr(querys.get("action"), -1);
					switch (action)
					{
						case 101:
							MobclickAgent.onEvent(activity, "Activity_song_play");
							LogUtil.logError("JumpUtils", "play");
							// 播放音乐
							if (NetworkType.getNetworkType(activity) == 1)
							{
								MobclickAgent.onEvent(activity, "Activity_playsong_bywifi");
							}
							else if (NetworkType.getNetworkType(activity) != 0)
							{
								MobclickAgent.onEvent(activity, "Activity_playsong_byisp");
							}

							if (querys.containsKey("type") && !TextUtils.isEmpty(querys.get("type")))
							{
								String id;
								int type = parseIntOr(querys.get("type"), -1);
								if (type == 100 && querys.containsKey("id"))// 判断的是歌曲还是歌单
								{
									id = querys.get("id");
									playSong(id, activity);
								}
							}
							break;
					}
				}
			}
			else
			{
				// 网页链接
				if (!isWebUrl(url))
				{
					LogUtil.logError("JumpUtils", "unsupported url : " + url);
				}
				else if (webView != null)
				{
					webView.loadUrl(url);
				}
				else
				{
					Intent intent = new Intent(activity, WebViewActivitty.class);
					intent.putExtra("url", url);
					activity.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Returns fallback for any text that Integer.parseInt rejects, null included; e.g. "101" gives
	 * 101, while "abc" or "" gives the fallback.
	 */
	private static int parseIntOr(String value, int fallback)
	{
		try
		{
			return Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			return fallback;
		}
	}

	/**
	 * Accepts only non-empty strings whose parsed scheme is http or https, ignoring case and
	 * surrounding spaces; e.g. a string starting " HTTPS:" passes after trim, while a solnelix: or
	 * file: URL fails.
	 */
	private static boolean isWebUrl(String url)
	{
		if (TextUtils.isEmpty(url))
		{
			return false;
		}
		String scheme = Uri.parse(url.trim()).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	/**
	 * Each helper below only issues an ApiRequests call; what follows is left to the callback it
	 * passes.
	 */
	public static void openSongDetail(String songId, BaseActivity activity)
	{
		ApiRequests.getOpusById(songId, new LoadSongCallback(activity));
	}

	/**
	 * feedId drives the request, and bean is held by the callback for use with the reply.
	 */
	public static void openFeedItem(String feedId, AccompanyBean bean, BaseActivity activity)
	{
		ApiRequests.getUsufruct(feedId, new RecordJumpCallback(activity, bean));
	}

	public static void openActivityDetail(String postId, BaseActivity activity)
	{
		ApiRequests.getActivityDetail(postId, new ActivityJumpCallback(activity));
	}

	public static void playSong(String playlistId, BaseActivity activity)
	{
		ApiRequests.getOpusById(playlistId, new UpdateBeanCallback(activity));
	}
}
