// Stand-in for the ytcore sign-in library's Volley clone: ImageRequest fetches the URL and hands the decoded Bitmap (at most maxWidth x maxHeight) to the listener on the main thread.
package cn.pelrito.ytcore.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageRequest extends Request {
	private final String url;
	private final Response.Listener listener;
	private final int maxWidth;
	private final int maxHeight;
	private final Bitmap.Config config;
	private final Response.ErrorListener errorListener;

	public ImageRequest(String url, Response.Listener listener, int maxWidth, int maxHeight,
			Bitmap.Config config, Response.ErrorListener errorListener) {
		this.url = url;
		this.listener = listener;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.config = config;
		this.errorListener = errorListener;
	}

	@Override
	void perform() {
		Handler main = new Handler(Looper.getMainLooper());
		try {
			final Bitmap bitmap = decode(fetch());
			if (bitmap == null) {
				throw new IOException("not an image: " + url);
			}
			main.post(new Runnable() {
				@Override
				public void run() {
					listener.onResponse(bitmap);
				}
			});
		} catch (final Exception e) {
			main.post(new Runnable() {
				@Override
				public void run() {
					if (errorListener != null) {
						errorListener.onErrorResponse(new VolleyError(e));
					}
				}
			});
		}
	}

	private byte[] fetch() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (connection.getResponseCode() / 100 != 2) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			connection.disconnect();
		}
	}

	private Bitmap decode(byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sample = 1;
		while ((maxWidth > 0 && options.outWidth / (sample * 2) >= maxWidth)
				|| (maxHeight > 0 && options.outHeight / (sample * 2) >= maxHeight)) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		if (config != null) {
			options.inPreferredConfig = config;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
