/*
 * Plays an optional entrance animation on a list item view. startAnim reads the style from a
 * DDAnimation config and sends it to the matching private builder. Only the fly style has one: the
 * view slides up from below while it fades in.
 */
package com.alsavo.app.listui15;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.alsavo.commons.config.DDAnimation;

public class AnimManager {

    private final static long ANIM_FLY_DURATION = 400;
    private final static float ANIM_FLY_Y = 800;
    private final static float ANIM_ALPHA_START = -0.5f;
    private final static float ANIM_ALPHA_END = 1.0f;
    private final static int STYLE_FLY = 1;

    /**
     * A null config means no animation, and any style other than STYLE_FLY matches no case, so the
     * view is left as it is.
     */
    public static void startAnim(View view, DDAnimation animation) {
        if (animation == null)
            return;
        switch (animation.style) {
            case STYLE_FLY:
                startFlyAnim(view);
                break;
        }
    }

    /**
     * Both parts run for the same 400 ms, and the set shares one interpolator across them. The
     * view starts 800 units below its place and ends at its own position. Alpha starts at -0.5
     * rather than 0, so the interpolated value stays at or below zero for the early part of the
     * slide.
     */
    private static void startFlyAnim(View view) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(0, 0, ANIM_FLY_Y, 0);
        ta.setDuration(ANIM_FLY_DURATION);
        animationSet.addAnimation(ta);
        AlphaAnimation aa = new AlphaAnimation(ANIM_ALPHA_START, ANIM_ALPHA_END);
        aa.setDuration(ANIM_FLY_DURATION);
        animationSet.addAnimation(aa);
        view.startAnimation(animationSet);
    }
}
