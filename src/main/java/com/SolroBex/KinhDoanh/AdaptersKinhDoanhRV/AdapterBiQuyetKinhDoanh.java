/*
 * Feeds a RecyclerView from a mixed list. Integer elements become an image slideshow row, String
 * elements become header rows, and DTUngDungApp elements become tappable content rows with a love
 * toggle. The constructor copies the shown list into mangdataloc, and searchfuntion rebuilds the
 * shown list mangdata from that copy, so mangdata is the visible subset and mangdataloc keeps the
 * full order. Love flags sit in mangfavourite at each row's index in the full list. A toggle
 * writes the same flag to the Datalove table through SaveLikeData. Tapping a content row
 * highlights it and opens ActivityNDWebviewKinhDoanh from the interstitial close callback.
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

import com.SolroBex.KinhDoanh.ActivityNoiDungData.ActivityNDWebviewKinhDoanh;
import com.SolroBex.KinhDoanh.DataQCSer.DTLikeApp;
import com.SolroBex.KinhDoanh.DataQCSer.DTUngDungApp;
import com.SolroBex.KinhDoanh.DataQCSer.InterstitialQC;
import com.SolroBex.KinhDoanh.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AdapterBiQuyetKinhDoanh extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    /**
     * This is the caller's list itself, not a copy, so searchfuntion's clear and refill also
     * change the list the caller passed in.
     */
    private List<Object> mangdata;
    /**
     * Entry i holds the love flag for element i of mangdataloc, so it must stay the same length
     * and order as the full list.
     */
    private ArrayList<DTLikeApp> mangfavourite;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int Slide =0;
    private static final int ND=1;
    private static final int Header=2;

    /**
     * Index into mangdata of the highlighted row, or -1 when no row is highlighted.
     */
    private int selected_position =-1;
    private int selected_position_love =-1;
    /**
     * Snapshot of the list taken in the constructor. Every search result is drawn from it, and an
     * empty query copies it back whole.
     */
    private List<Object> mangdataloc;
    /**
     * ConvertString replaces any character found in charA with 'a', and likewise charE with 'e',
     * charI with 'i', charO with 'o', charU with 'u', charY with 'y' and charD with 'd'.
     */
    private char[] charA = {(char) 224, (char) 225, (char) 7841, (char) 7843, (char) 227, (char) 226, (char) 7847, (char) 7845, (char) 7853, (char) 7849, (char) 7851, (char) 259, (char) 7857, (char) 7855, (char) 7863, (char) 7859, (char) 7861};
    private char[] charE = {(char) 234, (char) 7873, (char) 7871, (char) 7879, (char) 7875, (char) 7877, (char) 232, (char) 233, (char) 7865, (char) 7867, (char) 7869};
    private char[] charI = {(char) 236, (char) 237, (char) 7883, (char) 7881, (char) 297};
    private char[] charO = {(char) 242, (char) 243, (char) 7885, (char) 7887, (char) 245, (char) 244, (char) 7891, (char) 7889, (char) 7897, (char) 7893, (char) 7895, (char) 417, (char) 7901, (char) 7899, (char) 7907, (char) 7903, (char) 7905};
    private char[] charU = {(char) 249, (char) 250, (char) 7909, (char) 7911, (char) 361, (char) 432, (char) 7915, (char) 7913, (char) 7921, (char) 7917, (char) 7919};
    private char[] charY = {(char) 7923, (char) 253, (char) 7925, (char) 7927, (char) 7929};
    private char[] charD = {(char) 273};
    /**
     * Assigned a new SaveLikeData on each love tap.
     */
    private SaveLikeData database ;

    /**
     * Each slide bind adds one ImageView per drawable, so this array sets the slide count, here
     * five.
     */
    private int[] manghinhslide ={R.drawable.h1,R.drawable.h2,R.drawable.h3,
            R.drawable.h4,R.drawable.h5,};

    public  AdapterBiQuyetKinhDoanh (Context context, List<Object> dtUngDungApp, ArrayList<DTLikeApp> mangfavourite){
        this.mangdata=dtUngDungApp;
        this.context = context;
        this.mangfavourite=mangfavourite;
        this.mangdataloc= new ArrayList<>();
        this.mangdataloc.addAll(dtUngDungApp);
    }
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        View view ;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from( context );
        switch (viewType){
            case Slide:
                 view = inflater.inflate( R.layout.line_slide, parent, false );
                viewHolder = new SlideHolder( view );
                break;
            case ND:
                 view = inflater.inflate( R.layout.line_rview, parent, false );
                viewHolder = new NoiDungHolder( view );
                break;
            case Header:
                 view = inflater.inflate( R.layout.line_header, parent, false );
                viewHolder = new TieuDeHolder( view );
                break;
        }
        return  viewHolder;
    }

    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position) {
        int viewtype = getItemViewType( position );
        switch (viewtype){
            case Slide:
                SlideHolder slideHolder = (SlideHolder) holder;
                // The animations are loaded afresh on every bind, giving each timer its own
                // instances.
                Animation animationlivein = AnimationUtils.loadAnimation( context, R.anim.congthucandam_traslaterightfadein );
                Animation animationlivuot = AnimationUtils.loadAnimation( context, R.anim.congthucandam_translaterightfadeuot );

                Animation animationrightin = AnimationUtils.loadAnimation( context, R.anim.congthucandam_traslateleftfadein );
                Animation animationrituot = AnimationUtils.loadAnimation( context, R.anim.congthucandam_traslateleftfadeout );

                Animation animationuot =AnimationUtils.loadAnimation( context, R.anim.congthucandam_fadeout );

                Animation animationroliin = AnimationUtils.loadAnimation( context, R.anim.congthucandam_traslaterightfaderotatein );
                Animation animationroliuot = AnimationUtils.loadAnimation( context, R.anim.congthucandam_translaterightfaderotateuot );

                Animation animationarotaleftin = AnimationUtils.loadAnimation( context, R.anim.congthucandam_traslateleftfaderotatein );
                Animation animationroriuot = AnimationUtils.loadAnimation( context, R.anim.congthucandam_translatelefttfaderotateuot );


                // mangin has four entries and mangout five, so the shuffles below can pair any
                // in-animation with any out-animation.
                ArrayList<Animation> mangin = new ArrayList<>();
                ArrayList<Animation> mangout = new ArrayList<>();

                mangin.add( animationlivein);
                mangin.add( animationrightin );
                mangin.add( animationroliin );
                mangin.add( animationarotaleftin );

                mangout.add( animationlivuot );
                mangout.add( animationrituot );
                mangout.add( animationuot );
                mangout.add( animationroliuot );
                mangout.add( animationroriuot );



                // A rebound holder still holds the images of its last bind, so they are replaced.
                slideHolder.viewFlipper.removeAllViews();
                for (int hinh : manghinhslide){
                    ImageView imageView = new ImageView( context );
                    imageView.setScaleType( ImageView.ScaleType.CENTER_CROP );
                    imageView.setImageResource( hinh );
                    slideHolder.viewFlipper.addView( imageView );
                }
                // nextInt(5) picks the first child shown. For example, 3 starts the show on the
                // fourth image.
                Random random = new Random(  );
                int vitri = random.nextInt( manghinhslide.length );
                slideHolder.viewFlipper.setDisplayedChild( vitri );
                // The flipper advances every 5000 ms and starts flipping by itself once attached.
                slideHolder.viewFlipper.setFlipInterval( 5000 );
                slideHolder.viewFlipper.setAutoStart( true );
                slideHolder.viewFlipper.setInAnimation( mangin.get( 0 ) );
                slideHolder.viewFlipper.setOutAnimation( mangout.get( 0 ) );
                // Re-picks random slide animations every 10 s and restarts itself when done
                CountDownTimer countDownTimer = new CountDownTimer( 90000, 10000 ) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Collections.shuffle( mangin );
                        Collections.shuffle( mangout );
                        slideHolder.viewFlipper.setInAnimation( mangin.get( 0 ) );
                        slideHolder.viewFlipper.setOutAnimation( mangout.get( 0 ) );
                    }
                    @Override
                    public void onFinish() {
                        start();
                    }
                };
                // Each bind hands its new timer to the holder's SlideTimer, the same object the
                // holder registered as an attach-state listener on the flipper.
                slideHolder.slideTimer.replace( countDownTimer );
                break;
            case ND:
                NoiDungHolder noiDungHolder = (NoiDungHolder) holder;
                // The cast holds because getItemViewType returns ND only for DTUngDungApp
                // elements.
                DTUngDungApp ungDungApp = (DTUngDungApp) mangdata.get( position );
                noiDungHolder.tieude.setText( ungDungApp.getTieude() );
                // Only the row at selected_position gets the highlight colour. Every other row is
                // reset to white, so a reused holder drops an old highlight.
                noiDungHolder.itemView.setBackgroundColor( selected_position == position ? Color.parseColor("#beb1defa") : Color.WHITE );
                // mangfavourite is read at the row's index in the full list mangdataloc, which
                // differs from position while a search filters mangdata. A love value of 0 shows
                // the unlove icon, and any other value shows love.
                int love= mangfavourite.get( mangdataloc.indexOf( ungDungApp ) ).getLove() == 0 ? R.drawable.unlove :R.drawable.love;
                noiDungHolder.hinhanh.setImageResource( love );
                break;
            case Header:
                TieuDeHolder tieuDeHolder = (TieuDeHolder) holder;
                tieuDeHolder.header.setText( mangdata.get(position).toString() );

                break;
        }
    }


    @Override
    public int getItemCount() {
        // The count includes the slide and header rows, not just content rows.
        return mangdata.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order Integer, String, DTUngDungApp. Any other element type gets
        // INVALID_TYPE.
        if (mangdata.get(position ) instanceof Integer){
            return  Slide;
        }else {
            if (mangdata.get(position) instanceof  String){
                return  Header;
            }else {
                if (mangdata.get( position ) instanceof DTUngDungApp){
                    return ND;
                }
            }
        }
        return RecyclerView.INVALID_TYPE;
    }

    /**
     * Listeners are set once per holder and read getAdapterPosition at click time, so they act on
     * whatever row the holder currently shows.
     */
    public class NoiDungHolder extends RecyclerView.ViewHolder{
        TextView tieude ;
        ImageView hinhanh;
        NoiDungHolder(View itemView) {
            super( itemView );

            tieude = itemView.findViewById( R.id.tieude );
            hinhanh =itemView.findViewById( R.id.love );
            itemView.findViewById( R.id.love ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As for a tap on the row, a row with no position has nothing to toggle.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    database = new SaveLikeData(context,"biquyetkinhdoanh.sqlite",null,1);
                    selected_position_love=getAdapterPosition();
                    // The rebind this requests runs on a later layout pass, after the flag below
                    // has been flipped, so the icon shows the new value.
                    notifyItemChanged(selected_position_love);
                    // Datalove row Ids are one-based indexes in the full list, so index 0 updates
                    // Id 1.
                    int i =mangdataloc.indexOf( mangdata.get( getAdapterPosition() ) );
                    int id = i+1;
                    // A flag of 0 becomes 1 in both the table and the list with a "liked" toast.
                    // Any other value becomes 0. The list entry is updated after the write so the
                    // next bind reads it.
                    if (mangfavourite.get( i ).getLove() == 0){
                        database.Querydata( "UPDATE Datalove SET love ='1' WHERE Id ='"+id+"'" );
                        Toast.makeText(context,"Đã thích",Toast.LENGTH_SHORT).show();
                        mangfavourite.get( i).setLove( 1 );
                    }else {
                        database.Querydata( "UPDATE Datalove SET love ='0' WHERE Id ='"+id+"'" );
                        Toast.makeText(context,"Xóa thích",Toast.LENGTH_SHORT).show();
                        mangfavourite.get( i).setLove( 0 );
                    }
                }
            } );

            itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Updating old as well as new positions
                    notifyItemChanged(selected_position );
                    // The old row is notified before selected_position moves and the new row
                    // after. For example, going from 4 to 7 rebinds row 4 white and row 7
                    // highlighted.
                    selected_position = getAdapterPosition();
                    notifyItemChanged(selected_position);
                    int i =getAdapterPosition();
                    DTUngDungApp app = (DTUngDungApp) mangdata.get( i );
                    final Intent intent = new Intent(context,ActivityNDWebviewKinhDoanh.class);
                    // The activity receives the row's title and content under the keys "tieude"
                    // and "noidung".
                    intent.putExtra("tieude",app.getTieude());
                    intent.putExtra("noidung",app.getNoidung());
                    // The activity is started inside the close callback rather than directly after
                    // this call.
                    InterstitialQC.getShareInstance().showInterstitialAd(new InterstitialQC.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // context is typed as a plain Context, and starting an activity from a
                            // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                            context.startActivity(intent);
                        }
                    });

                }
            } );
        }
    }
    public class TieuDeHolder extends RecyclerView.ViewHolder{
        TextView header;
        TieuDeHolder(View itemView) {
            super( itemView );
            header=itemView.findViewById( R.id.header_id );

        }
    }
    /**
     * Each slide holder owns one SlideTimer for its whole life, reused across binds.
     */
    public class SlideHolder extends RecyclerView.ViewHolder{
        ViewFlipper viewFlipper;
        SlideTimer slideTimer = new SlideTimer();
        SlideHolder(View itemView) {
            super( itemView );
            viewFlipper = itemView.findViewById( R.id.flipper );
            viewFlipper.addOnAttachStateChangeListener( slideTimer );
        }
    }

    /**
     * Both the query and each title are lowercased and passed through ConvertString before a
     * substring test. For example, "Von" becomes "von" and keeps every content row whose mapped
     * title contains "von". A non-empty query keeps only DTUngDungApp rows, dropping the slide and
     * headers, while an empty one restores the full list with them.
     */
    public void searchfuntion(String txt) {
        String s = ConvertString( txt.toLowerCase( Locale.getDefault() ) );
        // The highlighted row keeps its highlight where the new list still shows it.
        Object selected = selected_position == -1 ? null : mangdata.get(selected_position);
        mangdata.clear();
        if (s.length() == 0) {
            mangdata.addAll(mangdataloc);

        } else {
            for (int i = 0; i <mangdataloc.size() ; i++) {
                if (mangdataloc.get(i) instanceof DTUngDungApp) {
                    String ten = ConvertString( ((DTUngDungApp) mangdataloc.get( i )).getTieude().toLowerCase( Locale.getDefault() ) );
                    if (ten.contains(s)) {
                        mangdata.add( mangdataloc.get( i ) );
                    }
                }
            }
        }
        // indexOf gives -1 when nothing was selected or the selected row was filtered out, which
        // clears the highlight.
        selected_position = mangdata.indexOf(selected);
        // The whole list is replaced, so a full refresh is signalled rather than per-item changes.
        notifyDataSetChanged();
    }

    // Strips Vietnamese diacritics so accented and plain search text match
    private String ConvertString(String str) {
        String string = str.toLowerCase();
        // replace swaps every occurrence of c at once, so later copies are already converted when
        // reached. Each swap is one char for one char, so the length and index i stay valid
        // through the loop.
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            for (char cA : charA) {
                if (cA == c) {
                    string = string.replace(c, 'a');
                }
            }
            for (char cD : charD) {
                if (cD == c) {
                    string = string.replace(c, 'd');
                }
            }
            for (char cE : charE) {
                if (cE == c) {
                    string = string.replace(c, 'e');
                }
            }
            for (char cI : charI) {
                if (cI == c) {
                    string = string.replace(c, 'i');
                }
            }
            for (char cO : charO) {
                if (cO == c) {
                    string = string.replace(c, 'o');
                }
            }
            for (char cU : charU) {
                if (cU == c) {
                    string = string.replace(c, 'u');
                }
            }
            for (char cY : charY) {
                if (cY == c) {
                    string = string.replace(c, 'y');
                }
            }
        }
        // The result has the same length as the lowercased input.
        return string;
    }

}
