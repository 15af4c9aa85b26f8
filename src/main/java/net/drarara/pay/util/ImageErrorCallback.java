/*
 * Callback with no arguments, run when an image fails to load.
 */
package net.drarara.pay.util;

/**
 * 图片加载失败的回调
 * 
 */
public interface ImageErrorCallback {
  void onError();
}
