/*
 * ActiveAndroid model for one part of a message. Each row carries its own history_id, the
 * parent_id it shares with the other parts, its text, and its posting state. Database_details
 * builds, groups and updates these rows by column name, so the names in the Column annotations
 * must match the strings used in its queries.
 */
package database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * New tweet generated will be saved in this model along with it's parent
 * id.
 */

@Table(name = "History")
public class History extends Model {
    /**
     * Unique with REPLACE means that inserting a row whose history_id already exists replaces the
     * old row instead of failing.
     */
    @Column(name = "history_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public long history_id;
    @Column(name = "parent_id")
    public long parent_id;
    @Column(name = "title")
    public String title;
    @Column(name = "des")
    public String des;
    /**
     * The field is called datetime, but the column it maps to is named date.
     */
    @Column(name = "date")
    public String datetime;
    @Column(name = "twitter_status_id")
    public String twitter_status_id;
    @Column(name = "page_no")
    public String page_no;
    /**
     * 0 marks a draft and 1 a posted part; Database_details filters on these two values.
     */
    @Column(name = "status")
    public int status;

    public History() {
        super();
    }

    /**
     * twitter_status_id is passed in by the caller, while status always starts at 0 whatever the
     * other arguments are.
     */
    public History(long history_id, long parent_id, String title, String des, String datetime, String twitter_status_id, String page_no) {
        super();
        this.history_id = history_id;
        this.parent_id = parent_id;
        this.title = title;
        this.des = des;
        this.datetime = datetime;
        this.twitter_status_id = twitter_status_id;
        this.page_no = page_no;
        this.status = 0;
    }

    public long getHistory_id() {
        return history_id;
    }

    public void setHistory_id(long history_id) {
        this.history_id = history_id;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getTwitter_status_id() {
        return twitter_status_id;
    }

    public void setTwitter_status_id(String twitter_status_id) {
        this.twitter_status_id = twitter_status_id;
    }

    public String getPage_no() {
        return page_no;
    }

    public void setPage_no(String page_no) {
        this.page_no = page_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
