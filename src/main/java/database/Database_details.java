/*
 * Static query helpers over the ActiveAndroid History table, where rows sharing a parent_id form
 * one multi-part message and status 0 or 1 separates drafts from posted ones. init must run before
 * any query so ActiveAndroid knows the History model. The list queries collapse each parent_id
 * group to one row, ordered by descending history_id. The per-parent helpers read, join, flag or
 * delete every row of one group, and updatetwitter_status records a remote id on a single row.
 */
package database;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//this class is a general format to access all the data stored in database.

public class Database_details {
    //variables
    Context mContext;

    //constructor
    public Database_details(Context context) {
        mContext = context;
    }

    //static methods
    public static void init(Context context) {

        // Registering History here is what maps the model to its table; the history screen calls
        // init before every reload, so this can run more than once.
        Configuration.Builder configurationBuilder = new Configuration.Builder(context);
        configurationBuilder.addModelClass(History.class);
        ActiveAndroid.initialize(configurationBuilder.create());
    }


    public static List<History> getAllHistory() {
        // groupBy parent_id returns one row per message, so a message stored as four rows appears
        // once; this query does not say which of the four it returns.
        return new Select()
                .from(History.class)
                .groupBy("parent_id")
                .orderBy("history_id desc")
                .execute();
    }

    public static List<History> getTweetedAllHistory() {
        return new Select()
                .from(History.class)
                .where("status = ?", "1")
                .groupBy("parent_id")
                .orderBy("history_id desc")
                .execute();
    }

    public static List<History> getUnTweetAllHistory() {
        return new Select()
                .from(History.class)
                .where("status = ?", "0")
                .groupBy("parent_id")
                .orderBy("history_id desc")
                .execute();
    }

    /**
     * Returns every row of one message; get_message, updateStatus and deleteRecord all work on
     * this full group.
     */
    public static List<History> getChildTweetsHistory(int parent_id) {
        return new Select()
                .from(History.class)
                .where("parent_id = " + parent_id)
                .execute();
    }

    public static int stromed_count(long parent_id) {
        return new Select()
                .from(History.class)
                .where("parent_id = ?", parent_id)
                .count();
    }

    /**
     * Returns true when no row of the group has status 1; for example, three rows all at status 0
     * give a count of 0 and therefore true.
     */
    public static Boolean not_stromed(long parent_id) {
        Integer count = new Select()
                .from(History.class)
                .where("parent_id = ? and status = ?", parent_id, "1")
                .count();
        if (count == 0) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Counts the rows whose title equals name exactly; 0 means no stored row uses that title.
     */
    public static Integer isHistory_check(String name) {
        return new Select()
                .from(History.class)
                .where("title = ?", name)
                .count();
    }

    /**
     * Returns true only when every row of the group still has twitter_status_id "0", the value
     * addHistory stores for new rows.
     */
    public static Boolean isNothingSent_check(int parent_id) {
        Integer count = new Select()
                .from(History.class)
                .where("parent_id = ? and twitter_status_id != ?", parent_id, "0")
                .count();
        if (count == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Joins the des of all rows with single spaces and takes the title from the first row; rows
     * "a" and "b" give des "a b". An empty group yields empty strings for both keys.
     */
    public static HashMap get_message(int parent_id) {
        HashMap res = new HashMap();
        ArrayList<History> details = new ArrayList<>();
        details.addAll(getChildTweetsHistory(parent_id));
        String text = "";
        String title = "";
        for (int i = 0; i < details.size(); i++) {
            if (i == 0) {
                text = details.get(i).getDes();
                title = details.get(i).getTitle();
            } else {
                text = text + " " + details.get(i).getDes();
            }
        }
        res.put("des", text);
        res.put("title", title);
        return res;
    }

    /**
     * Sets status 1 on each row and saves it at once, so the group moves from the untweeted query
     * to the tweeted one; returns the same updated objects.
     */
    public static List<History> updateStatus(int parent_id) {
        ArrayList<History> details = new ArrayList<>();
        details.addAll(getChildTweetsHistory(parent_id));
        for (int i = 0; i < details.size(); i++) {
            details.get(i).setStatus(1);

            details.get(i).save();
        }
        return details;
    }

    /**
     * Deletes the rows of the group one at a time; the returned list still holds the in-memory
     * objects after they are deleted.
     */
    public static List<History> deleteRecord(int parent_id) {
        ArrayList<History> details = new ArrayList<>();
        details.addAll(getChildTweetsHistory(parent_id));
        for (int i = 0; i < details.size(); i++) {

            details.get(i).delete();
        }
        return details;
    }

    /**
     * Looks up one row by history_id, stores the given status id on it, and saves it.
     */
    public static History updatetwitter_status(Long unique_id, String status_id) {
        History detail = new Select()
                .from(History.class)
                .where("history_id = ?", unique_id)
                .executeSingle();
        detail.setTwitter_status_id(status_id);
        detail.save();
        return detail;
    }

    /**
     * New rows always start with twitter_status_id "0" and status 0, and position is stored as
     * text in page_no; because history_id is unique with REPLACE, reusing an existing history_id
     * overwrites that row.
     */
    public static void addHistory(int history_id, String title, String des, String datetime, int parent_id, int position) {
        History history = new History(history_id, parent_id, title, des, datetime, "0", position + "");
        history.save();
    }
}
