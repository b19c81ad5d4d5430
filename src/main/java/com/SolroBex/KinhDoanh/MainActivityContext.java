/*
 * Runs the app's main menu screen. It has a rotating image header, an optional banner ad, seven
 * cards that each open a content screen after an interstitial, and cards to rate the app, open a
 * developer link or share. The banner takes its ids from the static list that ScreenWellcome
 * fills, so it appears only if that list was filled before this screen was created. The header's
 * ViewFlipper flips every 5 s, and a self-restarting CountDownTimer changes its enter and exit
 * animations every 10 s; the timer is kept in a field so onDestroy can cancel it. Back is
 * intercepted by a dialog that offers the store page or exit.
 */
package com.SolroBex.KinhDoanh;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.SolroBex.KinhDoanh.ActiMain.Acti34KeSachLamGiau;
import com.SolroBex.KinhDoanh.ActiMain.ActiBiQuyetBanHang;
import com.SolroBex.KinhDoanh.ActiMain.ActiBiQuyetKinhDoanh;
import com.SolroBex.KinhDoanh.ActiMain.ActiBinhPhapTrongKinhDoanh;
import com.SolroBex.KinhDoanh.ActiMain.ActiKinhDoanhBangTamLy;
import com.SolroBex.KinhDoanh.ActiMain.ActiKyNangBanHangOnline;
import com.SolroBex.KinhDoanh.ActiMain.ActiTroLuaTrongKinhDoanh;
import com.SolroBex.KinhDoanh.DataQCSer.InterstitialQC;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class MainActivityContext extends AppCompatActivity {


    /**
     * Drawable ids for the header slides. onCreate builds one ImageView per entry, so adding an id
     * here adds a slide and widens the random start range.
     */
    int manghinhslide[] = new int[]{
            R.drawable.h1,
            R.drawable.h2,
            R.drawable.h3,
            R.drawable.h4,
            R.drawable.h5

    };

    /**
     * Reshuffles the header slideshow's animations; it runs until the screen is destroyed.
     */
    CountDownTimer timer;

    /**
     * Replaces the default back behaviour: back never closes the screen by itself, it only shows
     * this dialog. The dialog is cancelable, so dismissing it leaves the user on the menu; only
     * the negative button calls finish().
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivityContext.this);
        builder.setCancelable(true);
        builder.setTitle("THÔNG BÁO !");
        builder.setMessage("Rất mong bạn dành chút thời gian đánh giá động viên ứng dụng, để chúng mình hoàn thiện hơn nữa. Trân trọng cảm ơn bạn !!");
        builder.setPositiveButton("ĐÁNH GIÁ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The market: URI needs an installed app that can handle it. When none can,
                // startActivity throws ActivityNotFoundException and the same details page is
                // opened as a web URL instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

                }
            }
        });
        builder.setNegativeButton("THOÁT ỨNG DỤNG", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_main);

        // One card per content screen. Each id must exist in activity_main_main, or
        // setOnClickListener below throws on a null view.
        CardView btnhinh1 = findViewById(R.id.h1);
        CardView btnhinh2 = findViewById(R.id.h2);
        CardView btnhinh3 = findViewById(R.id.h3);
        CardView btnhinh4 = findViewById(R.id.h4);
        CardView btnhinh5 = findViewById(R.id.h5);
        CardView btnhinh6 = findViewById(R.id.h6);
        CardView btnhinh7 = findViewById(R.id.h7);


        /////////////////// PHẦN CỦA QUẢNG CÁO //////////////////////////////


        if (ScreenWellcome.mangquangcao.size() != 0) {
            // This block runs only when ScreenWellcome's fetch stored a non-empty list before this
            // screen was created. Element 0 supplies the app id for MobileAds.initialize and
            // element 1 the banner's ad unit id, so the order of the fetched list matters.
            final LinearLayout adBannerLayout = findViewById(R.id.layoutquangcaomain);
            MobileAds.initialize(getApplicationContext(), ScreenWellcome.mangquangcao.get(0).getIdquangcao());
            // The AdView is built in code and added to the container rather than declared in the
            // layout.
            final AdView mAdView = new AdView(this);
            mAdView.setAdUnitId(ScreenWellcome.mangquangcao.get(1).getIdquangcao());
            mAdView.setAdSize(AdSize.BANNER);
            adBannerLayout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener(){

                // The container is made visible only after an ad has loaded, so a request that
                // never loads leaves the layout as it was.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adBannerLayout.setVisibility(View.VISIBLE);
                }
            });
        }


        /////////////////// PHẦN CỦA HÌNH Ảnh //////////////////////////////
        final ViewFlipper viewFlipper = findViewById(R.id.flipper);
        final Animation slide_right_fade_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_traslaterightfadein);
        final Animation slide_right_fade_uot = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_translaterightfadeuot);
        final Animation slide_left_fade_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_traslateleftfadein);
        final Animation slide_left_fade_uot = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_traslateleftfadeout);
        final Animation slide_fade_uot = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_fadeout);
        final Animation slide_right_ratate_fade_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_traslaterightfaderotatein);
        final Animation slide_right_rate_fade_uot = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_translaterightfaderotateuot);
        final Animation slide_left_rantate_fade_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_traslateleftfaderotatein);
        final Animation slide_left_rantate_fade_uot = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_translatelefttfaderotateuot);
        // The enter pool holds four animations and the exit pool five. An animation is picked by
        // taking element 0: the first pair below is fixed, and every timer tick shuffles both
        // pools before picking.
        final ArrayList<Animation> mangin = new ArrayList<Animation>();
        final ArrayList<Animation> mangout = new ArrayList<Animation>();
        mangout.add(slide_right_fade_uot);
        mangout.add(slide_left_fade_uot);
        mangout.add(slide_fade_uot);
        mangout.add(slide_right_rate_fade_uot);
        mangout.add(slide_left_rantate_fade_uot);
        mangin.add(slide_right_fade_in);
        mangin.add(slide_left_fade_in);
        mangin.add(slide_right_ratate_fade_in);
        mangin.add(slide_left_rantate_fade_in);
        // Each slide uses CENTER_CROP so that it fills the flipper whatever the image's
        // proportions.
        for (int hinh : manghinhslide) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(hinh);
            viewFlipper.addView(imageView);
        }
        // nextInt(length) yields 0 to 4 for the five slides, so the header starts on a random
        // image.
        viewFlipper.setDisplayedChild(new Random().nextInt(manghinhslide.length));
        // With a 5 s flip interval and a 10 s timer tick, each enter and exit pair is used for
        // about two flips before it is replaced.
        viewFlipper.setFlipInterval(5000);
        viewFlipper.setAutoStart(true);
        viewFlipper.setInAnimation(mangin.get(0));
        viewFlipper.setOutAnimation(mangout.get(0));

        // A 90 s total with 10 s ticks gives roughly nine reshuffles per round before onFinish
        // starts the next round.
        timer = new CountDownTimer(90000, 10000) {

            @Override
            public void onTick(long l) {
                // The two lists are shuffled independently, so any enter animation can be paired
                // with any exit animation.
                Collections.shuffle(mangin);
                Collections.shuffle(mangout);
                viewFlipper.setInAnimation(mangin.get(0));
                viewFlipper.setOutAnimation(mangout.get(0));
            }

            @Override
            public void onFinish() {
                // Restarting from onFinish turns the 90 s countdown into a loop of 10 s ticks,
                // which onDestroy ends.
                this.start();
            }
        }.start();


        /////////////////// HẾT PHẦN CỦA HÌNH Ảnh //////////////////////////////

        btnhinh1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target screen is started only from the close callback, so it opens only when
                // InterstitialQC calls onAdClosed. The other six cards follow the same pattern,
                // each with a different target activity.
                InterstitialQC.getShareInstance().showInterstitialAd(new InterstitialQC.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        Intent quyenlamgiau = new Intent(getApplicationContext(), Acti34KeSachLamGiau.class);
                        startActivity(quyenlamgiau);
                    }
                });

            }
        });
        btnhinh2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialQC.getShareInstance().showInterstitialAd(new InterstitialQC.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        Intent binhphapkinhdoanh = new Intent(getApplicationContext(), ActiBinhPhapTrongKinhDoanh.class);
                        startActivity(binhphapkinhdoanh);
                    }
                });
            }
        });
        btnhinh3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialQC.getShareInstance().showInterstitialAd(new InterstitialQC.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        Intent biquyetbanhang = new Intent(getApplicationContext(), ActiBiQuyetBanHang.class);
                        startActivity(biquyetbanhang);
                    }
                });
            }
        });
        btnhinh4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialQC.getShareInstance().showInterstitialAd(new InterstitialQC.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        Intent biquyetkinhdoanh = new Intent(getApplicationContext(), ActiBiQuyetKinhDoanh.class);
                        startActivity(biquyetkinhdoanh);
                    }
                });
            }
        });
        btnhinh5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialQC.getShareInstance().showInterstitialAd(new InterstitialQC.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        Intent kinhdoanhbangtamly = new Intent(getApplicationContext(), ActiKinhDoanhBangTamLy.class);
                        startActivity(kinhdoanhbangtamly);
                    }
                });
            }
        });
        btnhinh6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialQC.getShareInstance().showInterstitialAd(new InterstitialQC.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        Intent kynangbanhangonline = new Intent(getApplicationContext(), ActiKyNangBanHangOnline.class);
                        startActivity(kynangbanhangonline);
                    }
                });
            }
        });
        btnhinh7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   InterstitialQC.getShareInstance().showInterstitialAd(new InterstitialQC.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        Intent tronluatrongkinhdoanh = new Intent(getApplicationContext(), ActiTroLuaTrongKinhDoanh.class);
                        startActivity(tronluatrongkinhdoanh);
                    }
                });
            }
        });

        //////////////// CARD DƯỚI NÀY //////////////////////////////
        CardView btndanhgia = findViewById(R.id.btndanhgia);
        CardView btnthemungdung = findViewById(R.id.btnthemud);
        CardView btnchiase = findViewById(R.id.btnchiase);

        btndanhgia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same lookup as the back dialog: try the market: scheme first, then fall back to
                // the web details page if no app handles it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

                }
            }
        });

        btnthemungdung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens whatever URL the LinkGoogleDeveloper string resource holds, with a plain
                // ACTION_VIEW intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.LinkGoogleDeveloper))));
            }
        });

        btnchiase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a plain-text ACTION_SEND that carries this app's web store link.
                // createChooser makes the system show its picker every time instead of going
                // straight to a remembered default target.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "Chia sẻ ứng dụng"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops the self-restarting countdown. Without it, the
        // ticks would keep changing animations on a flipper whose screen is gone and would keep
        // this activity referenced.
        timer.cancel();
        super.onDestroy();
    }
}
