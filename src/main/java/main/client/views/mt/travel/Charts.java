/*
 * Draws a fixed-size bar chart of kilograms of CO2 with one of three layouts: a car/train pair, an
 * economy/business pair, or a single flight bar. Each constructor stores its numbers in values or
 * valuesPlain, then calls the matching set method. That method adds one vertical-bar curve per
 * label, colours it from barColors, places a group tick on the x axis and scales the y axis from
 * zero to a fixed limit. Callers call update() afterwards so the chart renders.
 */
package main.client.views.mt.travel;

import com.googlecode.gchart.client.GChart;

public class Charts extends GChart {

	/**
	 * Each entry gets one x-axis tick in the set methods, so this single entry gives the chart one
	 * group label.
	 */
	final String[] groupLabels = new String[] { "<html>CO2-Verbrauch in kg <br>"};
	final String[] barLabels = new String[] { "Auto", "Zug"};

	
	final String [] barLabelsAirplane = new String[] {"Economy", "Business"};
	
	/**
	 * Indexed by curve number, so it needs at least as many entries as the longest label array
	 * used with it (two).
	 */
	final String[] barColors = new String[] { "green", "silver" };

	/**
	 * Holds the two bar heights for setCharts and setChartsFlights; entry i becomes the bar
	 * labelled by entry i of the label array.
	 */
	final double[] values = new double[2];


	final double [] valuesPlain = new double [1];
	
	final String [] barLabelAirplane = new String[] {"Flugzeug"};
	
	final int WIDTH = 300, HEIGHT = 200;
	private String travelMode;
	
	private double co2ValueCar;
	private double co2ValueTrain;
	
	private double co2ValueFlight;
	
	
	/**
	 * Upper y-axis bound for car/train charts; 11 ticks from 0 put gridlines every 15 kg (150 /
	 * 10).
	 */
	double LIMIT = 150;
	/**
	 * Upper bound for both flight layouts; 11 ticks from 0 give a step of 2000 kg.
	 */
	double LIMIT_AIRPLANE = 20000;


	public Charts(double co2ValueCar, double co2ValueTrain) {
	
		values[0] = co2ValueCar;
		values[1] = co2ValueTrain;
		
		this.co2ValueCar = co2ValueCar;
		this.co2ValueTrain = co2ValueTrain;
		
		// Must run after values is filled, because the curve loop reads values when it adds each
		// point.
		setCharts();
	}
	
	/**
	 * Only the two numbers are used; they go into the same values array as the car/train chart but
	 * are drawn under the economy and business labels.
	 */
	public Charts(String x ,double co2ValueEconomy, double co2ValueBusiness) {
		values[0] = co2ValueEconomy;
		values[1] = co2ValueBusiness;

		setChartsFlights();
	}
	
	public Charts (double co2ValueFlight) {
		
		valuesPlain[0] = co2ValueFlight;
		this.co2ValueFlight = co2ValueFlight;
		
		setChartsFlight();
	}
	

	
	public void setCharts() {
		
		setChartSize(WIDTH, HEIGHT);
	
		
			// Each pass adds a curve and then configures it through getCurve(), which returns the
			// most recently added curve, so addCurve must come first.
			for (int iCurve = 0; iCurve < barLabels.length; iCurve++) {
				addCurve();
				getCurve().getSymbol().setSymbolType(
						SymbolType.VBAR_SOUTHWEST);
				getCurve().getSymbol().setBackgroundColor(barColors[iCurve]);
				getCurve().setLegendLabel(barLabels[iCurve]);
				
				// GChart replaces ${y} with the point's y value, e.g. "Auto Kilogramm=12" for a
				// car bar of 12.
				getCurve().getSymbol().setHovertextTemplate(
						GChart.formatAsHovertext(barLabels[iCurve]
								+ " Kilogramm=${y}"));
				// A width of 1.0 in x-axis units makes bars at consecutive integer x positions
				// touch.
				getCurve().getSymbol().setModelWidth(1.0);
				getCurve().getSymbol().setBorderColor("black");
				
				getCurve().getSymbol().setBorderWidth(1);
				
				
				// x = iCurve + 1 + (bars + 1); with two bars this puts Auto at x=4 and Zug at x=5.
				getCurve().addPoint(iCurve + 1 + 1 * (barLabels.length + 1),
						values[iCurve]);
			}
		
		
		for (int i = 0; i < groupLabels.length; i++) {
			// Tick x = bars / 2.0 + i * (bars + 1); for the single group (i = 0) with two bars
			// that is x = 1.0.
			getXAxis().addTick(barLabels.length / 2.0 + i * (barLabels.length + 1),
					groupLabels[i]);
		}
		
		getXAxis().setTickLabelFontSize(20);
		getXAxis().setTickLabelThickness(40);
		getXAxis().setTickLength(6);
		getXAxis().setTickThickness(0);

		getXAxis().setAxisMin(0);

		getYAxis().setAxisMin(0);
		getYAxis().setAxisMax(LIMIT);
		getYAxis().setTickCount(11);
		getYAxis().setHasGridlines(true);
		
		getYAxis().setTickLabelFormat("kg #,###");

	}
	
	public void setChartsFlights() {
		
		setChartSize(WIDTH, HEIGHT);
	
		
			for (int iCurve = 0; iCurve < barLabelsAirplane.length; iCurve++) {
				addCurve();
				getCurve().getSymbol().setSymbolType(
						SymbolType.VBAR_SOUTHWEST);
				getCurve().getSymbol().setBackgroundColor(barColors[iCurve]);
				getCurve().setLegendLabel(barLabelsAirplane[iCurve]);
				
				getCurve().getSymbol().setHovertextTemplate(
						GChart.formatAsHovertext(barLabelsAirplane[iCurve]
								+ " Kilogramm=${y}"));
				getCurve().getSymbol().setModelWidth(1.0);
				getCurve().getSymbol().setBorderColor("black");
				
				getCurve().getSymbol().setBorderWidth(1);
				
				
				getCurve().addPoint(iCurve + 1 + 1 * (barLabelsAirplane.length + 1),
						values[iCurve]);
			}
		
		
		for (int i = 0; i < groupLabels.length; i++) {
			getXAxis().addTick(barLabelsAirplane.length / 2.0 + i * (barLabelsAirplane.length + 1),
					groupLabels[i]);
		}
		
		getXAxis().setTickLabelFontSize(20);
		getXAxis().setTickLabelThickness(40);
		getXAxis().setTickLength(6);
		getXAxis().setTickThickness(0);

		getXAxis().setAxisMin(0);

		getYAxis().setAxisMin(0);
		getYAxis().setAxisMax(LIMIT_AIRPLANE);
		getYAxis().setTickCount(11);
		getYAxis().setHasGridlines(true);
		
		getYAxis().setTickLabelFormat("kg #,###");

	}

	public void setChartsFlight () {
		
		setChartSize(WIDTH, HEIGHT);
	
		
			for (int iCurve = 0; iCurve < barLabelAirplane.length; iCurve++) {
				addCurve();
				getCurve().getSymbol().setSymbolType(
						SymbolType.VBAR_SOUTHWEST);
				getCurve().getSymbol().setBackgroundColor(barColors[iCurve]);
				getCurve().setLegendLabel(barLabelAirplane[iCurve]);
				
				getCurve().getSymbol().setHovertextTemplate(
						GChart.formatAsHovertext(barLabelAirplane[iCurve]
								+ " Kilogramm=${y}"));
				getCurve().getSymbol().setModelWidth(1.0);
				getCurve().getSymbol().setBorderColor("black");
				
				getCurve().getSymbol().setBorderWidth(1);
				
				
				// With one bar the x position is 0 + 1 + 2 = 3.
				getCurve().addPoint(iCurve + 1 + 1 * (barLabelAirplane.length + 1),
						valuesPlain[iCurve]);
			}
		
		
		for (int i = 0; i < groupLabels.length; i++) {
			getXAxis().addTick(barLabels.length / 2.0 + i * (barLabelAirplane.length + 1),
					groupLabels[i]);
		}
		
		getXAxis().setTickLabelFontSize(20);
		getXAxis().setTickLabelThickness(40);
		getXAxis().setTickLength(6);
		getXAxis().setTickThickness(0);

		getXAxis().setAxisMin(0);

		getYAxis().setAxisMin(0);
		getYAxis().setAxisMax(LIMIT_AIRPLANE);
		getYAxis().setTickCount(11);
		getYAxis().setHasGridlines(true);
		
		getYAxis().setTickLabelFormat("kg #,###");
		
	}
}
