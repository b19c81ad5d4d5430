package com.SolroBex.KinhDoanh.DataQCSer;

/**
 * One row of a list screen: its title (tieude) and what opens with it (noidung), which is the
 * text, a chapter number, a topic key or HTML, as the screen needs.
 */
public class DTUngDungApp {
    private int id;
    private String tieude;
    private String noidung;
    private String hinhanh;

    public DTUngDungApp(int id, String tieude, String noidung, String hinhanh) {
        this.id = id;
        this.tieude = tieude;
        this.noidung = noidung;
        this.hinhanh = hinhanh;
    }

    public String getTieude() {
        return tieude;
    }

    public String getNoidung() {
        return noidung;
    }
}
