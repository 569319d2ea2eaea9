/*
 * Shows a user's withdrawal requests as RecyclerView rows, each with amount, payment id, date,
 * status name and payment method, colored by a numeric status code. The actual binding is posted
 * to a Handler and runs about 100 ms after onBindViewHolder returns. Until then, a row shows
 * whatever the layout or a recycled holder last held. Status codes "1" to "4" each pick one color
 * and icon set, while the status text itself comes from the model's status name.
 */
package com.weltavia.freeuc.Adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavia.freeuc.Models.WithdrawModel;
import com.weltavia.freeuc.R;

import java.util.ArrayList;

public class WithdrawRequestAdapter extends RecyclerView.Adapter<WithdrawRequestAdapter.ViewHolder> {

    private Context context;
    private ArrayList<WithdrawModel> arrayList;

    public WithdrawRequestAdapter(Context context, ArrayList<WithdrawModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.withdraw_requests_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Declared final so the delayed Runnable can capture this row's model.
        final WithdrawModel withdrawModel = arrayList.get(position);

        // A Handler built without a Looper uses the calling thread's looper; bind runs on the main
        // thread, so the view updates below also run there after about 100 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // contentEquals compares the characters, so a status of "2" takes the second
                // branch. Any other value leaves the background, icon and status text color as
                // they were, which on a recycled holder belong to an earlier row.
                if (withdrawModel.getStatus().contentEquals("1")) {
                    holder.statusColorLinear.setBackgroundColor(context.getResources().getColor(R.color.Processing));
                    holder.imageView.setImageResource(R.drawable.ic_processing);
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.Processing));
                } else if (withdrawModel.getStatus().contentEquals("2")) {
                    holder.statusColorLinear.setBackgroundColor(context.getResources().getColor(R.color.Sent));
                    holder.imageView.setImageResource(R.drawable.ic_sent);
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.Sent));
                } else if (withdrawModel.getStatus().contentEquals("3")) {
                    holder.statusColorLinear.setBackgroundColor(context.getResources().getColor(R.color.Requested));
                    holder.imageView.setImageResource(R.drawable.ic_requested);
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.Requested));
                } else if (withdrawModel.getStatus().contentEquals("4")) {
                    holder.statusColorLinear.setBackgroundColor(context.getResources().getColor(R.color.Canceled));
                    holder.imageView.setImageResource(R.drawable.ic_canceled);
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.Canceled));
                }
                // The amount is prefixed with a dollar sign, so 5 shows as "$5".
                holder.amountTv.setText("$" + withdrawModel.getAmount());
                // The payment id label is followed by the id, so id 42 shows "Payment ID: 42".
                holder.paymentId.setText(context.getString(R.string.payment_id) + withdrawModel.getId());
                // Concatenating with the empty string turns the date value into text for setText.
                holder.dateTv.setText("" + withdrawModel.getDate());
                // The status label comes from the server-provided name, while its color was chosen
                // above from the numeric code, so the two are set independently.
                holder.statusTv.setText(withdrawModel.getStatus_name());
                holder.paymentmethod.setText(withdrawModel.getPayment_method());
            }
        }, 100);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the row's views, looked up once when the row layout is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout statusColorLinear;
        private ImageView imageView;
        private TextView amountTv, paymentId, dateTv, statusTv, paymentmethod;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            statusColorLinear = itemView.findViewById(R.id.status_color_linear);
            imageView = itemView.findViewById(R.id.imageView);
            amountTv = itemView.findViewById(R.id.amount_tv);
            paymentId = itemView.findViewById(R.id.payment_id);
            dateTv = itemView.findViewById(R.id.date_tv);
            statusTv = itemView.findViewById(R.id.status_tv);
            paymentmethod = itemView.findViewById(R.id.payment_method_tv);
            view = itemView;
        }
    }
}
