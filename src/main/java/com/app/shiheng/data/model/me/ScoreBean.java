/*
 * Holds a list of ScoreEntity records alongside totals: a long ScoreSum, a long ScoreCurrMonth,
 * and int sums of gold, silver and copper counts. The totals start at 0 and nothing here computes
 * them from ScoreList, so they match the list only if the caller sets them to match.
 */
package com.app.shiheng.data.model.me;

import java.util.List;

public  class ScoreBean {
    /**
     * Null until setScoreList runs; the getter returns the same list reference that was passed in,
     * so changes to that list show through here.
     */
    List<ScoreEntity> ScoreList ;

    public long getScoreCurrMonth() {
        return ScoreCurrMonth;
    }

    public void setScoreCurrMonth(long scoreCurrMonth) {
        ScoreCurrMonth = scoreCurrMonth;
    }

    long ScoreSum=0;
    long ScoreCurrMonth=0;

    public int getCopperCountSum() {
        return CopperCountSum;
    }

    public void setCopperCountSum(int copperCountSum) {
        CopperCountSum = copperCountSum;
    }

    public int getSilverCountSum() {
        return SilverCountSum;
    }

    public void setSilverCountSum(int silverCountSum) {
        SilverCountSum = silverCountSum;
    }

    public int getGoldCountSum() {
        return GoldCountSum;
    }

    public void setGoldCountSum(int goldCountSum) {
        GoldCountSum = goldCountSum;
    }

    /**
     * These sums are ints while ScoreSum and ScoreCurrMonth are longs, so only the last two can
     * hold values above 2147483647.
     */
    int GoldCountSum=0;
    int SilverCountSum=0;

    public List<ScoreEntity> getScoreList() {
        return ScoreList;
    }

    public void setScoreList(List<ScoreEntity> scoreList) {
        ScoreList = scoreList;
    }

    int CopperCountSum=0;

    public long getScoreSum() {
        return ScoreSum;
    }

    public void setScoreSum(long scoreSum) {
        ScoreSum = scoreSum;
    }
}
