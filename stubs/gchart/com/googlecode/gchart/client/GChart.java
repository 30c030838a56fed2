/*
 * Stand-in for the GChart chart library, which no package registry serves. It holds only the
 * members that main.client.views.mt.travel.Charts calls. update() draws the points of every curve
 * as plain vertical bars side by side, scaled from the y axis minimum to its maximum, with the
 * curve's legend label under each bar and the hover text as the bar's tooltip. Tick, gridline and
 * label settings of the axes are taken and not drawn.
 */
package com.googlecode.gchart.client;

import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;

import java.util.ArrayList;

public class GChart extends Composite {

	/** Height of the row with the legend labels under the bars. */
	private static final int LABEL_HEIGHT = 20;

	public static final class SymbolType {
		public static final SymbolType VBAR_SOUTHWEST = new SymbolType();

		private SymbolType() {
		}
	}

	public class Symbol {
		private String backgroundColor = "gray";
		private String borderColor = "black";
		private int borderWidth = 1;
		private String hovertextTemplate = "${y}";

		public void setSymbolType(SymbolType symbolType) {
			// only vertical bars are drawn
		}

		public void setBackgroundColor(String backgroundColor) {
			this.backgroundColor = backgroundColor;
		}

		public void setBorderColor(String borderColor) {
			this.borderColor = borderColor;
		}

		public void setBorderWidth(int borderWidth) {
			this.borderWidth = borderWidth;
		}

		public void setHovertextTemplate(String hovertextTemplate) {
			this.hovertextTemplate = hovertextTemplate;
		}

		public void setModelWidth(double modelWidth) {
			// every bar gets the same share of the chart's width
		}
	}

	public class Curve {
		private final Symbol symbol = new Symbol();
		private String legendLabel = "";
		private final ArrayList<Double> yValues = new ArrayList<Double>();

		public Symbol getSymbol() {
			return symbol;
		}

		public void setLegendLabel(String legendLabel) {
			this.legendLabel = legendLabel;
		}

		public void addPoint(double x, double y) {
			yValues.add(y);
		}
	}

	public class Axis {
		private double axisMin = 0;
		private double axisMax = Double.NaN;

		public void setAxisMin(double axisMin) {
			this.axisMin = axisMin;
		}

		public void setAxisMax(double axisMax) {
			this.axisMax = axisMax;
		}

		public void addTick(double position, String label) {
		}

		public void setTickLabelFontSize(int size) {
		}

		public void setTickLabelThickness(int thickness) {
		}

		public void setTickLength(int length) {
		}

		public void setTickThickness(int thickness) {
		}

		public void setTickCount(int count) {
		}

		public void setHasGridlines(boolean hasGridlines) {
		}

		public void setTickLabelFormat(String format) {
		}
	}

	private final AbsolutePanel panel = new AbsolutePanel();
	private final ArrayList<Curve> curves = new ArrayList<Curve>();
	private final Axis xAxis = new Axis();
	private final Axis yAxis = new Axis();
	private int width = 300;
	private int height = 200;

	public GChart() {
		initWidget(panel);
	}

	public static String formatAsHovertext(String text) {
		return text;
	}

	public void setChartSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void addCurve() {
		curves.add(new Curve());
	}

	/** Returns the curve added last. */
	public Curve getCurve() {
		return curves.get(curves.size() - 1);
	}

	public Axis getXAxis() {
		return xAxis;
	}

	public Axis getYAxis() {
		return yAxis;
	}

	/** Draws all curves anew. */
	public void update() {
		panel.clear();
		panel.setPixelSize(width, height);

		int bars = 0;
		double max = yAxis.axisMax;
		for (Curve curve : curves) {
			bars += curve.yValues.size();
			for (double y : curve.yValues) {
				if (Double.isNaN(yAxis.axisMax) && !(y <= max)) {
					max = y;
				}
			}
		}
		if (bars == 0) {
			return;
		}
		int slot = width / bars;
		int plotHeight = height - LABEL_HEIGHT;
		double range = max - yAxis.axisMin;

		int left = 0;
		for (Curve curve : curves) {
			for (double y : curve.yValues) {
				double share = range > 0 ? (y - yAxis.axisMin) / range : 0;
				int barHeight = (int) Math.round(Math.max(0, Math.min(1, share)) * plotHeight);

				SimplePanel bar = new SimplePanel();
				bar.setPixelSize(slot * 3 / 5, barHeight);
				bar.getElement().getStyle().setBackgroundColor(curve.symbol.backgroundColor);
				bar.getElement().getStyle().setBorderColor(curve.symbol.borderColor);
				bar.getElement().getStyle().setBorderWidth(curve.symbol.borderWidth, Unit.PX);
				bar.getElement().getStyle().setProperty("borderStyle", "solid");
				bar.setTitle(curve.symbol.hovertextTemplate.replace("${y}", String.valueOf(y)));
				panel.add(bar, left + slot / 5, plotHeight - barHeight);

				Label label = new Label(curve.legendLabel);
				label.setWidth(slot + "px");
				label.getElement().getStyle().setProperty("textAlign", "center");
				panel.add(label, left, plotHeight + 2);
				left += slot;
			}
		}
	}
}
