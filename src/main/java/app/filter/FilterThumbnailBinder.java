/*
 * Shows a thumbnail with one filter applied in an ImageView, letting Glide load, transform and
 * cache it. The filter pass runs as a Glide transformation that renders on a shared GPU renderer
 * and waits for the result, followed by a center crop. A cache signature made from the bitmap and
 * the filter name keeps the thumbnails of different filters apart.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import option.ImageBinder;
import app.camera.LazyObjectFactory;
import gpu.GpuExecutor;
import gpufilter.ImageFilter;
import gpufilter.FilterTransformation;
import lazy.LazyHolder;
import render.FilterRenderTask;
import render.GpuRenderer;

/**
 * 处理滤镜图片
 */
public final class FilterThumbnailBinder implements ImageBinder {
    // cache 所有滤镜共用一个渲染器
    public static LazyHolder<GpuRenderer, Context> cache = new LazyHolder<>(LazyObjectFactory.CONTEXT_RENDERER);
    // filter 滤镜
    public ImageFilter filter;
    public LiveData<Bitmap> thumbnail;

    public FilterThumbnailBinder(ImageFilter filter, LiveData<Bitmap> thumbnail) {
        this.filter = filter;
        this.thumbnail = thumbnail;
    }

    @Override
    public final void bindView(final ImageView view) {
        final Bitmap bitmap = thumbnail.getValue();
        // Nothing is loaded while the thumbnail LiveData has no value; the view keeps what it
        // showed before.
        if (bitmap != null) {
            MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new FilterTransformation(this.filter) {
                @Override
                public final Bitmap render(Bitmap source, ImageFilter sourceFilter) {
                    try {
                        Log.d("FilterThumbnail", "render preview srcw:" + source.getWidth());
                        GpuRenderer renderer = cache.get(view.getContext());
                        renderer.setImage(bitmap);
                        // A clone is drawn and then released, so the filter held by this binder is
                        // never drawn or released here.
                        ImageFilter copy = sourceFilter.cloneFilter();
                        int width = source.getWidth();
                        int height = source.getHeight();
                        // Blocks until the task has run on the renderer's handler thread; the
                        // output takes the size Glide passed in, while the image set above is the
                        // LiveData bitmap.
                        Bitmap result = GpuExecutor.runAndWait(renderer.handler, new FilterRenderTask(renderer, copy, width, height));
                        // 渲染完成后在渲染线程上释放复制的滤镜
                        renderer.handler.post(new androidx.activity.ReleaseOrRedrawRunnable(copy, 23));
                        return result;
                    } catch (CloneNotSupportedException e) {
                        Log.e("FilterThumbnail",
                                new StringBuilder("GPUImageFilter.clone() failed: ").append(e.getMessage()).toString());
                        // If the filter cannot be cloned, the thumbnail is shown unfiltered.
                        return source;
                    }
                }
            }, new CenterCrop());
            RequestBuilder<Drawable> builder = Glide.with(view).load(bitmap).transform(transformation);
            // The bitmap's string form plus the filter name gives each filter its own cache entry
            // for the same thumbnail.
            FilterCacheKey key = new FilterCacheKey(bitmap.toString(), this.filter.getName());
            builder.signature(key).into(view);
        }

    }
}
