/*
 * Binds a list of leaderboard entries into RecyclerView card rows, each showing a rank, a payment
 * amount, a name and an avatar loaded from a remote image URL. The rank comes from the row's
 * position, so the list must already be in rank order. The first three positions get distinct card
 * colors with white text, and every later row gets a white card with black text. The context
 * passed in is used for inflating layouts, reading color resources and Glide image loading.
 */
package com.weltavia.freeuc.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weltavia.freeuc.Helper.AppConfig;
import com.weltavia.freeuc.Models.LeaderBoardModel;
import com.weltavia.freeuc.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.ViewHolder> {
    /**
     * Used for layout inflation, color lookups and as the Glide load scope.
     */
    private Context context;
    /**
     * The adapter reads this list directly and does not copy it, so the row count always matches
     * the list's current size.
     */
    private ArrayList<LeaderBoardModel> arrayList;

    public LeaderBoardAdapter(Context context, ArrayList<LeaderBoardModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.leaderboard_item_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each position maps one-to-one to the list, so index 0 is the top-ranked entry.
        LeaderBoardModel leaderBoardModel = arrayList.get(position);
        // The rank is position plus one, so the first row shows "1". Concatenating with the empty
        // string makes it text, because setText with a bare int would be read as a resource id.
        holder.noLb.setText("" + (position+1));
        holder.creditLb.setText("$" + leaderBoardModel.getPayment());
        // The stored image value is turned into a full URL by AppConfig before Glide loads it into
        // the round avatar view.
        Glide.with(context).load(AppConfig.getImageURL(leaderBoardModel.getImage())).into(holder.userimageLb);
        holder.usernameLb.setText(leaderBoardModel.getName());
        // Text is reset to white on every bind because a recycled holder may still carry black
        // text from a row at position 3 or later; the last branch below switches back to black.
        holder.noLb.setTextColor(context.getResources().getColor(R.color.white));
        holder.usernameLb.setTextColor(context.getResources().getColor(R.color.white));
        holder.creditLb.setTextColor(context.getResources().getColor(R.color.white));
        // Every branch sets the card color, so a recycled holder never keeps the color of the row
        // it showed before.
        if (position == 0) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.leaderboard_first));

        } else if (position == 1) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.leaderboard_second));

        } else if (position == 2) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.leaderboard_thired));

        } else {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.noLb.setTextColor(context.getResources().getColor(android.R.color.black));
            holder.usernameLb.setTextColor(context.getResources().getColor(android.R.color.black));
            holder.creditLb.setTextColor(context.getResources().getColor(android.R.color.black));
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView noLb, usernameLb, creditLb;
        private CircleImageView userimageLb;
        private CardView cardView;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            noLb = itemView.findViewById(R.id.no_lb);
            userimageLb = itemView.findViewById(R.id.userimage_lb);
            usernameLb = itemView.findViewById(R.id.username_lb);
            creditLb = itemView.findViewById(R.id.credit_lb);
            cardView = itemView.findViewById(R.id.card_lb);


            view = itemView;
        }
    }
}
