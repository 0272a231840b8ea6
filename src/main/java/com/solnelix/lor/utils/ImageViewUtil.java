/*
 * Sets a drawee view's image from a URI string only when it differs from the one already shown; a
 * null string leaves the view unchanged.
 */
package com.solnelix.lor.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageViewUtil {	
	public static void loadImage(SimpleDraweeView iv,String uri){
		if(iv.getUri()!=null){
			if(iv.getUri().toString().equals(uri)){
				return ;
			} else if (uri != null) {
				iv.setImageURI(Uri.parse(uri));
			}
		}else if (uri != null) {
			iv.setImageURI(Uri.parse(uri));
		}
	}
}
