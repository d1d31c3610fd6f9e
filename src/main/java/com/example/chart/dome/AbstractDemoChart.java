package com.example.chart.dome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A chart of the seven subjects' study minutes, drawn with Canvas into the layout it is given.
 * Subclasses draw values[i], labelled titles[i], in COLORS[i].
 */
public abstract class AbstractDemoChart extends View {

	/** The subjects of each profession, spelled as the tasks' titles store them. */
	private static final String[] LI_KE = {"语 文", "数 学", "英 语", "物 理", "化 学", "生 物", "理 综"};
	private static final String[] WEN_KE = {"语文", "数学", "英语", "地 理", "历 史", "政 治", "文 综"};

	protected static final int[] COLORS = {Color.RED, Color.BLUE, Color.rgb(0, 150, 0),
			Color.rgb(255, 140, 0), Color.MAGENTA, Color.rgb(0, 150, 150), Color.DKGRAY};

	protected final double[] values;
	protected final String[] titles;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AbstractDemoChart(Context context, LinearLayout layout, double[] values, String profession) {
		super(context);
		this.values = values;
		this.titles = subjects(profession);
		paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
		layout.addView(this, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/** The seven subjects of "li_ke"; of "wen_ke" for any other profession. */
	public static String[] subjects(String profession) {
		return profession.equals("li_ke") ? LI_KE : WEN_KE;
	}
}
