/*
 * Handles the profile reply for SingerFragment.loadUserInfo. On ret 200 it parses the JSON into
 * the fragment's existing userBean, refreshes the header and fills the album row from the bean's
 * photos string. Failures and other ret codes leave the page unchanged.
 */
package com.solnelix.lor.mainpager;

import android.net.Uri;
import android.view.View;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;

class UserInfoCallback extends LorResponseHandler {

	final SingerFragment owner;

	UserInfoCallback(SingerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {

	}

	@Override
	public void onLorSuccess(JSONObject response) {
		if (owner.getActivity() == null || owner.getActivity().isFinishing())
			return;
		try {
			int code = response.getInt("ret");
			if (code == 200) {
				JsonParseUtils.parseUserInfo(response, owner.userBean);
				owner.ensureContentViews();

				// photos holds JSON array text; a parse error jumps to the catch and leaves the
				// album views as they were.
				JSONArray eAR = new JSONArray(owner.userBean.getPhotos());

				if(eAR.length() == 0) {
					owner.albumLayout.setVisibility(View.GONE);
				}else {
					owner.albumLayout.setVisibility(View.VISIBLE);
				}

				// fill the four album thumbnails
				for (int i = 0; i < 4; i++) {
					String photoUrl = null;
					// Slots past the array length stay null, e.g. with two photos, slots 0 and 1
					// load and slots 2 and 3 are cleared.
					if (i < eAR.length()) {
						photoUrl = ((JSONObject) eAR.get(i)).getString("photoUrl")
								+ "?imageView2/2/w/200/h/200";
					}
					if (photoUrl == null) {
						// loadImage keeps the old image for a null URL, so an empty slot is cleared here.
						(i == 0 ? owner.photoView1 : i == 1 ? owner.photoView2
								: i == 2 ? owner.photoView3 : owner.photoView4).setImageURI((Uri) null);
						continue;
					}

					// Each loaded URL uses the 200 size query instead of the 400 one used for the
					// header images.
					switch (i) {
						case 0:
							ImageViewUtil.loadImage(owner.photoView1, photoUrl);
							break;
						case 1:
							ImageViewUtil.loadImage(owner.photoView2, photoUrl);
							break;
						case 2:
							ImageViewUtil.loadImage(owner.photoView3, photoUrl);
							break;
						case 3:
							ImageViewUtil.loadImage(owner.photoView4, photoUrl);
							break;
						default:
							break;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
