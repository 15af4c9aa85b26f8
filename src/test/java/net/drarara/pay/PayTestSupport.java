/*
 * Helpers shared by the pay tests. idleUntil idles the main looper until a condition holds or 10 s
 * of wall-clock time pass. servePng and url give a loopback image server and its address.
 * catchResults registers a receiver that adds each pay result broadcast to a list. Tests call
 * catchResults before starting a check, then hand idleUntil a condition on that list.
 */
package net.drarara.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;

/** Shared by the pay tests: bounded main-looper waits, a loopback image server, result capture. */
public final class PayTestSupport {
  private PayTestSupport() {
  }

  public static void idleUntil(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    while (!done.getAsBoolean()) {
      // assertTrue throws AssertionError with "timed out" once the deadline passes, which ends the
      // loop.
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      // The sleep lets background threads, such as HTTP replies, post work before the next idle.
      Thread.sleep(20);
    }
  }

  /** Serves a width x height PNG at /icon.png on 127.0.0.1. */
  public static HttpServer servePng(int width, int height) throws Exception {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // A new TYPE_INT_RGB image is all black, and it is encoded once and reused for every request.
    ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
    HttpServer server = HttpServer.create(
        new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    // Only paths under /icon.png are handled; HttpServer answers 404 to any other path, such as
    // /missing.png.
    server.createContext("/icon.png", exchange -> {
      exchange.sendResponseHeaders(200, png.size());
      try (OutputStream out = exchange.getResponseBody()) {
        png.writeTo(out);
      }
    });
    server.start();
    return server;
  }

  public static String url(HttpServer server, String path) {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  /** Collects the pay result broadcasts sent within the app. */
  public static List<Intent> catchResults() {
    // A plain ArrayList, filled by onReceive on the main looper that the test idles itself. The
    // receiver is never unregistered, so each call adds one more that keeps collecting.
    List<Intent> results = new ArrayList<>();
    RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        results.add(intent);
      }
    }, new IntentFilter(PayResultDispatcher.ACTION_PAY_RESULT));
    return results;
  }
}
