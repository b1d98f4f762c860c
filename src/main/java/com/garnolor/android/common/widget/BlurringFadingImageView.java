/*
 * Keeps blurred, downscaled copies of page images for the current page and its neighbours, and
 * cross-fades between page current and page current + 1. Callers hand in source bitmaps through
 * preloadPage or loadPage, move with setCurrent and drive the fade with setTransition. Each blur
 * runs as a BlurWorker on a one-thread executor; tasks created before the view has a size wait in
 * pendingTasks until onSizeChanged calls flushTasks. Results reach the page-keyed bitmaps array on
 * the UI thread, and onDraw stretches the entries for current and current + 1 over the whole view.
 */
package com.garnolor.android.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import unnamed.BitmapBlur;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Shows blurred versions of the page images and fades between the current and the next page.
 */
public class BlurringFadingImageView extends View {

    /**
     * One worker thread, so blur tasks run one at a time in submission order, and the scratch
     * rectangles and canvasPool that blurBitmap uses are only touched from that thread.
     */
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(1);
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Blurred bitmaps keyed by page number; applyResult drops entries whose page is two or more
     * away from current.
     */
    public SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();
    /**
     * Tasks already submitted to EXECUTOR, keyed by page; flushTasks cancels and resubmits them.
     */
    public SparseArray<BlurTask> runningTasks = new SparseArray<BlurTask>();
    /**
     * Tasks created while the view had no size yet, keyed by page; flushTasks starts them.
     */
    public SparseArray<BlurTask> pendingTasks = new SparseArray<BlurTask>();
    public int current;
    /**
     * Set by onDraw whenever page current has no blur, which makes that draw restart the fade-in.
     */
    public boolean fadeRequested = false;
    public ValueAnimator transitionAnimator;
    /**
     * Cross-fade position: at 0 only page current shows, at 1 only page current + 1, with
     * baseAlpha split linearly between them.
     */
    public float transition;
    /**
     * Opacity shared by both pages, animated from 0 up to 128 by transitionAnimator.
     */
    public int alpha = 128;
    public boolean hasSize;
    public Paint bitmapPaint = new Paint();
    /**
     * Part of a blurred bitmap to draw: one eighth of the view per side, the same size as the
     * buffers blurBitmap creates.
     */
    public Rect srcRect = new Rect();
    public Rect dstRect = new Rect();

    public Queue<Bitmap> bitmapPool = new ArrayDeque<Bitmap>();
    /**
     * Blur buffers for reuse; blurBitmap takes one only when its size equals the buffer size it
     * needs.
     */
    public Queue<BlurBuffer> canvasPool = new ArrayDeque<BlurBuffer>();
    public Rect scaledRect = new Rect();
    public Rect blurRect = new Rect();

    public BlurringFadingImageView(Context context) {
        super(context);
        initPaint();
    }

    public BlurringFadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BlurringFadingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * Fills dstRect with the position of a dstWidth x dstHeight image that covers a srcWidth x
     * srcHeight area, centred, with any overflow split equally between both sides; blurBitmap
     * passes the buffer as src and the shrunken image as dst.
     */
    public static void computeCropRect(Rect dstRect,
                                       int srcWidth, int srcHeight, int dstWidth, int dstHeight) {

        // An image at least as large as the area keeps its size: area 90x160 and image 100x180
        // give borders 5 and 10, so the rect is (-5, -10, 95, 170).
        if (dstWidth >= srcWidth && dstHeight >= srcHeight) {
            // no scaling required
            int diffWidth = dstWidth - srcWidth;
            int diffHeight = dstHeight - srcHeight;
            int widthBorder = diffWidth / 2;
            int heightBorder = diffHeight / 2;

            dstRect.left = -widthBorder;
            dstRect.top = -heightBorder;
            dstRect.right = srcWidth + widthBorder;
            dstRect.bottom = srcHeight + heightBorder;

        } else {
            // need to scale
            float originalRatio = (float) srcWidth / dstWidth;
            float newRatio = (float) srcHeight / dstHeight;

            int newWidth, newHeight;
            if (originalRatio > newRatio) {
                // scale by the width ratio
                newWidth = (int) (dstWidth * originalRatio);
                newHeight = (int) (dstHeight * originalRatio);
            } else {
                // scale by the height ratio
                newWidth = (int) (dstWidth * newRatio);
                newHeight = (int) (dstHeight * newRatio);
            }

            int widthBorder = (newWidth - srcWidth) / 2;
            int heightBorder = (newHeight - srcHeight) / 2;

            dstRect.left = -widthBorder;
            dstRect.top = -heightBorder;
            dstRect.right = srcWidth + widthBorder;
            dstRect.bottom = srcHeight + heightBorder;
        }
    }

    private void updateAlpha(ValueAnimator valueAnimator) {
        alpha = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        invalidate();
    }

    /**
     * Only pages within one of current that have no blur yet start a task; every other page is
     * ignored.
     */
    public void preloadPage(int page, Bitmap bitmap) {

        if (page >= current - 1 && page <= current + 1) {

            if (bitmaps.get(page) == null) {

                // add task
                loadPage(page, bitmap);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        flushTasks();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(0xff000000);

        Bitmap previousBitmap = bitmaps.get(current);
        Bitmap currentBitmap = bitmaps.get(current + 1);

        // Every draw while page current has no blur restarts the fade from 0, so the blur fades in
        // once it arrives.
        if (previousBitmap == null) {
            // fade in again if the current page is not blurred yet
            fadeRequested = true;
        }

        // Read before any restart, so this frame still uses the opacity the previous animation
        // reached.
        int baseAlpha = alpha;
        if (fadeRequested) {
            fadeRequested = false;

            if (transitionAnimator != null && transitionAnimator.isRunning()) {
                transitionAnimator.cancel();
            }

            transitionAnimator = ValueAnimator.ofInt(0, 128);
            transitionAnimator.addUpdateListener(animation -> updateAlpha(animation));
            transitionAnimator.setDuration(250);
            transitionAnimator.start();
        }

        if (previousBitmap != null) {
            // With baseAlpha 128 and transition 0.25 the outgoing page gets 96 and the incoming
            // page below gets 32.
            paint.setAlpha((int) (baseAlpha * (1 - transition)));
            canvas.drawBitmap(previousBitmap, srcRect, dstRect, paint);
        }
        if (currentBitmap != null) {
            paint.setAlpha((int) (baseAlpha * (transition)));
            canvas.drawBitmap(currentBitmap, srcRect, dstRect, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stored blurs were sized for the old view and are all dropped; flushTasks then resubmits
        // running and pending work at the new size.
        bitmaps.clear();
        hasSize = true;
        dstRect.set(0, 0, w, h);
        srcRect.set(0, 0, w / 8, h / 8);
        flushTasks();
    }

    /**
     * Blurs exactly two pages away go to bitmapPool and are removed; pages further away are only
     * dropped when a later blur finishes in applyResult.
     */
    public void setCurrent(int current) {
        this.current = current;

        Bitmap second = bitmaps.get(current - 2);

        if (second != null) {
            bitmapPool.add(second);
        }
        second = bitmaps.get(current + 2);
        if (second != null) {
            bitmapPool.add(second);
        }

        bitmaps.remove(this.current - 2);
        bitmaps.remove(this.current + 2);
    }

    public void setTransition(float mCurrentTransition) {
        this.transition = mCurrentTransition;
        invalidate();
    }

    /**
     * Each running task is cancelled unless it already finished or was cancelled, removed, and
     * resubmitted through loadPage with its source bitmap; then each pending task that never
     * started is executed at the current view size and recorded as running.
     */
    public final void flushTasks() {
        for (int i = 0; i < runningTasks.size(); i++) {
            int key = runningTasks.keyAt(i);
            BlurTask task = runningTasks.get(key);

            if (task.getStatus() != AsyncTask.Status.FINISHED && !task.isCancelled()) {
                task.cancel(true);
            }

            runningTasks.remove(key);

            loadPage(key, task.sourceBitmap);
        }

        for (int i = 0; i < pendingTasks.size(); i++) {
            int page = pendingTasks.keyAt(i);
            BlurTask task = pendingTasks.get(page);

            // An AsyncTask can be executed only once, so tasks that have already started are
            // skipped.
            if (task.getStatus() == AsyncTask.Status.PENDING) {
                AsyncTaskInstrumentation.executeOnExecutor(task.setViewWidth(getWidth()).setViewHeight(getHeight()),
                        EXECUTOR, new Void[0]);
                runningTasks.put(page, task);
            }
        }
    }

    public final void initPaint() {
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
    }

    /**
     * Pages that already have a blur are skipped. Once the view has a size the task starts at once
     * using the current width and height; before the first onSizeChanged those are 0, so the task
     * waits in pendingTasks.
     */
    public void loadPage(int page, Bitmap bitmap) {
        if (bitmaps.get(page) != null) {
            // nothing to do
            return;
        }

        final BlurTask task = new BlurWorker(page, bitmap, this);
        if (hasSize) {
            AsyncTaskInstrumentation.executeOnExecutor(task.setViewWidth(getWidth()).setViewHeight(getHeight()),
                    EXECUTOR, new Void[0]);
            runningTasks.put(page, task);
        } else {
            pendingTasks.put(page, task);
        }
    }

    /**
     * Runs on the worker thread. Shrinks the source to a twelfth per side, draws it centre-cropped
     * into a buffer one eighth of the view per side, blurs that buffer and publishes the result
     * before returning it; a null source or a cancelled task yields null.
     */
    public Bitmap blurBitmap(Bitmap bitmap, BlurTask task) {

        if (bitmap == null) {
            return null;
        }

        int width = task.getWidth2() / 8;
        int height = task.getHeight2() / 8;

        int newWidth = bitmap.getWidth() / 12;
        int newHeight = bitmap.getHeight() / 12;

        // Unfiltered downscale; a source under 12 pixels on a side gives a 0 dimension here, which
        // createScaledBitmap rejects.
        bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);

        int dstWidth = bitmap.getWidth();
        int dstHeight = bitmap.getHeight();

        // get a temporary bitmap and a canvas to draw into it
        BlurBuffer canvasBuffer = canvasPool.poll();

        Bitmap tmpBitmap;
        Canvas tmpCanvas;
        if (canvasBuffer == null || canvasBuffer.width != width || canvasBuffer.height != height) {
            // we need to create a new buffer
            tmpBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            tmpCanvas = new Canvas(tmpBitmap);
        } else {
            // re-use existing buffer
            tmpCanvas = canvasBuffer.canvas;
            tmpBitmap = canvasBuffer.bitmap;
        }

        Rect srcRect = scaledRect;
        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = dstWidth;
        srcRect.bottom = dstHeight;

        Rect dstRect = blurRect;
        // Example: a 1080x1920 view gives a 135x240 buffer and a 1200x1800 source shrinks to
        // 100x150; ratios 1.35 and 1.6 scale it to 160x240, so it is drawn at (-12, 0, 148, 240).
        computeCropRect(dstRect, tmpBitmap.getWidth(), tmpBitmap.getHeight(), dstWidth, dstHeight);

        tmpCanvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint);

        Bitmap blurred = bitmapPool.poll();
        blurred = BitmapBlur.blur(tmpBitmap, tmpBitmap.getWidth(), tmpBitmap.getHeight(), 25);

        // A cancelled task returns before publishing, so its blur never reaches bitmaps.
        if (task.isCancelled()) {
            return null;
        }
        // publishProgress hands the blur to onProgressUpdate on the UI thread, so it is shown
        // before onPostExecute stores it again.
        task.publishResult(blurred);

        // A buffer made because the pool was empty is wrapped for reuse; a buffer taken from the
        // pool goes back as it was.
        if (canvasBuffer == null) {
            canvasBuffer = new BlurBuffer();
            canvasBuffer.bitmap = tmpBitmap;
            canvasBuffer.canvas = tmpCanvas;
            canvasBuffer.width = width;
            canvasBuffer.height = height;
        }
        canvasPool.add(canvasBuffer);

        return blurred;
    }

    /**
     * Pairs a bitmap with the Canvas that draws into it and the size they were made for, kept
     * together in canvasPool.
     */
    public static final class BlurBuffer {
        public Bitmap bitmap;
        public Canvas canvas;
        public int width;
        public int height;
    }

    /**
     * Blur task for one page that holds the view only weakly, so a queued blur does not keep a
     * discarded view alive; each callback returns early once the view is gone.
     */
    public static class BlurWorker extends BlurTask {

        public WeakReference<BlurringFadingImageView> viewRef;

        public BlurWorker(int page, Bitmap bitmap, BlurringFadingImageView view) {
            super(page, bitmap);
            viewRef = new WeakReference<BlurringFadingImageView>(view);
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            return blurInBackground(params);
        }

        public Bitmap blurInBackground(Void... params) {
            BlurringFadingImageView view = viewRef.get();

            // view is gone - just skip this
            if (view == null) {
                return null;
            } else if (page < view.current - 2 || page > view.current + 2) {
                // page is not valid anymore
                return null;
            }

            return view.blurBitmap(sourceBitmap, this);
        }

        public void applyResult(Bitmap bitmap) {
            BlurringFadingImageView view = viewRef.get();

            if (view == null) {
                return;
            }

            view.bitmaps.put(page, bitmap);
            view.runningTasks.remove(page);
            view.pendingTasks.remove(page);

            // Walks backwards because removing an entry shifts later indices; with current 5,
            // pages 3 and 7 are dropped while 4 to 6 stay.
            for (int i = view.bitmaps.size() - 1; i >= 0; i--) {
                int pageKey = view.bitmaps.keyAt(i);
                if (pageKey <= view.current - 2 || pageKey >= view.current + 2) {
                    view.bitmaps.remove(pageKey);
                }
            }

            view.invalidate();
        }

        /**
         * Shows the published blur for this page at once, ahead of onPostExecute.
         */
        public void applyProgress(Bitmap... progress) {
            BlurringFadingImageView view = viewRef.get();

            if (view == null) {
                return;
            }

            view.bitmaps.put(page, progress[0]);
            view.invalidate();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            applyResult(bitmap);
        }

        @Override
        public void onProgressUpdate(Bitmap... values) {
            applyProgress(values);
        }
    }

    /**
     * Base task for one page, with no parameters and a Bitmap as both progress and result. page
     * and sourceBitmap are fixed on creation; the view size is set through the chained setters
     * just before execution and read back on the worker thread through getWidth2 and getHeight2.
     */
    public static abstract class BlurTask extends AsyncTask<Void, Bitmap, Bitmap> implements TraceFieldInterface {
        public final int page;
        public final Bitmap sourceBitmap;
        public int viewWidth;
        public int viewHeight;
        public Trace trace;

        public BlurTask(int page, Bitmap bitmap) {
            this.page = page;
            this.sourceBitmap = bitmap;
        }

        /**
         * Makes the protected publishProgress callable from blurBitmap.
         */
        public void publishResult(Bitmap bitmap) {
            publishProgress(bitmap);
        }

        public int getWidth2() {
            return viewWidth;
        }

        public int getHeight2() {
            return viewHeight;
        }

        public BlurTask setViewWidth(int width) {
            this.viewWidth = width;
            return this;
        }

        public BlurTask setViewHeight(int height) {
            this.viewHeight = height;
            return this;
        }

        @Override
        public void _nr_setTrace(Trace trace) {
            try {
                this.trace = trace;
            } catch (Exception e) {
            }
        }
    }
}
