/*
 * Drives a RecyclerView list that mixes one kind of slideshow row, section headers and content
 * rows, each row kind chosen by the runtime type of its list element. getItemViewType picks the
 * kind, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it.
 * searchfuntion filters the shown list in place against a snapshot of the full list taken in the
 * constructor. Love flags sit in mangfavourite, indexed by position in that snapshot, and a heart
 * tap writes the flag to the in-memory item and to the Datalove table. Tapping a content row
 * highlights it and opens a detail screen from an interstitial's close callback.
 */
package com.SolroBex.KinhDoanh.AdaptersKinhDoanhRV;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.SolroBex.KinhDoanh.ActivityNoiDungData.ActivityNoiDungTextViewKinhDoanh;
import com.SolroBex.KinhDoanh.DataQCSer.DTLikeApp;
import com.SolroBex.KinhDoanh.DataQCSer.DTUngDungApp;
import com.SolroBex.KinhDoanh.DataQCSer.InterstitialQC;
import com.SolroBex.KinhDoanh.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AdapterBinhPhapKD extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int Slide = 0;
    private static final int ND = 1;
    private static final int Header = 2;
    /**
     * The caller's list itself, not a copy, so searchfuntion's clear and refill change the
     * caller's list as well.
     */
    private List<Object> mangdata;
    private Context context;
    private SaveLikeData database;
    /**
     * Index into mangdata of the highlighted row, or -1 for none.
     */
    private int selected_position = -1;
    private int selected_position_love = -1;
    /**
     * Every bind adds each of these images to the flipper, and one of them is picked at random as
     * the first shown.
     */
    private int [] manghinhslide = {R.drawable.h1,R.drawable.h2,R.drawable.h3,R.drawable.h4,R.drawable.h5};
    /**
     * Accented lowercase letters that ConvertString maps to their base letter, one table per base
     * letter.
     */
    private char[] charA = { 'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ' };
    private char[] charE = { 'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ' };
    private char[] charI = { 'ì', 'í', 'ị', 'ỉ', 'ĩ' };
    private char[] charO = { 'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ' };
    private char[] charU = { 'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ' };
    private char[] charY = { 'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ' };
    private char[] charD = { 'đ' };
    /**
     * Parallel to mangdataloc: element i holds the love flag of mangdataloc element i, so it must
     * be at least as long as every index looked up.
     */
    private ArrayList<DTLikeApp> mangfavourite;

    private List<Object> mangdataloc ;

    public AdapterBinhPhapKD(Context context, List<Object> mangdata,ArrayList<DTLikeApp> mangfavourite) {
        this.mangdata = mangdata;
        this.context = context;
        this.mangfavourite = mangfavourite;
        // The full list is copied before any filtering, so an empty query can restore every row
        // and filtered rows can be mapped back to their full-list index.
        mangdataloc = new ArrayList<>();
        mangdataloc.addAll(mangdata);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Stays null if i matches no case, e.g. INVALID_TYPE.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (i) {
            case Slide:{
                View view = inflater.inflate(R.layout.line_slide, viewGroup, false);
                viewHolder = new SlideHolder(view);
                break;
            }
            case ND: {
                View view = inflater.inflate(R.layout.line_rview, viewGroup, false);
                viewHolder = new NoiDungHolder(view);
                break;
            }
            case Header: {
                View view = inflater.inflate(R.layout.line_header, viewGroup, false);
                viewHolder = new TieuDeHolder(view);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case Slide:
                final SlideHolder slideHolder = (SlideHolder) viewHolder;
                final Animation flip_in = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslaterightfadein);
                final Animation flip_out = AnimationUtils.loadAnimation(context, R.anim.congthucandam_translaterightfadeuot);
                final Animation flip_in2 = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfadein);
                final Animation flip_out2 = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfadeout);
                final Animation fadeout = AnimationUtils.loadAnimation(context, R.anim.congthucandam_fadeout);
                final Animation flip_in3 = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslaterightfaderotatein);
                final Animation flip_out3 = AnimationUtils.loadAnimation(context, R.anim.congthucandam_translaterightfaderotateuot);
                final Animation flip_in4 = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfaderotatein);
                final Animation flip_out4 = AnimationUtils.loadAnimation(context, R.anim.congthucandam_translatelefttfaderotateuot);
                // Four in-animations and five out-animations; shuffling a list and taking index 0
                // picks one at random.
                final ArrayList<Animation> mangin = new ArrayList<>();
                final ArrayList<Animation> mangout = new ArrayList<>();
                mangin.add(flip_in);
                mangin.add(flip_in2);
                mangin.add(flip_in3);
                mangin.add(flip_in4);

                mangout.add(flip_out);
                mangout.add(flip_out2);
                mangout.add(fadeout);
                mangout.add(flip_out3);
                mangout.add(flip_out4);

                // A rebound holder still holds the images of its last bind, so they are replaced.
                slideHolder.viewFlipper.removeAllViews();
                for (int a : manghinhslide) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(a);
                    slideHolder.viewFlipper.addView(imageView);
                }
                Random random = new Random();
                // With five images nextInt returns 0 to 4, so any slide can come first.
                slideHolder.viewFlipper.setDisplayedChild(random.nextInt(manghinhslide.length));
                slideHolder.viewFlipper.setFlipInterval(5000);
                slideHolder.viewFlipper.setAutoStart(true);
                // The first pair is used until the timer's first tick replaces it.
                slideHolder.viewFlipper.setInAnimation(mangin.get(0));
                slideHolder.viewFlipper.setOutAnimation(mangout.get(0));
                // Periodically pick random in/out animations for the slideshow, restarting until
                // slideTimer cancels it
                slideHolder.slideTimer.replace(new CountDownTimer(90000, 10000) {
                    // With a 90000 ms run and a 10000 ms interval the pair is reshuffled about
                    // every 10 seconds, so at the 5000 ms flip interval about two flips share each
                    // pair.
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Collections.shuffle(mangin);
                        Collections.shuffle(mangout);
                        slideHolder.viewFlipper.setInAnimation(mangin.get(0));
                        slideHolder.viewFlipper.setOutAnimation(mangout.get(0));
                    }

                    @Override
                    public void onFinish() {
                        start();
                    }
                });
                break;
            case ND:
                NoiDungHolder noiDungHolder = (NoiDungHolder) viewHolder;
                // The cast holds because getItemViewType returned ND only for a DTUngDungApp.
                DTUngDungApp dtUngDungApp = (DTUngDungApp) mangdata.get(position);
                noiDungHolder.tieude.setText(dtUngDungApp.getTieude());
                noiDungHolder.itemView.setBackgroundColor(selected_position == position ? Color.parseColor("#beb1defa") : Color.WHITE);
                // The love flag is read from mangfavourite at the row's index in the full list
                // mangdataloc; while a search filters mangdata, it differs from position.
                if (mangfavourite.get(mangdataloc.indexOf(dtUngDungApp)).getLove() == 0) {
                    noiDungHolder.hinhanh.setImageResource(R.drawable.unlove);
                } else noiDungHolder.hinhanh.setImageResource(R.drawable.love);
                break;
            case Header:
                TieuDeHolder tieuDeHolder = (TieuDeHolder) viewHolder;
                // Header elements are Strings, so toString gives the header text.
                tieuDeHolder.header.setText(mangdata.get(position).toString());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mangdata.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The element's runtime type picks the row kind: an Integer is the slideshow, a String a
        // section header, and a DTUngDungApp a content row. Any other type yields INVALID_TYPE,
        // which onCreateViewHolder has no case for.
        if (mangdata.get(position) instanceof Integer) {
            return Slide;
        } else if (mangdata.get(position) instanceof String) {
            return Header;
        } else if (mangdata.get(position) instanceof DTUngDungApp) {
            return ND;
        }
        return RecyclerView.INVALID_TYPE;
    }

    public class NoiDungHolder extends RecyclerView.ViewHolder {
        TextView tieude;
        ImageView hinhanh;

        /**
         * Listeners are set once per holder and reused across binds, so each reads
         * getAdapterPosition at tap time instead of a position captured at bind.
         */
        NoiDungHolder(@NonNull final View itemView) {
            super(itemView);
            tieude = itemView.findViewById(R.id.tieude);
            hinhanh = itemView.findViewById(R.id.love);
            itemView.findViewById(R.id.love).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As for a tap on the row, a row with no position has nothing to toggle.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // A fresh SaveLikeData is built on each tap, naming the database file and
                    // version 1.
                    database = new SaveLikeData(context, "binhphapkinhdoanh.sqlite", null, 1);
                    selected_position_love = getAdapterPosition();
                    // notifyItemChanged only schedules a rebind, so the flag changed below in this
                    // handler is what the rebound row shows.
                    notifyItemChanged(selected_position_love);
                    // Maps the shown position to the full-list index: if a search shows the item
                    // at mangdataloc index 7 at position 0, position becomes 7 and id 8.
                    int position = mangdataloc.indexOf(mangdata.get(getAdapterPosition()));
                    // Database row ids start at 1
                    int id = position + 1;
                    // Toggles love between 0 and 1 in table row index + 1 and in the in-memory
                    // item, so the view and the store agree.
                    if (mangfavourite.get(position).getLove() == 0) {
                        // Both values are ints, so the statement text holds only digits between
                        // the quotes.
                        database.Querydata("UPDATE Datalove SET love ='" + 1 + "'" + " WHERE Id ='" + id + "'");
                        Toast.makeText(context, "Đã thích", Toast.LENGTH_SHORT).show();
                        mangfavourite.get(position).setLove(1);
                    } else {
                        database.Querydata("UPDATE Datalove SET love ='" + 0 + "'" + " WHERE Id ='" + id + "'");
                        Toast.makeText(context, "Xóa thích", Toast.LENGTH_SHORT).show();
                        mangfavourite.get(position).setLove(0);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is what getAdapterPosition returns while the holder has no
                    // bound position. Such taps are ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Redraws the previously highlighted row without highlight before the new one
                    // is marked and redrawn.
                    notifyItemChanged(selected_position);
                    selected_position = getAdapterPosition();
                    notifyItemChanged(selected_position);
                    int position = getAdapterPosition();
                    // Only content rows use this holder, so the element is a DTUngDungApp.
                    final DTUngDungApp datas = (DTUngDungApp) mangdata.get(position);
                    final Intent intent = new Intent(context, ActivityNoiDungTextViewKinhDoanh.class);
                    intent.putExtra("tieude", datas.getTieude());
                    intent.putExtra("noidung", datas.getNoidung());
                    // The detail screen is opened from the ad's close callback, not directly from
                    // the tap.
                    InterstitialQC.getShareInstance().showInterstitialAd(new InterstitialQC.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // The flag is needed because context may not be an Activity, and
                            // starting an activity from a non-Activity context requires a new
                            // task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });

                }
            });
        }
    }

    public class SlideHolder extends RecyclerView.ViewHolder {
        ViewFlipper viewFlipper;
        /**
         * One SlideTimer per holder; the constructor also registers it for attach and detach
         * events of the flipper, and each bind hands it a new timer.
         */
        SlideTimer slideTimer = new SlideTimer();

        SlideHolder(@NonNull View itemView) {
            super(itemView);
            viewFlipper = itemView.findViewById(R.id.flipper);
            viewFlipper.addOnAttachStateChangeListener(slideTimer);
        }
    }

    public class TieuDeHolder extends RecyclerView.ViewHolder {
        TextView header;

        TieuDeHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header_id);
        }
    }

    /**
     * While the query is not empty, only content rows whose accent-free lowercase title contains
     * the accent-free query are kept; headers and the slideshow drop out. E.g. the query Bình
     * becomes binh and matches a title containing Bính, since both reduce to binh.
     */
    public void searchfuntion(String s){
        s = ConvertString(s.toLowerCase(Locale.getDefault()));
        // The highlighted row keeps its highlight where the new list still shows it.
        Object selected = selected_position == -1 ? null : mangdata.get(selected_position);
        mangdata.clear();
        // An empty query, including one made only of spaces that ConvertString left unchanged only
        // if it is empty, restores the full list in its original order.
        if(s.length() == 0){
            mangdata.addAll(mangdataloc);
        }else {
            for (int i = 0; i < mangdataloc.size() ; i++){
                if(mangdataloc.get(i)instanceof DTUngDungApp) {
                    if (ConvertString(((DTUngDungApp)mangdataloc.get(i)).getTieude().toLowerCase(Locale.getDefault()))
                            .contains(s)) mangdata.add(mangdataloc.get(i));
                }
            }
        }
        // indexOf gives -1 when nothing was selected or the selected row was filtered out, which
        // leaves no row highlighted.
        selected_position = mangdata.indexOf(selected);
        // A full refresh, since rows may have been removed, added or reordered at any position.
        notifyDataSetChanged();
    }

    // Lowercases the text and strips Vietnamese diacritics so searches ignore accents
    private String ConvertString(String stringConvert) {
        // Lowercasing comes first because the tables hold only lowercase letters.
        stringConvert = stringConvert.toLowerCase();
        char kytu;
        // Each replace swaps every occurrence of one char for one char, so the length and index i
        // stay valid. E.g. đường: đ becomes d, ư becomes u, ờ becomes o, giving duong.
        for (int i = 0; i < stringConvert.length(); i++) {
            kytu = stringConvert.charAt(i);
            for (char a : charA) {
                if (a == kytu) {
                    stringConvert = stringConvert.replace(kytu, 'a');
                }
            }
            for (char d : charD) {
                if (d == kytu) {
                    stringConvert = stringConvert.replace(kytu, 'd');
                }
            }
            for (char e : charE) {
                if (e == kytu) {
                    stringConvert = stringConvert.replace(kytu, 'e');
                }
            }
            for (char o : charO) {
                if (o == kytu) {
                    stringConvert = stringConvert.replace(kytu, 'o');
                }
            }
            for (char u : charU) {
                if (u == kytu) {
                    stringConvert = stringConvert.replace(kytu, 'u');
                }
            }
            for (char y : charY) {
                if (y == kytu) {
                    stringConvert = stringConvert.replace(kytu, 'y');
                }
            }
            for (char ii : charI) {
                if (ii == kytu) {
                    stringConvert = stringConvert.replace(kytu, 'i');
                }
            }
        }
        // Characters in none of the tables, such as spaces and plain letters, pass through
        // unchanged.
        return stringConvert;
    }
}
