/*
 * Holds one score record: a Title, a long GetTime, and gold, silver and copper counts, each with a
 * getter and setter. Every field is public, so code can read or write them directly without the
 * accessors.
 */
package com.app.shiheng.data.model.me;

public class ScoreEntity {
    public String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public long getGetTime() {
        return GetTime;
    }

    public void setGetTime(long getTime) {
        GetTime = getTime;
    }

    public int getGoldCount() {
        return GoldCount;
    }

    public void setGoldCount(int goldCount) {
        GoldCount = goldCount;
    }

    public int getSilverCount() {
        return SilverCount;
    }

    public void setSilverCount(int silverCount) {
        SilverCount = silverCount;
    }

    public int getCopperCount() {
        return CopperCount;
    }

    public void setCopperCount(int copperCount) {
        CopperCount = copperCount;
    }

    /**
     * Stays 0 until set; this class fixes no unit for it.
     */
    public long GetTime;
    /**
     * The counts start at 0 and Title starts as null.
     */
    public int GoldCount = 0;
    public int SilverCount = 0;
    public int CopperCount = 0;

}
