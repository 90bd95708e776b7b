/*
 * Robolectric tests that check the app's compiled resources against the R class and the source
 * tree. Every generated id must resolve back to its own package, type and entry name, and fixed
 * colors and strings must hold their expected values. The notification layout must inflate through
 * RemoteViews with its picture and text applied, the billing dialog theme must float, and every
 * drawable and the opening sound must load. All tests read from one application and its Resources,
 * taken per test instance.
 */
package com.ixbetia.mgame.yyh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdOfRNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // R's fields are static, so they are read with a null receiver.
                int id = field.getInt(null);
                assertEquals(app.getPackageName(), res.getResourcePackageName(id));
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Resource entry names may contain dots, while field names use underscores, so a
                // dotted entry such as Theme.x matches the field Theme_x only after this
                // replacement.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void colorsAndStrings() {
        // Colors are compared as ARGB ints, and the 0xff prefix is full opacity.
        assertEquals(0xff00ff00, app.getColor(R.color.gc_green));
        assertEquals(0xff90ee90, app.getColor(R.color.gc_light_green));
        assertEquals(0xffffffff, app.getColor(R.color.gc_white));
        assertEquals(0xff888888, app.getColor(R.color.gc_gray));
        assertEquals(0xff000000, app.getColor(R.color.gc_black));
        assertEquals("com.ixbetia.mgame.yyh.MainActivity", app.getString(R.string.g_class_name));
        assertEquals("yyh", app.getString(R.string.app_name));
    }

    @Test
    public void notificationShowsPictureAndMessage() {
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.notification_message_pic);
        views.setImageViewResource(R.id.notification_img, R.drawable.gc_notification_icon);
        views.setTextViewText(R.id.notification_content, "hi");
        // apply inflates the layout and replays the queued setters, so the assertions see the
        // image and text set above.
        View view = views.apply(app, new FrameLayout(app));
        assertNotNull(((ImageView) view.findViewById(R.id.notification_img)).getDrawable());
        assertEquals("hi", ((TextView) view.findViewById(R.id.notification_content)).getText());
    }

    @Test
    public void billingDialogThemeFloats() {
        // The default of false makes a theme that lacks windowIsFloating fail.
        assertTrue(new ContextThemeWrapper(app, R.style.Theme_billing_dialog)
                .obtainStyledAttributes(new int[] {android.R.attr.windowIsFloating}).getBoolean(0, false));
    }

    @Test
    public void artAndSoundLoad() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(app.getDrawable(field.getInt(null)));
        }
        try (InputStream sound = res.openRawResource(R.raw.opening_sound)) {
            // The raw resource must match the source file byte for byte; the path is relative to
            // the working directory.
            assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/raw/opening_sound.wav")), sound.readAllBytes());
        }
    }
}
