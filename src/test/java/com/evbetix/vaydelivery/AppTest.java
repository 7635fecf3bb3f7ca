/*
 * Checks under Robolectric that the app's manifest and resources agree. The launch intent must
 * open MainActivity, which is declared with the splash theme but switches away from it once
 * created. Settings must be readable by their literal resource names, and every generated R field
 * must resolve back to its own id by name and type. All tests share one application context, its
 * resources and its package name, and need no call order.
 */
package com.evbetix.vaydelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();
  private final String pkg = context.getPackageName();

  @Test
  public void launchesMainActivityInTheAppTheme() throws Exception {
    assertEquals(MainActivity.class.getName(),
        context.getPackageManager().getLaunchIntentForPackage(pkg).getComponent().getClassName());
    ApplicationInfo app = context.getApplicationInfo();
    assertEquals(res.getString(R.string.app_name), app.loadLabel(context.getPackageManager()));
    assertEquals(R.mipmap.ic_launcher, app.icon);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
    // The manifest still declares the splash theme; only the runtime theme below changes.
    assertEquals(R.style.Theme_App_SplashScreen, activity.getPackageManager()
        .getActivityInfo(activity.getComponentName(), 0).getThemeResource());
    TypedArray a = activity.getTheme().obtainStyledAttributes(
        new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
    // A different windowBackground shows that the setTheme call in MainActivity took effect before
    // super.onCreate.
    assertNotEquals(R.color.splashscreen_background, a.getResourceId(0, 0));
    assertEquals(res.getColor(R.color.colorPrimary, null), a.getColor(1, 0));
  }

  @Test
  public void settingsReadByLiteralName() {
    // If no resource matches a name, getIdentifier returns 0, and then getString throws instead of
    // returning a default.
    assertEquals("localhost", string("react_native_dev_server_ip"));
    assertEquals(8081, res.getInteger(res.getIdentifier("react_native_dev_server_port", "integer", pkg)));
    assertEquals("contain", string("expo_splash_screen_resize_mode"));
    assertEquals("false", string("expo_splash_screen_status_bar_translucent"));
    assertEquals(0xffffffff, res.getColor(res.getIdentifier("splashscreen_background", "color", pkg), null));
  }

  private String string(String name) {
    return res.getString(res.getIdentifier(name, "string", pkg));
  }

  @Test
  public void everyFieldOfRResolvesByNameToItsId() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      String kind = type.getSimpleName();
      for (Field field : type.getFields()) {
        // Style fields replace the dots of resource names with underscores, so
        // Theme_App_SplashScreen is looked up as Theme.App.SplashScreen.
        String name = kind.equals("style") ? field.getName().replace('_', '.') : field.getName();
        int id = field.getInt(null);
        assertEquals(kind + "/" + name, id, res.getIdentifier(name, kind, pkg));
        if (kind.equals("drawable") || kind.equals("mipmap")) assertNotNull(res.getDrawable(id, null));
        // read() returns -1 for an empty raw file, so each raw resource must hold at least one
        // byte.
        if (kind.equals("raw")) assertTrue(res.openRawResource(id).read() >= 0);
      }
    }
  }
}
