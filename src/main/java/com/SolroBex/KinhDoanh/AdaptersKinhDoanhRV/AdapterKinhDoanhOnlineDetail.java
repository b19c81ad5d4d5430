/*
 * Drives a RecyclerView whose single list mixes an Integer slideshow marker, String section
 * headers and DTUngDungApp title rows. getItemViewType selects the row kind, and
 * onCreateViewHolder and onBindViewHolder turn it into an inflated, filled view. A tap highlights
 * a title row and, once the interstitial ad callback fires on close, opens
 * ActivityNoiDungTextViewKinhDoanh with that item's title and content. searchfuntion rebuilds the
 * shown list from a snapshot made in the constructor, matching accent-free lowercase text produced
 * by ConvertString. selected_position and the shown list are read and written by binding, clicks
 * and search alike, so all three must use the same positions.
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
import android.widget.ViewFlipper;

import com.SolroBex.KinhDoanh.ActivityNoiDungData.ActivityNoiDungTextViewKinhDoanh;
import com.SolroBex.KinhDoanh.DataQCSer.DTUngDungApp;
import com.SolroBex.KinhDoanh.DataQCSer.InterstitialQC;
import com.SolroBex.KinhDoanh.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AdapterKinhDoanhOnlineDetail extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int Slide =0;
    private static final int ND =1;
    private static final int Header =2;
    /**
     * The shown list is the very list the caller passed in, so the clearing and refilling done by
     * searchfuntion also alter the caller's list.
     */
    private List<Object> mangdata;
    /**
     * Snapshot of every item at construction. Searches read only from it, so anything added to the
     * caller's list afterwards is lost after a search.
     */
    private List<Object> mangdataloc;
    private Context context;
    /**
     * Images for every slideshow. The array length bounds the random first slide, so five images
     * mean an index from 0 to 4.
     */
    private int [] manghinhslide={R.drawable.h1,R.drawable.h2,R.drawable.h3,R.drawable.h4,R.drawable.h5};
    /**
     * Position of the highlighted title row; -1 means no row is highlighted.
     */
    private int selected_position=-1;
    public AdapterKinhDoanhOnlineDetail(Context context, List<Object> mangdata) {
        this.mangdata = mangdata;
        this.context=context;
        mangdataloc=new ArrayList<>();
        mangdataloc.addAll(mangdata);
    }

    /**
     * Chooses layout and holder from the row type. The holders find their child views once here,
     * so binds only assign data.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        switch (viewType){
            case Slide:
                View slideroot=layoutInflater.inflate(R.layout.line_slide,parent,false);
                return new SlideHolder(slideroot);

            case ND:
                View ndcdroot=layoutInflater.inflate(R.layout.line_rview,parent,false);
                return new NoiDungHolder(ndcdroot);

            case Header:
                View tieudeRoot=layoutInflater.inflate(R.layout.line_header,parent,false);
                return new TieuDeHolder(tieudeRoot);
        }
        return null;
    }
    /**
     * Slideshow rows are fully rebuilt each bind: five new ImageViews, nine animations loaded
     * again, and a fresh CountDownTimer passed to the holder's SlideTimer.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case Slide:
                final SlideHolder slideHolder=(SlideHolder)holder;
                Animation inright= AnimationUtils.loadAnimation(context,R.anim.congthucandam_traslaterightfadein);
                Animation outright=AnimationUtils.loadAnimation(context,R.anim.congthucandam_translaterightfadeuot);
                Animation inleft=AnimationUtils.loadAnimation(context,R.anim.congthucandam_traslateleftfadein);
                Animation outleft=AnimationUtils.loadAnimation(context,R.anim.congthucandam_traslateleftfadeout);
                Animation outfade=AnimationUtils.loadAnimation(context,R.anim.congthucandam_fadeout);
                Animation rightrotatin=AnimationUtils.loadAnimation(context,R.anim.congthucandam_traslaterightfaderotatein);
                Animation rightrotateout=AnimationUtils.loadAnimation(context,R.anim.congthucandam_translaterightfaderotateuot);
                Animation leftrotatein=AnimationUtils.loadAnimation(context,R.anim.congthucandam_traslateleftfaderotatein);
                Animation leftrotateout=AnimationUtils.loadAnimation(context,R.anim.congthucandam_translatelefttfaderotateuot);
                // Separate in and out lists let each tick shuffle both and combine their first
                // entries, drawn from four in animations and five out animations.
                final List<Animation> mangin=new ArrayList<>();
                final List<Animation> mangout=new ArrayList<>();
                mangin.add(inright);
                mangin.add(inleft);
                mangin.add(rightrotatin);
                mangin.add(leftrotatein);
                mangout.add(outright);
                mangout.add(outleft);
                mangout.add(outfade);
                mangout.add(rightrotateout);
                mangout.add(leftrotateout);
                // A rebound holder still holds the images of its last bind, so they are replaced.
                slideHolder.viewFlipper.removeAllViews();
                for (int i:manghinhslide){
                    ImageView imageView=new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(i);
                    slideHolder.viewFlipper.addView(imageView);
                }
                Random random=new Random();
                // The first slide shown is random; for example, nextInt(5) returning 0 shows the
                // first image.
                slideHolder.viewFlipper.setDisplayedChild(random.nextInt(manghinhslide.length));
                slideHolder.viewFlipper.setFlipInterval(5000);
                slideHolder.viewFlipper.setAutoStart(true);
                // These first entries apply until the timer's first tick.
                slideHolder.viewFlipper.setInAnimation(mangin.get(0));
                slideHolder.viewFlipper.setOutAnimation(mangout.get(0));
                // Ten-second ticks over 90 s, and onFinish calls start() again, so the cycle
                // repeats until slideTimer cancels it.
                CountDownTimer countDownTimer=new CountDownTimer(90000,10000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick shuffles both lists and installs their new first entries. With
                        // flips every 5000 ms and ticks every 10000 ms, about every second flip
                        // may use a different pair.
                        Collections.shuffle(mangin);
                        Collections.shuffle(mangout);
                        slideHolder.viewFlipper.setInAnimation(mangin.get(0));
                        slideHolder.viewFlipper.setOutAnimation(mangout.get(0));
                    }
                    @Override
                    public void onFinish() {
                        start();
                    }
                };
                // The holder's SlideTimer receives the timer instead of it being started here;
                // SlideTimer is also this flipper's attach-state listener.
                slideHolder.slideTimer.replace(countDownTimer);
                break;
            case ND:
                NoiDungHolder noiDungHolder=(NoiDungHolder)holder;
                // ND is returned only for a DTUngDungApp at this position, so this cast cannot
                // meet another type.
                DTUngDungApp dtUngDungApp=(DTUngDungApp)mangdata.get(position);
                final String noidungtieude=dtUngDungApp.getTieude();
                noiDungHolder.tieude.setText(noidungtieude);
                // Setting a colour in both cases also removes a highlight that a recycled view
                // still carries.
                noiDungHolder.itemView.setBackgroundColor(selected_position==position?Color.parseColor("#beb1defa"):Color.WHITE);
                // The line_rview image is hidden on all title rows.
                noiDungHolder.hinhanh.setVisibility(View.GONE);
                break;
            case Header:
                TieuDeHolder tieuDeHolder=(TieuDeHolder)holder;
                final String header=(String)mangdata.get(position);
                tieuDeHolder.header.setText(header);
                break;
        }
    }
    @Override
    public int getItemCount() {
        return mangdata.size();
    }
    /**
     * The row kind follows the item's class, tested as Integer, then String, then DTUngDungApp.
     * Any other item gives INVALID_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        if (mangdata.get(position) instanceof Integer){
            return Slide;}
        else if (mangdata.get(position) instanceof String){
            return Header;}
        else if (mangdata.get(position) instanceof DTUngDungApp){
            return ND;}
        return RecyclerView.INVALID_TYPE;
    }
    public class TieuDeHolder  extends RecyclerView.ViewHolder{
        TextView header;
        TieuDeHolder(View itemViewRoot){
            super(itemViewRoot);
            header=itemViewRoot.findViewById(R.id.header_id);
        }
    }
    /**
     * One SlideTimer per holder, made together with the holder and kept through later binds.
     */
    public class SlideHolder extends RecyclerView.ViewHolder{
        ViewFlipper viewFlipper;
        SlideTimer slideTimer=new SlideTimer();
        SlideHolder(View itemviewroot){
            super(itemviewroot);
            viewFlipper=itemviewroot.findViewById(R.id.flipper);
            // Added once per holder, so this SlideTimer receives each attach and detach of the
            // flipper.
            viewFlipper.addOnAttachStateChangeListener(slideTimer);
        }
    }
    public class NoiDungHolder extends RecyclerView.ViewHolder{
        TextView tieude;
        ImageView hinhanh;
        NoiDungHolder(View itemviewroot){
            super(itemviewroot);
            tieude=itemviewroot.findViewById(R.id.tieude);
            hinhanh=itemviewroot.findViewById(R.id.love);
            itemviewroot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With NO_POSITION the row is gone or not yet placed, so the tap is dropped
                    // instead of reading mangdata at -1.
                    if (getAdapterPosition()==RecyclerView.NO_POSITION){
                        return;
                    }
                    // The old and new selected rows are both rebound so the tint moves. For
                    // example, selecting row 4 while row 1 is tinted redraws row 1 white and row 4
                    // tinted.
                    notifyItemChanged(selected_position);
                    selected_position=getAdapterPosition();
                    notifyItemChanged(selected_position);
                    int i=getAdapterPosition();
                    final DTUngDungApp dtUngDungApp=(DTUngDungApp) mangdata.get(i);
                    final Intent intent =new Intent(context, ActivityNoiDungTextViewKinhDoanh.class);
                    // The detail screen receives the title and content as extras tieude and
                    // noidung.
                    intent.putExtra("tieude",dtUngDungApp.getTieude());
                    intent.putExtra("noidung",dtUngDungApp.getNoidung());
                    // The intent is prepared here, but the activity starts only inside onAdClosed,
                    // after the interstitial is closed.
                    InterstitialQC.getShareInstance().showInterstitialAd(new InterstitialQC.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // The adapter keeps only a Context, and startActivity from a Context
                            // that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                }
            });
        }
    }
    /**
     * Shows only items whose title contains the query, then redraws the whole list. Query and
     * titles are both lowercased with the default locale and stripped of accents, so "hàng"
     * matches a title holding "Hang".
     */
    public void searchfuntion(String textSearch){
        textSearch = ConvertString(textSearch.toLowerCase(Locale.getDefault()));
        // The highlighted row keeps its highlight where the new list still shows it.
        Object selected=selected_position==-1?null:mangdata.get(selected_position);
        // The selected item was captured above, before this clear, since the old index may not
        // point at the same item afterwards.
        mangdata.clear();
        // A blank query brings back every snapshot item, headers and slideshow included.
        if (textSearch.length() == 0) {
            mangdata.addAll(mangdataloc);
        } else {
            // With a non-empty query, only DTUngDungApp items are tested, so headers and the
            // slideshow vanish. Matches stay in snapshot order.
            for (int i=0;i<mangdataloc.size();i++){
                if (mangdataloc.get(i) instanceof DTUngDungApp){
                    if  (ConvertString(((DTUngDungApp)mangdataloc.get(i)).getTieude().toLowerCase(Locale.getDefault())).contains(textSearch)){
                        mangdata.add(mangdataloc.get(i));
                    }
                }
            }
        }
        // The selection follows its item to its new index. It becomes -1 when the item was
        // filtered out or nothing was selected, which leaves no row tinted.
        selected_position=mangdata.indexOf(selected);
        notifyDataSetChanged();
    }
    //chuyển tiếng việt có dấu sang không dấu
    private String ConvertString(String str){
        // Every table holds lowercase accented letters that collapse to one plain letter. Capital
        // letters are handled by the lowercasing just below.
        char[] charA = {'à', 'á', 'ạ', 'ả', 'ã', 'â','ầ','ấ','ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
        char[] charE = {'ê' ,'ề','ế','ệ','ể','ễ', 'è','é','ẹ', 'ẻ', 'ẽ' };
        char[] charI = {'ì','í','ị','ỉ','ĩ'};
        char[] charO = {'ò', 'ó','ọ','ỏ','õ','ô','ồ','ố','ộ','ổ', 'ỗ', 'ơ','ờ','ớ','ợ','ở', 'ỡ'};
        char[] charU = {'ù', 'ú', 'ụ', 'ủ', 'ũ','ư','ừ','ứ','ự','ử','ữ'};
        char[] charY = {'ỳ','ý','ỵ','ỷ','ỹ'};
        char[] charD = {'đ'};
        str=str.toLowerCase();
        // A single pass over the string. Each replace changes all copies of that char at once, so
        // later copies are plain when reached, and the length stays the same. Example: "Ưu"
        // lowercases to "ưu", and "ư" becomes "u", giving "uu". A letter written as a base plus a
        // separate combining mark is found in no table and stays as it is.
        for (int i=0;i<str.length();i++){
            char atm= str.charAt(i);
            for (char a : charA){
                if (a == atm){
                    str=str.replace(atm,'a');
                }
            }
            for (char a : charD){
                if (a == atm){
                    str=str.replace(atm,'d');
                }
            }
            for (char a : charE){
                if (a == atm){
                    str=str.replace(atm,'e');
                }
            }
            for (char a : charI){
                if (a == atm){
                    str=str.replace(atm,'i');
                }
            }
            for (char a : charO){
                if (a == atm){
                    str=str.replace(atm,'o');
                }
            }
            for (char a : charU){
                if (a == atm){
                    str=str.replace(atm,'u');
                }
            }
            for (char a : charY){
                if (a == atm){
                    str=str.replace(atm,'y');
                }
            }
        }
        return str;
    }
}
