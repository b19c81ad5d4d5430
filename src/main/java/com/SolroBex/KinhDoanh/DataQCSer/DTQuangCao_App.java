package com.SolroBex.KinhDoanh.DataQCSer;

/**
 * One entry of the ad server's list, as Gson reads it from {"idquangcao": "..."}.
 */
public class DTQuangCao_App {
    private String idquangcao;

    public String getIdquangcao() {
        return idquangcao;
    }
}
