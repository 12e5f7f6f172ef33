/*
 * Overlay view that freezes an area of the screen as a picture and animates from it to a fresh
 * picture of the same area. The constructor copies that area from the decor view's drawing cache,
 * shows the copy, and adds the view as its own window placed over the area. startAnimation later
 * loads the in and out animations and takes a second picture into exitSnapshot. It shows that
 * picture either at once or through a SnapshotRestoreTask. When the out animation ends,
 * finishTransition removes the overlay window, and the detach that follows recycles both bitmaps.
 * The view is its own ViewFactory, so ImageSwitcher builds its two children through makeView.
 */
package fr.pcsoft.wdjava.ui.transition;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.util.BackgroundTask;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;
import fr.pcsoft.wdjava.ui.window.WindowInitializer;

final class SnapshotSwitcher extends ImageSwitcher implements ViewSwitcher.ViewFactory,
        Animation.AnimationListener {
    private static final String[] ENCODED_STRINGS = {
            decode(toChars("")), decode(toChars(""))};

    /**
     * Capture and overlay area in window coordinates. It is replaced by the constructor argument
     * and set to null by release.
     */
    private Rect bounds = new Rect();
    private BitmapDrawable snapshot = null;
    /**
     * Second picture, taken when the animation starts. It is package-visible so
     * SnapshotRestoreTask can show it.
     */
    BitmapDrawable exitSnapshot = null;
    /**
     * Kept so finishTransition can cancel a display task that has not run yet.
     */
    private BackgroundTask<Void> restoreTask = null;

    SnapshotSwitcher(Activity activity, Rect bounds) {
        super(activity);

        // Must precede any setImageDrawable call, because ImageSwitcher only has child ImageViews
        // once a factory has created them.
        setFactory(this);

        this.bounds = bounds;

        // overlay window placed over the captured area
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.OPAQUE;
        // No window animation, so the overlay appears and disappears instantly and only the
        // switcher's own animations are seen.
        params.windowAnimations = 0;
        // Not focusable, so keys and focus stay with the activity. Layout in screen, together with
        // LEFT|TOP gravity, lets bounds.left and bounds.top place the window directly.
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = bounds.left;
        params.y = bounds.top;
        params.width = bounds.width();
        params.height = bounds.height();

        setLayoutParams(params);

        Bitmap captureBitmap = captureSnapshot();
        if (captureBitmap != null) {
            snapshot = new BitmapDrawable(captureBitmap);
            if (snapshot != null) {
                // Each setImageDrawable call fills the next child and shows it. The null goes to
                // one child, and the captured picture ends up in the child being shown.
                setImageDrawable(null);
                setImageDrawable(snapshot);
            }
        }
        WindowManager windowManager = activity.getWindowManager();
        if (windowManager != null) {
            windowManager.addView(this, params);
        }
        WindowInitializer.initialize();
    }

    /**
     * Recycles each bitmap unless it is already recycled, then drops every reference. It runs only
     * from onDetachedFromWindow, once nothing draws the overlay any more.
     */
    private final void release() {
        if (snapshot != null) {
            Bitmap bitmap = snapshot.getBitmap();
            if (!bitmap.isRecycled())
                bitmap.recycle();
            snapshot = null;
        }
        if (exitSnapshot != null) {
            Bitmap bitmap = exitSnapshot.getBitmap();
            if (!bitmap.isRecycled())
                bitmap.recycle();
            exitSnapshot = null;
        }
        bounds = null;
        restoreTask = null;
    }

    // Copies the part of the activity's drawing cache covered by bounds
    private Bitmap captureSnapshot() {
        Bitmap captureBitmap = null;
        Context curContext = getContext();
        if (curContext != null) {
            // The context is the Activity passed to the constructor, so this cast holds.
            Activity activity = (Activity) curContext;
            View decorView = activity.getWindow().getDecorView();
            // The previous cache setting is restored in finally, so the decor view keeps its own
            // setting even if copying throws.
            boolean cacheEnabled = decorView.isDrawingCacheEnabled();
            decorView.setDrawingCacheEnabled(true);
            try {
                // Discarding the old cache makes getDrawingCache render the current content rather
                // than return an earlier picture.
                decorView.destroyDrawingCache();
                Bitmap bitmap = decorView.getDrawingCache();
                int width = bounds.width();
                int height = bounds.height();
                // A zero or negative width or height produces no picture, and null is returned.
                if (width > 0 && height > 0) {
                    // Clips the area to the cache bitmap. Example: left 100 and width 400 on a
                    // 480-wide cache give width 480 - 100 = 380.
                    if (bounds.left + width > bitmap.getWidth()) {
                        width = bitmap.getWidth() - bounds.left;
                    }
                    if (bounds.top + height > bitmap.getHeight()) {
                        height = bitmap.getHeight() - bounds.top;
                    }
                    captureBitmap = Bitmap.createBitmap(bitmap, bounds.left, bounds.top, width, height);
                    // Matches the density that the BitmapDrawable(Bitmap) constructor assumes, so
                    // the picture is drawn without rescaling.
                    captureBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
                }
            } finally {
                decorView.setDrawingCacheEnabled(cacheEnabled);
            }
        }
        return captureBitmap;
    }

    /**
     * Same scheme as in the other helpers, with this class's own five cycling masks; it modifies
     * the array in place and interns the result.
     */
    private static String decode(char[] chars) {
        int size = chars.length;
        for (int index = 0; index < size; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 0x000F;
                    break;
                case 1:
                    mask = 0x003F;
                    break;
                case 2:
                    mask = 0x0052;
                    break;
                case 3:
                    mask = 0x0018;
                    break;
                default:
                    mask = 0x0032;
                    break;
            }
            chars[index] ^= mask;
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String s) {
        char[] t = s.toCharArray();
        // A one-character input is first XORed with the fifth-position mask. Longer inputs are
        // returned unchanged.
        if (t.length == 1) {
            t[0] = (char) (t[0] ^ 0x00000032);
        }
        return t;
    }

    /**
     * Does nothing once the overlay has left its window. The in and out ids both come from
     * resolveAnimationId for the same code, and each must be positive. A failed lookup is only
     * logged. The out animation reports to this view, so its end closes the overlay through
     * onAnimationEnd.
     */
    public final void startAnimation(int code, int duration, boolean forward) {
        ViewParent parentView = getParent();
        if (parentView != null) {
            Context context = ActivityProvider.getCurrentActivity();
            Resources resources = context.getResources();

            int animID = TransitionUtils
                    .resolveAnimationId(resources, code, true);
            if (animID > 0) {
                Animation animation = AnimationUtils.loadAnimation(context,
                        animID);
                animation.setDuration(duration);
                setInAnimation(animation);
                animID = TransitionUtils
                        .resolveAnimationId(resources, code, false);
                if (animID > 0) {
                    animation = AnimationUtils
                            .loadAnimation(context, animID);
                    animation.setDuration(duration);
                    setOutAnimation(animation);
                    animation.setAnimationListener(this);

                    // The second picture is set after both animations, so switching to it is
                    // animated. In reverse mode it is shown at once. In forward mode a scheduled
                    // SnapshotRestoreTask shows it, and a scheduling failure is only logged.
                    Bitmap bitmap = captureSnapshot();
                    if (bitmap != null) {
                        exitSnapshot = new BitmapDrawable(bitmap);
                        if (!forward) {
                            setImageDrawable(exitSnapshot);
                        } else {
                            // the new snapshot is shown from a scheduled task
                            restoreTask = new SnapshotRestoreTask(this);
                            try {
                                restoreTask.schedule(0, "", 0);
                            } catch (Exception e) {
                                DebugLog.log(ENCODED_STRINGS[0], e);
                            }
                        }
                    }
                } else {
                    DebugLog.log(ENCODED_STRINGS[1]);
                }
            } else {
                DebugLog.log(ENCODED_STRINGS[1]);
            }
        }
    }

    /**
     * Removing the overlay window detaches the view, which leads to release through
     * onDetachedFromWindow. A restore task that has not run is also cancelled. It is called from
     * onAnimationEnd and from TransitionUtils.showSnapshotTransition.
     */
    public final void finishTransition() {
        Context context = getContext();
        if (context != null && (context instanceof Activity)) {
            WindowManager windowManager = ((Activity) context)
                    .getWindowManager();
            if (windowManager != null) {
                windowManager.removeView(this);
            }
        }
        if (restoreTask != null) {
            restoreTask.cancel();
        }
    }

    @Override
    public View makeView() {
        // Each child fills the switcher and centres the picture without scaling. The overlay has
        // the size of the captured area, so the picture sits exactly over it.
        ImageView imageView = new ImageView(ActivityProvider.getCurrentActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        return imageView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        finishTransition();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Bitmaps are freed only after the view has left its window, so they are not recycled
        // while still drawn.
        release();
    }
}
