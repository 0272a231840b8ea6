// Stand-in for Fresco's SimpleDraweeView, plus the app's getUri(): an ImageView showing the image at a URI (http on a background thread).
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimpleDraweeView extends ImageView {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Uri uri;
    private float aspectRatio;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * The hierarchy is ignored, so its placeholder, scale type and rounding have no effect here,
     * unlike Fresco, which draws the image through it.
     */
    public SimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context);
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void setImageURI(Uri newUri) {
        uri = newUri;
        String scheme = newUri == null ? null : newUri.getScheme();
        if ("file".equalsIgnoreCase(scheme)) {
            setImageBitmap(BitmapFactory.decodeFile(newUri.getPath()));
            return;
        }
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            super.setImageURI(newUri);
            return;
        }
        // While loading, the view stays blank with no placeholder, and decoded images are not kept
        // in memory, so each http URI set on a view is read again from disk or network; Fresco
        // keeps decoded images in a memory cache.
        setImageDrawable(null);
        final Uri wanted = newUri;
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(wanted);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been given another URI meanwhile (list rows are reused).
                        if (bitmap != null && wanted.equals(uri)) {
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** Reads the image from the disk cache, or downloads it and keeps it there. */
    private static Bitmap load(Uri source) {
        File dir = Fresco.getDiskCacheDir();
        File cached = dir == null ? null : new File(dir, Integer.toHexString(source.toString().hashCode()));
        try {
            if (cached != null && cached.exists()) {
                return BitmapFactory.decodeFile(cached.getPath());
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(source.toString()).openConnection();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            byte[] data = bytes.toByteArray();
            if (cached != null) {
                try (FileOutputStream out = new FileOutputStream(cached)) {
                    out.write(data);
                }
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Width / height; the side not fixed by the layout follows the other. */
    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio <= 0) {
            return;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / aspectRatio));
        } else if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension((int) (getMeasuredHeight() * aspectRatio), getMeasuredHeight());
        }
    }
}
