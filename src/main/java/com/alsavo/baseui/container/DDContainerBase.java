/*
 * Base fragment for one module's screen. onCreate reads the DDModule from the arguments, and
 * onCreateView stacks the subclass's content and a title bar in a FrameLayout. Subclasses fetch
 * pages through loadComponentData, which makes the HTTP request on a new thread and hands the
 * parsed page back on the main thread. page and size are fields for subclasses to pass in and
 * advance; loadComponentData uses only the values it is given. The fragment must be created with
 * ARG_MODULE set, as MainActivity does.
 */
package com.alsavo.baseui.container;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alsavo.base.http.v2.res.NetCode;
import com.alsavo.base.http.v2.res.ObjectRCB;
import com.alsavo.base.utils.DDIOUtils;
import com.alsavo.base.utils.DDJsonUtils;
import com.alsavo.baseui.widget.DDActionBar;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.v2.bean.DDComponentBean;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A screen of one module: a bar with the activity's title over the content that the subclass
 * makes, and the loading of the module's component page by page from the content API.
 */
public abstract class DDContainerBase extends Fragment {

    /** The argument that holds the DDModule. */
    public static final String ARG_MODULE = "module";

    protected DDModule module;
    protected DDComponentBean component;
    /** No list config in this app; rows take it as given. */
    protected DDListConfig listConfig;
    protected Context mContext;
    /** The next page to load. */
    protected int page = 1;
    protected int size = 10;
    /** The height of a fixed view of a parent container, 0 when there is none. */
    protected int father_fixed_viewHeight;
    protected DDActionBar actionBar;

    /**
     * True puts the content under the bar, false lets it run behind the bar.
     */
    protected abstract boolean isBelowActionBar();

    protected abstract boolean isNewComponent();

    protected abstract View getContentView(LayoutInflater inflater);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building views; onAttach runs before onCreate and onCreateView.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments that hold ARG_MODULE; the module's component is read once here.
        module = (DDModule) getArguments().getSerializable(ARG_MODULE);
        component = module.component;
    }

    /**
     * The bar is left out when module.isTop.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(mContext);
        actionBar = new DDActionBar(mContext);
        // Takes the title of the hosting activity, which is attached during onCreateView.
        actionBar.setText(getActivity().getTitle());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // A top module has no bar, so its content starts at the top. Otherwise, when the subclass
        // asks for it, a margin of the bar's height keeps the content clear of the bar.
        if (!module.isTop && isBelowActionBar()) {
            lp.topMargin = actionBar.getBarHeight();
        }
        // The content is added first and the bar second, so the bar draws over the content and
        // sits at child index 1.
        root.addView(getContentView(inflater), lp);
        if (!module.isTop) {
            root.addView(actionBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, actionBar.getBarHeight()));
        }
        return root;
    }

    protected boolean activityIsNULL() {
        // True once the fragment has left its activity, which a posted callback can find when the
        // screen closed before the response arrived.
        return getActivity() == null;
    }

    /**
     * GETs {api}/component/{id}?page=P&size=N, with params added to the query, off the main
     * thread; the callback runs on the main thread.
     */
    protected void loadComponentData(String id, DDComponentBean component, Map<String, String> params, int page, int size, final ObjectRCB<DDComponentBean> callback) {
        StringBuilder url = new StringBuilder(DDConfig.appConfig.api).append("/component/").append(id)
                .append("?page=").append(page).append("&size=").append(size);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.append('&').append(encode(param.getKey())).append('=').append(encode(param.getValue()));
            }
        }
        final String address = url.toString();
        // Results are posted to the main looper so callbacks can touch views; they are delivered
        // even if the fragment is gone.
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call starts a new thread, and nothing limits or cancels concurrent loads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    int status = connection.getResponseCode();
                    if (status == HttpURLConnection.HTTP_OK) {
                        // parseBean returns null for an empty or unparsable body, so onSuccess can
                        // receive null.
                        final DDComponentBean bean = DDJsonUtils.parseBean(DDIOUtils.readText(connection.getInputStream()), DDComponentBean.class);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(bean);
                            }
                        });
                    } else {
                        // The error body goes into the message: a 404 with body "x" reaches
                        // onError as "HTTP 404: x".
                        postError(main, callback, "HTTP " + status + ": " + DDIOUtils.readText(connection.getErrorStream()));
                    }
                } catch (IOException e) {
                    // Also covers connection failures; toString keeps the exception's class name,
                    // such as java.net.ConnectException, followed by its message.
                    postError(main, callback, e.toString());
                }
            }
        }).start();
    }

    private static void postError(Handler main, final ObjectRCB<DDComponentBean> callback, String msg) {
        final NetCode code = new NetCode(msg);
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code);
            }
        });
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            // URLEncoder throws UnsupportedEncodingException, an IOException, only for an unknown
            // charset name.
            throw new IllegalStateException(e);
        }
    }
}
