/*
 * Robolectric tests that build the timeline screen through the TimelineScreen helper and check it
 * against a server process started once for the class. Before each test the API address points at
 * that server. Tests then change the first module, the API address or the preview flag to drive a
 * case. waitUntil polls because loads finish on background threads and post back to the main
 * looper. Reflection reads the container's page counter to check which page the next load would
 * request.
 */
package com.alsavo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavo.base.context.DDApplication;
import com.alsavo.baseui.container.DDContainerBase;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.widget.DDActionBar;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDDetailActivity;
import com.alsavo.commons.v3.controller.DDComponentController;
import com.alsavo.ui.timeline.model.DDCardTimeLineModel;
import com.alsavo.ui.timeline.widget.CardRootView;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The timeline screen, launched through MainActivity against the content API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One server process serves all tests and is destroyed in stopServer.
     */
    private static Process server;
    private static String api;

    private DDModule module;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TimelineScreen.startServer();
        api = TimelineScreen.apiOf(server);
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void pointAtServer() {
        // Reset before each test, because some tests point api at a closed port.
        DDConfig.appConfig.api = api;
        // The same object MainActivity puts in the fragment arguments, so changes made to it
        // before a screen is built reach the container.
        module = DDConfig.appConfig.modules.get(0);
    }

    @Test
    public void launchShowsFirstPageAsStyledCards() throws Exception {
        TimelineScreen screen = new TimelineScreen();
        TimelineScreen.waitUntil(() -> screen.list().getChildCount() > 0);
        // Ten rows, because the container's page size of 10 applies to page 1.
        assertEquals(10, screen.rows());
        ViewGroup row = (ViewGroup) screen.list().getChildAt(0);
        assertEquals("1. 新馆开放 | 第1条动态的简介 | 2026-11-01", TimelineScreen.texts(row));

        View pic = TimelineScreen.card(row).getChildAt(0);
        // The picture fills the row minus 60 dp of horizontal insets and is half as tall: at 1080
        // px wide and density 2.625 that is 1080 - 158 = 922 px by 461 px.
        int picWidth = DDScreenUtils.WIDTH - DDScreenUtils.dpToPx(16 + 12 + 12 + 10 + 10);
        assertEquals(picWidth, pic.getLayoutParams().width);
        assertEquals(picWidth / 2, pic.getLayoutParams().height);

        ViewGroup column = (ViewGroup) row.getChildAt(0);
        ImageView indicator = (ImageView) column.getChildAt(0);
        // Glide loads asynchronously, so the test waits before reading the drawable.
        TimelineScreen.waitUntil(() -> indicator.getDrawable() != null);
        int bundledWidth = BitmapFactory.decodeResource(screen.activity.getResources(), R.drawable.timeline_indicator).getWidth();
        // The indicator must come from the bundled timeline_indicator drawable, checked by bitmap
        // width.
        assertEquals(bundledWidth, bitmapWidth(indicator.getDrawable()));

        View line = column.getChildAt(1);
        assertEquals(DDScreenUtils.dpToPx(2), line.getLayoutParams().width);
        assertEquals(Color.parseColor("#90A4AE"), ((ColorDrawable) line.getBackground()).getColor());
    }

    @Test
    public void unparsableCardColorsLeaveTheRestOfTheCardStyled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The config is edited to give one colour an unparsable value, drop the subtitle colour
        // and empty another colour. It is then parsed directly, without the network.
        String config = DDComponentController.getConfigByFileName(context, "timeline")
                .replace("\"#212121\"", "\"dark\"")
                .replace("\"subtitle_text_color\": \"#616161\",", "")
                .replace("\"#E0E0E0\"", "\"\"");
        CardRootView card = CardRootView.generateDefault(context);
        card.setTimeLineModel(DDCardTimeLineModel.parseModel("timeline", config));
        // The rest of the card's styling still applies: child 3 keeps its 1 dp height and child 4
        // keeps its text colour.
        assertEquals(DDScreenUtils.dpToPx(1), card.getChildAt(3).getLayoutParams().height);
        assertEquals(Color.parseColor("#1565C0"), ((TextView) card.getChildAt(4)).getCurrentTextColor());
    }

    @Test
    public void barShowsAppNameOverListUnlessModuleIsTop() throws Exception {
        TimelineScreen screen = new TimelineScreen();
        // The bar is child 1 because the container adds it after the content.
        DDActionBar bar = (DDActionBar) screen.root().getChildAt(1);
        assertEquals(screen.activity.getString(R.string.app_name), bar.getText().toString());
        assertEquals(bar.getBarHeight(), screen.list().getPaddingTop());

        // With a top module the root holds only the content, and nothing offsets the list.
        module.isTop = true;
        TimelineScreen top = new TimelineScreen();
        assertEquals(1, top.root().getChildCount());
        assertEquals(0, top.list().getPaddingTop());
    }

    @Test
    public void footerAppendsNextPageAndFailuresRetryTheSamePage() throws Exception {
        // closedPort returns a port whose socket is already closed, so connecting is refused and
        // the first load fails.
        String noServer = "http://127.0.0.1:" + closedPort();
        DDConfig.appConfig.api = noServer;
        TimelineScreen screen = new TimelineScreen();
        TimelineScreen.waitUntil(() -> screen.failure() != null);
        // The toast carries the exception's toString, which names ConnectException.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));

        DDConfig.appConfig.api = api;
        // Retrying through the failure text reloads page 1 from the server.
        screen.failure().performClick();
        TimelineScreen.waitUntil(() -> screen.rows() == 10);

        // A failed load-more keeps the rows and the page it asked for.
        DDConfig.appConfig.api = noServer;
        ShadowToast.reset();
        screen.footer().performClick();
        // Waits for the single error toast of the failed next-page load.
        TimelineScreen.waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertNull(screen.failure());
        // page stays 2 after the failed load, so the next footer click asks for page 2 again.
        assertEquals(2, page(screen));

        DDConfig.appConfig.api = api;
        screen.footer().performClick();
        TimelineScreen.waitUntil(() -> screen.rows() == 20);
        // Page 2 is appended after page 1 instead of replacing it, so row 10 starts the second
        // page with item 11.
        assertTrue(TimelineScreen.texts(screen.row(0)).startsWith("1. "));
        assertTrue(TimelineScreen.texts(screen.row(10)).startsWith("11. "));
        // Two successful pages leave page at 3.
        assertEquals(3, page(screen));
    }

    @Test
    public void unusableConfigShowsToastAndLoadsNothing() throws Exception {
        // "missing" has no config file; app.json is a JSON object without the key "app".
        for (String viewId : new String[]{"missing", "app"}) {
            module.view_id = viewId;
            TimelineScreen screen = new TimelineScreen();
            // There is no state change to poll for, so the test waits a fixed time and then runs
            // whatever was posted to the main looper.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("配置文件解析出错", ShadowToast.getTextOfLatestToast());
            // No rows and no failure text, because the config error stops everything before any
            // load.
            assertEquals(0, screen.rows());
            assertNull(screen.failure());
        }
    }

    @Test
    public void unknownComponentShowsNetCodeAndFailureText() throws Exception {
        // The server answers an unknown id with a 404 whose body names the id.
        module.component.id = "nope";
        TimelineScreen screen = new TimelineScreen();
        TimelineScreen.waitUntil(() -> screen.failure() != null);
        assertEquals("HTTP 404: unknown component: nope", ShadowToast.getTextOfLatestToast());
        // page stays 1 after the failed first load.
        assertEquals(1, page(screen));
    }

    @Test
    public void cardClickOpensUrlOrDetailWindow() throws Exception {
        TimelineScreen screen = new TimelineScreen();
        TimelineScreen.waitUntil(() -> screen.rows() == 10);

        // Row 2's item has a url, so clicking it opens the url with ACTION_VIEW.
        screen.row(2).performClick();
        Intent view = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String url = "https://example.org/news/3";
        assertEquals(url, view.getDataString());
        // The opened url is saved as false under its own key; the default of true makes this check
        // fail if nothing was saved.
        assertFalse(screen.activity.getSharedPreferences("dd_navigator", Context.MODE_PRIVATE).getBoolean(url, true));

        // Row 0 has no url, so clicking it opens DDDetailActivity instead.
        screen.row(0).performClick();
        Intent detail = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(DDDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The captured intent is replayed to build the detail window so its title can be checked.
        DDDetailActivity window = Robolectric.buildActivity(DDDetailActivity.class, detail).setup().get();
        ViewGroup content = window.findViewById(android.R.id.content);
        assertEquals("1. 新馆开放", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void previewIndicatorLoadsThePreviewFile() throws Exception {
        // Preview mode makes the indicator load from the preview resource file of the app's guid.
        DDConfig.appConfig.preview = true;
        File file = DDApplication.getPreResFile("timeline_indicator.png", DDConfig.appConfig.appInfo.guid);
        file.getParentFile().mkdirs();
        // Files.copy throws if the target file already exists.
        Files.copy(Paths.get("stubs/images/red.png"), file.toPath());

        TimelineScreen screen = new TimelineScreen();
        TimelineScreen.waitUntil(() -> screen.list().getChildCount() > 0);
        ImageView indicator = (ImageView) ((ViewGroup) ((ViewGroup) screen.list().getChildAt(0)).getChildAt(0)).getChildAt(0);
        TimelineScreen.waitUntil(() -> indicator.getDrawable() != null);
        // red.png is 32 x 16: the circle crop keeps a 16 px square.
        assertEquals(16, bitmapWidth(indicator.getDrawable()));
    }

    private static int bitmapWidth(Drawable drawable) {
        // Reads the pixel width of the bitmap that Glide put into the view.
        return ((GlideBitmapDrawable) drawable.getCurrent()).getBitmap().getWidth();
    }

    private static int closedPort() throws Exception {
        // Port 0 lets the system pick a free port; the socket closes on return, so nothing listens
        // there.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static int page(TimelineScreen screen) throws Exception {
        // page is a protected field of DDContainerBase, read from the fragment in the activity's
        // content area.
        Field page = DDContainerBase.class.getDeclaredField("page");
        page.setAccessible(true);
        return page.getInt(screen.activity.getFragmentManager().findFragmentById(android.R.id.content));
    }
}
