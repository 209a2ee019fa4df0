/*
 * A compound control: each constructor inflates the music-list layout straight into this
 * FrameLayout, and once inflation finishes it looks up the seek bar, the time label and five image
 * buttons, making itself the click listener of every button. Clicks from all five buttons then
 * arrive in one onClick, told apart by view id.
 */
package com.prinodor.changke.ui.tvshow.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prinodor.xingle.R;

public class MusicListFramLayout extends FrameLayout implements View.OnClickListener {

    private Context context;

    // 音频控件
    private AppCompatSeekBar seekBar;
    private TextView          timeText;
    private ImageButton       modeButton;
    private ImageButton       lastButton;
    private ImageButton       playButton;
    private ImageButton       nextButton;
    private ImageButton       historyButton;

    public MusicListFramLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MusicListFramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MusicListFramLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Passing this as the root attaches the layout's children directly to this view, so
     * findViewById on this finds them.
     */
    private void initView() {
        inflate(this.context, R.layout.widget_musiclist_layout, this);
    }

    /**
     * Receives clicks from the mode, last, play, next and history buttons wired up in
     * onFinishInflate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * The framework calls this once this view has been inflated from XML, so these fields are set
     * only on that path.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 初始化
        seekBar = (AppCompatSeekBar) this.findViewById(R.id.ml_seekbar);
        timeText = (TextView) this.findViewById(R.id.ml_tv_time);

        modeButton = (ImageButton) this.findViewById(R.id.ml_modle);
        modeButton.setOnClickListener(this);

        lastButton = (ImageButton) this.findViewById(R.id.ml_last);
        lastButton.setOnClickListener(this);

        playButton = (ImageButton) this.findViewById(R.id.ml_play);
        playButton.setOnClickListener(this);

        nextButton = (ImageButton) this.findViewById(R.id.ml_next);
        nextButton.setOnClickListener(this);

        historyButton = (ImageButton) this.findViewById(R.id.ml_history);
        historyButton.setOnClickListener(this);
    }
}
