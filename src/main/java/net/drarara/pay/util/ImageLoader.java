/*
 * Builds and starts a Glide image request in fluent steps. load creates a fresh loader and a
 * request for the URL with a default icon placeholder, and transform adds a CircleTransformation.
 * placeholderRes swaps or clears the placeholder. into applies cross-fade, full disk caching, the
 * placeholder and the transformation, attaches an ImageLoadListener, and loads into the view. The
 * request, placeholder and context live in static fields, so load must come first.
 */
package net.drarara.pay.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 对图片进行一些特效的处理，加载网络图片
 * 
 */
public final class ImageLoader {
  private ImageLoader() {
    placeholderEnabled = true;
  }

  public static ImageLoader load(Context context_, String url) {
    // Each call replaces the shared instance, and the request, placeholder and context are static,
    // so a second load call redirects the chain of any loader still being configured.
    instance = new ImageLoader();
    // With a null context, the fresh instance is returned before any request or placeholder is
    // built.
    if (context_ == null)
      return instance;
    loading = false;
    instance.transformation = null;
    context = context_;
    request = Glide.with(context).load(url);
    placeholder = context.getResources().getDrawable(
        ResourceIds.getDrawableId(context, "xq_payway_default_icon"));
    return instance;
  }

  /**
   * 为图片设置变换效果
   */
  public final ImageLoader transform() {
    loading = false;
    if (request != null) {
      transformation = new CircleTransformation(context);
      request.transform(transformation);
    }
    return this;
  }

  /**
   * 图片没有加载出来时，先加载默认的图片
   */
  public final ImageLoader placeholderRes(int resourceId) {
    // A positive id loads that drawable; zero or a negative id clears the placeholder, so into
    // sets none.
    if (resourceId > 0)
      placeholder = context.getResources().getDrawable(resourceId);
    else
      placeholder = null;
    return this;
  }

  /**
   * 将图片加载到的目标控件中
   */
  public final ImageLoader into(ImageView imageView) {
    if (request != null) {
      request.crossFade();
      request.diskCacheStrategy(DiskCacheStrategy.ALL);
      if (placeholder != null && placeholderEnabled)
        request.placeholder(placeholder);
      if (transformation != null)
        request.transform(transformation);
      // The listener is given this loader so it can reach readyCallback and errorCallback.
      request.listener(new ImageLoadListener(this));
      request.into(imageView);
    }
    return this;
  }

  private BitmapTransformation transformation;
  ImageReadyCallback readyCallback;
  ImageErrorCallback errorCallback;
  private boolean placeholderEnabled;
  private static ImageLoader instance;
  private static DrawableRequestBuilder request;
  private static Drawable placeholder;
  private static Context context;
  private static boolean loading;
}
