/*
 * Lists the descriptions of History entries as message rows in the tweet-row layout, marking each
 * row by the length of its Twitter status id. onBindViewHolder sets the text, logs the id length
 * and the history id, then picks the text colour and whether tv_success shows. Holders load their
 * fonts from assets once, when created, and forward row clicks to the listener set through
 * SetOnItemClickListener.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import database.History;

import in.lorvevex.stormit.R;

import java.util.ArrayList;
import java.util.List;

public class StormMessageAdapter extends RecyclerView.Adapter<StormMessageAdapter.Myviewholder>  {

    OnItemClickListener mItemClickListener;
    Context context;
    List<History> details, selectedDetails;

    public StormMessageAdapter(Context context, ArrayList<History> details, ArrayList<History> selectedDetails) {
        this.details = details;
        this.context = context;
        this.selectedDetails = selectedDetails;

    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_tweet_item, parent, false);
        Myviewholder pvh = new Myviewholder(v, context);
        return pvh;
    }

    @Override
    public void onBindViewHolder(Myviewholder holder, final int position) {


        // A null description is shown as the text "null" rather than throwing.
        holder.tv_message.setText("" + details.get(position).getDes());
        // These logs run on every bind and read the status id's length, so a null id throws here
        // before the check below.
        Log.i("Twitter_status_id",""+details.get(position).getTwitter_status_id().length());
        Log.i("History_id",""+details.get(position).getHistory_id());
        // A status id of exactly one character gives dark_gray text with tv_success hidden. Any
        // other length, such as 0 or 10, gives dark_gray1 text with tv_success shown.
        if(details.get(position).getTwitter_status_id().length()==1)
        {
            Log.i("visible", "gone");
            holder.tv_message.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
            // Both branches set colour and visibility, so a recycled holder never keeps the
            // previous row's state.
            holder.tv_success.setVisibility(View.GONE);
        }
        else {
            Log.i("visible", "visible");
            holder.tv_message.setTextColor(ContextCompat.getColor(context, R.color.dark_gray1));
            holder.tv_success.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public void SetOnItemClickListener(final StormMessageAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public class Myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_message, tv_success;

        Myviewholder(View itemView, final Context context) {
            super(itemView);
            tv_message = (TextView) itemView.findViewById(R.id.tv_message);
            tv_success = (TextView) itemView.findViewById(R.id.tv_success);

            tv_message.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fonts/proximanovalight.otf"), Typeface.NORMAL);
            // tv_success uses a different font file from the message text.
            tv_success.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fonts/icomoon.ttf"), Typeface.NORMAL);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position comes from getAdapterPosition at click time and may be -1 while
                // updates are pending; it is passed on unchecked.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }


    }
}
