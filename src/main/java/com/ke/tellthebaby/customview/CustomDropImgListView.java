/*
 * A ListView whose header image stretches as the user drags down, and whose footer can be pulled
 * up past the list end to request more items. setImageViews must run first: it fits both image
 * views to screen width, turns on the custom touch handling and creates the footer that setAdapter
 * and setPullLoadEnable use. onTouchEvent drives both features. Downward drags rescale the header
 * from startMatrix, and upward drags at the list end grow the footer's bottom margin. On release
 * it either starts loading or animates the margin back through the Scroller, which computeScroll
 * steps.
 */
package com.ke.tellthebaby.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.android.volley.toolbox.NetworkImageView;

public class CustomDropImgListView  extends ListView implements AbsListView.OnScrollListener {

    ImageView imageView;
    NetworkImageView networkImageView;
    private int screenWidth;

    /**
     * Sentinel for lastRawY meaning no previous raw Y is known; onTouchEvent re-seeds from the
     * next event.
     */
    private static final int UNKNOWN = -1;

    /**
     * Stays false until applyImageScale runs; while false, onTouchEvent acts as a plain ListView
     * with no zooming or footer dragging.
     */
    private boolean zoomEnabled = false;
    float zoomOffset = 0;
    boolean zoomLocked = false;
    Matrix baseMatrix = new Matrix();
    Matrix startMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    /**
     * Design size of the header image; applyImageScale rescales both to screen width, after which
     * imageBaseHeight is the 100% height used for zooming.
     */
    float imageBaseHeight = 480;
    float imageBaseWidth = 720;

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private int touchMode = NONE;
    private final int pointerCount = 1;
    private PointF downPoint = new PointF();

    private Context context;
    private Scroller scroller; // used for scroll back

    private AbsListView.OnScrollListener userScrollListener;

    private LoadMoreFooterView footerView;

    private boolean pullLoadEnabled;
    private boolean footerAdded = false;
    private boolean loading;
    /**
     * Total item count from the last onScroll; a last visible position equal to lastTotalCount - 1
     * means the list's end is on screen.
     */
    private int lastTotalCount;

    private DropRefreshListener listViewListener;

    public CustomDropImgListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public CustomDropImgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public CustomDropImgListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }




    /*     * * * * * * * MUST CUSTOM FUNCTIONS  * * * * * * * * * * */
    private void initWithContext(Context context) { // must have
        this.context = context;
        scroller = new Scroller(context, new DecelerateInterpolator());
        // The base listener slot must stay this view so onScroll can record counts; callers'
        // listeners go through the overridden setOnScrollListener.
        super.setOnScrollListener(this);   // must
    }


    /**
     * Adds deltaY to the current bottom margin. State changes happen only while pull loading is on
     * and not loading, with the switch at 50: margin 40 plus delta 20 gives 60 and state 1.
     */
    private void dragFooter(float deltaY) {
        int h = (int) deltaY + footerView.getBottomMargin();
        if (pullLoadEnabled && !loading) {
            if (h > 50) { // height enough to invoke load more.
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
        }
        footerView.setBottomMargin(h);
    }


    /**
     * With screenWidth 1080 and the 720x480 design size the factor is 1.5, so the matrix scales
     * from the top-left and both views become 1080x720; savedMatrix keeps the fitted matrix.
     */
    private void applyImageScale() {
        float scaleHeight = screenWidth / imageBaseWidth;
        baseMatrix.postScale(scaleHeight, scaleHeight, 0, 0);
        networkImageView.setImageMatrix(baseMatrix);
        imageView.setImageMatrix(baseMatrix);
        savedMatrix.set(baseMatrix);
        imageBaseHeight *= scaleHeight;
        imageBaseWidth *= scaleHeight;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) imageBaseWidth, (int) imageBaseHeight);
        networkImageView.setLayoutParams(layoutParams);
        imageView.setLayoutParams(layoutParams);
        zoomEnabled = true;
    }

    private float lastRawY = UNKNOWN;

    private void initFooter() {
        footerView = new LoadMoreFooterView(context);
    }

    /**
     * Animates the margin from its current value to 0 over 400 ms, with computeScroll copying each
     * Scroller position into it; a margin of 0 or less starts nothing.
     */
    private void resetFooter() {
        int bottomMargin = footerView.getBottomMargin();
        if (bottomMargin > 0) {
            scrollBackFlag = 1;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin,
                    400);
            invalidate();
        }
    }

    private int scrollBackFlag = 0;
    final void startLoadMore() {
        // Set before onLoadMore is called so dragFooter stops changing the footer state until
        // stopLoadMore clears it.
        loading = true;
        footerView.setState(2);
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    Handler scrollHandler =  new ScrollHandler(this);

    private void notifyScrollCallback() {
        if (userScrollListener instanceof ScrollCallback) {
            ((ScrollCallback)userScrollListener).onPositionChanged(this);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerView.setState(0);
        }
    }


     /**
      * Must precede setAdapter and setPullLoadEnable, since footerView is created only here.
      */
     public void setImageViews(NetworkImageView networkImageView, ImageView imageView){
         DisplayMetrics outMetrics = new DisplayMetrics();
         WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
         windowManager.getDefaultDisplay().getMetrics(outMetrics);

         screenWidth = outMetrics.widthPixels;
         this.networkImageView = networkImageView;
         this.imageView = imageView;
         this.applyImageScale();
         initFooter();
    }

    /*     * * * * * * * MUST CUSTOM FUNCTIONS end * * * * * * * * * * */


    /*     * * * * * * * ADDITIONAL FUNCTIONS  * * * * * * * * * * */


    @Override
    public void addHeaderView(View v) {
        super.addHeaderView(v);
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame moves the footer margin, schedules another frame and
        // notifies a ScrollCallback listener.
        if (scroller.computeScrollOffset()) {
            if (scrollBackFlag == 1) {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyScrollCallback();
        }
        super.computeScroll();
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItemIndex, int count, int totalItemCount) {
        // Recorded before forwarding so touch handling can tell whether the last row is visible.
        lastTotalCount = totalItemCount;
        if (userScrollListener != null) {
            userScrollListener.onScroll(absListView, firstVisibleItemIndex, count, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(absListView, scrollState);
        }
    }


    /** overriden methods (touch event) **/
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!zoomEnabled) {
            return super.onTouchEvent(ev);
        } else {
            if (lastRawY == UNKNOWN) {
                lastRawY = ev.getRawY();
            }
            switch (ev.getAction() & MotionEvent.ACTION_MASK) { // get user's touch event
                case MotionEvent.ACTION_DOWN: // press down
                    lastRawY = ev.getRawY();
                    if (zoomLocked) {
                        return super.onTouchEvent(ev);
                    }
                    int[] position = new int[2];
                    networkImageView.getLocationInWindow(position); // position[1] == y
                    // A negative window Y means the header image is partly scrolled off the top,
                    // so no drag starts and mid-list pulls do not stretch it.
                    if (position[1] < 0) {
                        break;
                    }
                    touchMode = DRAG;
                    startMatrix.set(imageView.getImageMatrix());
                    startMatrix.set(networkImageView.getImageMatrix());
                    downPoint.set(ev.getX(), ev.getY());
                    break;
                // ACTION_UP falls through on purpose: it posts message 0, clears the drag mode,
                // then runs the release logic in the default case. ACTION_CANCEL and other
                // unlisted actions reach only the default case.
                case MotionEvent.ACTION_UP: // finger lifted
                    scrollHandler.sendEmptyMessage(0);
                case MotionEvent.ACTION_POINTER_UP:
                    touchMode = NONE;
                default:
                    lastRawY = UNKNOWN;
                    // At the list end, a margin over 50 starts loading if enabled, and the margin
                    // is animated back to 0 either way.
                    if (getLastVisiblePosition() == lastTotalCount - 1) {
                        if (pullLoadEnabled && footerView.getBottomMargin() > 50) {
                            startLoadMore();
                        }
                        resetFooter();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Measured between consecutive raw Y values, so moving up gives a negative
                    // distance. Dividing by -1.8 turns 90 px up into 50 px of margin.
                    float distance = ev.getRawY() - lastRawY;
                    lastRawY = ev.getRawY();
                    if (getLastVisiblePosition() == lastTotalCount - 1
                            && (footerView.getBottomMargin() > 0 || distance < 0)) {
                        dragFooter(-distance / 1.8f);
                    }
                    if (touchMode == DRAG) {
                        float dis = ev.getY() - downPoint.y;
                        // Half the finger travel is added to the height, which is capped at 1.5
                        // times the base height, so travel beyond one base height changes nothing.
                        // With base 720 and dis 200, scale is 820 / 720, about 1.14, and the
                        // header becomes 820 px tall.
                        if (dis/2 + imageBaseHeight <= 1.5 * imageBaseHeight) {
                            // Resetting from startMatrix on every move keeps scales from
                            // compounding across ACTION_MOVE events.
                            baseMatrix.set(startMatrix);
                            float scale = (dis/2 + imageBaseHeight) / imageBaseHeight;
                            if (dis > 0) {
                                zoomOffset = dis;

                                // 调整ListHeaderView大小
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (imageBaseHeight * scale));
                                networkImageView.setLayoutParams(layoutParams);
                                imageView.setLayoutParams(layoutParams);

                                // 缩放
                                baseMatrix.postScale(scale, scale, imageBaseWidth/2, 0);
                                imageView.setImageMatrix(baseMatrix);
                                networkImageView.setImageMatrix(baseMatrix);

                            }
                        }
                    }
                    break;
            }
            return super.onTouchEvent(ev);
        }

    }




    @Override
    public void setAdapter(ListAdapter adapter) {
        // The flag keeps repeated adapter changes from adding the footer twice.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public void setCListViewListener(DropRefreshListener l) {
        listViewListener = l;
    }

    /**
     * Stores the caller's listener rather than replacing the base one; onScroll and
     * onScrollStateChanged forward to it.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        userScrollListener = l;
    }

    /**
     * Enabling clears loading and resets the footer state; disabling hides the footer and drops
     * its click listener.
     */
    public void setPullLoadEnable(boolean enabled) {
        pullLoadEnabled = enabled;
        if (!pullLoadEnabled) {
            footerView.hide();
            footerView.setOnClickListener(null);
        } else {
            loading = false;
            footerView.show();
            footerView.setState(0);
            footerView.setOnClickListener(new LoadMoreClickListener(this));
        }
    }


    /*     * * * * * * * ADDITIONAL FUNCTIONS end  * * * * * * * * * * */

}
