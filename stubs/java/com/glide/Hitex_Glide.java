// Stand-in for the B4A library class com.glide.Hitex_Glide (image loading into an ImageView), written from the project's callers.
package com.glide;

import java.io.IOException;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class Hitex_Glide {
    private static final OkHttpClient client = new OkHttpClient();

    /** Starts a request for the picture at url. */
    public ImageRequest Load2(BA ba, String url) {
        return new ImageRequest(url);
    }

    public RequestOptions getRequestOptions() {
        return new RequestOptions();
    }

    public static class RequestOptions {
        CanvasWrapper.BitmapWrapper error;

        /** The picture shown when the load fails. */
        public RequestOptions Error(CanvasWrapper.BitmapWrapper bmp) {
            error = bmp;
            return this;
        }
    }

    public static class ImageRequest {
        private final String url;
        private RequestOptions options = new RequestOptions();
        private Bitmap placeholder;

        ImageRequest(String url) {
            this.url = url;
        }

        public ImageRequest Apply(RequestOptions options) {
            this.options = options;
            return this;
        }

        /** path is dir + "/" + name (File.Combine); a picture in the assets or a file, its first frame. */
        public ImageRequest PlaceholderGif(BA ba, String path) {
            int slash = path.lastIndexOf('/');
            try {
                placeholder = Common.LoadBitmap(path.substring(0, slash), path.substring(slash + 1)).getObject();
            } catch (IOException e) {
                placeholder = null;
            }
            return this;
        }

        /** Shows the placeholder now, then the loaded picture (or the error picture) once the load ends. */
        public void Into(ImageViewWrapper target) {
            final ImageView view = target.getObject();
            if (placeholder != null)
                view.setImageBitmap(placeholder);
            okhttp3.Request request;
            try {
                request = new okhttp3.Request.Builder().url(url).build();
            } catch (IllegalArgumentException bad) {
                show(view, null);
                return;
            }
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    show(view, null);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    Bitmap bmp = null;
                    try {
                        if (response.isSuccessful())
                            bmp = BitmapFactory.decodeStream(response.body().byteStream());
                    } finally {
                        response.close();
                    }
                    show(view, bmp);
                }
            });
        }

        // on the UI thread: the picture, or the error picture when bmp is null
        private void show(final ImageView view, final Bitmap bmp) {
            BA.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (bmp != null)
                        view.setImageBitmap(bmp);
                    else if (options.error != null)
                        view.setImageBitmap(options.error.getObject());
                }
            });
        }
    }
}
