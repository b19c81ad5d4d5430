package com.SolroBex.KinhDoanh.DataQCSer;

/**
 * One row of a screen's Datalove table: its Id and love, 1 for a loved row and 0 otherwise.
 */
public class DTLikeApp {
    private int id;
    private int love;

    public DTLikeApp(int id, int love) {
        this.id = id;
        this.love = love;
    }

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }
}
