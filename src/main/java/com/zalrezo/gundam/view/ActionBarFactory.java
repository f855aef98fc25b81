/*
 * Sets up the support action bar of an ActionBarSherlock activity with a custom header view. Each
 * method first hides the built-in title and home area and enables custom display. It then inflates
 * a layout (or, in initMainActionbar, takes the caller's view), fills in the title and wires
 * listeners on the back, title and right-button views. The result is installed with setCustomView
 * as the last step. The class holds no state, so one instance can serve any number of activities,
 * and each call replaces the custom view set before it.
 */
package com.zalrezo.gundam.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.zalrezo.gundam.R;

public class ActionBarFactory
{
    /**
     * 初始化新的带返回按钮的actionbar
     * 
     * @param activity
     *            Activity对象
     * @param title
     *            标题字符串
     * @param titleOnClick
     *            点击标题事件
     */
    public void initActionbarForUnRight(final SherlockActivity activity, String title, View.OnClickListener titleOnClick)
    {
        // Hiding the title and home area and turning on custom display makes the view given to
        // setCustomView the only visible content. Without the third flag, that view would not be
        // shown.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Inflated with no parent; the view is attached to the bar only through setCustomView at
        // the end.
        View v = LayoutInflater.from(activity).inflate(R.layout.actionbar_general_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.actionbar_header_name_tv);
        RippleView back = (RippleView) v.findViewById(R.id.ab_back_rv);
        tv.setText(title);

        // Back closes the activity from the ripple-complete callback rather than from a plain
        // click listener.
        back.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener()
        {

            @Override
            public void onComplete(RippleView rippleView)
            {
                activity.finish();
            }
        });

        // A null titleOnClick leaves the title area with no listener.
        if (titleOnClick != null)
        {
            v.findViewById(R.id.ab_title_rv).setOnClickListener(titleOnClick);
        }

        activity.getSupportActionBar().setCustomView(v);
    }

    /**
     * Unlike initActionbarForUnRight, back gets no finish handler. titleOnClick, if given, is set
     * on the back view rather than on the title area, so with null the back view has no action at
     * all.
     */
    public void initActionbarForUnRight2(final SherlockActivity activity, String title, View.OnClickListener titleOnClick)
    {
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
        View v = LayoutInflater.from(activity).inflate(R.layout.actionbar_general_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.actionbar_header_name_tv);
        RippleView back = (RippleView) v.findViewById(R.id.ab_back_rv);
        tv.setText(title);

        if (titleOnClick != null)
        {
            back.setOnClickListener(titleOnClick);
        }

        activity.getSupportActionBar().setCustomView(v);
    }

    /**
     * Same wiring as initActionbarForUnRight, but using the statistics layout. That layout must
     * also contain actionbar_header_name_tv, ab_back_rv and ab_title_rv; a missing id makes
     * findViewById return null, and the next call on it throws.
     */
    public void initActionbarForStatistics(final SherlockActivity activity, String title, View.OnClickListener titleOnClick)
    {
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
        View v = LayoutInflater.from(activity).inflate(R.layout.actionbar_statistics_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.actionbar_header_name_tv);
        RippleView back = (RippleView) v.findViewById(R.id.ab_back_rv);
        tv.setText(title);

        back.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener()
        {

            @Override
            public void onComplete(RippleView rippleView)
            {
                activity.finish();
            }
        });

        if (titleOnClick != null)
        {
            v.findViewById(R.id.ab_title_rv).setOnClickListener(titleOnClick);
        }

        activity.getSupportActionBar().setCustomView(v);
    }

    /**
     * 初始化新的刚启动时候的带setting 的 actionbar
     * 
     * @param activity
     *            该actionbar的容器
     * @param viewToshow
     *            自定义的actionbar视图
     * 
     */
    public void initMainActionbar(final SherlockActivity activity, View viewToshow)
    {
        // No inflation or listeners here, so the caller builds viewToshow completely. This is the
        // only method that also sets a background, taken from bg_head.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
        activity.getSupportActionBar().setCustomView(viewToshow);
        activity.getSupportActionBar().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_head));
    }

    /**
     * 初始化新的带取消按钮的actionbar
     * 
     * @param activity
     *            Activity对象
     * @param title
     *            标题字符串
     * @param titleOnClick
     *            点击标题事件
     * @param isShowThree
     *            是否显示menu,传入1显示
     */
    public void initActionbarForSumAct(SherlockActivity activity, String title, View.OnClickListener titleOnClick,
            View.OnClickListener showOnclick, View.OnClickListener cancelOnclick, int isShowThree)
    {
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
        View v = LayoutInflater.from(activity).inflate(R.layout.actionbar_general_layout, null);

        TextView tv = (TextView) v.findViewById(R.id.actionbar_header_name_tv);
        RippleView back = (RippleView) v.findViewById(R.id.ab_back_rv);
        ImageView menu = (ImageView) v.findViewById(R.id.actionbar_header_right_btn2);
        tv.setText(title);

        // Only showOnclick is set on the back view; when it is null, back does nothing.
        if (showOnclick != null)
        {
            back.setOnClickListener(showOnclick);
        }

        if (titleOnClick != null)
        {
            v.findViewById(R.id.ab_title_rv).setOnClickListener(titleOnClick);
        }

        if (cancelOnclick != null)
        {
            // cancelOnclick goes on the same view as menu. When isShowThree is not 1 that view is
            // GONE, so the listener cannot be reached.
            v.findViewById(R.id.actionbar_header_right_btn2).setOnClickListener(cancelOnclick);
        }

        // Only exactly 1 shows the button. Values such as 0 or 2 hide it with GONE, which also
        // gives up its space in the layout.
        if (isShowThree == 1)
        {
            menu.setVisibility(View.VISIBLE);
        }
        else
        {
            menu.setVisibility(View.GONE);
        }

        activity.getSupportActionBar().setCustomView(v);
    }
}
