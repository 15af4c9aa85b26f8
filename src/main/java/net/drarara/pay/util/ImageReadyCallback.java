/*
 * Callback that receives the loaded image's size as a Point.
 */
package net.drarara.pay.util;

import android.graphics.Point;

/**
 * 图片加载完成的回调
 * 
 */
public interface ImageReadyCallback {
  void onReady(Point size);
}
