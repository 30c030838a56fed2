/*
 * Starts one timer per auction so that AuctionMarket.finishAuction runs when the auction's end
 * time arrives. addNewAuction records every scheduled id in a static list shared by all instances
 * and refuses ids already there. backupSchedulers feeds a list of open auctions through the same
 * path.
 */
package main.server.market;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import main.server.db.AuctionItem;

/**
 * @description: <b> Auction Scheduler stuff </b>
 * If an auction is added a finish timer will be started
 */
public class AuctionScheduler {

    /**
     * Static, so the duplicate check spans every AuctionScheduler instance; this class only adds
     * entries and never removes them.
     */
    public static ArrayList<AuctionScheduleItem> scheduledItems = new ArrayList<>();
    public AuctionMarket market = new AuctionMarket();
    public AuctionScheduler()   {
        //do nothing here
    }

    public void addNewAuction(Date auctionEndDate, final long id)   {

        /* Check if auction is already scheduled .. probably not needed but just a security mechanism to avoid
           that an auction gets scheduled twice or more
         */
        boolean alreadyScheduled = false;
        Iterator<AuctionScheduleItem> iterator = scheduledItems.iterator();
        while (iterator.hasNext()) {
            AuctionScheduleItem eachitem = iterator.next();
            if (eachitem.getAuctionItemID() == id)  {
                //Item already in schedule list
                alreadyScheduled = true;
            }
        }

        if (!alreadyScheduled)  {
            //schedule auction if not already in list
            final Timer timer = new Timer();
            timer.schedule( new TimerTask() {
                @Override
                public void run() {
                    market.finishAuction(id);     //finish the auction after auctionEndDate has been reached
                    timer.cancel();               //ends the timer's thread
                }
            }, auctionEndDate );

            AuctionScheduleItem scheduleItem = new AuctionScheduleItem(auctionEndDate,true, id);
            // The id is added only after scheduling, so a later call with the same id is ignored
            // even after the timer has fired.
            scheduledItems.add(scheduleItem);

            System.out.println("New Auction added to scheduler");
        }
    }

    /**
     * Add schedulers with db backup
     * @param openauctions  list of all auctions that are still open.
     */
    public void backupSchedulers(ArrayList<AuctionItem> openauctions)   {

        //set scheduler for each still running auction
        for (AuctionItem auctionItem: openauctions)    {
            addNewAuction(auctionItem.getEndTime(), auctionItem.getId());
        }

    }

}
