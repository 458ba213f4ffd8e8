/*
 * Serializable record of one saved text with its voice settings in public mutable fields. The
 * four-argument constructor sets only id, name, date and text; the other fields stay 0, and
 * favoriter stays false.
 */
package cydavo.robovoice.com.models;

import java.io.Serializable;
import java.util.Date;

public class HistoryItem implements Serializable {

    public String id;
    public String name;
    public Date createAt;
    public String text;
    public int languages;
    public int valueRateChange;
    public int valueBarSemiTones;
    public int valueTempoChange;
    public int effect;
    public boolean favoriter = false;

    public HistoryItem(String id, String name, Date createAt,String text){
        this.id=id;
        this.name=name;
        this.createAt=createAt;
        this.text=text;
    }

    public HistoryItem() {

    }

}
