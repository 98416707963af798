/*
 * Shows a centered popup built in code: a colored title bar above a list of string entries, with
 * optional entrance and exit animations. The constructor sets the styling and wraps each string in
 * an OperationItem. onCreate builds the view tree and sizes the window. onAttachedToWindow, which
 * needs the views and metrics that onCreate stored, applies the styling, attaches the adapter and
 * click handler, sets the content width and starts the entrance. While dismissing or locked is
 * true, touches and the back key are swallowed.
 */
package app.dictionary;

import app.callback.OperationClickListener;
import app.keyboard.background.GridAdapter;
import callbacks.PrefsLoadLambda;
import listeners.RelayClickListener;
import kotlin.text.StringsKt;
import app.ui.EntranceCallback;
import app.widget.DismissCallback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public final class OperationListDialog extends Dialog {
    public LinearLayout rootLayout;

    public GridAdapter adapter;

    public final Context context;

    /**
     * Fraction of the screen width given to the content, where 0 means wrap content; at 0.8 on a
     * 1080 px screen, the content is 864 px wide.
     */
    public float widthRatio;

    /**
     * Window height in pixels, set by onCreate: the screen height minus the status bar, or minus
     * it twice on the matched build.
     */
    public float maxHeight;

    public DisplayMetrics displayMetrics;

    public TextView titleView;

    public boolean dismissing;

    public OperationClickListener listener;

    /**
     * In dp; converted with dpToPx when the corner radii are built.
     */
    public final float cornerRadius;

    public LinearLayout contentContainer;

    public final float itemTextSize;

    public final float dividerHeight;

    /**
     * Applied in sp, so it follows the user's font scale.
     */
    public final float titleTextSize;

    public ArrayList items;

    /**
     * Mirrors the last value passed to setCanceledOnTouchOutside.
     */
    public boolean canceledOnOutside;

    public final int hintColor;

    public final int titleTextColor;

    public String titleText;

    public final int dividerColor;

    /**
     * Null shows the content without animation; when set, onAttachedToWindow installs an
     * EntranceCallback as its listener before animating.
     */
    public PopupAnimator entranceAnimator;

    public int titleBackgroundColor;

    public final boolean titleVisible;

    public final int listBackgroundColor;

    /**
     * Null makes dismiss close at once; when set, dismiss plays it before closing.
     */
    public PopupAnimator exitAnimator;

    public final LayoutAnimationController listAnimation;

    public final int itemTextColor;

    public ListView listView;

    public boolean locked;

    public OperationListDialog(Context context, String[] items) {
        super(context);
        this.widthRatio = 1f;
        // The window setup comes before setContentView in onCreate. The transparent background
        // lets the rounded shapes show, and the dim flag darkens the screen behind the dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        this.context = context;
        this.cornerRadius = 5f;
        this.titleBackgroundColor = Color.parseColor("#00b6ef");
        this.titleText = "\ufffd??\u793a";
        this.titleTextColor = Color.parseColor("#ffffff");
        this.titleTextSize = 16.5f;
        this.listBackgroundColor = Color.parseColor("#ffffff");
        this.dividerColor = Color.LTGRAY;
        this.dividerHeight = 0.8f;
        this.hintColor = Color.parseColor("#ffcccccc");
        this.itemTextColor = Color.parseColor("#303030");
        this.itemTextSize = 15f;
        this.titleVisible = true;
        this.items = new ArrayList();

        // Replaces the empty list just assigned with one OperationItem per string, in array order;
        // a null array would throw.
        setItems(items);

        // The content takes 80 percent of the screen width; see widthRatio.
        this.widthRatio = 0.800000f;

        // Each list row starts two of its own widths to the right and slides to its place,
        // decelerating over 550 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(550);

        // The row delay is 0.12 of the duration, so each row starts about 66 ms after the previous
        // one (0.12 × 550).
        this.listAnimation = new LayoutAnimationController(animation, 0.12f);
        this.listAnimation.setInterpolator(new DecelerateInterpolator());
    }

    private void setItems(String[] names) {
        this.items = new ArrayList<>();
        for (String name : names) {
            OperationItem item = new OperationItem();
            item.name = name;
            this.items.add(item);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 5 dp at density 2.75 gives
     * 13.75 + 0.5 = 14.25, which becomes 14.
     */
    public final int dpToPx(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Closes through Dialog.dismiss directly, with no exit animation.
     */
    public final void dismissNow() {
        super.dismiss();
    }

    @Override
    public final void dismiss() {
        if (exitAnimator != null) {
            // A new DismissCallback replaces any earlier listener on each call, before the content
            // container is animated.
            exitAnimator.listener = new DismissCallback(this);
            exitAnimator.animate(contentContainer);
        } else
            super.dismiss();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Returning true reports the event as handled, so no child view receives it.
        if (dismissing || locked)
            return true;
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        float radius = dpToPx(cornerRadius);
        GradientDrawable shape;
        int backgroundColor = this.titleBackgroundColor;
        // Corner radii go in x,y pairs clockwise from the top-left, so the title rounds only its
        // top two corners and the list below it only its bottom two.
        float[] titleBgRadius = {
                radius, radius, radius, radius,
                0f, 0f, 0f, 0f};
        shape = new GradientDrawable();
        shape.setCornerRadii(titleBgRadius);
        shape.setColor(backgroundColor);
        titleView.setBackgroundDrawable(shape);
        titleView.setText(titleText);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setTextColor(titleTextColor);
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(dpToPx(dividerHeight));
        backgroundColor = listBackgroundColor;
        if (titleVisible) {
            float[] listBgRadius = {
                    0f, 0f, 0f, 0f,
                    radius, radius, radius, radius};
            shape = new GradientDrawable();
            shape.setCornerRadii(listBgRadius);
            shape.setColor(backgroundColor);
            listView.setBackgroundDrawable(shape);
        } else {
            // With no title, the list rounds all four corners.
            shape = new GradientDrawable();
            shape.setCornerRadius(radius);
            shape.setColor(backgroundColor);
            listView.setBackgroundDrawable(shape);
        }

        // The adapter is created once and reused if the dialog is attached again.
        if (adapter == null) {
            adapter = new GridAdapter(this, 2);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PrefsLoadLambda(4, this));
        listView.setLayoutAnimation(listAnimation);

        LinearLayout.LayoutParams contentParams;
        int measuredWidth;
        // A ratio of 0 falls back to wrap content; any other ratio gives a width truncated to
        // whole pixels.
        if (widthRatio == 0f)
            measuredWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        else {
            measuredWidth = (int) (displayMetrics.widthPixels * widthRatio);
        }

        contentParams = new LinearLayout.LayoutParams(
                measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        contentContainer.setLayoutParams(contentParams);

        // Both paths reach ContextRegistry.prepareView on the container, because
        // PopupAnimator.animate calls it before it starts.
        if (entranceAnimator != null) {
            entranceAnimator.listener = new EntranceCallback(11, this);
            entranceAnimator.animate(this.contentContainer);
        } else {
            ContextRegistry.prepareView(this.contentContainer);
        }
    }

    @Override
    public final void onBackPressed() {
        if (dismissing || locked)
            return;
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Stored for onAttachedToWindow, which sizes the content width from these metrics.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.displayMetrics = displayMetrics;

        // Tree: rootLayout centers contentContainer, which holds a vertical container with the
        // title above the list.
        rootLayout = new LinearLayout(context);
        rootLayout.setGravity(Gravity.CENTER);

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout container;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(context);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView.setSingleLine(true);
        // The title text is inset 18 dp from the left and 10 dp top and bottom, with no right
        // padding.
        titleView.setPadding(dpToPx(18f), dpToPx(10f), 0, dpToPx(10f));
        container.addView(titleView);

        listView = new ListView(context);
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setFadingEdgeLength(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        container.addView(listView);
        contentContainer.addView(container);
        rootLayout.addView(contentContainer);

        int maxHeight = displayMetrics.heightPixels;
        int barHeight = 0;

        // getIdentifier returns 0 when the status bar resource is absent, leaving barHeight at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0)
            barHeight = context.getResources().getDimensionPixelSize(resourceId);

        Class<ContextRegistry> className = ContextRegistry.class;
        Log.d(className.getSimpleName(), "statusBarHeight--->" + barHeight);
        boolean flymeMark = false;
        // Matches only release 4.4.4 builds whose INCREMENTAL string carries the vendor OS 4
        // marker, or whose DISPLAY does when INCREMENTAL is empty; these lose twice the bar
        // height.
        if ("4.4.4".equals(Build.VERSION.RELEASE) &&
                (!TextUtils.isEmpty(Build.VERSION.INCREMENTAL) ? StringsKt.contains(Build.VERSION.INCREMENTAL, "Flyme_OS_4", false) : StringsKt.contains(Build.DISPLAY, "Flyme OS 4", false)))
            flymeMark = true;
        // For example, a 2000 px screen and a 60 px bar give 1940, or 1880 on a matched build.
        this.maxHeight = maxHeight - (flymeMark?  barHeight * 2F : barHeight);

        int screenWidth = displayMetrics.widthPixels;
        int contentHeight = (int) this.maxHeight;
        // The window spans the full screen width at maxHeight, and rootLayout centers the narrower
        // content inside it.
        setContentView(rootLayout, new ViewGroup.LayoutParams(screenWidth, contentHeight));
        // Goes through the override, so canceledOnOutside records true.
        setCanceledOnTouchOutside(true);
        rootLayout.setOnClickListener(new RelayClickListener(7, this));
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnOutside = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }
}
