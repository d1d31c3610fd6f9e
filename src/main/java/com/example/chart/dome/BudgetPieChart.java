package com.example.chart.dome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.widget.LinearLayout;

/**
 * A pie of the seven subjects' study minutes, each slice in its subject's colour, with a legend
 * that names each subject and its minutes.
 */
public class BudgetPieChart extends AbstractDemoChart {

	public BudgetPieChart(Context context, LinearLayout layout, double[] values, String profession) {
		super(context, layout, values, profession);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float row = paint.getTextSize() * 1.5f;
		// The legend, one row a subject, above the pie.
		for (int i = 0; i < values.length; i++) {
			paint.setColor(COLORS[i]);
			canvas.drawRect(row / 4, i * row + row / 4, row, (i + 1) * row, paint);
			paint.setColor(Color.BLACK);
			canvas.drawText(titles[i] + " " + Math.round(values[i]) + "分钟", row * 1.5f, (i + 1) * row - row / 8, paint);
		}
		double total = 0;
		for (double value : values) {
			total += value;
		}
		float top = values.length * row + row / 2;
		float radius = Math.min(getWidth(), getHeight() - top) / 2f - row / 2;
		if (total <= 0) {
			return;
		}
		RectF oval = new RectF(getWidth() / 2f - radius, top, getWidth() / 2f + radius, top + 2 * radius);
		float start = -90;
		for (int i = 0; i < values.length; i++) {
			float sweep = (float) (360 * values[i] / total);
			paint.setColor(COLORS[i]);
			canvas.drawArc(oval, start, sweep, true, paint);
			start += sweep;
		}
	}
}
