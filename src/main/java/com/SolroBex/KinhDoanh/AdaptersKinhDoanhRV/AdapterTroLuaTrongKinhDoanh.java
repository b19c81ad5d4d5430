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

/**
 * Adapter with three row kinds, picked by the runtime type of each element in mangdata: Integer
 * gives the slide row, String a header row, DTUngDungApp a content row.
 */
public class AdapterTroLuaTrongKinhDoanh extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<Object> mangdata;
    /**
     * Unfiltered copy taken once in the constructor; searchfuntion always rebuilds mangdata from
     * this copy, so items the caller adds to its list afterwards are not searched.
     */
    private List<Object> mangdataloc;
    private SaveLikeData database;                                              //Lưu Data
    private ArrayList<DTLikeApp> mangfavourite;
    // Mảng bắt giá trị xem nội dung chuổi bài viết khi nhấn vào Item ra kết quả
    private int selected_position = -1;
    private int selected_position_love = -1;
    /**
     * View type ids returned by getItemViewType, which returns INVALID_TYPE for any other element
     * type.
     */
    private static final int Slide = 0;                                         // Tạo ra 3 đối Item Viewtype trả ra giá trị theo vị trí cố định
    private static final int ND = 1;
    private static final int Header = 2;
    // Mảng ảnh Fliper slide
    private int [] manghinhslide={R.drawable.h1,R.drawable.h2,R.drawable.h3,R.drawable.h4,R.drawable.h5,};
    /**
     * Lowercase Vietnamese vowels with diacritics, mapped by ConvertString to their base letter.
     * Only lowercase forms are listed, so text must be lowercased before matching.
     */
    private char[] charA=new char[]{'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] charE=new char[]{'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] charI=new char[]{'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] charO=new char[]{'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] charU=new char[]{'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] charY=new char[]{'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char[] charD=new char[]{'đ'};

    public AdapterTroLuaTrongKinhDoanh(Context context, List<Object> mangdata,ArrayList<DTLikeApp> mangfavourite) {
        this.mangdata = mangdata;
        this.context = context;
        this.mangfavourite=mangfavourite;
        mangdataloc = new ArrayList<>();
        this.mangdataloc.addAll(mangdata);

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        // Any view type other than these three reaches return null.
        switch (viewType){
            case Slide:
                return new SlideHolder(LayoutInflater.from(context).inflate(R.layout.line_slide,parent,false));
            case ND:
                return new NoiDungHolder(LayoutInflater.from(context).inflate(R.layout.line_rview,parent,false));
            case Header:
                return new TieuDeHolder(LayoutInflater.from(context).inflate(R.layout.line_header,parent,false));
        }
        return null;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case Slide:
                final SlideHolder slideHolder=(SlideHolder)holder;
                // Ánh xạ Animation Fadein
                final Animation animation_fadein1 =  AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslaterightfadein);
                final Animation animation_fadein2 =  AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfadein);
                final Animation animation_fadein3 =  AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslaterightfaderotatein);
                final Animation animation_fadein4 =  AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfaderotatein);
                // Ánh xạ Animation Fadeout
                final Animation animation_fadeout1 = AnimationUtils.loadAnimation(context,R.anim.congthucandam_translaterightfadeuot);
                final Animation animation_fadeout2 = AnimationUtils.loadAnimation(context,R.anim.congthucandam_traslateleftfadeout);
                final Animation animation_fadeout3 = AnimationUtils.loadAnimation(context,R.anim.congthucandam_fadeout);
                final Animation animation_fadeout4 = AnimationUtils.loadAnimation(context,R.anim.congthucandam_translaterightfaderotateuot);
                final Animation animation_fadeout5 = AnimationUtils.loadAnimation(context,R.anim.congthucandam_translatelefttfaderotateuot);

                final ArrayList<Animation> mangin=new ArrayList<>();
                final ArrayList<Animation> mangout=new ArrayList<>();

                mangin.add(animation_fadein1);// 0
                mangin.add(animation_fadein2);// 1
                mangin.add(animation_fadein3);// 2
                mangin.add(animation_fadein4);// 3

                mangout.add(animation_fadeout1);// 0
                mangout.add(animation_fadeout2);// 1
                mangout.add(animation_fadeout3);// 2
                mangout.add(animation_fadeout4);// 3
                mangout.add(animation_fadeout5);// 4

                // A rebound holder still holds the images of its last bind, so they are replaced.
                slideHolder.viewFlipper.removeAllViews();
                // Adds one ImageView per drawable, in array order.
                for (int i=0;i<manghinhslide.length;i++){
                    ImageView imageView=new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(manghinhslide[i]);
                    slideHolder.viewFlipper.addView(imageView);
                }

                // Set ngẩu nhiên  hình ảnh
                Random random=new Random();
                // nextInt(length) gives 0 to length-1 (0..4 for five images), a valid child index
                // once these images are added.
                int hinh=random.nextInt(manghinhslide.length);
                slideHolder.viewFlipper.setDisplayedChild(hinh);

                // Flips every 5000 ms (5 s).
                slideHolder.viewFlipper.setFlipInterval(5000);                           // set thởi gian chuyển đổi ảnh
                slideHolder.viewFlipper.setAutoStart(true);                              // tự động start khi load app
                slideHolder.viewFlipper.setInAnimation(mangin.get(0));                   // animation ảnh hiện vào
                slideHolder.viewFlipper.setOutAnimation(mangout.get(0));                 // animation ảnh biến mất

                // Ticks every 10 s over 90 s. Each tick shuffles both lists and takes index 0, so
                // the in and out animations are chosen at random. onFinish calls start() again, so
                // this repeats for as long as the timer runs.
                slideHolder.slideTimer.replace(new CountDownTimer(90000, 10000) {
                    @Override
                    public void onTick(long l) {

                        // The lists are shuffled in place, so index 0 is a random entry from each
                        // list.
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
                NoiDungHolder noiDungHolder=(NoiDungHolder)holder;
                // The cast matches getItemViewType, which returns ND only for a DTUngDungApp
                // element.
                DTUngDungApp app=(DTUngDungApp)mangdata.get(position);
                noiDungHolder.tieude.setText(app.getTieude());

               // Set chago bài viết xác định giá trị vị trí cố đã onclick
                holder.itemView.setBackgroundColor(selected_position == position ? Color.parseColor("#beb1defa") : Color.WHITE);

                // set image khi  trả về ảnh từ Database
                // mangfavourite follows the full list mangdataloc, not the filtered mangdata.
                if (mangfavourite.get(mangdataloc.indexOf(app)).getLove() ==0){
                    noiDungHolder.hinhanh.setImageResource(R.drawable.unlove);
                }else {
                    noiDungHolder.hinhanh.setImageResource(R.drawable.love);
                }
                break;
            case Header:
                TieuDeHolder tieuDeHolder=(TieuDeHolder)holder;
                // The header text is the String element itself.
                tieuDeHolder.header.setText(mangdata.get(position).toString());
                break;
            default:

        }
    }

    @Override
    public int getItemCount() {
        return mangdata.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Element type decides the row kind; an element of any other type gets INVALID_TYPE.
        if (mangdata.get(position) instanceof Integer){
            return Slide;
        }
        else if (mangdata.get(position) instanceof String){
            return Header;
        }
        else if (mangdata.get(position) instanceof DTUngDungApp){
            return ND;
        }
        return RecyclerView.INVALID_TYPE;
    }
    // Findview tìm kiếm Item trong mảng list
    public  void searchfuntion(String s){
        // Set chuổi cần kiêm tra không dấu đưa vào list tạo, kiểm tra xác định list hay không, nếu chuổi đã set cho list
        String text =ConvertString(s.toLowerCase(Locale.getDefault()));
        // The highlighted row keeps its highlight where the new list still shows it.
        Object selected = selected_position == -1 ? null : mangdata.get(selected_position);
        // mangdata is the same list the caller passed in, so clearing and refilling it changes the
        // caller's list too.
        mangdata.clear();
        // An empty query restores every row, including the slide and headers. Any other query
        // keeps only DTUngDungApp rows whose title contains it, so the slide and headers are
        // dropped.
        if (text.length()==0){
            mangdata.addAll(mangdataloc);
        }else {
            for (int i=0;i<mangdataloc.size();i++){
                // :Quét chuổi so sánh chuổi nếu = giá trị Add FIndview vào list
                if (mangdataloc.get(i) instanceof DTUngDungApp){
                    // Both title and query are lowercased and stripped of accents, so the query
                    // "dau tu" matches the title "Đầu Tư".
                    String temp =ConvertString(((DTUngDungApp) mangdataloc.get(i)).getTieude().toLowerCase(Locale.getDefault()));
                    if (temp.contains(text)){
                        mangdata.add(mangdataloc.get(i));
                    }
                }
            }
        }
        selected_position = mangdata.indexOf(selected);
        notifyDataSetChanged();
    }

    // convert Tring có dấu chuyển sang không dấu
    private String ConvertString(String text) {
        String temp=text.toLowerCase();
        // replace(char, char) keeps the string length, so the index i stays valid while temp is
        // rewritten. Each replace changes every occurrence of c at once.
        for (int i=0;i<temp.length();i++){
            char c=temp.charAt(i);
            for (char charA: charA){
                if (charA==c){
                    temp=temp.replace(c,'a');
                }
            }
            for (char charD: charD){
                if (charD==c){
                    temp=temp.replace(c,'d');
                }
            }
            for (char charE: charE){
                if (charE==c){
                    temp=temp.replace(c,'e');
                }
            }
            for (char charI: charI){
                if (charI==c){
                    temp=temp.replace(c,'i');
                }
            }
            for (char charO: charO){
                if (charO==c){
                    temp=temp.replace(c,'o');
                }
            }
            for (char charU: charU){
                if (charU==c){
                    temp=temp.replace(c,'u');
                }
            }
            for (char charY: charY){
                if (charY==c){
                    temp=temp.replace(c,'y');
                }
            }
        }
        return temp;
    }

    /**
     * Holds the ViewFlipper that shows the slide images.
     */
    class SlideHolder extends RecyclerView.ViewHolder{               // Lớp ánh xạ Recyclerview Slide ảnh Slide
        ViewFlipper viewFlipper;
        SlideTimer slideTimer = new SlideTimer();
        public SlideHolder(View v) {
            super(v);
            viewFlipper=v.findViewById(R.id.flipper);
            viewFlipper.addOnAttachStateChangeListener(slideTimer);
        }
    }
   class NoiDungHolder extends RecyclerView.ViewHolder {                    // Lớp đối tương ánh xạ Recyclerview Danh mục
       TextView tieude;
       ImageView hinhanh;

       public NoiDungHolder(final View v) {
            super(v);
            tieude = itemView.findViewById(R.id.tieude);
            hinhanh=v.findViewById(R.id.love);
            v.findViewById(R.id.love).setOnClickListener(new View.OnClickListener() {
                @Override
               public void onClick(View view) {
                        // As for a tap on the row, a row with no position has nothing to toggle.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // Opens the helper on the file "troluakinhdoanh.sqlite" at version 1 on
                        // every tap of the heart.
                        database=new SaveLikeData(context,"troluakinhdoanh.sqlite",null,1);
                        selected_position_love = getAdapterPosition();
                        notifyItemChanged(selected_position_love);
                        int clickposition=mangdataloc.indexOf(mangdata.get(getAdapterPosition()));
                        // The Datalove row Id is the index in the full list + 1, so index 0 updates
                        // Id 1.
                        int clickposid=clickposition+1;
                        // Đổi trạng thái thích theo giá trị hiện tại trong mảng
                        if (mangfavourite.get(clickposition).getLove()==0){
                            // Nếu Like mặc đầu 0 sẽ update vào load và set lại mảng theo vị trí clickpos() = 1
                            database.Querydata("UPDATE Datalove SET love ='1' WHERE Id ='"+clickposid+"'");
                            Toast.makeText(context, "Đã thích", Toast.LENGTH_SHORT).show();
                            mangfavourite.get(clickposition).setLove(1);
                        }else {
                            // Nếu Like mặc đầu 1 sẽ update vào load và set lại mảng theo vị trí clickpos() = 0
                            database.Querydata("UPDATE Datalove SET love ='0' WHERE Id ='"+clickposid+"'");
                            Toast.makeText(context, "Xóa thích", Toast.LENGTH_SHORT).show();
                            mangfavourite.get(clickposition).setLove(0);
                        }
                                           }
            });

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Không có vị trí không code
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Cập nhật lựa chuổi thứ hai khi mới click vào
                    notifyItemChanged(selected_position);
                    // The old row was refreshed just above and the new row is refreshed below, so
                    // only one row keeps the highlight colour.
                    selected_position = getAdapterPosition();
                    notifyItemChanged(selected_position);

                    int vitri =getAdapterPosition();
                    // The title and content of the tapped item are passed as extras "tieude" and
                    // "noidung".
                    final DTUngDungApp app=(DTUngDungApp)mangdata.get(vitri);
                    final Intent noidung =new Intent(context,ActivityNoiDungTextViewKinhDoanh.class);
                    noidung.putExtra("tieude",app.getTieude());
                    noidung.putExtra("noidung",app.getNoidung());
                  // The detail screen opens only from the ad-closed callback.
                  // FLAG_ACTIVITY_NEW_TASK is set because starting an activity from a non-Activity
                  // context requires it.
                  InterstitialQC.getShareInstance().showInterstitialAd(new InterstitialQC.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            noidung.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(noidung);
                        }
                    });
                }
            });
        }
    }
    /**
     * Holds the TextView for a String header row.
     */
    class TieuDeHolder extends RecyclerView.ViewHolder{
        TextView header;
        public TieuDeHolder(View vb) {
            super(vb);
            header=vb.findViewById(R.id.header_id);
        }
    }

}
