/*
 * Draws a horizontal line chart of integer values: a baseline, a polyline with a dot image and a
 * number at each point, a white gradient fill under the points, and two rows of x-axis text.
 * setValues computes every size from one dimension resource, creates all paints, the path and the
 * dot bitmap, and sets the view width from the value count. The constructor calls it, so a null or
 * empty list leaves the view drawing nothing. onDraw then runs drawAxis, drawCurve and drawLabels
 * in that order, so the baseline lies beneath everything else.
 */
package com.rennolio.itaxer.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import com.rennolio.itaxer.R;

@SuppressLint("ResourceAsColor")
public class ChartView extends View {

	private List<Integer> values; // 区域值
	private int maxValue = 0; // 最大值
	private List<String> labels; // 标签(X轴坐标)
	private float columnWidth; // 线形图每一组单元宽度
	/**
	 * Each size is a multiple of unitSize. columnWidth is 5 units, halfUnit is 0.5 and
	 * bottomPadding is 1.6 units. dottedText is only stored and returned; no drawing method reads
	 * it.
	 */
	private float dottedText, halfUnit, unitSize, bottomPadding; // unitSize为单位长度，bottomPadding为底部留白
	private int lineColor = 0x5f666666; // 线形图的颜色
	private int highlightColor = 0xffffffff; // 数字高亮颜色
	private int labelColor = 0xffd56f2b; // 标签颜色
	private Paint textPaint, linePaint, strokePaint, axisPaint, gradientPaint; // 线形图的画笔
	private Bitmap dotBitmap;// 圆点
	private Path fillPath;

	public ChartView(Context context, List<Integer> values,
			List<String> labels, Integer maxValue) {
		super(context);
		this.labels = labels;
		// maxValue is unboxed here, so a null Integer throws NullPointerException. labels needs at
		// least as many entries as values, because drawLabels calls labels.get(i) for every value
		// index.
		this.maxValue = maxValue;
		setValues(values);
	}

	/**
	 * 绘制坐标轴 .
	 * 
	 * @param canvas
	 */
	public void drawAxis(Canvas canvas) {
		for (int i = 0; i < values.size(); i++) {
		}
		// 绘制横向，Y坐标.这里宽度即单位宽度的y轴都为图高度减不变值
		canvas.drawLine(
				0, // 起点x轴
				getHeight() - bottomPadding - unitSize * 1.3f, // 起点y轴
				getWidth(), // 终点x轴
				getHeight() - bottomPadding - unitSize * 1.3f, // 终点y轴
				axisPaint);
	}

	@SuppressLint("ResourceAsColor")
	public void setValues(List<Integer> value) {
		// A null or empty list returns before anything is assigned, so earlier values and paints
		// stay in place. On the constructor's call, values stays null and onDraw returns at once.
		if ((value == null) || (value.size() == 0))
			return;
		this.values = value;
		unitSize = getResources().getDimension(R.dimen.historyscore_tb);
		// Example: a unitSize of 10 px gives columnWidth 50, halfUnit 5 and bottomPadding 16 (10 *
		// 8 * 0.2).
		columnWidth = unitSize * 5;
		halfUnit = unitSize * 0.5f;
		bottomPadding = unitSize * 8 * 0.2f;

		textPaint = new Paint(); // 数字标签和X轴坐标画笔
		textPaint.setStrokeWidth(unitSize * 0.1f);
		textPaint.setTextSize(unitSize * 1.2f);
		textPaint.setColor(R.color.black);
		textPaint.setTextAlign(Paint.Align.CENTER); // 水平居中显示
		textPaint.setStyle(Paint.Style.FILL); // 只启用内部填充

		linePaint = new Paint(); // 设置连线的宽度,颜色等属性
		linePaint.setStrokeWidth(unitSize * 0.1f);
		linePaint.setColor(lineColor);
		linePaint.setAntiAlias(true);// 抗锯齿

		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE); // 使用空心模式
		strokePaint.setColor(lineColor);

		axisPaint = new Paint(); // 坐标轴画笔
		axisPaint.setStrokeWidth(unitSize * 0.2f);
		axisPaint.setColor(lineColor);
		axisPaint.setAntiAlias(true);

		gradientPaint = new Paint();
		gradientPaint.setAntiAlias(true);
		gradientPaint.setStrokeWidth(2);
		
		// 创建Path
		fillPath = new Path();

		// 绘制线形图的圆点
		dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_point_red);
		// The width is values.size() * columnWidth, and the height matches the parent. Point i
		// sits at x = i * columnWidth, so the last point is at (n - 1) * columnWidth and one
		// column of space remains to its right.
		setLayoutParams(new ViewGroup.LayoutParams((int) (this.values.size() * columnWidth),
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 绘制线形图 .
	 * 
	 * @param canvas
	 */
	@SuppressLint("ResourceAsColor")
	public void drawCurve(Canvas canvas) {
		// 计算出图的内容高度
		float value_height = (getHeight() - bottomPadding)
				/ ((maxValue + (maxValue / 5)));
		// 渐变
		LinearGradient linearGradient = new LinearGradient(0, 0, 0,
				getHeight(), new int[] { Color.argb(100, 255, 255, 255),
						Color.argb(45, 255, 255, 255),
						Color.argb(10, 255, 255, 255) }, null,
				Shader.TileMode.CLAMP);
		// The shader spans the full view height and fades from semi-transparent white at the top
		// to nearly clear at the bottom.
		gradientPaint.setShader(linearGradient);
		// fillPath is a reused field, so it is reset on every draw; without this, outlines from
		// earlier frames would pile up. The path starts at the bottom-left corner.
		fillPath.reset();
		fillPath.moveTo(0, getHeight());
		// Each pass draws the segment from value i to value i+1. With a single value the loop
		// never runs, so no line, label, dot or fill is drawn.
		for (int i = 0; i < values.size() - 1; i++) {
			Log.e("i", "" + String.valueOf(values.get(i)));

			// 起点的x,y轴
			float start_x_line = i * columnWidth;
			// Y grows downward, giving y = height - bottomPadding - value * scale, where scale =
			// (height - bottomPadding) / (maxValue + maxValue / 5) and the divisor uses integer
			// division. Example: height 416, bottomPadding 16 and maxValue 100 give scale 400 /
			// 120 ≈ 3.33, so a value of 60 lands at y = 400 - 200 = 200.
			float start_y_line = getHeight() - bottomPadding
					- (values.get(i) * value_height);
			int start_y = values.get(i);

			// 终点的x,y轴
			float stop_x_line = (i + 1) * columnWidth;
			float stop_y_line = getHeight() - bottomPadding
					- (values.get(i + 1) * value_height);
			int stop_y = values.get(i + 1);
			
			int temp_y;
			if ((int) (values.get(i + 1).intValue() * value_height) == 0)
				temp_y = 0;
			else
				temp_y = 1;
			// Only the first value gets its number here, moved 0.8 unit right. The text is
			// center-aligned, so at x = 0 half of it would fall left of the view.
			if (i == 0) {
				canvas.drawText(
						String.valueOf(start_y),
						start_x_line + unitSize * 0.8f,
						start_y_line - unitSize * 1.8f, // y轴高度，根据里面的参数值来设定
						textPaint);
			}
			// Each segment labels its end point, so together with the i == 0 case every value gets
			// exactly one number, 1.8 units above its point.
			canvas.drawText(String.valueOf(stop_y), stop_x_line, stop_y_line
					- unitSize * 1.8f, // y轴高度，根据里面的参数值来设定
					textPaint);
			// 开始画图
			/* 1.画线形图的连线 */
			canvas.drawLine(start_x_line, // X
					start_y_line - unitSize * 1.3f, // Y
					stop_x_line, stop_y_line - unitSize * 1.3f, linePaint);
			// The fill follows the unshifted points, while the lines and dots are drawn 1.3 units
			// higher, so the top edge of the fill sits 1.3 units below the line. No dot is drawn
			// for point 0; the last point's dot comes from the closing block.
			fillPath.lineTo(start_x_line, start_y_line);
			if (i != 0)
				canvas.drawBitmap(dotBitmap, start_x_line - dotBitmap.getWidth()
						/ 2, start_y_line - dotBitmap.getHeight() / 2
						- unitSize * 1.3f, null); // 第一个点不要绘制

			/* 2.绘制最后一个点 */
			if (i == values.size() - 2) {
				// 闭合并绘制渐变图形
				fillPath.lineTo(stop_x_line, stop_y_line);
				// The outline is closed by dropping to the bottom edge at the last x, then running
				// back to x = 0. The fill is painted on the final pass, after every line, so it
				// lies over them.
				fillPath.lineTo(stop_x_line, getHeight());
				fillPath.lineTo(0, getHeight());
				fillPath.close();
				canvas.drawPath(fillPath, gradientPaint);
				canvas.drawBitmap(dotBitmap, stop_x_line - dotBitmap.getWidth()
						/ 2, stop_y_line - dotBitmap.getHeight() / 2
						- unitSize * 1.3f, null);
			}
		}
	}

	/**
	 * 绘制X轴的标签(坐标) .
	 * 
	 * @param canvas
	 */
	public void drawLabels(Canvas canvas) {
		// 当前日
		Date date = new Date();
		// The labels are the day numbers of the previous calendar month. The count comes from that
		// month's actual length.
		Calendar rightNow = new GregorianCalendar();
		rightNow.setTime(date);
		SimpleDateFormat sdf = new SimpleDateFormat("dd");
		
		String days[] = new String[values.size()]; 
		// 上个月的天数
		rightNow.add(Calendar.MONTH, -1); 
		int days_num = rightNow.getActualMaximum(Calendar.DAY_OF_MONTH); 
		int j = 0;
		Arrays.fill(days, "");
		// The days fill from "1" up to min(month length, value count). Example: a 30-day month
		// with 31 values leaves the last entry as the empty string set by Arrays.fill.
		for (int i = 1; i <= days_num && j < days.length; i++) { 
		    rightNow.getTime(); 
		    days[j++] = String.valueOf(i);
		}
		textPaint.setColor(R.color.black);
		// Each column gets two rows of text: the day number on the bottom edge and its label 1.3
		// units higher.
		for (int i = 0; i < values.size(); i++) {
			textPaint.setStrokeWidth(unitSize * 2.8f);
			// The first column's text is moved right (day by 0.3 unit, label by 1 unit), so the
			// centered text is not cut off at x = 0. The other day numbers move 0.3 unit left.
			if (i == 0) {
				canvas.drawText(
						days[i], // 写入标签值
						i * columnWidth + unitSize * 0.3f, // X轴的位置
						getHeight() - unitSize * 0f, textPaint);
				canvas.drawText(
						labels.get(i), // 写入标签值
						i * columnWidth + halfUnit * 2f, // X轴的位置
						getHeight() - unitSize * 1.3f, textPaint);
			} else {
				canvas.drawText(
						days[i], // 写入标签值
						i * columnWidth - unitSize * 0.3f, // X轴的位置
						getHeight(), textPaint);
				canvas.drawText(
						labels.get(i), // 写入标签值
						i * columnWidth, getHeight() - unitSize * 1.3f,
						textPaint);
			}
		}
	}

	public float getDotted_text() {
		return dottedText;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if ((values == null) || (values.size() == 0))
			return;

		// Drawing order sets the stacking: the axis first, then the curve and fill, then the
		// labels on top.
		drawAxis(canvas);
		drawCurve(canvas);
		drawLabels(canvas);
	}

	public void setDotted_text(float dotted_text) {
		this.dottedText = dotted_text;
	}
}
