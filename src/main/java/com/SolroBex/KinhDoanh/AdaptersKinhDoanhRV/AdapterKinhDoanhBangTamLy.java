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

import com.SolroBex.KinhDoanh.ActivityNoiDungData.ActivityNDWebViewND;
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
 * Rows come from one mixed list, and the runtime type of each element picks the layout: Integer is
 * the slide, String is a header and DTUngDungApp is a content row.
 */
public class AdapterKinhDoanhBangTamLy extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    //vị trí của view
    private final static int Slide=0;private final static int ND=1;private final static int Header=2;
    //phần tử slide trong viewflipper
    private int[] manghinhslide={R.drawable.h1,R.drawable.h2,R.drawable.h3,R.drawable.h4,R.drawable.h5};
    private Context context; //biến toàn cục context
    private List<Object> mangdata; //danh sách các đối tượng
    private SaveLikeData database; //tạo database
    private ArrayList<DTLikeApp> mangfavourite; //dữ liệu bảng
    /**
     * A value of -1 means no row is selected, so no position matches and every row is drawn white.
     */
    private int selected_position=-1; //item được chọn
    private int selected_position_love=-1; //item được chọn cho yêu thích
    /**
     * Snapshot of the initial rows, which the search restores from. mangdata itself is the
     * caller's list and is cleared and refilled in place.
     */
    private List<Object> mangdataloc; //mảng dữ liệu gốc dùng để lọc

    //khởi tạo hàm khởi tạo cho class, truyền vào phải giống hàm khởi tạo chính
    public AdapterKinhDoanhBangTamLy(Context context, List<Object> mangdata, ArrayList<DTLikeApp> mangfavourite) {
        this.mangdata = mangdata;
        this.context = context;
        this.mangfavourite=mangfavourite;
        this.mangdataloc=new ArrayList<>();
        // This copies the elements into a new list, so clearing mangdata later does not empty this
        // snapshot.
        this.mangdataloc.addAll(mangdata);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context); //tạo layout mới
        switch (i) //xét line theo viewtype
        {
            case Slide://loại slide
                View v1= inflater.inflate(R.layout.line_slide,viewGroup,false); //đẩy layout vào view
                return new AdapterKinhDoanhBangTamLy.SlideHolder(v1); //trả về đối tượng slide
            case ND://loại data dùng viewholder bình thường
                View v2 = inflater.inflate(R.layout.line_rview,viewGroup,false); //đẩy layout vào view
                return new AdapterKinhDoanhBangTamLy.NoiDungHolder(v2); //trả về đổi tượng nội dung
            case Header://loại header
                View v3 = inflater.inflate(R.layout.line_header,viewGroup,false); //đẩy layout vào view
                return new AdapterKinhDoanhBangTamLy.TieuDeHolder(v3); //trả về đối tượng tiêu đề
            default: //hỗ trợ trả về null
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        switch (getItemViewType(position))//xét loại view của positon giống hàm onCreate
        {
            case Slide://loại slide
                //liên kết xử lí với form slide cha bắn xuống
                AdapterKinhDoanhBangTamLy.SlideHolder slideHolder=(AdapterKinhDoanhBangTamLy.SlideHolder)viewHolder;
                //tạo animation(in/out) truyên vào biến hệ thống, gọi đến animation theo id
                Animation animin1= AnimationUtils.loadAnimation(context,R.anim.congthucandam_traslaterightfadein);
                Animation animout1=AnimationUtils.loadAnimation(context,R.anim.congthucandam_translaterightfadeuot);
                Animation animin2= AnimationUtils.loadAnimation(context,R.anim.congthucandam_traslateleftfadein);
                Animation animout2=AnimationUtils.loadAnimation(context,R.anim.congthucandam_traslateleftfadeout);
                Animation animout3=AnimationUtils.loadAnimation(context,R.anim.congthucandam_fadeout);
                Animation animin4= AnimationUtils.loadAnimation(context,R.anim.congthucandam_traslaterightfaderotatein);
                Animation animout4=AnimationUtils.loadAnimation(context,R.anim.congthucandam_translaterightfaderotateuot);
                Animation animin5= AnimationUtils.loadAnimation(context,R.anim.congthucandam_traslateleftfaderotatein);
                Animation animout5=AnimationUtils.loadAnimation(context,R.anim.congthucandam_translatelefttfaderotateuot);
                //tạo các mảng kiểu animation chứa các loại trạng thái
                final ArrayList<Animation> mangin=new ArrayList<Animation>();
                final ArrayList<Animation> mangout=new ArrayList<Animation>();
                //thêm các item vào mảng trạng thái
                mangin.add(animin1);mangin.add(animin2);mangin.add(animin4);mangin.add(animin5);
                // There are four in-animations and five out-animations. Each list is shuffled on
                // its own and only index 0 is used, so the in and out effects are picked
                // independently.
                mangout.add(animout1);mangout.add(animout2);mangout.add(animout3);mangout.add(animout4);mangout.add(animout5);
                // A rebound holder still holds the images of its last bind, so they are replaced.
                slideHolder.viewFlipper.removeAllViews();
                //vòng lặp for lập qua tất cả ảnh trong mảng
                for(int hinhanh:manghinhslide) //vòng lặp foreach
                {
                    ImageView img=new ImageView(context); //context
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP); //cắt ảnh ở trung tâm
                    img.setImageResource(hinhanh); //lấy ảnh lưu trong mảng qua id
                    slideHolder.viewFlipper.addView(img); //thêm ảnh vào viewflipper
                }
                Random rd=new Random();//khởi tạo hoạt động random
                // nextInt(5) returns 0 to 4, which is always a valid child index because one
                // ImageView was added per drawable.
                slideHolder.viewFlipper.setDisplayedChild(rd.nextInt(manghinhslide.length)); //gọi hoạt động random để random file trong mảng
                // Each image stays on screen for 5000 ms before the next flip.
                slideHolder.viewFlipper.setFlipInterval(5000); //thời gian lật của viewflipper
                slideHolder.viewFlipper.setAutoStart(true); //cho phép tự động
                slideHolder.viewFlipper.setInAnimation(mangin.get(0));//đặt animation đầu tiên trong mảng
                slideHolder.viewFlipper.setOutAnimation(mangout.get(0));//đặt animation đầu tiên trong mảng
                //khởi tạo đếm thời gian lặp, tqrong 90s đếm xuống từ 9 theo mỗi 10s
                slideHolder.slideTimer.replace(new CountDownTimer(90000,10000) {
                    //phương thức thưc hiện mỗi 10 giây
                    @Override
                    public void onTick(long l) {
                        //xáo trộn mảng in và out
                        Collections.shuffle(mangin);Collections.shuffle(mangout);
                        //đặt lại hiệu ứng mỗi lần lặo
                        slideHolder.viewFlipper.setInAnimation(mangin.get(0));//đặt animation đầu tiên trong mảng
                        slideHolder.viewFlipper.setOutAnimation(mangout.get(0));//đặt animation đầu tiên trong mảng
                    }
                    //phương thức thực hiện khi kết thúc
                    @Override
                    public void onFinish() { //sau khi kết thúc
                        // Restarting the same timer keeps the effect shuffle running every 10 s
                        // for as long as the timer lives, since each 90 s countdown starts
                        // another.
                        start();//tiếp tục vòng lặp
                    }
                });
                break;//thoát case
            case ND://loại data dùng viewholder bình thường
                //liên kết xử lí với form view cha bắn xuống
                AdapterKinhDoanhBangTamLy.NoiDungHolder noiDungHolder = (AdapterKinhDoanhBangTamLy.NoiDungHolder)viewHolder;
                //truyền view cấp 2 cho mảng vạn năng
                DTUngDungApp nd = (DTUngDungApp) mangdata.get(position); //cast sang kiểu dữ liệu danh sách các đối tượng nộ dung
                noiDungHolder.tieude.setText(nd.getTieude()); //gán tiêu đề lên view
                noiDungHolder.itemView.setBackgroundColor(selected_position==position? Color.parseColor("#beb1defa") :Color.WHITE); //đặt màu xanh cho item khi được chọn, nếu không chọn thì màu trắng
                //đặt hình trái tim đỏ nếu được chọn yêu thích
                // mangfavourite follows the full list mangdataloc, not the filtered mangdata.
                if (mangfavourite.get(mangdataloc.indexOf(nd)).getLove() == 0) { //nếu chưa chọn
                    noiDungHolder.hinhanh.setImageResource(R.drawable.unlove); //hiện thị trái tim không màu
                } else { //nếu đã chọn
                    noiDungHolder.hinhanh.setImageResource(R.drawable.love); //hiện trị trái tim màu đỏ
                }
                break; //thoát case
            case Header:
                //liên kết xử lí với form view cha bắn xuống
                AdapterKinhDoanhBangTamLy.TieuDeHolder tieuDeHolder = (AdapterKinhDoanhBangTamLy.TieuDeHolder)viewHolder;
                //gán tiêu đề
                tieuDeHolder.header.setText(mangdata.get(position).toString()); //gán giá trị trong arrayList theo dữ liệu truyền vô
                break; //thoát case
        }
    }

    //tính số lượng tất cả phần tử của danh sách
    @Override
    public int getItemCount() {
        return mangdata.size();
    }

    //lấy loại phần tử trong mảng để biết vị trí view sẽ đặt lên
    @Override
    public int getItemViewType(int position) {
        // The checks run in order Integer, String, DTUngDungApp. Any other element type yields
        // INVALID_TYPE, which matches no case in onCreateViewHolder or onBindViewHolder.
        if(mangdata.get(position) instanceof Integer) //nếu phần tử là số nguyên
        {
            return Slide; //chúng tỏ là slide
        }
        else //nếu không phải là số nguyên
        {
            if(mangdata.get(position) instanceof String) //nếu phần tử là string
            {
                return Header; //xem nó là header
            }
            else //nếu không phải string
            {
                if(mangdata.get(position) instanceof DTUngDungApp)
                {
                    return ND;
                }
                return RecyclerView.INVALID_TYPE;
            }
        }
    }

    //khởi tạo class viewholder bắn danh sách
    public class SlideHolder extends RecyclerView.ViewHolder
    {
        ViewFlipper viewFlipper; //khởi tạo viewflipper(vẫy ảnh)
        SlideTimer slideTimer=new SlideTimer();

        SlideHolder(@NonNull View itemView) {
            super(itemView);
            //gọi viewfliper theo id
            viewFlipper=itemView.findViewById(R.id.flipper);
            viewFlipper.addOnAttachStateChangeListener(slideTimer);
        }
    }

    //khởi tạo class viewholder bắn danh sách
    public class NoiDungHolder extends RecyclerView.ViewHolder
    {
        TextView tieude; ImageView hinhanh;

        NoiDungHolder(@NonNull View itemView) {
            super(itemView);
            //gọi tiêu đề và trái tim theo id
            tieude = itemView.findViewById(R.id.tieude);
            hinhanh = itemView.findViewById(R.id.love);
            //set sự kiện click vào trái tim
            itemView.findViewById(R.id.love).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // As for a tap on the item, a row with no position has nothing to toggle.
                    if(getAdapterPosition()==RecyclerView.NO_POSITION)
                    {
                        return;
                    }
                    database=new SaveLikeData(context,"kinhdoanhbangtamly.sqlite",null,1); //khởi tạo kết nối đến database
                    // The redraw requested here runs on a later layout pass, after the love flag
                    // below has changed, so the heart is drawn in its new state.
                    selected_position_love=getAdapterPosition();
                    notifyItemChanged(selected_position_love);
                    final int position=mangdataloc.indexOf(mangdata.get(getAdapterPosition()));//lấy vị trí trong mảng(lưu favourite)
                    //giá trị lấy được sẽ bị trừ đi 1 đơn vị (bắt đầu từ 0) nhưng id trong database vẫn bắt đầu từ 1 nên phải sửa lại
                    //nếu trái tim không màu
                    if(mangfavourite.get(position).getLove()==0) {
                        // Table ids start at 1 while indexes in the full list start at 0, so
                        // index 0 updates Id 1 and index 4 updates Id 5.
                        database.Querydata("UPDATE Datalove SET love ='1' WHERE Id ='"+(position+1)+"'");
                        Toast.makeText(context,"Đã thích",Toast.LENGTH_SHORT).show();
                        // The in-memory flag is kept in step with the table so the next bind shows
                        // the same state without reading the database again.
                        mangfavourite.get(position).setLove(1);
                    }
                    else //nếu không
                    {
                        database.Querydata("UPDATE Datalove SET love ='0' WHERE Id ='"+(position+1)+"'");
                        Toast.makeText(context,"Xóa thích",Toast.LENGTH_SHORT).show();
                        mangfavourite.get(position).setLove(0);
                    }

                }
            });
            //set sự kiện click cho mỗi item
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { //thực hiện khi click vào item
                    // NO_POSITION is returned when the holder is no longer tied to a row, for
                    // example while the row is being removed.
                    if(getAdapterPosition()==RecyclerView.NO_POSITION)
                    {
                        return;
                    }
                    // The old selection is repainted white first, then the new one is repainted
                    // blue. On the first click this call gets -1.
                    notifyItemChanged(selected_position);
                    selected_position=getAdapterPosition();
                    notifyItemChanged(selected_position);
                    int positon=getAdapterPosition();
                    DTUngDungApp nd= (DTUngDungApp) mangdata.get(positon); //cast sang kiểu dữ liệu danh sách các đối tượng nộ dung
                    Intent intent=new Intent(context, ActivityNDWebViewND.class);
                    intent.putExtra("tieude",nd.getTieude());
                    intent.putExtra("noidung",nd.getNoidung());
                    // The article screen opens only from the ad-close callback, so it appears
                    // after the interstitial is dismissed.
                    InterstitialQC.getShareInstance().showInterstitialAd(new InterstitialQC.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // NEW_TASK is required when startActivity is called on a Context that
                            // is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                }
            });
        }
    }

    //khởi tạo class viewholder cho tiêu đề
    public class TieuDeHolder extends RecyclerView.ViewHolder{
        TextView header; //chuổi ký tự
        TieuDeHolder(View v)
        {
            super(v);
            header =  v.findViewById(R.id.header_id); //gán các thông tin
        }
    }

    //tạo hàm tìm kiếm nội dung viết vào class
    public void searchfuntion(String s)
    {
        // The query is lowercased and stripped of Vietnamese diacritics, the same way as the
        // titles below, so "Tâm Lý" matches "tam ly".
        s=ConvertString(s.toLowerCase(Locale.getDefault())); //kí tự nhập vào luôn trong trạng thái viết thường
        // The highlighted row keeps its highlight where the new list still shows it.
        Object selected=selected_position==-1?null:mangdata.get(selected_position);
        mangdata.clear(); //xóa mảng càn lọc
        // An empty query restores every row, including the slide and the headers.
        if(s.length()==0) //param để lọc k có gì
        {
            mangdata.addAll(mangdataloc); //lấy lại toàn bộ mảng gốc
        }
        else //điều kiện để lọc
        {
            // A non-empty query keeps only content rows whose title contains the query, so the
            // slide and the headers drop out of the results.
            for(int i=0;i<mangdataloc.size();i++)
            {
                if(mangdataloc.get(i) instanceof DTUngDungApp) {
                    // A title such as "Đường Lối" becomes "duong loi" before the containment test.
                    String string = ConvertString(((DTUngDungApp)mangdataloc.get(i)).getTieude().toLowerCase(Locale.getDefault())); //dòng nội dung viết thường
                    if (string.contains(s)) { //dòng nội dung có chứa chuổi kí tự truyền vào
                        mangdata.add(mangdataloc.get(i)); //lấy dữ liệu theo vị trí mảng, truyền dữ liệu cho mảng toàn cục dùng chung của danh sách
                    }
                }
            }
        }
        selected_position=mangdata.indexOf(selected);
        // The list changes arbitrarily here, so a full refresh is used rather than per-item
        // notifications.
        notifyDataSetChanged();//thông báo dữ liệu đã bị thay đổi
    }

    //khởi tạo mảng lưu kí tự đặt biệt theo variable
    private char[] charA = {'à','á','ạ','ả','ã','â','ầ','ấ','ậ','ẩ','ẫ','ă','ằ','ắ','ặ','ẳ','ẵ'};private char[] charE = {'ê','ề','ế','ệ','ể','ễ','è','é','ẹ','ẻ','ẽ'}; private char[] charI = {'ì','í','ị','ỉ','ĩ'};private char[] charO = {'ò','ó','ọ','ỏ','õ','ô','ồ','ố','ộ','ổ','ỗ','ơ','ờ','ớ','ợ','ở','ỡ'};private char[] charU = {'ù','ú','ụ','ủ','ũ','ư','ừ','ứ','ự','ử','ữ'};private char[] charY = {'ỳ','ý','ỵ','ỷ','ỹ'};private char[] charD = {'đ'};
    //hàm convert ký tự tiếng việt
    private String ConvertString(String s)
    {
        // Lowercasing first lets the lowercase-only tables below also handle uppercase accented
        // letters, for example 'Ấ' to 'ấ' to 'a'.
        s=s.toLowerCase();
        for(int i=0;i<s.length();i++)
        {
            char kt=s.charAt(i);
            // replace() swaps every occurrence of the matched character at once, so later indices
            // often see an already plain letter. The string length never changes, because each
            // character maps to exactly one character.
            for(char c1:charA)
            {
                if(c1==kt)
                {
                    s=s.replace(kt,'a');
                }
            }
            for(char c1:charD)
            {
                if(c1==kt)
                {
                    // 'đ' sits in its own table because it is a separate letter rather than an
                    // accented vowel, and it maps to 'd'.
                    s=s.replace(kt,'d');
                }
            }
            for(char c1:charE)
            {
                if(c1==kt)
                {
                    s=s.replace(kt,'e');
                }
            }
            for(char c1:charI)
            {
                if(c1==kt)
                {
                    s=s.replace(kt,'i');
                }
            }
            for(char c1:charO)
            {
                if(c1==kt)
                {
                    s=s.replace(kt,'o');
                }
            }
            for(char c1:charU)
            {
                if(c1==kt)
                {
                    s=s.replace(kt,'u');
                }
            }
            for(char c1:charY)
            {
                if(c1==kt)
                {
                    s=s.replace(kt,'y');
                }
            }
        }
        // Characters outside the tables, such as digits, spaces and plain letters, are returned
        // unchanged.
        return s;
    }
}
