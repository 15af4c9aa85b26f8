package net.drarara.pay.util;

import android.graphics.Point;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载结果的监听
 * 
 */
final class ImageLoadListener implements RequestListener {
  ImageLoadListener(ImageLoader loader) {
    this.loader = loader;
  }

  @Override
  public final boolean onException(Exception e, Object model, Target target,
      boolean isFirstResource) {
    // The error callback is cleared and called, so it is told once; returning true tells Glide the
    // event is handled and stops its default handling.
    if (loader.errorCallback != null) {
      ImageErrorCallback callback = loader.errorCallback;
      loader.errorCallback = null;
      callback.onError();
      return true;
    }
    return false;
  }

  @Override
  public final boolean onResourceReady(Object resource, Object model, Target target,
      boolean isFromMemoryCache, boolean isFirstResource) {
    GlideDrawable drawable = (GlideDrawable) resource;
    if (loader.readyCallback != null) {
      // The drawable's intrinsic width and height are handed to the ready callback in a Point.
      Point point = new Point();
      point.x = drawable.getIntrinsicWidth();
      point.y = drawable.getIntrinsicHeight();
      ImageReadyCallback ready = loader.readyCallback;
      ready.onReady(point);
    }
    // On success a pending error callback is also cleared; false lets Glide put the resource into
    // the target.
    loader.errorCallback = null;
    return false;
  }

  final ImageLoader loader;
}
