/*
 * A VideoView that keeps portrait videos at their aspect ratio. setVideoPath reads the clip's
 * pixel width and height from its metadata and stores them with the path. onMeasure uses them to
 * narrow the view when the video is taller than it is wide. Until a path is set, the view simply
 * takes the sizes its measure specs give.
 */
package com.renrinia.uclick.activity.Justin;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.util.HashMap;

public class CustomVideoView extends VideoView {
    private String urlPath = "";
    /**
     * Both start at 1, a square, so onMeasure takes the full-size branch until real sizes are
     * read.
     */
    private int videoRealW = 1;
    private int videoRealH = 1;


    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setVideoPath(String path) {
        super.setVideoPath(path);
        this.urlPath = path;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(urlPath, new HashMap<String, String>());
        String vh, vw;
        vh = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        vw = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        try {
            mmr.release();
        } catch (Exception e) {
            // nothing more to free
        }
        try {
            // If either value is null or not numeric, parseInt throws and the fields are left as
            // they were. A height parsed before a failing width still stays updated.
            videoRealH = Integer.parseInt(vh);
            videoRealW = Integer.parseInt(vw);
        } catch (NumberFormatException e) {
            // keep the previous size when the metadata is missing
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSizeSpec = getDefaultSize(0, widthMeasureSpec);
        int heightSize = getDefaultSize(0, heightMeasureSpec);
        // No path yet, so the spec sizes are used unchanged.
        if (TextUtils.isEmpty(urlPath)) {
            setMeasuredDimension(widthSizeSpec, heightSize);
        } else {
            // portrait video: scale width to keep the aspect ratio at full height
            if (videoRealH > videoRealW) {
                // Float division keeps the ratio exact, e.g. a 720x1280 video in a view 1920 high
                // gives 720 * 1.5 = 1080 wide.
                int targetWidth = (int) (videoRealW * ((float) heightSize / videoRealH));
                setMeasuredDimension(targetWidth, heightSize);
            } else {
                setMeasuredDimension(widthSizeSpec, heightSize);
            }
        }
    }
}
