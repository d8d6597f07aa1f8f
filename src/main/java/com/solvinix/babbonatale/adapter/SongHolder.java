/*
 * Binds one post card in a list and, on tap, opens a screen chosen by the post's type string:
 * "song", "pdf", "web", "html" and "image" each have a branch, and any other type opens a plain
 * post view. Each branch builds an Intent from the post at the tapped position. When the stored
 * interstitial type is anything but "off", the Intent is built only after the interstitial closes.
 * Most branches then go through premium(), which starts the screen at once or, for premium posts,
 * offers a rewarded ad whose close or failure callback on this holder starts it. The static
 * isClickEnable flag blocks taps until a branch finishes.
 */
package com.solvinix.babbonatale.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solvinix.babbonatale.App2;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.ui.activity.BrowseActivity;
import com.solvinix.babbonatale.ui.activity.PdfViewActivity;
import com.solvinix.babbonatale.ui.activity.PlaySongActivity;
import com.solvinix.babbonatale.ui.activity.PostViewActivity;
import com.solvinix.babbonatale.ui.activity.WallpaperDetailActivity;
import com.solvinix.babbonatale.util.AdsManager;
import com.solvinix.babbonatale.util.Constant;
import com.solvinix.babbonatale.util.Pref;
import com.solvinix.babbonatale.restApi.WebApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own AdsManager.AdResponse, so a rewarded ad started from premium() reports back to
 * this holder.
 */
public class SongHolder extends RecyclerView.ViewHolder implements AdsManager.AdResponse {

    TextView title;
    TextView time;

    /**
     * The constructor replaces this empty list with the list it is given, so positions index
     * straight into that list.
     */
    List<PostResponse> dataItemList = new ArrayList<>();

    ImageView image;
    RelativeLayout progressBar;
    /**
     * Supplies the reward type and reward id that premium() reads when the user unlocks a premium
     * post.
     */
    Pref pref;

    // Shared across all holders to ignore taps while an item is being opened
    public static boolean isClickEnable = true;

    /**
     * The click listener is attached once here rather than in bindData, so it reads the adapter
     * position at tap time instead of a bound position.
     */
    public SongHolder(View view, final List<PostResponse> list) {
        super(view);

        dataItemList = list;
        title = itemView.findViewById(R.id.title);
        image = itemView.findViewById(R.id.image);
        progressBar = itemView.findViewById(R.id.layout_progress);
        pref = new Pref(view.getContext());
        itemView.setOnClickListener((v) -> {
            if (!isClickEnable) return;
            isClickEnable = false;

            // Publishes the whole list in the static Constant.list before any branch runs; the pdf
            // branches assign it again just before opening.
            Constant.list = list;
            // The position is captured at tap time, and the ad callbacks below use it, not
            // getAdapterPosition() after the ad closes. NO_POSITION (-1) while the list is
            // changing: reset the flag and open nothing.
            final int posi = getAdapterPosition();
            if (posi == RecyclerView.NO_POSITION) {
                isClickEnable = true;
                return;
            }
            // getType() is compared with equals on the returned value, so every post must have a
            // non-null type.
            if (dataItemList.get(getAdapterPosition()).getType().equals("song")) {

                // Any interstitial type other than "off" shows the ad first, and the Intent is
                // built inside onAdClosed, so the screen opens only after the ad is dismissed.
                if (!App2.pref.getinterstitalType().equals("off")) {
                    AdsManager.showInterstitial(title.getContext(), new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(view.getContext(), PlaySongActivity.class);
                            intent.putExtra("title", dataItemList.get(posi).getTitle());
                            intent.putExtra("id", dataItemList.get(posi).getId());
                            intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                            intent.putExtra("url", dataItemList.get(posi).getUrl());
                            // "main" carries the same URL as "url".
                            intent.putExtra("main", dataItemList.get(posi).getUrl());
                            intent.putExtra("posi", posi);
                            intent.putExtra("scat", dataItemList.get(posi).getScat());
                            intent.putExtra("cat", dataItemList.get(posi).getCat());
                            premium(intent, posi);
                            // The flag is reset only inside the callback, so taps stay ignored for
                            // as long as the ad is on screen.
                            isClickEnable = true;
                        }
                    });

                } else {

                    Intent intent = new Intent(view.getContext(), PlaySongActivity.class);
                    intent.putExtra("title", dataItemList.get(getAdapterPosition()).getTitle());
                    intent.putExtra("id", dataItemList.get(getAdapterPosition()).getId());
                    intent.putExtra("thumb", dataItemList.get(getAdapterPosition()).getThumb());
                    intent.putExtra("url", dataItemList.get(getAdapterPosition()).getUrl());
                    intent.putExtra("main", dataItemList.get(getAdapterPosition()).getUrl());
                    intent.putExtra("posi", getAdapterPosition());
                    intent.putExtra("scat", dataItemList.get(getAdapterPosition()).getScat());
                    intent.putExtra("cat", dataItemList.get(getAdapterPosition()).getCat());
                    // The flag is reset as soon as premium() returns, which can happen while a
                    // premium dialog is still open.
                    premium(intent, posi);
                    isClickEnable = true;
                }

            } else if (dataItemList.get(getAdapterPosition()).getType().equals("pdf")) {
                if (!App2.pref.getinterstitalType().equals("off")) {
                    AdsManager.showInterstitial(itemView.getContext(), new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            // Re-publishes the list just before the pdf screen opens.
                            Constant.list = dataItemList;
                            Intent intent = new Intent(view.getContext(), PdfViewActivity.class);
                            intent.putExtra("posi", posi);
                            intent.putExtra("url", dataItemList.get(posi).getUrl());
                            intent.putExtra("title", dataItemList.get(posi).getTitle());
                            intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                            premium(intent, posi);
                            isClickEnable = true;
                        }
                    });
                } else {

                    Constant.list = dataItemList;
                    Intent intent = new Intent(view.getContext(), PdfViewActivity.class);
                    intent.putExtra("posi", getAdapterPosition());
                    intent.putExtra("url", dataItemList.get(posi).getUrl());
                    intent.putExtra("title", dataItemList.get(posi).getTitle());
                    intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                    premium(intent, posi);
                    isClickEnable = true;
                }

            } else if (dataItemList.get(posi).getType().equals("web")) {
                // An extra of "0" opens the URL inside BrowseActivity with type "web". Any other
                // value hands the URL to the system with ACTION_VIEW, which skips both the
                // interstitial and the premium check.
                if (dataItemList.get(posi).getExtra().equals("0")) {
                    if (!App2.pref.getinterstitalType().equals("off")) {

                        AdsManager.showInterstitial(title.getContext(), new AdsManager.AdEventListener() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(view.getContext(), BrowseActivity.class);
                                intent.putExtra("type", "web");
                                intent.putExtra("url", dataItemList.get(posi).getUrl());
                                intent.putExtra("title", dataItemList.get(posi).getTitle());
                                intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                                premium(intent, posi);
                                isClickEnable = true;
                            }
                        });
                    } else {

                        Intent intent = new Intent(view.getContext(), BrowseActivity.class);
                        intent.putExtra("type", "web");
                        intent.putExtra("url", dataItemList.get(posi).getUrl());
                        intent.putExtra("title", dataItemList.get(posi).getTitle());
                        intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                        premium(intent, posi);
                        isClickEnable = true;
                    }
                } else {
                    // startActivity throws when no installed app handles the URL. The catch shows
                    // the exception message instead, and the flag is reset on both paths so the
                    // list stays tappable.
                    try {
                        itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataItemList.get(posi).getUrl())));
                        isClickEnable = true;
                    } catch (Exception e) {
                        // Concatenating with "" turns a null message into the text "null" rather
                        // than passing null to the toast.
                        Toast.makeText(itemView.getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        isClickEnable = true;
                    }
                }

            } else if (dataItemList.get(posi).getType().equals("html")) {
                if (!App2.pref.getinterstitalType().equals("off")) {

                    AdsManager.showInterstitial(title.getContext(), new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(view.getContext(), BrowseActivity.class);
                            intent.putExtra("type", "html");
                            intent.putExtra("desc", dataItemList.get(posi).getDescription());
                            intent.putExtra("url", dataItemList.get(posi).getUrl());
                            intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                            intent.putExtra("title", dataItemList.get(posi).getTitle());
                            premium(intent, posi);
                            isClickEnable = true;
                        }
                    });

                } else {

                    Intent intent = new Intent(view.getContext(), BrowseActivity.class);
                    intent.putExtra("type", "html");
                    intent.putExtra("desc", dataItemList.get(posi).getDescription());
                    intent.putExtra("url", dataItemList.get(posi).getUrl());
                    intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                    intent.putExtra("title", dataItemList.get(posi).getTitle());
                    premium(intent, posi);
                    isClickEnable = true;
                }
            } else if (dataItemList.get(posi).getType().equals("image")) {
                if (!App2.pref.getinterstitalType().equals("off")) {
                    AdsManager.showInterstitial(title.getContext(), new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(view.getContext(), WallpaperDetailActivity.class);
                            intent.putExtra("title", list.get(posi).getTitle());
                            intent.putExtra("thumb", list.get(posi).getThumb());
                            intent.putExtra("main", list.get(posi).getThumb());
                            Constant.POSTACTVY = "main";
                            premium(intent, posi);
                            isClickEnable = true;
                        }
                    });
                } else {
                    Intent intent = new Intent(view.getContext(), WallpaperDetailActivity.class);
                    intent.putExtra("title", list.get(getAdapterPosition()).getTitle());
                    intent.putExtra("thumb", list.get(getAdapterPosition()).getThumb());
                    intent.putExtra("main", list.get(getAdapterPosition()).getThumb());
                    Constant.POSTACTVY = "main";
                    premium(intent, posi);
                    isClickEnable = true;
                }
            } else {
                if (!App2.pref.getinterstitalType().equals("off")) {
                    AdsManager.showInterstitial(title.getContext(), new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(view.getContext(), PostViewActivity.class);
                            intent.putExtra("title", dataItemList.get(posi).getTitle());
                            intent.putExtra("time", dataItemList.get(posi).getCreatedAt());
                            intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                            intent.putExtra("desc", dataItemList.get(posi).getDescription());
                            premium(intent, posi);
                            isClickEnable = true;
                        }
                    });
                } else {

                    Intent intent = new Intent(view.getContext(), PostViewActivity.class);
                    intent.putExtra("title", dataItemList.get(posi).getTitle());
                    intent.putExtra("time", dataItemList.get(posi).getCreatedAt());
                    intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                    intent.putExtra("desc", dataItemList.get(posi).getDescription());
                    premium(intent, posi);
                    isClickEnable = true;
                }
            }
        });

    }

    /**
     * Sets the title and loads the thumbnail for the given position; it attaches no click
     * handling, since the constructor already did that.
     */
    public void bindData(int position) {
        title.setText(dataItemList.get(position).getTitle());

        // The image URL is WebApi.Api.THUMB followed by the post's thumb value; for a thumb of
        // "a.jpg" Glide loads THUMB + "a.jpg" and shows the placeholder until it arrives.
        Glide.with(itemView.getContext()).load(WebApi.Api.THUMB + dataItemList.get(position).getThumb()).placeholder(R.drawable.image_placeholder).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Hides the progress overlay on failure too, so a broken thumbnail does not leave
                // the overlay on screen.
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide go on with its own failure handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide set the loaded drawable on the ImageView itself.
                return false;
            }
        }).into(image);

    }

    /**
     * Opens the Intent at once for free posts. For premium posts it shows a dialog instead, and
     * the screen opens only through the reward ad's callbacks on this holder.
     */
    void premium(Intent intent, int posi) {
        if (dataItemList.get(posi).isPremium()) {
            new AlertDialog.Builder(itemView.getContext(), R.style.CustomAlertDialog).setTitle(itemView.getContext().getString(R.string.premium_content)).setIcon(itemView.getContext().getResources().getDrawable(R.mipmap.ic_launcher)).setMessage(itemView.getContext().getString(R.string.premium_content_desc)).setPositiveButton("Unlock", (dialog, which) -> {

                // Only the two recognised reward-type strings start a rewarded ad; any other
                // stored value just closes the dialog, so the content never opens.
                String rewardType = pref.getData(pref.rewardType);
                if ("admob".equals(rewardType)) {
                    AdsManager.AdmobReward(itemView.getContext(), pref.getrewardID(), intent, SongHolder.this);
                } else if ("yandex".equals(rewardType)) {
                    AdsManager.yandexReward(itemView.getContext(), pref.getrewardID(), intent, SongHolder.this);
                } else {
                    dialog.dismiss();
                }

            }).setNegativeButton("Skip", (dialog, which) -> dialog.dismiss()).create().show();
        } else {
            itemView.getContext().startActivity(intent);
        }
    }

    /**
     * Called when the rewarded ad closes; it starts the Intent that was handed to the ad call in
     * premium().
     */
    @Override
    public void onAdClose(Intent intent, Context context) {
        // The Intent is started from the item view's context, and the context argument is ignored.
        itemView.getContext().startActivity(intent);
    }

    /**
     * A failed ad also opens the content, so a premium post is not left locked when no ad can be
     * shown.
     */
    @Override
    public void onAdFail(Intent intent, Context context) {
        itemView.getContext().startActivity(intent);
    }
}
