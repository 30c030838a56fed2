/*
 * Runs CallMarketNew at a fixed rate from a Timer task. The market field is set only by the
 * constructor, so an instance must be created before the first run. The static flag lets schedule
 * start the timer only once.
 */
package main.server.market;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The Class MarketScheduler.
 */
public class MarketScheduler{


	private static CallMarketNew market;

	public static boolean marketIsSet = false;

	/**
	 * Instantiates a new market scheduler.
	 */
	public MarketScheduler() {

		market = new CallMarketNew();
	}
	
	/**
	 * Starts the periodic market run, first at the next occurrence of firstTime
	 * that is not in the past.
	 * 
	 * @param firstTime
	 *            the first run time
	 * @param periodMinutes
	 *            the minutes between two runs
	 */
	public static void schedule(Date firstTime, int periodMinutes) {
		
		if(!marketIsSet) {
			marketIsSet = true;
		
			Date now = new Date();

			// Moves firstTime forward in whole periods, changing the caller's Date in place, until
			// it is not before now; a start 25 minutes ago with a 10-minute period lands 5 minutes
			// ahead.
			while(firstTime.before(now)) {
				firstTime.setTime(firstTime.getTime()  + periodMinutes * 1000L * 60);
			}

			DateFormat format = new SimpleDateFormat("hh:mm - dd.MM.yyyy");
			System.out.println("First time = " + format.format(firstTime));
			// Milliseconds computed in long arithmetic; periodMinutes must be positive for
			// scheduleAtFixedRate.
			long period = periodMinutes * 1000L * 60;
			Timer timer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					market.run();
				}
			},
			firstTime,
			// scheduled again every periodMinutes
			period);
		} else {
			System.out.println("Timer is already set");
		}
	}
}
