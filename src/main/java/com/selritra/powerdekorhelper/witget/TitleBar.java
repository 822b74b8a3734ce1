/*
 * Builds its views in code rather than from a layout: a vertical column made of a fixed-height
 * RelativeLayout row and a divider. In the row, the left image hugs the left edge, the title is
 * centred in the whole row, and the action strip hugs the right edge, so a long title can run
 * under either side. Each action view is added to that strip and also kept in mActionViews, so
 * later colour changes reach it; removeAllActions clears both.
 */
package com.selritra.powerdekorhelper.witget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens' own title bar: a centred title, an optional left image with its click, actions on
 * the right (text or image) and a divider line at the bottom. With setImmersive(true) it pads its
 * top by the status bar height so it can sit under a translucent status bar.
 */
public class TitleBar extends LinearLayout {

    /**
     * Row height in dp, turned into pixels by dp() at build time.
     */
    private static final int BAR_HEIGHT_DP = 48;
    private static final int DEFAULT_TITLE_COLOR = 0xFF333333;
    private static final int DEFAULT_DIVIDER_COLOR = 0xFFEEEEEE;

    private ImageView mLeftImage;
    private TextView mTitleView;
    private LinearLayout mActionLayout;
    private View mDivider;
    /**
     * Kept so that actions added later get the current colour; it starts as the title's default
     * colour.
     */
    private int mActionTextColor = DEFAULT_TITLE_COLOR;
    /**
     * Holds the same views in the same order as the children of mActionLayout; the two are cleared
     * together.
     */
    private final List<View> mActionViews = new ArrayList<>();

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the views exist before any setter can run.
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Keeps any background read from XML attributes by the super constructor; white is used
        // only when none was set.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        RelativeLayout bar = new RelativeLayout(context);
        // With a density of 2.0, 48 dp gives a 96 px row.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(BAR_HEIGHT_DP)));

        mLeftImage = new ImageView(context);
        mLeftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mLeftImage.setPadding(dp(12), 0, dp(12), 0);
        // Hidden until a drawable is set, so an empty image takes no space.
        mLeftImage.setVisibility(GONE);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bar.addView(mLeftImage, leftParams);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTextColor(DEFAULT_TITLE_COLOR);
        // Single line, so a long title does not wrap and make the row taller.
        mTitleView.setSingleLine(true);
        mTitleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred in the row as a whole, not in the space between the side views.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(mTitleView, titleParams);

        mActionLayout = new LinearLayout(context);
        mActionLayout.setOrientation(HORIZONTAL);
        mActionLayout.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        actionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        actionParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bar.addView(mActionLayout, actionParams);

        mDivider = new View(context);
        mDivider.setBackgroundColor(DEFAULT_DIVIDER_COLOR);
        // The height of 1 is in pixels, not dp, so the line stays one pixel thick on every
        // density.
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private int dp(int value) {
        // applyDimension returns a float and the cast truncates it: 12 dp gives 18 at density 1.5,
        // but 15 from 15.96 at density 1.33.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    /**
     * Shows the left image; 0 hides it.
     */
    public void setLeftImageResource(int resId) {
        // Resolved through AppCompatResources, so vector drawables also load on older platform
        // versions.
        setLeftImageDrawable(resId == 0 ? null : AppCompatResources.getDrawable(getContext(), resId));
    }

    /**
     * Shows the left image; null hides it.
     */
    public void setLeftImageDrawable(Drawable drawable) {
        mLeftImage.setImageDrawable(drawable);
        mLeftImage.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setLeftClickListener(OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
        // Passing null to setOnClickListener does not undo the clickability that an earlier
        // listener set, so it is turned off here to stop the image taking taps.
        if (listener == null) {
            mLeftImage.setClickable(false);
        }
    }

    /**
     * @param color a colour value (not a resource id)
     */
    public void setDividerColor(int color) {
        mDivider.setBackgroundColor(color);
    }

    /**
     * Colour of the text actions, those already added and those added later.
     */
    public void setActionTextColor(int color) {
        // Stored first so that actions added after this call pick it up in addAction.
        mActionTextColor = color;
        for (View view : mActionViews) {
            // Image actions are skipped, since only TextViews take a text colour.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
        }
    }

    /**
     * Adds an action at the right end; tapping it calls its performAction with the action's view.
     */
    public void addAction(final Action action) {
        View view;
        // A non-zero drawable wins, so an action with both an image and text is shown as the image
        // only.
        if (action.getDrawable() != 0) {
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            img.setImageDrawable(AppCompatResources.getDrawable(getContext(), action.getDrawable()));
            view = img;
        } else {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(action.getText());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Uses the colour stored by setActionTextColor, or the default one.
            text.setTextColor(mActionTextColor);
            view = text;
        }
        // Uses the same 12 dp side padding as the left image, so the two ends look alike.
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is this action's own view, the one built above.
                action.performAction(v);
            }
        });
        // Each new action goes after the earlier ones, so the first one added sits furthest left.
        mActionLayout.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Kept here as well so that setActionTextColor can reach it.
        mActionViews.add(view);
    }

    public void removeAllActions() {
        // Emptying both together keeps the list in step with the strip.
        mActionLayout.removeAllViews();
        mActionViews.clear();
    }

    /**
     * true: pads the top by the status bar height (for a translucent status bar); false: no pad.
     */
    public void setImmersive(boolean immersive) {
        // Only the top padding is replaced; false sets it to 0, which drops any top padding given
        // in XML.
        setPadding(getPaddingLeft(), immersive ? getStatusBarHeight() : 0, getPaddingRight(), getPaddingBottom());
    }

    private int getStatusBarHeight() {
        // Looks up the platform dimen by name; getIdentifier returns 0 when it is not found, and
        // the pad is then 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Something shown at the right end of the bar.
     */
    public interface Action {
        /**
         * Null for image actions; the text is shown only when getDrawable returns 0.
         */
        String getText();

        /**
         * Drawable resource, 0 for a text action.
         */
        int getDrawable();

        /**
         * Called on the main thread with the action's view on each tap.
         */
        void performAction(View view);
    }

    /**
     * An action shown as an image.
     */
    public static abstract class ImageAction implements Action {
        /**
         * Passing 0 makes addAction treat this as a text action with null text.
         */
        private final int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public String getText() {
            // No text is needed, since addAction shows the drawable instead.
            return null;
        }
    }

    /**
     * An action shown as text.
     */
    public static abstract class TextAction implements Action {
        /**
         * Shown as given; null shows an empty label.
         */
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public int getDrawable() {
            // 0 tells addAction to build a TextView for this action.
            return 0;
        }

        @Override
        public String getText() {
            return mText;
        }
    }
}
