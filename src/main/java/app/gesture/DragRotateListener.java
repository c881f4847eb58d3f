/*
 * Turns one-finger drags on a view into pitch and yaw rotation matrices on a renderer. onTouch
 * feeds each event to a GestureDetector, which calls back onDown, onScroll and onSingleTapUp on
 * this same object. onDown records the point from which onScroll measures, and onScroll updates
 * lastTouch after each step. onYawChanged supplies a heading that onScroll uses to rotate the drag
 * delta. The matrices and touchPitch are written while holding the renderer's monitor.
 */
package app.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class DragRotateListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, YearKey {
    public final AttachmentPanelUtils renderer;

    public final GestureDetector gestureDetector;

    public final PointF lastTouch = new PointF();

    public final PointF rotation = new PointF();

    /**
     * Pixels per degree: a 50-pixel drag changes the rotation by 2 degrees, since setRotateM takes
     * degrees.
     */
    public final float sensitivity;

    /**
     * Heading in radians, starting at pi. onYawChanged writes it and onScroll reads it; volatile
     * makes each write visible across threads.
     */
    public volatile float yaw = (float) Math.PI;

    public DragRotateListener(Context context, AttachmentPanelUtils renderer) {
        this.renderer = renderer;
        sensitivity = 25f;
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public void onYawChanged(float[] rotationMatrix, float yaw) {
        this.yaw = -yaw;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        lastTouch.set(event.getX(), event.getY());
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return renderer.view.performClick();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The delta is taken from lastTouch, not from distanceX or distanceY, so each step is the
        // movement since the previous event.
        float deltaX = ((e2.getX() - lastTouch.x) / sensitivity);
        float deltaY = ((e2.getY() - lastTouch.y) / sensitivity);

        lastTouch.set(e2.getX(), e2.getY());

        //adjust the coordinate system to the view's current direction
        double currentYaw = yaw;
        float cosYaw = (float) Math.cos(currentYaw);
        float sinYaw = (float) Math.sin(currentYaw);

        // Rotates the delta by yaw. At the initial yaw of pi, cos is -1 and sin is about 0, so a
        // 50-pixel drag to the right gives deltaX 2 and xz -2, and rotation.x rises by 2.
        float xz = cosYaw * deltaX - sinYaw * deltaY;
        float yz = sinYaw * deltaX + cosYaw * deltaY;

        rotation.set(rotation.x - xz, rotation.y + yz);
        // Only pitch is clamped, to plus or minus 45 degrees; rotation.x can grow without bound.
        rotation.y = Math.max(-45.0F, Math.min(45.0F, rotation.y));

        // Apply the new rotation to the renderer's touch matrices
        synchronized (renderer) {
            // Stores the clamped pitch on the renderer and rotates by its negation, about an axis
            // in the x-y plane set by the renderer's roll.
            float pitch = -(renderer.touchPitch = rotation.y);
            float axisX = (float) Math.cos(renderer.roll);
            float axisY = (float) Math.sin(renderer.roll);
            Matrix.setRotateM(renderer.touchPitchMatrix, 0, pitch, axisX, axisY, 0.0F);
            Matrix.setRotateM(renderer.touchYawMatrix, 0, -rotation.x, 0.0F, 1.0F, 0.0F);
        }

        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
