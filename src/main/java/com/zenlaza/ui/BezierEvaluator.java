/*
 * Computes points on a cubic Bezier curve so an animator can move a PointF along it. The two
 * control points are fixed at construction, and the animator supplies the start and end.
 */
package com.zenlaza.ui;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF control1;
    private PointF control2;

    public BezierEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        float timeLeft = 1.0f - t;
        PointF point = new PointF();//结果

        // The weights (1-t)^3, 3(1-t)^2t, 3(1-t)t^2 and t^3 add up to 1, so t=0 gives the start
        // point and t=1 gives the end point.
        point.x = timeLeft * timeLeft * timeLeft * (startValue.x)
                + 3 * timeLeft * timeLeft * t * (control1.x)
                + 3 * timeLeft * t * t * (control2.x)
                + t * t * t * (endValue.x);

        point.y = timeLeft * timeLeft * timeLeft * (startValue.y)
                + 3 * timeLeft * timeLeft * t * (control1.y)
                + 3 * timeLeft * t * t * (control2.y)
                + t * t * t * (endValue.y);
        return point;
    }
}
