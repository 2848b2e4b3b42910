package com.alsavo.app;

import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, run by the README's start command (surefire's default includes leave it out):
 * MainActivity under Robolectric against the content API at app.json's api. Waits for the first
 * page and prints each shown row's title, subtitle and label.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTimeline {

    @Test
    public void run() throws Exception {
        TimelineScreen screen = new TimelineScreen();
        TimelineScreen.waitUntil(() -> screen.rows() > 0 && screen.list().getChildCount() > 0);
        ListView list = screen.list();
        System.out.println("title | subtitle | label");
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getFirstVisiblePosition() + i < screen.rows()) {
                System.out.println(TimelineScreen.texts((ViewGroup) list.getChildAt(i)));
            }
        }
    }
}
