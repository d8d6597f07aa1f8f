/*
 * Binds one text status card: shows the post's description rendered from HTML and wires three
 * buttons that share it through the system chooser, send it to one fixed messaging package, or
 * copy it to the clipboard. The constructor looks up the views once, and bindData sets the text
 * and re-attaches all three listeners on each bind.
 */
package com.solvinix.babbonatale.adapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.util.DatabaseHandler;
import com.solvinix.babbonatale.util.Pref;

import java.util.ArrayList;
import java.util.List;

public class StatusHolder extends RecyclerView.ViewHolder {

    TextView title;
    LinearLayout copy;
    LinearLayout whatsapp;
    LinearLayout share;
    Pref pref;
    DatabaseHandler databaseHandler;

    /**
     * The constructor replaces this list with the one it is given, and every listener reads from
     * it by position.
     */
    List<PostResponse> dataItemList = new ArrayList<>();

    public StatusHolder(View view, List<PostResponse> list) {
        super(view);

        dataItemList = list;

        databaseHandler = new DatabaseHandler(view.getContext());
        title = view.findViewById(R.id.title);
        copy = view.findViewById(R.id.copy);
        whatsapp = view.findViewById(R.id.whatsapp);
        share = view.findViewById(R.id.share);
        pref = new Pref(view.getContext());


    }

    /**
     * Listeners are replaced on every bind and capture the position argument, so a tap acts on the
     * item bound at that position.
     */
    public void bindData(final int position) {

        // Html.fromHtml turns markup into styled text; a description of "<b>Hi</b>" shows a bold
        // "Hi".
        title.setText(Html.fromHtml(dataItemList.get(position).getDescription()));

        share.setOnClickListener((v) -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, itemView.getContext().getString(R.string.app_name));
            // Prefixing "" converts the styled text to a plain String, so the shared text carries
            // no span data.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml(dataItemList.get(position).getDescription()));
            sendIntent.setType("text/plain");
            itemView.getContext().startActivity(Intent.createChooser(sendIntent, "Share"));
        });

        whatsapp.setOnClickListener((v) -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // setPackage limits the send to that one app. If it is not installed, startActivity
            // throws ActivityNotFoundException and the catch shows a toast instead.
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml(dataItemList.get(position).getDescription()));
            try {
                itemView.getContext().startActivity(sendIntent);
            } catch (ActivityNotFoundException exception) {
                Toast.makeText(itemView.getContext(), "Whatsapp Not Found ", Toast.LENGTH_SHORT).show();
            }
        });

        copy.setOnClickListener((v) -> {
            ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // "link" is only the clip's label, while the copied content is the rendered
            // description text.
            ClipData clip = ClipData.newPlainText("link", Html.fromHtml(dataItemList.get(position).getDescription()));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
        });

    }

}
