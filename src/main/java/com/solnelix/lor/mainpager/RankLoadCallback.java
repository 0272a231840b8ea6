/*
 * Handles the rank page response for FindRankActivity and writes the result straight into that
 * activity's views. On success it reads groupList. The first group holds up to three song
 * rankings, each with a logo, a moreType value and a list parsed into RecorderBeans. The second
 * group holds up to two user rankings parsed into HotSingerBeans. Each ranking fills a cover image
 * and up to three title or name slots, and absent entries leave their slots untouched. A ret other
 * than 200, a JSONException or a failed request each end in showNetworkError, and nothing happens
 * once the activity is finishing.
 */
package com.solnelix.lor.mainpager;

import android.text.TextUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

class RankLoadCallback extends LorResponseHandler {

    /**
     * Read field by field without null checks, apart from rankScrollView. Every other view used
     * below must already exist when a response arrives.
     */
    final FindRankActivity activity;

    RankLoadCallback(FindRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int i, Header[] headers, Throwable throwable) {
        // Nothing is touched once the activity is finishing. On success, onRefreshComplete() is called before any
        // parsing.
        if(!activity.isFinishing()){
            activity.showNetworkError();
            if (activity.rankScrollView != null) {
                activity.rankScrollView.onRefreshComplete();
            }
        }
    }

    @Override
    public void onLorSuccess(JSONObject obj) {
        LogUtil.logError("NewRankFragment", obj.toString());
        if (!activity.isFinishing()) {
            if (activity.rankScrollView != null) {
                activity.rankScrollView.onRefreshComplete();
            }
            LogUtil.logError("NewRankFragment", obj.toString());
            try {
                // getInt throws JSONException when "ret" is absent, which lands in the catch below
                // and shows the network error.
                int ret = obj.getInt("ret");
                if (ret == 200) {
                    activity.showLoading();
                    // groupList needs at least two entries. The log call below already reads index
                    // 1, so a one-entry list throws before any card is filled and falls into the
                    // catch.
                    JSONArray groupList = obj.getJSONArray("groupList");
                    JSONArray groupItemList = groupList.getJSONObject(0).getJSONArray("groupItemList");
                    LogUtil.logError("NewRankFragment", groupList.getJSONObject(1).toString());

                    // Slot 0 is the demo ranking. Its moreType goes onto demoRankCard's tag and
                    // its logo into demoCoverOne at 200 by 200. Its first three songs go into
                    // demoTitleOne to demoTitleThree, as "n. song" plus author, through
                    // buildTitleSpan.
                    if (groupItemList.length() > 0) {
                        // demo
                        // set source tag/rank cover/more flag
                        String logoUrlOne = groupItemList.getJSONObject(0)
                                .getString("logo");
                        int moreTypeOne = groupItemList.getJSONObject(0).getInt(
                                "moreType");
                        activity.demoRankCard.setTag(moreTypeOne);
                        ImageViewUtil.loadImage(
                                activity.demoCoverOne,
                                logoUrlOne + "?imageView2/2/w/200/h/200"
                        );
                        // set items container/author/music name
                        JSONArray listOne = groupItemList.getJSONObject(0)
                                .getJSONArray("list");
                        // parseSongs fills the given list in place. If the list comes back with
                        // fewer than three songs, the title views past its size keep their earlier
                        // text.
                        ArrayList<RecorderBean> demoItemsOne = new ArrayList<RecorderBean>();
                        JsonParseUtils.parseSongs(listOne, demoItemsOne);
                        if (demoItemsOne.size() > 0) {
                            // Only the first two demo titles fall back to the author field when
                            // the nickname is empty. The third demo title, and every title of the
                            // other rankings, always use the nickname.
                            if (!TextUtils.isEmpty(demoItemsOne.get(0).getAuthorNickName()))
                                activity.demoTitleOne.setText(activity.buildTitleSpan("1. " + demoItemsOne.get(0).getMusicName(),
                                        demoItemsOne.get(0).getAuthorNickName()));
                            else
                                activity.demoTitleOne.setText(activity.buildTitleSpan("1. " + demoItemsOne.get(0).getMusicName(),
                                        demoItemsOne.get(0).getAuthor()));
                        }
                        if (demoItemsOne.size() > 1) {
                            if (!TextUtils.isEmpty(demoItemsOne.get(1).getAuthorNickName()))
                                activity.demoTitleTwo.setText(activity.buildTitleSpan("2. " + demoItemsOne.get(1).getMusicName(),
                                        demoItemsOne.get(1).getAuthorNickName()));
                            else
                                activity.demoTitleTwo.setText(activity.buildTitleSpan("2. " + demoItemsOne.get(1).getMusicName(),
                                        demoItemsOne.get(1).getAuthor()));
                        }
                        if (demoItemsOne.size() > 2) {
                            activity.demoTitleThree.setText(activity.buildTitleSpan("3." + demoItemsOne.get(2).getMusicName(),
                                    demoItemsOne.get(2).getAuthorNickName()));
                        }


                    }
                    // Slot 1 is the "free" ranking, written to freeRankCard, demoCoverTwo and
                    // freeTitleOne to freeTitleThree by the same pattern.
                    if (groupItemList.length() > 1) {
                        // free
                        // set source tag/rank cover/more flag
                        String logoUrlTwo = groupItemList.getJSONObject(1)
                                .getString("logo");
                        int moreTypeTwo = groupItemList.getJSONObject(1).getInt(
                                "moreType");
                        activity.freeRankCard.setTag(moreTypeTwo);
                        ImageViewUtil.loadImage(
                                activity.demoCoverTwo,
                                logoUrlTwo + "?imageView2/2/w/200/h/200"
                        );
                        // set items container/author/music name
                        JSONArray listTwo = groupItemList.getJSONObject(1)
                                .getJSONArray("list");
                        ArrayList<RecorderBean> demoItemsTwo = new ArrayList<RecorderBean>();
                        JsonParseUtils.parseSongs(listTwo, demoItemsTwo);
                        if (demoItemsTwo.size() > 0) {
                            activity.freeTitleOne.setText(activity.buildTitleSpan("1. " + demoItemsTwo.get(0).getMusicName(),
                                    demoItemsTwo.get(0).getAuthorNickName()));
                        }
                        if (demoItemsTwo.size() > 1) {
                            activity.freeTitleTwo.setText(activity.buildTitleSpan("2. " + demoItemsTwo.get(1).getMusicName(),
                                    demoItemsTwo.get(1).getAuthorNickName()));
                        }
                        if (demoItemsTwo.size() > 2) {
                            activity.freeTitleThree.setText(activity.buildTitleSpan("3. " + demoItemsTwo.get(2).getMusicName(),
                                    demoItemsTwo.get(2).getAuthorNickName()));
                        }
                    }
                    // Slot 2 is the musician ranking. Here the logo is loaded before moreType is
                    // read, so if moreType is absent the cover is already set when the exception
                    // fires.
                    if (groupItemList.length() > 2) {
                        // musician
                        // set source tag/rank cover/more flag
                        String logoUrlThree = groupItemList.getJSONObject(2)
                                .getString("logo");
                        ImageViewUtil.loadImage(
                                activity.demoCoverThree,
                                logoUrlThree + "?imageView2/2/w/200/h/200"
                        );
                        int moreTypeThree = groupItemList.getJSONObject(2).getInt(
                                "moreType");
                        activity.musicianRankCard.setTag(moreTypeThree);
                        // set items container/author/music name
                        JSONArray listThree = groupItemList.getJSONObject(2)
                                .getJSONArray("list");
                        ArrayList<RecorderBean> demoItemsThree = new ArrayList<RecorderBean>();
                        JsonParseUtils.parseSongs(listThree, demoItemsThree);
                        if (demoItemsThree.size() > 0) {
                            activity.musicianTitleOne.setText(activity.buildTitleSpan("1. " + demoItemsThree.get(0).getMusicName(),
                                    demoItemsThree.get(0).getAuthorNickName()));
                        }
                        if (demoItemsThree.size() > 1) {
                            activity.musicianTitleTwo.setText(activity.buildTitleSpan("2. " + demoItemsThree.get(1).getMusicName(),
                                    demoItemsThree.get(1).getAuthorNickName()));
                        }
                        if (demoItemsThree.size() > 2) {
                            activity.musicianTitleThree.setText(activity.buildTitleSpan("3. " + demoItemsThree.get(2).getMusicName(),
                                    demoItemsThree.get(2).getAuthorNickName()));
                        }

                    }

                    // The second group's items are user rankings, so their list elements are
                    // parsed as users, not songs.
                    JSONArray singerList = groupList.getJSONObject(1).getJSONArray("groupItemList");
                    // The first user ranking fills hotSingerCover and the hotSingerName views. The
                    // avatars of its top three go at 100 by 100 into musicianCoverThree,
                    // freeCoverOne and freeCoverTwo.
                    if (singerList.length() > 0) {

                        // set logo
                        String logoUrlOne = singerList.getJSONObject(0)
                                .getString("logo");
                        ImageViewUtil.loadImage(
                                activity.hotSingerCover,
                                logoUrlOne + "?imageView2/2/w/200/h/200"
                        );
                        JSONArray listSinger1 = singerList.getJSONObject(0)
                                .getJSONArray("list");
                        ArrayList<HotSingerBean> singerBeans1 = new ArrayList<HotSingerBean>();
                        JsonParseUtils.parseUserArray(listSinger1, singerBeans1);
                        if (singerBeans1.size() > 0) {
                            activity.hotSingerNameOne.setText(singerBeans1.get(0).getNickName());
                            ImageViewUtil.loadImage(
                                    activity.musicianCoverThree,
                                    singerBeans1.get(0).getAvatarUrl() + "?imageView2/2/w/100/h/100"
                            );
                        }
                        if (singerBeans1.size() > 1) {
                            activity.hotSingerNameTwo.setText(singerBeans1.get(1).getNickName());
                            ImageViewUtil.loadImage(
                                    activity.freeCoverOne,
                                    singerBeans1.get(1).getAvatarUrl() + "?imageView2/2/w/100/h/100"
                            );
                        }
                        if (singerBeans1.size() > 2) {
                            activity.hotSingerNameThree.setText(singerBeans1.get(2).getNickName());
                            ImageViewUtil.loadImage(
                                    activity.freeCoverTwo,
                                    singerBeans1.get(2).getAvatarUrl() + "?imageView2/2/w/100/h/100"
                            );
                        }
                    }
                    // The second user ranking fills goodPersonCover and the goodPersonName views.
                    // Its avatars go into freeCoverThree, musicianCoverOne and musicianCoverTwo.
                    if (singerList.length() > 1) {

                        // set logo
                        String logoUrlTwo = singerList.getJSONObject(1)
                                .getString("logo");
                        ImageViewUtil.loadImage(
                                activity.goodPersonCover,
                                logoUrlTwo + "?imageView2/2/w/200/h/200"
                        );
                        JSONArray listSinger2 = singerList.getJSONObject(1)
                                .getJSONArray("list");
                        ArrayList<HotSingerBean> singerBeans2 = new ArrayList<HotSingerBean>();
                        JsonParseUtils.parseUserArray(listSinger2, singerBeans2);
                        if (singerBeans2.size() > 0) {
                            activity.goodPersonNameOne.setText(singerBeans2.get(0).getNickName());
                            ImageViewUtil.loadImage(
                                    activity.freeCoverThree,
                                    singerBeans2.get(0).getAvatarUrl() + "?imageView2/2/w/100/h/100"
                            );
                        }
                        if (singerBeans2.size() > 1) {
                            activity.goodPersonNameTwo.setText(singerBeans2.get(1).getNickName());
                            ImageViewUtil.loadImage(
                                    activity.musicianCoverOne,
                                    singerBeans2.get(1).getAvatarUrl() + "?imageView2/2/w/100/h/100"
                            );
                        }
                        if (singerBeans2.size() > 2) {
                            activity.goodPersonNameThree.setText(singerBeans2.get(2).getNickName());
                            ImageViewUtil.loadImage(
                                    activity.musicianCoverTwo,
                                    singerBeans2.get(2).getAvatarUrl() + "?imageView2/2/w/100/h/100"
                            );
                        }
                    }
                } else {
                    // A ret other than 200 is handled like a failed request, even though the HTTP
                    // call itself succeeded.
                    activity.showNetworkError();
                }
            } catch (JSONException e) {
                // Views are written as parsing goes, so a JSONException halfway through leaves
                // earlier cards updated and later ones unchanged while the error is shown.
                activity.showNetworkError();
                e.printStackTrace();
            }
        }
    }
}
