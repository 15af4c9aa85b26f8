/*
 * Tests the pay SDK's ImageLoader with Glide against a loopback PNG server, and ResourceIds
 * lookups by name against the generated R constants. The image test runs with native graphics so
 * pixel alpha can be read from the decoded bitmap. It loads a 60x30 image with transform into a
 * 100x100 view and checks the reported size, the placeholder layer and the cropped bitmap. It then
 * reuses the same view for a path the server lacks and expects one error callback.
 */
package net.drarara.pay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.TransitionDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.minonix.iportal.R;
import com.sun.net.httpserver.HttpServer;

import net.drarara.pay.PayTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class PayImageAndResourceTest {
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void imageLoaderShowsDefaultPlaceholderThenCircleCrop() throws Exception {
    // A 60x30 image, so the crop has a short side of 30 to keep.
    HttpServer icons = PayTestSupport.servePng(60, 30);
    try {
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      ImageView view = new ImageView(activity);
      // The view is never attached or laid out; only these params give it a size.
      view.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
      List<Point> sizes = new ArrayList<>();
      ImageLoader loader = ImageLoader.load(activity, PayTestSupport.url(icons, "/icon.png")).transform();
      // readyCallback receives the image size as a Point; 30x30 is expected, the cropped size and
      // not the 60x30 source.
      loader.readyCallback = sizes::add;
      loader.errorCallback = () -> fail("told of an error");
      loader.into(view);
      // a pending error callback does not keep the image out of the view
      PayTestSupport.idleUntil(() -> view.getDrawable() instanceof TransitionDrawable);
      assertEquals(new Point(30, 30), sizes.get(0));
      // The image fades in over the placeholder shown while it loaded.
      TransitionDrawable shown = (TransitionDrawable) view.getDrawable();
      assertEquals(R.drawable.xq_payway_default_icon,
          shadowOf(shown.getDrawable(0)).getCreatedFromResId());
      Bitmap bitmap = ((GlideBitmapDrawable) shown.getDrawable(1).getCurrent()).getBitmap();
      // The circle crop keeps the centred square of the short side, with an alpha channel.
      assertEquals(30, bitmap.getWidth());
      assertEquals(30, bitmap.getHeight());
      assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());
      // The corner (0,0) lies outside the circle of radius 15 and is transparent, while the centre
      // (15,15) is opaque.
      assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
      assertEquals(255, Color.alpha(bitmap.getPixel(15, 15)));

      int[] errors = {0};
      // /missing.png is not served, so the server answers 404 and the load fails.
      loader = ImageLoader.load(activity, PayTestSupport.url(icons, "/missing.png"));
      loader.errorCallback = () -> errors[0]++;
      loader.into(view);
      // The wait needs exactly one call; if errors rose past 1 before a check, the condition would
      // stay false until the timeout.
      PayTestSupport.idleUntil(() -> errors[0] == 1);
    } finally {
      icons.stop(0);
    }
  }

  @Test
  public void resourceIdsByName() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals(R.string.xq_drarara_pay_domain,
        ResourceIds.getStringId(context, "xq_drarara_pay_domain"));
    assertEquals(R.layout.xq_drarara_pay_dialog,
        ResourceIds.getLayoutId(context, "xq_drarara_pay_dialog"));
    assertEquals(R.id.xq_drarara_pay_dialog_button,
        ResourceIds.getViewId(context, "xq_drarara_pay_dialog_button"));
    assertEquals(R.drawable.xq_payway_default_icon,
        ResourceIds.getDrawableId(context, "xq_payway_default_icon"));
    // An unknown name gives 0 for an id and null for a styleable array.
    assertEquals(0, ResourceIds.getStringId(context, "no_such_string"));
    assertNull(ResourceIds.getStyleableArray(context, "no_such_styleable"));
  }
}
