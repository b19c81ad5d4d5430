/*
 * Shows a mixed list in a RecyclerView: each Integer item becomes a rotating image slide, each
 * String a header, and each DTUngDungApp a row with a title and a love icon. getItemViewType picks
 * the view type from the item's class, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. A love tap writes to the Datalove table and flips the matching entry
 * of mangfavourite, which is indexed by position in the full list mangdataloc. A row tap
 * highlights the row and opens a text screen once an interstitial ad closes, and searchfuntion
 * narrows the shown list mangdata by title.
 */
package com.SolroBex.KinhDoanh.AdaptersKinhDoanhRV;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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

public class Adapter34KeSachLamGiau extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct from RecyclerView.INVALID_TYPE, which marks an
     * unknown item.
     */
    private static final int Slide = 0;
    private static final int ND = 1;
    private static final int Header = 2;

    /**
     * The list shown on screen, held by reference from the caller; searchfuntion clears and
     * refills it in place, so the caller's list changes with each search.
     */
    private List<Object> mangdata;
    /**
     * A copy of the full list taken in the constructor and not changed afterwards in this class;
     * it survives the clears of mangdata and gives each row its index into mangfavourite and the
     * database.
     */
    private List<Object> mangdataloc;

    /**
     * Opened anew on each love tap rather than once in the constructor.
     */
    private SaveLikeData database;

    /**
     * Adapter position of the highlighted row, or -1 when none; a search recomputes it for the
     * filtered list.
     */
    private int selected_position = -1;
    /**
     * Set on each love tap to the tapped position and only read within that tap.
     */
    private int selected_position_love = -1;

    /**
     * Drawables placed in the flipper of each slide item, in this order.
     */
    private int[] manghinhslide = {R.drawable.h1, R.drawable.h2, R.drawable.h3, R.drawable.h4, R.drawable.h5};

    /**
     * Indexed by position in mangdataloc, which counts headers and slides, so it needs an entry at
     * the index of every content row.
     */
    private ArrayList<DTLikeApp> mangfavourite;

    public Adapter34KeSachLamGiau(Context context, List<Object> mangdata, ArrayList<DTLikeApp> mangfavourite) {
        this.mangdata = mangdata;
        this.context = context;
        this.mangfavourite = mangfavourite;
        mangdataloc = new ArrayList<>();
        // The copy holds the list as passed in, so items the caller adds to mangdata later are not
        // in it.
        mangdataloc.addAll(mangdata);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;
        switch (viewtype) {
            case Slide:
                view = layoutInflater.inflate(R.layout.line_slide, viewGroup, false);
                return new SlideHolder(view);
            case ND:
                view = layoutInflater.inflate(R.layout.line_rview, viewGroup, false);
                return new NoiDungHolder(view);
            case Header:
                view = layoutInflater.inflate(R.layout.line_header, viewGroup, false);
                return new TieuDeHolder(view);
        }
        // Reached only when getItemViewType returns INVALID_TYPE, which happens for an item of
        // any other type.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the item, and holder is cast to the class that
        // onCreateViewHolder made for that type.
        switch (getItemViewType(position)) {
            case Slide:
                SlideHolder slideHolder = (SlideHolder) holder;
                Animation slide_in_left = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslaterightfadein);
                Animation slide_out_left = AnimationUtils.loadAnimation(context, R.anim.congthucandam_translaterightfadeuot);
                Animation slide_in_right = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfadein);
                Animation slide_out_right = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfadeout);
                Animation fade_out = AnimationUtils.loadAnimation(context, R.anim.congthucandam_fadeout);
                Animation tranrite_rotatein = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslaterightfaderotatein);
                Animation tranrite_faderotateout = AnimationUtils.loadAnimation(context, R.anim.congthucandam_translaterightfaderotateuot);
                Animation translate_rotatein = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfaderotatein);
                Animation translate_left_rotateout = AnimationUtils.loadAnimation(context, R.anim.congthucandam_translatelefttfaderotateuot);
                // Four in-animations and five out-animations; the flipper uses the first of each
                // list, so shuffling a list picks a new one.
                ArrayList<Animation> mangin = new ArrayList<>();
                ArrayList<Animation> mangout = new ArrayList<>();
                mangin.add(slide_in_left);
                mangin.add(slide_in_right);
                mangin.add(tranrite_rotatein);
                mangin.add(translate_rotatein);

                mangout.add(slide_out_left);
                mangout.add(slide_out_right);
                mangout.add(fade_out);
                mangout.add(tranrite_faderotateout);
                mangout.add(translate_left_rotateout);


                // A rebound holder still holds the images of its last bind, so they are replaced.
                slideHolder.viewFlipper.removeAllViews();
                // Each bind builds five new ImageViews, one per entry of manghinhslide.
                for (int i : manghinhslide) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(i);
                    slideHolder.viewFlipper.addView(imageView);
                }

                Random random = new Random();
                // nextInt(5) starts on any of the five images, index 0 to 4, so each bind may show
                // a different first image.
                slideHolder.viewFlipper.setDisplayedChild(random.nextInt(manghinhslide.length));
                // The flipper moves to its next image every 5000 ms, while the timer below ticks
                // every 10000 ms, so a new animation pair lasts about two flips.
                slideHolder.viewFlipper.setFlipInterval(5000);
                slideHolder.viewFlipper.setAutoStart(true);

                // Until the first tick, the pair is slide_in_left and slide_out_left.
                slideHolder.viewFlipper.setInAnimation(mangin.get(0));
                slideHolder.viewFlipper.setOutAnimation(mangout.get(0));

                // A timer of 90000 ms ticking every 10000 ms is handed to the holder's slideTimer;
                // it captures this bind's slideHolder, mangin and mangout.
                slideHolder.slideTimer.replace(new CountDownTimer(90000, 10000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Each list is shuffled on its own, so any of the 4 × 5 = 20 in/out pairs
                        // can follow.
                        Collections.shuffle(mangin);
                        Collections.shuffle(mangout);

                        slideHolder.viewFlipper.setInAnimation(mangin.get(0));
                        slideHolder.viewFlipper.setOutAnimation(mangout.get(0));

                    }

                    @Override
                    public void onFinish() {
                        // Restarting on finish makes the 90 s cycle repeat until slideTimer
                        // cancels it.
                        start();
                    }
                });

                break;
            case ND:
                NoiDungHolder noiDungHolder = (NoiDungHolder) holder;
                // Position indexes mangdata, the possibly filtered list, so this is the item on
                // screen.
                DTUngDungApp dtUngDungApp = (DTUngDungApp) mangdata.get(position);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FROM_HTML_MODE_LEGACY exists only from API 24 (N); older devices use the
                    // one-argument form.
                    noiDungHolder.tieude.setText(Html.fromHtml(dtUngDungApp.getTieude(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    noiDungHolder.tieude.setText(Html.fromHtml(dtUngDungApp.getTieude()));
                }
                // Every bind sets the background, the highlight for the selected row and white
                // otherwise, because a reused view keeps the colour of its last row.
                noiDungHolder.itemView.setBackgroundColor(selected_position == position ? Color.parseColor("#beb1defa") : Color.WHITE);

                // mangfavourite lines up with the full list mangdataloc, so the row's index there
                // is read; while a search filters mangdata, it differs from position.
                if (mangfavourite.get(mangdataloc.indexOf(dtUngDungApp)).getLove() == 0) {
                    noiDungHolder.hinhanh.setImageResource(R.drawable.unlove);
                } else {
                    noiDungHolder.hinhanh.setImageResource(R.drawable.love);
                }
                break;
            case Header:
                TieuDeHolder tieuDeHolder = (TieuDeHolder) holder;
                tieuDeHolder.header.setText(mangdata.get(position).toString());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts headers and slides as well as content rows, since all share mangdata.
        return mangdata.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order, and any type not listed maps to INVALID_TYPE.
        if (mangdata.get(position) instanceof Integer) {
            // Only the class of the item matters; the Integer's value is never read.
            return Slide;
        } else if (mangdata.get(position) instanceof String) {
            return Header;
        } else if (mangdata.get(position) instanceof DTUngDungApp) {
            return ND;
        }
        return RecyclerView.INVALID_TYPE;
    }

    /**
     * Holds the flipper of a slide item; its slideTimer is added as an attach listener, so it is
     * told when the flipper enters or leaves the window.
     */
    public class SlideHolder extends RecyclerView.ViewHolder {
        ViewFlipper viewFlipper;
        /**
         * One per holder, so each slide keeps its own timer across rebinds.
         */
        SlideTimer slideTimer = new SlideTimer();

        SlideHolder(View view) {
            super(view);
            viewFlipper = view.findViewById(R.id.flipper);
            viewFlipper.addOnAttachStateChangeListener(slideTimer);
        }
    }

    /**
     * Holder for a content row; both click listeners are set once here and look up the row at tap
     * time through getAdapterPosition, so they stay correct after the holder is reused.
     */
    public class NoiDungHolder extends RecyclerView.ViewHolder {
        TextView tieude;
        ImageView hinhanh;

        NoiDungHolder(View view) {
            super(view);
            tieude = view.findViewById(R.id.tieude);
            hinhanh = view.findViewById(R.id.love);
            view.findViewById(R.id.love).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // As for a tap on the row, a row with no position has nothing to toggle.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    // Database row Ids start at 1 while indexes in the full list mangdataloc start
                    // at 0. For example, index 4 updates Id 5.
                    database = new SaveLikeData(context, "34kesach.sqlite", null, 1);
                    selected_position_love = getAdapterPosition();
                    // The rebind requested here runs on a later layout pass, after this handler
                    // has flipped the love value below, so the icon shows the new state.
                    notifyItemChanged(selected_position_love);
                    // The tapped item is mapped back to its index in the full list. For example,
                    // if a search leaves at position 0 an item that sits at index 7 in
                    // mangdataloc, entry 7 and Id 8 change.
                    int postion = mangdataloc.indexOf(mangdata.get(getAdapterPosition()));
                    int id = postion + 1;
                    // The stored flag is toggled: 0 becomes 1, and any other value becomes 0.
                    if (mangfavourite.get(postion).getLove() == 0) {
                        database.Querydata("UPDATE Datalove SET love ='" + 1 + "' WHERE Id ='" + id + "'");
                        Toast.makeText(context, "Đã thích", Toast.LENGTH_SHORT).show();
                        mangfavourite.get(postion).setLove(1);
                    } else {
                        database.Querydata("UPDATE Datalove SET love ='" + 0 + "' WHERE Id ='" + id + "'");
                        Toast.makeText(context, "Xóa thích", Toast.LENGTH_SHORT).show();
                        mangfavourite.get(postion).setLove(0);
                    }
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    // The old highlighted row is redrawn white first, then the new one is redrawn
                    // highlighted.
                    notifyItemChanged(selected_position);
                    selected_position = getAdapterPosition();
                    notifyItemChanged(selected_position);
                    final DTUngDungApp dtUngDungApp = (DTUngDungApp) mangdata.get(getAdapterPosition());
                    final Intent i = new Intent(context, ActivityNoiDungTextViewKinhDoanh.class);
                    i.putExtra("tieude", dtUngDungApp.getTieude());
                    i.putExtra("noidung", dtUngDungApp.getNoidung());
                    // The activity opens only from the ad's close callback, so the title and
                    // content screen appears after the interstitial.
                    InterstitialQC.getShareInstance().showInterstitialAd(new InterstitialQC.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // Starting an activity from a Context that is not an Activity needs
                            // FLAG_ACTIVITY_NEW_TASK.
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

        TieuDeHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header_id);
        }
    }

    /**
     * Lowercases the query and strips its accents, then compares it with each title treated the
     * same way, so "dau" matches a title containing "Đầu".
     */
    public void searchfuntion(String query) {
        query = query.toLowerCase(Locale.getDefault());
        query = ConvertString(query);
        // The highlighted row keeps its highlight where the new list still shows it.
        Object selected = selected_position == -1 ? null : mangdata.get(selected_position);
        mangdata.clear();
        // An empty query restores the full list, headers and slides included, while a non-empty
        // one keeps only content rows, so headers and slides vanish during a search.
        if (query.length() == 0) {
            mangdata.addAll(mangdataloc);
        } else {
            for (int i = 0; i < mangdataloc.size(); i++) {
                if (mangdataloc.get(i) instanceof DTUngDungApp
                        && ConvertString(((DTUngDungApp) mangdataloc.get(i)).getTieude().toLowerCase(Locale.getDefault())).contains(query)) {
                    mangdata.add(mangdataloc.get(i));
                }
            }
        }
        // indexOf gives -1 when the highlighted item was filtered out, which clears the highlight.
        selected_position = mangdata.indexOf(selected);
        notifyDataSetChanged();
    }

    /**
     * Maps each accented lowercase letter in the tables below to its plain letter; no char is
     * added or removed, so the length and indexes stay the same.
     */
    private String ConvertString(String query) {
        query = query.toLowerCase();
        // String.replace swaps every copy of a found char at once, so later copies are already
        // plain when the loop reaches them. For example, "đầu" becomes "dầu" at index 0 and "dau"
        // at index 1.
        for (int i = 0; i < query.length(); i++) {
            char checkdau = query.charAt(i);
            for (char m : charA) {
                if (m == checkdau)
                    query = query.replace(checkdau, 'a');
            }
            for (char m : charD) {
                if (m == checkdau)
                    query = query.replace(checkdau, 'd');
            }
            for (char m : charE) {
                if (m == checkdau)
                    query = query.replace(checkdau, 'e');
            }
            for (char m : charI) {
                if (m == checkdau)
                    query = query.replace(checkdau, 'i');
            }
            for (char m : charO) {
                if (m == checkdau)
                    query = query.replace(checkdau, 'o');
            }
            for (char m : charU) {
                if (m == checkdau)
                    query = query.replace(checkdau, 'u');
            }
            for (char m : charY) {
                if (m == checkdau)
                    query = query.replace(checkdau, 'y');
            }
        }
        return query;
    }

    /**
     * Only lowercase forms are listed, so text is lowercased first; an accented char not listed
     * stays as it is.
     */
    private char[] charA = {'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] charE = {'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] charI = {'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] charO = {'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] charU = {'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] charY = {'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char[] charD = {'đ'};
}
