/*
 * Builds a RotateAnimation around the view's own center (pivot 0.5, 0.5 relative to self). It
 * lasts 100 ms and uses fillAfter, so the view keeps the end angle. For example, 0 to 180 turns an
 * arrow over and leaves it that way.
 */
package com.rennolio.itaxer.util;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Rotate动画工具类 .
 * 
 */
public class RotateUtil {

    /**
     * 创建一个默认属性的RotateAnimation对象 .
     * 
     * @param fromDegrees
     * @param toDegrees
     * @return
     */
    public static RotateAnimation createRotateAnimation(float fromDegrees,
            float toDegrees) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setDuration(100);
        animation.setFillAfter(true);
        return animation;
    }

}
