/*
 * Shows a one-line notice that a user has entered the live room, with their avatar and nickname,
 * sliding it in and out with two XML animations. addData either shows the user at once or, while a
 * notice is on screen, queues them and cuts the current notice short. The in animation's start
 * sets isStay, and its end schedules outRunnable after 2000 ms. That runnable posts a message to
 * the handler, which starts the out animation. When the out animation ends it hides the view,
 * clears isStay and binds the next queued user, so queued arrivals play one after another in
 * arrival order.
 */
package com.prinodor.changke.ui.live.phone.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.utils.SpanHighlighter;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户直播室进入通知
 */
public class UserInView extends FrameLayout {

    @BindView(R.id.room_chat_ic)
    CircleImageView ic;//头像
    @BindView(R.id.room_chat_conten)
    TextView content; //内容

    private Context mContext;

    /**
     * FIFO queue of arrivals received while a notice is showing; one entry is taken from the front
     * each time the out animation ends.
     */
    private List<UserInfo> list;
    private Animation inAnimation;
    private Animation out;
    /**
     * True from the start of the in animation until the end of the out animation; addData uses it
     * to choose between queueing and showing at once.
     */
    private boolean isStay = false;
    private int i = 0;
    /* 动画状态常量 */
    private static final int ANI_IN_START = 0; //动画进入
    private static final int ANI_OUT_START = 1; //动画移除

    /**
     * A no-argument Handler uses the looper of the thread that builds the view, so both animations
     * start on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ANI_IN_START://动画进入
                    UserInView.this.startAnimation(inAnimation);
                    break;
                case ANI_OUT_START://动画移除
                    UserInView.this.startAnimation(out);
                    break;
            }
        }
    };


    /**
     * Posted 2000 ms after the in animation ends; addData may cancel and repost it to start the
     * exit early.
     */
    public Runnable outRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(ANI_OUT_START);
        }
    };

    public UserInView(Context context) {
        super(context);
        initView(context);
    }

    public UserInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * While busy, the new user is queued and any pending delayed exit is replaced by an immediate
     * one, so a backlog is not held for the full 2 seconds per notice.
     */
    public synchronized void addData(UserInfo consumeInfo) {
        if (isStay) {
            list.add(consumeInfo);
            handler.removeCallbacks(outRunnable);
            handler.post(outRunnable);
        } else {
            bindData(consumeInfo);
        }
    }

    /**
     * A null user is ignored, so no in animation starts and isStay stays unchanged.
     */
    private synchronized void bindData(UserInfo consumeInfo) {
        if (consumeInfo != null) {
            content.setTextColor(getResources().getColor(R.color.color_a965f4));
            String name = consumeInfo.getNickname();
            // The text is the nickname, a space, then the arrival string; a nickname of "Ann"
            // gives "Ann " followed by that string.
            String text = name + " " + mContext.getString(R.string.some_one_come_in);

            SpanHighlighter.highlightText(content, name, text,
                    getResources().getColor(R.color.color_1fe0eb));
            ImageUtil.loadIconByUrl(ic.getContext(), consumeInfo.getIconUrl(), ic, R.drawable.head_placeholder);
            // Starting the in animation sets isStay in its start listener, so later addData calls
            // queue.
            handler.sendEmptyMessage(ANI_IN_START);
        }

    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this view as root attaches the layout inside it, so binding the returned
        // view fills ic and content.
        View view = inflate(mContext, R.layout.item_room_chat_left, this);
        ButterKnife.bind(view);
        content.setMaxLines(1);
        // Single line with middle ellipsis keeps both the start of the nickname and the end of the
        // message visible.
        content.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        list = new ArrayList<>();
        /* 进入动画 */
        inAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.room_user_in);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isStay = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                UserInView.this.setVisibility(View.VISIBLE);
                // This delay sets how long each notice stays fully shown before the exit begins.
                handler.postDelayed(outRunnable, 2000);
            }
        });

        out = AnimationUtils.loadAnimation(mContext, R.anim.room_user_out);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                UserInView.this.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the view's space in the layout between notices.
                UserInView.this.setVisibility(INVISIBLE);
                // isStay is cleared before binding the next user, so an addData call from here on
                // shows that user rather than queueing them.
                isStay = false;
                // An empty queue leaves the view hidden until the next addData.
                if (list != null && list.size() > 0) {
                    bindData(list.remove(0));
                }
            }
        });
    }

}
