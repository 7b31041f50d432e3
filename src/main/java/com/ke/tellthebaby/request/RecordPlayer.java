package com.ke.tellthebaby.request;

import android.content.Context;

import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.util.NetworkHelper;


/**
 * Picks records from the play list by their order and hands them to the player.
 */
public class RecordPlayer {
    /**
     * The last record chosen by playByOrder, shared by every caller; when no record matches, they
     * keep their previous values.
     */
    static int recId = 0;
    static String recName = null;
    static String recCover = null;
    static String recUrl = null;
    static String recOrder = null;
    static String recOwner = null;

    /**
     * Uses the first entry whose "recOrder" parses to order and ignores later matches. No match
     * changes nothing. A non-numeric recOrder throws NumberFormatException.
     */
    public static void playByOrder(int order) {
        for(int i = 0; i < NetworkHelper.recordMaps.size(); i++) {
            if(order == Integer.parseInt(NetworkHelper.recordMaps.get(i).get("recOrder").toString())) {
                recId = Integer.valueOf(NetworkHelper.recordMaps.get(i).get("recId").toString());
                recName = String.valueOf(NetworkHelper.recordMaps.get(i).get("recName"));
                recCover = String.valueOf(NetworkHelper.recordMaps.get(i).get("recCover"));
                recUrl = String.valueOf(NetworkHelper.recordMaps.get(i).get("recUrl"));
                recOrder = String.valueOf(NetworkHelper.recordMaps.get(i).get("recOrder"));
                recOwner = String.valueOf(NetworkHelper.recordMaps.get(i).get("recOwner"));

                PlayerWindowService.setPlaylistRecord(recName, recUrl, recOrder, recCover, recId, recOwner);
                // When networkAvailable is set, only the player's data source is updated;
                // otherwise only the play name is updated.
                if(NetworkHelper.networkAvailable) {
                    PlayerService.dataSource = recUrl;
                } else if(!NetworkHelper.networkAvailable) {
                    PlayerService.playName = recName;
                }
                break;
            }
        }
    }

    /**
     * Plays the order held in playingOrder, otherwise the first loaded record. prepareMedia runs
     * afterwards in every case.
     */
    public static void playCurrent(Context context) {
        if (NetworkHelper.playingOrder != null) {
            playByOrder(Integer.parseInt(NetworkHelper.playingOrder));
        } else if (NetworkHelper.playingOrder == null) {
            if(NetworkHelper.recordMaps != null) {
                playByOrder(Integer.parseInt(NetworkHelper.recordMaps.get(0).get("recOrder").toString()));
            } else {
                loadRecords(context);
                playByOrder(Integer.parseInt(NetworkHelper.recordMaps.get(0).get("recOrder").toString()));
            }
        }
        PlayerService.prepareMedia();
    }

    /**
     * Appends each recdb row to recordMaps as strings read from columns 1 to 7, skipping column 0.
     * Entries already in the list are kept, so loading twice duplicates them.
     */
    public static void loadRecords(Context context) {
        NetworkHelper.recordMaps.addAll(NetworkHelper.loadRecordMaps(context));
    }

    /**
     * Moves one past playingOrder and wraps to order 0 when that reaches the list size. For
     * example, playingOrder "4" with five records plays order 0.
     */
    public static void playNext(Context context) {
        if (NetworkHelper.playingOrder != null) {
            int currentOrder = Integer.parseInt(NetworkHelper.playingOrder) + 1;
            if (currentOrder < NetworkHelper.recordMaps.size()) {
                playByOrder(currentOrder);
            } else {
                playByOrder(0);
            }
        } else if (NetworkHelper.playingOrder == null) {
            if(NetworkHelper.recordMaps != null) {
                playByOrder(Integer.parseInt(NetworkHelper.recordMaps.get(0).get("recOrder").toString()));
            } else {
                loadRecords(context);
                playByOrder(Integer.parseInt(NetworkHelper.recordMaps.get(0).get("recOrder").toString()));
            }
        }
        PlayerService.prepareMedia();
    }
}
