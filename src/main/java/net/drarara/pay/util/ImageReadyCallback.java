package net.drarara.pay.util;

/**
 * 图片加载完成的回调
 * 
 */
public interface ImageReadyCallback {
}
