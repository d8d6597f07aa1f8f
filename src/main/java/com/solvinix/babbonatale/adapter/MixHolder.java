/*
 * Binds one post row in the mixed layout and sends a tap to the screen for its type: PDF viewer,
 * in-app browser or external app, wallpaper detail, song player, video player, or a generic post
 * view. For most types the tap first shows an interstitial unless the preference reads "off", and
 * then builds and starts the intent inside onAdClosed. Every type except web links goes through
 * premium(). For premium items, premium() asks the user to unlock with a rewarded ad and starts
 * the intent from onAdClose or onAdFail. A static flag shared by all instances drops taps while
 * one is being handled.
 */
package com.solvinix.babbonatale.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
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
import com.solvinix.babbonatale.ui.activity.VideoPlayActivity;
import com.solvinix.babbonatale.ui.activity.WallpaperDetailActivity;
import com.solvinix.babbonatale.util.AdsManager;
import com.solvinix.babbonatale.util.Constant;
import com.solvinix.babbonatale.util.Pref;
import com.solvinix.babbonatale.restApi.WebApi;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AdResponse so the rewarded-ad helpers can call back into this holder with the intent
 * that is waiting to start.
 */
public class MixHolder extends RecyclerView.ViewHolder implements AdsManager.AdResponse {

    /**
     * Static, so one tap being handled on any MixHolder blocks taps on every other row until a
     * branch sets it back to true.
     */
    public static boolean isClickEnable=true;
    /**
     * The constructor replaces this with the adapter's list, so the adapter positions used below
     * index the same items the adapter binds.
     */
    List<PostResponse> dataItemList =new ArrayList<>();
    TextView title,time;
    CircleImageView image;
    LinearLayout layout;
    /**
     * Per-holder preference reader that premium() uses to pick the reward ad network and its unit
     * id; the on/off checks for interstitials read App2.pref instead.
     */
    Pref pref;
    public MixHolder(final View view, List<PostResponse> list) {
        super(view);

        dataItemList = list;
        title = view.findViewById(R.id.title);

        image = view.findViewById(R.id.image);
        pref = new Pref(view.getContext());

        // Type matching is exact and case-sensitive. Any type not listed, such as "text", falls to
        // the last branch and opens PostViewActivity.
        itemView.setOnClickListener(v -> {
            if (!isClickEnable)
                return;
            // Cleared before any ad or activity starts, so a second tap during an interstitial is
            // ignored.
            isClickEnable =false;
            // Read once, before any ad shows, so the ad callbacks below use the index premium()
            // checks. NO_POSITION (-1) while the adapter is changing: reset the flag, open nothing.
            final int posi = getAdapterPosition();
            if (posi == RecyclerView.NO_POSITION) {
                isClickEnable = true;
                return;
            }
            // When interstitials are on, the PDF intent is built only after the ad closes, so the
            // list and the captured position are read at that moment.
            if (dataItemList.get(posi).getType().equals("pdf")){
                // Any value other than "off" turns the interstitial on.
                if (!App2.pref.getinterstitalType().equals("off")) {
                    AdsManager.showInterstitial(view.getContext(), new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            // Shares the whole list through the static Constant.list, next to the
                            // position extra.
                            Constant.list=dataItemList;
                            Intent intent = new Intent(view.getContext(), PdfViewActivity.class);
                            intent.putExtra("posi",posi);
                            intent.putExtra("url",dataItemList.get(posi).getUrl());
                            intent.putExtra("title",dataItemList.get(posi).getTitle());
                            intent.putExtra("thumb",dataItemList.get(posi).getThumb());
                            premium(intent,posi);
                            // The flag is reset only here in onAdClosed, so taps on all MixHolder
                            // rows stay ignored until this callback runs.
                            isClickEnable =true;

                        }
                    });
                } else {
                    Constant.list=dataItemList;
                    Intent intent = new Intent(view.getContext(), PdfViewActivity.class);
                    intent.putExtra("posi",posi);
                    intent.putExtra("url",dataItemList.get(posi).getUrl());
                    intent.putExtra("title",dataItemList.get(posi).getTitle());
                    intent.putExtra("thumb",dataItemList.get(posi).getThumb());
                    premium(intent,posi);
                    isClickEnable =true;
                }

            }else if (dataItemList.get(posi).getType().equals("web")){
                // Extra "0" opens the link inside BrowseActivity. Any other value hands the URL to
                // an external app through ACTION_VIEW and shows no interstitial.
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
                                // Web links start directly and never pass through premium(), so
                                // the premium flag has no effect on them.
                                view.getContext().startActivity(intent);
                                isClickEnable =true;

                            }
                        });
                    } else {
                        Intent intent = new Intent(view.getContext(), BrowseActivity.class);
                        intent.putExtra("type", "web");
                        intent.putExtra("url", dataItemList.get(posi).getUrl());
                        intent.putExtra("title", dataItemList.get(posi).getTitle());
                        intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                        view.getContext().startActivity(intent);
                        isClickEnable =true;
                    }
                } else {
                    // open the link in an external app

                    try {
                        // If no app can handle the URI, startActivity throws and the catch shows
                        // the exception message as a toast. The flag is reset on both paths.
                        itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataItemList.get(posi).getUrl())));
                        isClickEnable =true;
                    } catch (Exception e) {
                        Toast.makeText(itemView.getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        isClickEnable =true;
                    }
                }
            } else if (dataItemList.get(posi).getType().equals("html")){
                if (!App2.pref.getinterstitalType().equals("off")) {
                    AdsManager.showInterstitial(title.getContext(), new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(view.getContext(), BrowseActivity.class);
                            intent.putExtra("type", "html");
                            intent.putExtra("desc",dataItemList.get(posi).getDescription());
                            intent.putExtra("url", dataItemList.get(posi).getUrl());
                            intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                            intent.putExtra("title", dataItemList.get(posi).getTitle());
                            premium(intent,posi);
                            isClickEnable =true;

                        }
                    });
                } else {
                    Intent intent = new Intent(view.getContext(), BrowseActivity.class);
                    intent.putExtra("type", "html");
                    intent.putExtra("desc",dataItemList.get(posi).getDescription());
                    intent.putExtra("url", dataItemList.get(posi).getUrl());
                    intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                    intent.putExtra("title", dataItemList.get(posi).getTitle());
                    premium(intent,posi);
                    isClickEnable =true;
                }
            } else if (dataItemList.get(posi).getType().equals("image")){

                if (!App2.pref.getinterstitalType().equals("off")) {
                    AdsManager.showInterstitial(title.getContext(), new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(view.getContext(), WallpaperDetailActivity.class);
                            // The captured posi, the same item premium() checks. The "main" extra
                            // also gets the thumb.
                            intent.putExtra("title", list.get(posi).getTitle());
                            intent.putExtra("thumb", list.get(posi).getThumb());
                            intent.putExtra("main", list.get(posi).getThumb());
                            // Writes the shared static screen marker. PostAdapter's constructor
                            // writes the same field, so whichever runs last wins.
                            Constant.POSTACTVY = "main";
                            premium(intent,posi);
                            isClickEnable =true;

                        }
                    });
                } else {
                    Intent intent = new Intent(view.getContext(), WallpaperDetailActivity.class);
                    intent.putExtra("title", list.get(getAdapterPosition()).getTitle());
                    intent.putExtra("thumb", list.get(getAdapterPosition()).getThumb());
                    intent.putExtra("main", list.get(getAdapterPosition()).getThumb());
                    Constant.POSTACTVY = "main";
                    premium(intent,posi);
                    isClickEnable =true;
                }


            } else if (dataItemList.get(posi).getType().equals("song")) {
                if (!App2.pref.getinterstitalType().equals("off")) {
                    AdsManager.showInterstitial(title.getContext(), new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Constant.list=dataItemList;
                            Intent intent = new Intent(view.getContext(), PlaySongActivity.class);
                            intent.putExtra("url",dataItemList.get(posi).getUrl());
                            intent.putExtra("title",dataItemList.get(posi).getTitle());
                            intent.putExtra("thumb",dataItemList.get(posi).getThumb());
                            premium(intent,posi);
                            isClickEnable =true;
                        }
                    });
                } else {
                    Constant.list=dataItemList;
                    Intent intent = new Intent(view.getContext(), PlaySongActivity.class);
                    intent.putExtra("url",dataItemList.get(posi).getUrl());
                    intent.putExtra("title",dataItemList.get(posi).getTitle());
                    intent.putExtra("thumb",dataItemList.get(posi).getThumb());
                    premium(intent,posi);
                    isClickEnable =true;
                }
            }else if (dataItemList.get(posi).getType().equals("video")) {
                if (!App2.pref.getinterstitalType().equals("off")) {
                    AdsManager.showInterstitial(title.getContext(), new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Constant.list=dataItemList;
                            Intent intent = new Intent(itemView.getContext(), VideoPlayActivity.class);
                            intent.putExtra("posi",posi);
                            // Only video prefixes the stored url with the VIDEO_URL base; the
                            // other types pass getUrl() unchanged.
                            intent.putExtra("url", WebApi.Api.VIDEO_URL+dataItemList.get(posi).getUrl());
                            intent.putExtra("id", dataItemList.get(posi).getId());
                            premium(intent,posi);
                            isClickEnable =true;
                        }
                    });
                } else {
                    Constant.list=dataItemList;
                    Intent intent = new Intent(itemView.getContext(), VideoPlayActivity.class);
                    intent.putExtra("posi",posi);
                    intent.putExtra("url", WebApi.Api.VIDEO_URL+dataItemList.get(getAdapterPosition()).getUrl());
                    intent.putExtra("id", dataItemList.get(getAdapterPosition()).getId());
                    premium(intent,posi);
                    isClickEnable =true;
                }


            } else {
                // Fallback for every type not matched above: opens PostViewActivity with the
                // creation time and the description.
                if (!App2.pref.getinterstitalType().equals("off")) {
                    AdsManager.showInterstitial(title.getContext(), new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(view.getContext(), PostViewActivity.class);
                            intent.putExtra("title",dataItemList.get(posi).getTitle());
                            intent.putExtra("time",dataItemList.get(posi).getCreatedAt());
                            intent.putExtra("thumb",dataItemList.get(posi).getThumb());
                            intent.putExtra("desc",dataItemList.get(posi).getDescription());
                            premium(intent,posi);
                            isClickEnable =true;

                        }
                    });
                }else {
                    Intent intent = new Intent(view.getContext(), PostViewActivity.class);
                    intent.putExtra("title",dataItemList.get(posi).getTitle());
                    intent.putExtra("time",dataItemList.get(posi).getCreatedAt());
                    intent.putExtra("thumb",dataItemList.get(posi).getThumb());
                    intent.putExtra("desc",dataItemList.get(posi).getDescription());
                    premium(intent,posi);
                    isClickEnable =true;
                }

            }
        });

    }

    /**
     * For "image" the title is hidden, for every other type it is shown again, so a recycled
     * holder never keeps the visibility of the item it bound before.
     */
    public void bindData(final int position) {
        // position is the adapter position that PostAdapter.onBindViewHolder passes in, and it
        // indexes the shared list.
        title.setText(dataItemList.get(position).getTitle());

        String path="";
        if (dataItemList.get(position).getType().equals("image")){
            // Images load from the WALLPAPER base and every other type from THUMB. Both append the
            // stored thumb name, so a thumb "x.jpg" becomes THUMB + "x.jpg" for a song.
            path=WebApi.Api.WALLPAPER+dataItemList.get(position).getThumb();
            title.setVisibility(View.GONE);
        }else {
            path=WebApi.Api.THUMB+dataItemList.get(position).getThumb();
            title.setVisibility(View.VISIBLE);
        }
        // Both listener methods return false, so Glide still handles the loaded image or the
        // failure itself; the listener changes nothing.
        Glide.with(itemView.getContext()).load(path).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(image);
    }


    /**
     * Free items start the intent at once. Premium items show a dialog. Unlock plays a rewarded ad
     * from the network named by the rewardType preference, and then this holder's onAdClose or
     * onAdFail starts the intent. Skip only dismisses the dialog, so nothing opens.
     */
    void  premium(Intent intent, int position){
        if (dataItemList.get(position).isPremium()){
            new AlertDialog.Builder(itemView.getContext(), R.style.CustomAlertDialog)
                    .setTitle(itemView.getContext().getString(R.string.premium_content))
                    .setIcon(itemView.getContext().getResources().getDrawable(R.mipmap.ic_launcher))
                    .setMessage(itemView.getContext().getString(R.string.premium_content_desc))
                    .setPositiveButton("Unlock",
                            (dialog, which) -> {
                                // Only "admob" and "yandex" are matched. With any other value,
                                // Unlock closes the dialog without opening anything.
                                if (pref.getData(pref.rewardType).equals("admob")) {
                                    AdsManager.AdmobReward(itemView.getContext(), pref.getrewardID(),intent,MixHolder.this);
                                } else if (pref.getData(pref.rewardType).equals("yandex")) {
                                    AdsManager.yandexReward(itemView.getContext(), pref.getrewardID(),intent,MixHolder.this);
                                }
                            })

                    .setNegativeButton(
                            "Skip",
                            (dialog, which) -> {
                                dialog.dismiss();
                            })
                    .create()
                    .show();
        }else {
            // Starts the activity with the row's context, not a context passed in by the caller.
            itemView.getContext().startActivity(intent);
        }
    }

    @Override
    public void onAdClose(Intent intent, Context context) {
        // Called when the rewarded ad closes. The saved intent starts with the row's context, and
        // the context argument is not used.
        itemView.getContext().startActivity(intent);
    }

    @Override
    public void onAdFail(Intent intent, Context context) {
        // A failed rewarded ad still opens the content, just as a closed one does.
        itemView.getContext().startActivity(intent);
    }
}
