/*
 * Draws the selection underline of a MagicIndicator tab bar. The navigator supplies the title
 * positions through onPositionDataProvide. Each onPageScrolled call then recomputes lineRect
 * between the current and the next title and invalidates, and onDraw only paints that rectangle.
 * The setters only store values, so a change shows up at the next scroll callback.
 */
package com.galdetor.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dataoke.shoppingguide.app1273424.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * @desc 选中标题下方的圆角横线, 随页面滑动移动; 模式 MODE_EXACTLY 时线宽为 lineWidth, 否则与标题同宽.
 * 翻页时左端按 startInterpolator, 右端按 endInterpolator 移到下一个标题.
 */
public class TabLineIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positions;
    private int mode;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    public TabLineIndicator(Context context) {
        super(context);
        setLineColor(context.getResources().getColor(R.color.search_tab_line));
    }

    protected void setLineColor(int color) {
        paint.setColor(color);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Before the positions arrive, or with no titles, the rectangle keeps its last value
        // (empty at first) and nothing is redrawn.
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last title, so on the final page next equals current and
        // the line stays still whatever the offset.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        // Each edge moves from current to next by its interpolated fraction: a left edge going
        // from 0 to 100, with offset 0.5 and a linear interpolator, gives 50.
        float left = left(current) + (left(next) - left(current)) * startInterpolator.getInterpolation(positionOffset);
        float right = right(current) + (right(next) - right(current)) * endInterpolator.getInterpolation(positionOffset);
        // The line sits on the bottom edge of the view and is lineHeight tall, so it uses
        // getHeight() as it is at scroll time.
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        invalidate();
    }

    private float left(PositionData data) {
        // In MODE_EXACTLY the line is centred on the title: a centre of 200 with lineWidth 40
        // gives 180 to 220.
        return mode == MODE_EXACTLY ? data.horizontalCenter() - lineWidth / 2 : data.mLeft;
    }

    private float right(PositionData data) {
        return mode == MODE_EXACTLY ? data.horizontalCenter() + lineWidth / 2 : data.mRight;
    }

    @Override
    public void onPageSelected(int position) {
        // A selection jumps straight to that title with no partial offset.
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
