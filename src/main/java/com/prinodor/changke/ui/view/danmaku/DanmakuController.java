/*
 * Shows live chat comments on a flame danmaku view, drawing each one from an inflated layout as an
 * avatar image next to text whose sender name is coloured. The constructor builds the
 * DanmakuContext, gives the view a parser with no preloaded items, and starts the view once it
 * reports prepared; after that, sendDanmaku pushes single items. Each item carries a DanmakuTag
 * holding the image request string. The stuffer's prepare posts a Glide load into that tag. When
 * the bitmap arrives, the tag invalidates the item so onBindViewHolder redraws it with the avatar,
 * and releaseResource clears the request and detaches the tag.
 */
package com.prinodor.changke.ui.view.danmaku;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.prinodor.xingle.R;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuController {

    /**
     * Looks up the avatar and text views once, when the layout is inflated, so that each bind only
     * sets values on them.
     */
    public class DanmakuViewHolder extends ViewCacheStuffer.ViewHolder {
        private final ImageView headView;
        private final TextView nameView;

        public DanmakuViewHolder(View view) {
            super(view);
            this.headView = ((ImageView) view.findViewById(R.id.danmaku_head_civ));
            this.nameView = ((TextView) view.findViewById(R.id.danmaku_name_tv));
        }
    }

    /**
     * Glide target stored as a danmaku's tag. It keeps the loaded bitmap for onBindViewHolder. It
     * holds the view only weakly, so a pending image load does not keep the danmaku view alive; if
     * the view is gone, the bitmap is still stored but no redraw is requested.
     */
    public static class DanmakuTag extends SimpleTarget {
        public Bitmap bitmap;
        public BaseDanmaku danmaku;
        public int danmakuHash;
        public String text;
        public WeakReference<IDanmakuView> viewRef;

        public DanmakuTag(String text, BaseDanmaku danmaku, IDanmakuView danmakuView) {
            if (danmaku == null)
                throw new IllegalArgumentException("danmaku may not be null");
            this.text = text;
            this.danmaku = danmaku;
            this.danmakuHash = danmaku.hashCode();
            this.viewRef = new WeakReference<>(danmakuView);
        }

        /**
         * Storing the bitmap alone would not change an item already drawn into the drawing cache,
         * so the item is invalidated (with true passed) to make the view re-render it through
         * onBindViewHolder. The animation argument is ignored.
         */
        public void updateBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
            this.bitmap = bitmap;
            IDanmakuView danmakuView = this.viewRef.get();
            if (danmakuView != null)
                danmakuView.invalidateDanmaku(this.danmaku, true);
        }

        @Override
        public void onResourceReady(Object object, GlideAnimation animation) {
            updateBitmap((Bitmap) object, animation);
        }
    }

    private DanmakuContext danmakuContext;

    private BaseDanmakuParser danmakuParser;

    private IDanmakuView danmakuView;

    private View view;

    public DanmakuController(FrameLayout frameLayout, IDanmakuView danmakuView) {
        this.view = frameLayout;
        this.danmakuView = danmakuView;
        setupDanmaku();
    }

    private SpannableStringBuilder buildDanmakuText(String name, String content, String replyTo) {
        if (name == null)
            name = "";

        String danmakuName = "";
        if (replyTo != null && replyTo.length() > 0)
            danmakuName = "@" + replyTo + "  ";

        if (content == null)
            content = "";

        String text = name + "  " + danmakuName + content;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        if (!TextUtils.isEmpty(text))
            ssb.setSpan(
                    new ForegroundColorSpan(this.view.getResources().getColor(R.color.color_a966f4)),
                    0, name.length(), 0x11);
        return ssb;
    }

    /**
     * With no stream, the parser yields an empty Danmakus, so the view starts blank and every item
     * comes from addDanmaku. With a stream, Bilibili-format data is loaded; an
     * IllegalDataException is only printed, and the parser is still loaded with whatever data
     * source the loader holds.
     */
    private BaseDanmakuParser createParser(InputStream inputStream) {
        BaseDanmakuParser baseDanmakuParser = null;
        if (inputStream == null) {
            baseDanmakuParser = new BaseDanmakuParser() {
                protected Danmakus createDanmakus() {
                    return new Danmakus();
                }

                @Override
                protected IDanmakus parse() {
                    return createDanmakus();
                }
            };
        } else {
            ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);
            try {
                loader.load(inputStream);
            } catch (IllegalDataException e) {
                e.printStackTrace();
            }
            baseDanmakuParser = new BiliDanmakuParser();
            baseDanmakuParser.load(loader.getDataSource());
        }
        return baseDanmakuParser;
    }

    private void setupDanmaku() {
        // Right-to-left scrolling items are limited to 8 lines. The overlap map sets false for
        // that type and for type 7.
        HashMap maxLinesMap = new HashMap();
        maxLinesMap.put(Integer.valueOf(BaseDanmaku.TYPE_SCROLL_RL), Integer.valueOf(8));

        HashMap overlappingMap = new HashMap();
        overlappingMap.put(Integer.valueOf(BaseDanmaku.TYPE_SCROLL_RL), Boolean.valueOf(false));
        overlappingMap.put(Integer.valueOf(7), Boolean.valueOf(false));
        this.danmakuContext = DanmakuContext.create();
        // Style 0, no merging of duplicate text, scroll speed factor 2.0 and text scaled by 1.2.
        // The custom ViewCacheStuffer is installed with a null proxy.
        this.danmakuContext.setDanmakuStyle(0)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(2.0f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new ViewCacheStuffer() {

                    @Override
                    public void onBindViewHolder(int position, ViewCacheStuffer.ViewHolder holder, BaseDanmaku danmaku, AndroidDisplayer.DisplayerConfig config, TextPaint paint) {
                        DanmakuViewHolder danmakuViewHolder = (DanmakuViewHolder) holder;
                        if (paint != null)
                            danmakuViewHolder.nameView.getPaint().set(paint);
                        danmakuViewHolder.nameView.setText(danmaku.text);
                        danmakuViewHolder.nameView.setTextColor(danmaku.textColor);
                        danmakuViewHolder.nameView.setTextSize(0, danmaku.textSize);
                        DanmakuTag tag = (DanmakuTag) danmaku.tag;
                        Bitmap bitMap = null;
                        if (tag != null)
                            bitMap = tag.bitmap;
                        if (bitMap != null) {
                            danmakuViewHolder.headView.setImageBitmap(bitMap);
                        } else {
                            danmakuViewHolder.headView.setImageResource(R.drawable.head_placeholder);
                        }
                    }

                    @Override
                    public void prepare(BaseDanmaku danmaku, boolean arg1) {
                        if (danmaku.isTimeOut())
                            return;
                        DanmakuTag danmakuTag = (DanmakuTag) danmaku.tag;
                        if (danmakuTag == null) {
                            danmakuTag = new DanmakuTag("", danmaku, danmakuView);
                            danmaku.setTag(danmakuTag);
                        }
                        final DanmakuTag tag = danmakuTag;
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(view.getContext())
                                        .load(tag.text)
                                        .asBitmap()
                                        .placeholder(R.drawable.head_placeholder)
                                        .error(R.drawable.head_placeholder)
                                        .into(tag);
                            }
                        });
                    }

                    @Override
                    public ViewCacheStuffer.ViewHolder onCreateViewHolder(int viewType) {
                        return inflateViewHolder(viewType);
                    }

                    @Override
                    public void releaseResource(final BaseDanmaku danmaku) {
                        DanmakuTag danmakuTag = (DanmakuTag) danmaku.tag;
                        if (danmakuTag != null) {
                            final DanmakuTag tag = danmakuTag;
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.clear(tag);
                                }
                            });
                        }
                        danmaku.setTag(null);
                    }

                    public DanmakuViewHolder inflateViewHolder(int viewType) {
                        // Every inflation is logged at error level under the "DFM" tag.
                        Log.e("DFM", "onCreateViewHolder:" + viewType);
                        return new DanmakuViewHolder(View.inflate(view.getContext(),
                                R.layout.layout_view_danmaku, null));
                    }
                }, null)
                .setMaximumLines(maxLinesMap)
                .preventOverlapping(overlappingMap);
        // Without a view no parser is created, and addDanmaku then returns early on the null
        // parser.
        if (danmakuView != null) {
            danmakuParser = createParser(null);
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void prepared() {
                    // Playback is started only from this callback, so it follows the view's
                    // preparation of the parser and context.
                    danmakuView.start();
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {
                }
            });
            danmakuView.prepare(danmakuParser, danmakuContext);
            danmakuView.showFPS(false);
            danmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * Builds one item of type 1 and queues it on the view; the isQuite flag is not read. A null
     * result from the factory drops the comment silently.
     */
    private void addDanmaku(boolean isLive, String text, String name, String content, boolean isQuite, String replyTo) {
        if (this.danmakuView == null || this.danmakuParser == null)
            return;
        BaseDanmaku danmaku = this.danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (danmaku == null)
            return;
        SpannableStringBuilder spannableString = buildDanmakuText(name, content, replyTo);

        danmaku.text = spannableString;
        // The text passed here is what Glide later loads as the avatar in prepare.
        danmaku.setTag(new DanmakuTag(text, danmaku, this.danmakuView));
        danmaku.padding = 0;
        danmaku.priority = 1;// 一定会显示
        danmaku.isLive = isLive;
        // The item is timed 1200 ms past the view's current time, so it enters about 1.2 s after
        // being sent.
        danmaku.setTime(danmakuView.getCurrentTime() + 1200);
        // Size grows with screen density: density 3.0 gives 16 × 2.4 = 38.4, and density 1.0 gives
        // 16 × 0.4 = 6.4.
        danmaku.textSize = 16.0f * (danmakuParser.getDisplayer().getDensity() - 0.6f);
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.TRANSPARENT;
        danmaku.underlineColor = Color.TRANSPARENT;
        danmakuView.addDanmaku(danmaku);
    }

    /**
     * 用户发送弹幕
     *
     * @param isLive      是否为直播
     * @param requestName 弹幕头像请求名称
     * @param name        用户名称
     * @param danmaku     弹幕
     * @param replyTo     回复名称
     */
    public void sendDanmaku(boolean isLive, String requestName, String name, String danmaku, boolean quite, int quiteCount, String replyTo) {
        // requestName becomes the avatar request string; quiteCount is not passed on.
        addDanmaku(isLive, requestName, name, danmaku, quite, replyTo);
    }
}
