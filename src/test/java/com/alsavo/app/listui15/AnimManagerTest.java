package com.alsavo.app.listui15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.alsavo.commons.config.DDAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimManagerTest {

    private static DDAnimation style(int style) {
        DDAnimation animation = new DDAnimation();
        animation.style = style;
        return animation;
    }

    @Test
    public void flyStyleStartsTranslateAndAlphaFor400Ms() {
        View view = new View(RuntimeEnvironment.getApplication());
        AnimManager.startAnim(view, style(1));
        AnimationSet set = (AnimationSet) view.getAnimation();
        assertEquals(400, set.getDuration());
        assertEquals(2, set.getAnimations().size());
        assertTrue(set.getAnimations().get(0) instanceof TranslateAnimation);
        assertTrue(set.getAnimations().get(1) instanceof AlphaAnimation);
    }

    @Test
    public void otherStyleOrNoAnimationStartsNone() {
        View view = new View(RuntimeEnvironment.getApplication());
        AnimManager.startAnim(view, style(2));
        AnimManager.startAnim(view, null);
        assertNull(view.getAnimation());
    }
}
