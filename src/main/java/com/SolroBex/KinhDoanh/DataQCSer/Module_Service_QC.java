package com.SolroBex.KinhDoanh.DataQCSer;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The ad server's client. Its list holds the app id (entry 0), the banner unit (1) and the
 * interstitial unit (2).
 */
public class Module_Service_QC {
    /**
     * The ad server's address: this machine, where the stand-in in stubs/adserver answers.
     */
    public static final String DUONG_DAN_QC = "http://localhost:18089/";

    private static DataQC service;

    public interface DataQC {
        @GET("quangcao")
        Call<List<DTQuangCao_App>> GetDataQC();
    }

    public static synchronized DataQC getservice() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(DUONG_DAN_QC)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(DataQC.class);
        }
        return service;
    }
}
