/*
 * Shows one mixed list in a RecyclerView as three kinds of row: an image slide that flips by
 * itself, section headers, and content rows with a like heart. getItemViewType picks the kind from
 * each element's runtime class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it in. Two lists share the state: mangdata is what is shown and
 * searchfuntion rewrites it, while mangdataloc is the full list copied in the constructor. Like
 * flags in mangfavourite and the Datalove row Id both follow a row's index in mangdataloc. Tapping
 * a title highlights the row and opens a detail screen from the interstitial ad's close callback,
 * and tapping the heart flips the like flag in memory and in the table.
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

import com.SolroBex.KinhDoanh.ActivityNoiDungData.ActivityNDWebViewBanHang;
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
 * Shows one mixed list. Integer elements become the image slide, String elements become section
 * headers and DTUngDungApp elements become tappable rows. mangfavourite is read at a row's index
 * in the full list mangdataloc, so it must have an entry at every index there.
 */
public class AdapterBiQuyetBanHang extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view-type codes are what getItemViewType returns and what onCreateViewHolder and
     * onBindViewHolder switch on, so the three must stay distinct.
     */
    private static final int Slide = 0;
    private static final int ND = 1;
    private static final int Header = 2;
    /**
     * This is the caller's own list object, not a copy, so when searchfuntion clears and refills
     * it the caller sees the filtered contents too.
     */
    private List<Object> mangdata;
    private Context context;
    private SaveLikeData database;
    private ArrayList<DTLikeApp> mangfavourite;
    /**
     * Each slide bind adds one ImageView per entry, so five images, and the random start index is
     * drawn from this length (0 to 4).
     */
    private int[] manghinhslide = {R.drawable.h1, R.drawable.h2, R.drawable.h3, R.drawable.h4, R.drawable.h5};

    public AdapterBiQuyetBanHang(Context context, List<Object> mangdata, ArrayList<DTLikeApp> mangfavourite) {
        this.mangdata = mangdata;
        this.context = context;
        this.mangfavourite = mangfavourite;
        // The copy is taken before any filtering, so searchfuntion can restore the full list and
        // each row can find its original index for like lookups and the database Id.
        mangdataloc = new ArrayList<>();
        mangdataloc.addAll(mangdata);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case Slide:
                view = inflater.inflate(R.layout.line_slide, parent, false);
                holder = new SlideHolder(view);
                break;
            case ND:
                view = inflater.inflate(R.layout.line_rview, parent, false);
                holder = new NoiDungHolder(view);
                break;
            case Header:
                view = inflater.inflate(R.layout.line_header, parent, false);
                holder = new TieuDeHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again from the position, so the cast in each case matches the
        // holder that onCreateViewHolder built for that type.
        int type = getItemViewType(position);
        switch (type) {
            case Slide:
                final SlideHolder slideHolder = (SlideHolder) holder;
                Animation flipin_left = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslaterightfadein);
                Animation flipout_left = AnimationUtils.loadAnimation(context, R.anim.congthucandam_translaterightfadeuot);
                Animation flipin = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfadein);
                Animation flipout = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfadeout);
                Animation down = AnimationUtils.loadAnimation(context, R.anim.congthucandam_fadeout);
                Animation up_flipin_left = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslaterightfaderotatein);
                Animation up_flipout_left = AnimationUtils.loadAnimation(context, R.anim.congthucandam_translaterightfaderotateuot);
                Animation up_flipin = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfaderotatein);
                Animation up_flipout = AnimationUtils.loadAnimation(context, R.anim.congthucandam_translatelefttfaderotateuot);

                // The in-list holds 4 animations and the out-list holds 5. Index 0 of each is used
                // until the first tick, and each tick shuffles them.
                ArrayList<Animation> mangin = new ArrayList<>();
                ArrayList<Animation> mangout = new ArrayList<>();

                mangin.add(flipin_left);
                mangin.add(flipin);
                mangin.add(up_flipin_left);
                mangin.add(up_flipin);

                mangout.add(flipout_left);
                mangout.add(flipout);
                mangout.add(down);
                mangout.add(up_flipout_left);
                mangout.add(up_flipout);

                // A rebound holder still holds the images of its last bind, so they are replaced.
                slideHolder.viewFlipper.removeAllViews();
                for (int j : manghinhslide) {
                    ImageView imgslide = new ImageView(context);
                    imgslide.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgslide.setImageResource(j);
                    slideHolder.viewFlipper.addView(imgslide);
                }
                Random random = new Random();
                // With five images, nextInt(5) gives 0 to 4, so each bind starts the slide on a
                // random image.
                int i = random.nextInt(manghinhslide.length);
                slideHolder.viewFlipper.setDisplayedChild(i);

                // The flipper changes image every 5000 ms, and auto-start makes it begin flipping
                // once it is attached to a window.
                slideHolder.viewFlipper.setFlipInterval(5000);
                slideHolder.viewFlipper.setAutoStart(true);

                slideHolder.viewFlipper.setInAnimation(mangin.get(0));
                slideHolder.viewFlipper.setOutAnimation(mangout.get(0));

                // Runs for 90 s with a tick every 10 s, and onFinish restarts it until slideTimer
                // cancels it. Each tick picks a random in animation (4 choices) and out animation
                // (5 choices), while the flipper itself changes image every 5 s.
                slideHolder.slideTimer.replace(new CountDownTimer(90000, 10000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Collections.shuffle(mangin);
                        Collections.shuffle(mangout);
                        slideHolder.viewFlipper.setInAnimation(mangin.get(0));
                        slideHolder.viewFlipper.setOutAnimation(mangout.get(0));
                    }

                    @Override
                    public void onFinish() {
                        // Calling start() again on the same timer makes the 90 s cycle repeat
                        // without end, so the animations keep being reshuffled.
                        start();
                    }
                });

                break;
            case ND:
                NoiDungHolder noiDungHolder = (NoiDungHolder) holder;
                // The position indexes the shown list mangdata, which after a search may be
                // shorter than the full list.
                DTUngDungApp data = (DTUngDungApp) mangdata.get(position);

                noiDungHolder.tieude.setText(data.getTieude());
                // The 8-digit colour string is read by parseColor as alpha then RGB. Because
                // holders are reused, the white branch is needed to clear a highlight left by an
                // earlier bind.
                noiDungHolder.itemView.setBackgroundColor(selected_position == position ? Color.parseColor("#beb1defa") : Color.WHITE);
                // The like flag is looked up by the row's index in the full list, so it is the
                // same whether or not the list is filtered. For example, a row shown at position 2
                // after a search might sit at index 7 in mangdataloc and read mangfavourite entry
                // 7. Equal elements resolve to the first one.
                if (mangfavourite.get(mangdataloc.indexOf(data)).getLove() == 0) {
                    noiDungHolder.hinhanh.setImageResource(R.drawable.unlove);
                } else {
                    noiDungHolder.hinhanh.setImageResource(R.drawable.love);
                }
                break;
            case Header:
                TieuDeHolder tieuDeHolder = (TieuDeHolder) holder;
                String tieude = (String) mangdata.get(position);
                tieuDeHolder.header.setText(tieude);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shown list, so it shrinks while a search filter is active.
        return mangdata.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided by the element's runtime class. Any other class gets INVALID_TYPE,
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

    public class SlideHolder extends RecyclerView.ViewHolder {
        ViewFlipper viewFlipper;
        SlideTimer slideTimer = new SlideTimer();

        SlideHolder(View itemView) {
            super(itemView);
            viewFlipper = itemView.findViewById(R.id.flipper);
            // The holder's timer object is told when the flipper is attached to or detached from
            // the window.
            viewFlipper.addOnAttachStateChangeListener(slideTimer);
        }
    }

    public class NoiDungHolder extends RecyclerView.ViewHolder {
        TextView tieude;
        ImageView hinhanh;

        NoiDungHolder(final View itemView) {
            super(itemView);
            tieude = itemView.findViewById(R.id.tieude);
            hinhanh = itemView.findViewById(R.id.love);

            //Bắt sự kiện click Love
            itemView.findViewById(R.id.love).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As for a tap on the title, a row with no position has nothing to toggle.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // A new helper is made on each tap, for the database file this screen uses.
                    database = new SaveLikeData(context, "biquyetbanhang.sqlite", null, 1);

                    selected_position_love = getAdapterPosition();
                    // notifyItemChanged only schedules the rebind. It runs after this handler has
                    // updated mangfavourite below, so the heart icon drawn reflects the new flag.
                    notifyItemChanged(selected_position_love);

                    final int mViTri =
                            mangdataloc.indexOf(mangdata.get(getAdapterPosition()));
                    // Datalove rows are matched by the row's index in the full list plus one, e.g.
                    // index 0 updates Id 1. The list order must therefore follow the table's Id
                    // order.
                    int id = mViTri + 1;
                    // A flag of 0 becomes 1, and any other value becomes 0, both in the table row
                    // and in the in-memory list that onBindViewHolder reads.
                    if (mangfavourite.get(mViTri).getLove() == 0) {
                        database.Querydata("UPDATE Datalove SET love ='1' WHERE Id ='" + id + "'");
                        Toast.makeText(context, "Đã thích", Toast.LENGTH_SHORT).show();
                        mangfavourite.get(mViTri).setLove(1);
                    } else {
                        database.Querydata("UPDATE Datalove SET love ='0' WHERE Id ='" + id + "'");
                        Toast.makeText(context, "Xóa thích", Toast.LENGTH_SHORT).show();
                        mangfavourite.get(mViTri).setLove(0);
                    }
                }
            });


            //Bắt sự kiện click tiêu đề
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The old highlighted row is redrawn first so that only one row shows the
                    // highlight. The new position is then stored and its row redrawn with the
                    // colour.
                    notifyItemChanged(selected_position);
                    selected_position = getAdapterPosition();
                    notifyItemChanged(selected_position);

                    int mViTri = getAdapterPosition();
                    final DTUngDungApp tieude_id = (DTUngDungApp) mangdata.get(mViTri);

                    // The detail screen receives the row's title and content as the extras
                    // "tieude" and "noidung".
                    final Intent i = new Intent(context, ActivityNDWebViewBanHang.class);
                    i.putExtra("tieude", tieude_id.getTieude());
                    i.putExtra("noidung", tieude_id.getNoidung());
                    // Hiển thị quảng cáo xen kẽ Interstitial
                    InterstitialQC.getShareInstance().showInterstitialAd(new InterstitialQC.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context
                            // held here is not an Activity.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                        }
                    });
                }
            });
        }
    }


    public class TieuDeHolder extends RecyclerView.ViewHolder {
        TextView header;

        TieuDeHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header_id);

        }
    }

    private int selected_position_love = -1;
    /**
     * This is a position in mangdata, with -1 meaning no row is highlighted. searchfuntion remaps
     * it whenever the shown list changes.
     */
    private int selected_position = -1;
    private List<Object> mangdataloc;

    public void searchfuntion(String s) {
        // The query is normalised the same way as the titles, so "ban" matches a title with
        // accents such as "Bán".
        s = ConvertString(s.toLowerCase(Locale.getDefault()));

        // The highlighted row keeps its highlight where the new list still shows it.
        Object selected = selected_position == -1 ? null : mangdata.get(selected_position);
        // The shown list is emptied before it is refilled, and the selected element was saved just
        // before so it can be found again.
        mangdata.clear();
        // An empty query restores the whole list, slide and headers included. Any other query
        // keeps only DTUngDungApp rows whose normalised title contains it, so the slide and
        // headers disappear while searching.
        if (s.length() == 0) {
            mangdata.addAll(mangdataloc);
        } else {
            for (int i = 0; i < mangdataloc.size(); i++) {
                if (mangdataloc.get(i) instanceof DTUngDungApp) {
                    DTUngDungApp dt = (DTUngDungApp) mangdataloc.get(i);
                    if (ConvertString(dt.getTieude().toLowerCase(Locale.getDefault())).contains(s)) {
                        mangdata.add(mangdataloc.get(i));
                    }
                }
            }
        }
        // indexOf gives -1 when the highlighted row was filtered out or nothing was selected, and
        // in either case no row is highlighted.
        selected_position = mangdata.indexOf(selected);
        notifyDataSetChanged();
    }

    /**
     * These tables hold lowercase Vietnamese vowels with marks, plus đ, each grouped under the
     * base letter that ConvertString maps it to. Uppercase letters are covered because the input
     * is lowercased first.
     */
    private char[] charA = {'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] charE = {'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] charI = {'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] charO = {'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'}; //oo cong
    private char[] charU = {'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'}; //uw cong
    private char[] charY = {'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char[] charD = {'đ'};

    /**
     * The string is lowercased, then each character is checked against the tables, and a match
     * replaces every copy of that character in the whole string with its base letter. Replacing
     * one char with one char keeps the length unchanged, so index i stays valid. For example, "Bán
     * hàng" becomes "bán hàng", then "ban hàng", then "ban hang". A letter followed by a separate
     * combining mark is not in any table and passes through unchanged.
     */
    private String ConvertString(String str) {
        String kq = str.toLowerCase();

        for (int i = 0; i < kq.length(); i++) {
            char charAt = kq.charAt(i);
            for (char c : charA) {
                if (c == charAt) {
                    // replace changes every later copy as well, so when the loop reaches those
                    // positions they already hold the base letter and match no table.
                    kq = kq.replace(charAt, 'a');
                }
            }
            for (char c : charD) {
                if (c == charAt) {
                    kq = kq.replace(charAt, 'd');
                }
            }
            for (char c : charE) {
                if (c == charAt) {
                    kq = kq.replace(charAt, 'e');
                }
            }
            for (char c : charI) {
                if (c == charAt) {
                    kq = kq.replace(charAt, 'i');
                }
            }
            for (char c : charO) {
                if (c == charAt) {
                    kq = kq.replace(charAt, 'o');
                }
            }
            for (char c : charU) {
                if (c == charAt) {
                    kq = kq.replace(charAt, 'u');
                }
            }
            for (char c : charY) {
                if (c == charAt) {
                    kq = kq.replace(charAt, 'y');
                }
            }
        }
        return kq;
    }
}
