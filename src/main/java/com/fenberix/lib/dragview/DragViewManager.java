package com.fenberix.lib.dragview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenberix.lib.bean.GetTaskResp;
import com.fenberix.lib.util.DisplayUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DragViewManager {


    static Activity activity;
    private static DragDownloadView dragView;
    private static ViewGroup container;
    private static int viewWidth = 0;
    private static int viewHeight = 0;
    private static int iconRes;

    static Bitmap bitmap;
    private static String bitmapPath;
    private static int displayDuration = 1000;
    private static Handler dismissHandler = new DismissHandler();

    public static Bitmap loadBitmap(String path) {
        Bitmap result = null;
        if (bitmap != null && bitmapPath != null && bitmapPath.equals(path)) {
            result = bitmap;
        } else {
            try {
                URL url = new URL(path);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                Bitmap decoded;
                try (InputStream inputStream = connection.getInputStream()) {
                    decoded = BitmapFactory.decodeStream(inputStream);
                }
                result = decoded;
                bitmapPath = path;
            } catch (MalformedURLException e) {
            } catch (IOException e) {
            }
        }
        return result;
    }

    public static void show(Activity activity, int offset, GetTaskResp task) {
        createView(activity, offset, task);
        container = (ViewGroup) activity.getWindow().getDecorView();
        container.addView(dragView);
    }

    public static void loadAndShow(Activity activity, GetTaskResp task, int offset, int iconRes) {
        DragViewManager.iconRes = iconRes;
        DragViewManager.activity = activity;
        (new Thread(new LoadBitmapTask(task, activity, offset))).start();
    }


    public static void dismiss(Context context) {
        if (dragView != null) {
            dragView.release();
            container.removeView(dragView);
            dragView.removeAllViews();

        }
    }


    public static void createView(Context context, int offset, GetTaskResp task) {
        if (dragView != null) {
            container.removeView(dragView);
            dragView = null;
        }

        dragView = new DragDownloadView(context, task, iconRes);
        dragView.setBackgroundColor(Color.parseColor("#af000000"));
        int width = task.getPictureWidth();
        int height = task.getPictureHeight();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        dragView.setLayoutParams(params);
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams barParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barHeight);
        buildLayout(context, task);
        dragView.setFocusableInTouchMode(true);
        dragView.setFocusable(true);
        dragView.setOnClickListener(new EmptyClickListener());
    }

    public static void buildLayout(Context context, GetTaskResp task) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(task.getPictureWidth(), task.getPictureHeight()));
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        imageView.setId(1);
        imageView.setImageBitmap(bitmap);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, task.getPictureHeight());
        imageParams.addRule(9);

        imageView.setLayoutParams(imageParams);
        layout.addView(imageView);
        // the title view is configured but never added to the layout
        TextView titleView = new TextView(context);
        titleView.setId(2);
        titleView.setText(task.getUniqdataTitle());
        titleView.setTextSize(12);
        titleView.setMaxLines(2);
        titleView.setTextColor(Color.WHITE);
        int padding = DisplayUtil.dipToPx(context, 8);
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setGravity(16);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(1, 1);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        titleView.setLayoutParams(titleParams);
        ImageView closeView = new ImageView(context);
        closeView.setImageResource(android.R.drawable.presence_offline);
        closeView.setOnClickListener(new DismissClickListener(context));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeView.setLayoutParams(closeParams);
        layout.addView(closeView);
        dragView.addView(layout);
        viewWidth = task.getPictureWidth();
        viewHeight = task.getPictureHeight();
    }

}
