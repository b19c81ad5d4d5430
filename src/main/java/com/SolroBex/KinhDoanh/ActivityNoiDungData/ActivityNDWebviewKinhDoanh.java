package com.SolroBex.KinhDoanh.ActivityNoiDungData;

/**
 * Shows one chapter of Bí Quyết Kinh Doanh: the extra "noidung" ("1".."67") names its page in
 * the assets folder BiQuyetKinhDoanh.
 */
public class ActivityNDWebviewKinhDoanh extends ActivityNDWebViewBanHang {

    @Override
    protected String thumuc() {
        return "BiQuyetKinhDoanh";
    }
}
