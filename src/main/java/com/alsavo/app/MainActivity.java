/*
 * Starts the app on a timeline screen: a DDCardTimeLineContainer fragment is given the config's
 * first module through its arguments and placed in the activity's content area.
 */
package com.alsavo.app;

import android.app.Activity;
import android.os.Bundle;

import com.alsavo.baseui.container.DDContainerBase;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.ui.timeline.DDCardTimeLineContainer;

/**
 * The launcher: shows the timeline of the app config's first module.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and adding here would stack a second copy.
        if (savedInstanceState == null) {
            DDCardTimeLineContainer container = new DDCardTimeLineContainer();
            Bundle args = new Bundle();
            // Needs DDConfig.appConfig with at least one module, so DDApplication must already
            // have parsed app.json.
            args.putSerializable(DDContainerBase.ARG_MODULE, DDConfig.appConfig.modules.get(0));
            container.setArguments(args);
            getFragmentManager().beginTransaction().add(android.R.id.content, container).commit();
        }
    }
}
