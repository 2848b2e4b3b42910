package com.alsavo.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alsavo.baseui.listview.ListViewLayout;
import com.alsavo.baseui.listview.XListView;
import com.alsavo.ui.timeline.widget.CardRootView;

import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the content API stand-in as a process and MainActivity under Robolectric, and reads the
 * timeline that it shows.
 */
public class TimelineScreen {

    /** Starts stubs/ContentServer.java on a free port. */
    public static Process startServer() throws IOException {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        return new ProcessBuilder(java, "stubs/ContentServer.java", "0", "stubs/data.json")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
    }

    /** The base URL of a started server: the port is its first line. */
    public static String apiOf(Process server) throws IOException {
        return "http://127.0.0.1:" + new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    public final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public ViewGroup root() {
        return (ViewGroup) activity.getFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    public ListViewLayout layout() {
        return (ListViewLayout) root().getChildAt(0);
    }

    public XListView list() {
        return layout().getListView();
    }

    /** The number of item rows, the footer left out. */
    public int rows() {
        return list().getCount() - list().getFooterViewsCount();
    }

    /** Row position made by the list's adapter, as the list makes it. */
    public ViewGroup row(int position) {
        ListAdapter adapter = list().getAdapter();
        return (ViewGroup) adapter.getView(position, null, list());
    }

    public static CardRootView card(ViewGroup row) {
        return (CardRootView) row.getChildAt(1);
    }

    /** Title, subtitle and label of a row's card. */
    public static String texts(ViewGroup row) {
        CardRootView card = card(row);
        return ((TextView) card.getChildAt(1)).getText() + " | " + ((TextView) card.getChildAt(2)).getText()
                + " | " + ((TextView) card.getChildAt(4)).getText();
    }

    /** The footer that loads the next page. */
    public View footer() {
        return list().getAdapter().getView(list().getCount() - 1, null, list());
    }

    /** The failure text that retries, when it shows. */
    public View failure() {
        View failure = layout().getChildAt(1);
        return failure.getVisibility() == View.VISIBLE ? failure : null;
    }
}
