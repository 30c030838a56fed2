/*
 * Holds one entry of AuctionScheduler's schedule list: the auction id, the time its finishing
 * timer fires, and a flag that AuctionScheduler always sets to true.
 */
package main.server.market;

import java.util.Date;

/**
 * @description: <b> A class just to access information about specific scheduled auction items </b>
 */
public class AuctionScheduleItem   {

    private Date endDate;
    private boolean scheduled;
    /**
     * AuctionScheduler compares this id to keep one timer per auction.
     */
    private long auctionItemID;

    public AuctionScheduleItem(Date endDate, boolean scheduled, long auctionItemID) {
        this.endDate = endDate;
        this.scheduled = scheduled;
        this.auctionItemID = auctionItemID;
    }


    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public boolean isScheduled() {
        return scheduled;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    public long getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(long auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

}
