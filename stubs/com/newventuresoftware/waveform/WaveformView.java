// A small stand-in for the WaveformView library's view, used by MainActivityFragment,
// TextVoidTalk and FragmentMainBinding: it draws the last samples it was given as a line.
package com.newventuresoftware.waveform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveformView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    // Set from background threads too, so it is volatile and the view redraws by postInvalidate.
    private volatile short[] mSamples;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
    }

    public void setSamples(short[] samples) {
        mSamples = samples;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        short[] samples = mSamples;
        int width = getWidth();
        if (samples == null || samples.length == 0 || width == 0) {
            return;
        }
        // One sample per pixel column, full scale reaching the top and bottom edges.
        float centerY = getHeight() / 2f;
        mPath.rewind();
        for (int x = 0; x < width; x++) {
            float y = centerY - samples[(int) ((long) x * samples.length / width)] * centerY / 32768f;
            if (x == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        canvas.drawPath(mPath, mPaint);
    }
}
