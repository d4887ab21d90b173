/*
 * Shows a list of question-and-answer rows, each taking its title from details and its body text
 * from des at the same index, in fonts loaded from app assets. onCreateViewHolder inflates a row
 * and builds a Myviewholder, which sets the fonts and registers itself as the row's click handler.
 * onBindViewHolder then fills the two texts. A click reaches the outer adapter's
 * mItemClickListener, which stays null, so clicks are ignored until SetOnItemClickListener is
 * called.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.lorvevex.stormit.R;

import java.util.ArrayList;
import java.util.List;

import models.Date_and_time_json;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.Myviewholder>  {

    OnItemClickListener mItemClickListener;
    Context context;
    List<String> details, des;
    Date_and_time_json date_formater;


    /**
     * The two lists must be the same length and in matching order, because the item count comes
     * from details alone and a shorter des list throws on bind.
     */
    public FaqAdapter(Context context, ArrayList<String> details, ArrayList<String> des) {
        this.details = details;
        this.context = context;
        this.des = des;
        date_formater = new Date_and_time_json();


    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_faq_item, parent, false);
        Myviewholder pvh = new Myviewholder(v, context);
        return pvh;
    }

    @Override
    public void onBindViewHolder(Myviewholder holder, final int position) {


        // Concatenating with an empty string turns a null entry into the text "null" instead of
        // throwing.
        holder.tv_title.setText("" + details.get(position));
        holder.tv_des.setText("" + des.get(position));
    }

    @Override
    public int getItemCount() {
        return details.size();
    }



    /**
     * Replaces any earlier listener; passing null turns click reporting off again.
     */
    public void SetOnItemClickListener(final FaqAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public class Myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title, tv_des;


        Myviewholder(View itemView, final Context context) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            // Each new holder loads both fonts from assets again; holders are reused, so this runs
            // once per created row, not once per bind.
            tv_des.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/proximanovalight.otf"), Typeface.NORMAL);

            tv_title.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/din_alternatebold.ttf"), Typeface.NORMAL);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getAdapterPosition is read at click time, so it follows rows that moved since
                // binding; it can be RecyclerView.NO_POSITION (-1) while the adapter has pending
                // updates, and that value is passed on unchecked.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }


    }
}
