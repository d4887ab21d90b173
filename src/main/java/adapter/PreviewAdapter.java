/*
 * Shows a read-only preview of History descriptions, one per row, in the same v_tweet_item layout
 * that StormMessageAdapter uses. Every bind sets the message text and its dark_gray1 colour and
 * hides tv_success, so no row shows it whatever the entry holds. The holder loads its fonts from
 * assets and registers itself for clicks, which are passed to the listener set through
 * SetOnItemClickListener.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import database.History;

import in.lorvevex.stormit.R;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.Myviewholder>  {

    OnItemClickListener mItemClickListener;
    Context context;
    List<History> details, selectedDetails;

    public PreviewAdapter(Context context, ArrayList<History> details, ArrayList<History> selectedDetails) {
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


        // A null description shows as the text "null" because of the empty-string concatenation.
        holder.tv_message.setText("" + details.get(position).getDes());
        holder.tv_message.setTextColor(ContextCompat.getColor(context, R.color.dark_gray1));
        // Set on every bind, so the success view stays hidden whatever the layout's default
        // visibility is.
        holder.tv_success.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public void SetOnItemClickListener(final PreviewAdapter.OnItemClickListener mItemClickListener) {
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
                // Reports the row's current position at click time, which may be -1 while adapter
                // updates are pending.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }


    }
}
