/*
 * Lists saved History entries, each with its title, a formatted date and a word count of its
 * description, indexing the given details list directly by row position. onCreateViewHolder
 * inflates a row, and the holder sets one bold font on all three texts and registers itself for
 * clicks. onBindViewHolder fills the texts. Clicks go to the listener set through
 * SetOnItemClickListener, if there is one.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import database.History;

import in.lorvevex.stormit.R;

import java.util.ArrayList;
import java.util.List;

import models.Date_and_time_json;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Myviewholder>  {

    OnItemClickListener mItemClickListener;
    Context context;
    List<History> details, selectedDetails;
    Date_and_time_json date_formater;


    public HistoryAdapter(Context context, ArrayList<History> details, ArrayList<History> selectedDetails) {
        this.details = details;
        this.context = context;
        this.selectedDetails = selectedDetails;
        date_formater = new Date_and_time_json();


    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_history_item, parent, false);
        Myviewholder pvh = new Myviewholder(v, context);
        return pvh;
    }

    @Override
    public void onBindViewHolder(Myviewholder holder, final int position) {



        holder.tv_title.setText("" + details.get(position).title);
        // Hands date_format the stored datetime with one pattern that includes the time and one
        // that doesn't; which pattern ends up shown is decided inside date_format.
        holder.tv_date.setText(date_formater.date_format(details.get(position).datetime, "MMMM dd,yyyy | h:mm aaa", "MMMM dd,yyyy "));
        // Splitting the trimmed text on runs of whitespace counts "a  b" and " a b" as 2 words.
        // An empty description counts as 0, and a null description throws.
        String[] wordArray = details.get(position).des.trim().split("\\s+");
        int wordCount = wordArray[0].length() == 0 ? 0 : wordArray.length;
        // For a description of "to be or not", the split gives four pieces and the row reads " | 4
        // Words".
        holder.tv_words.setText(" | " + wordCount + " Words");
    }

    @Override
    public int getItemCount() {
        return details.size();
    }



    /**
     * Replaces any earlier listener; until one is set, clicks on rows do nothing.
     */
    public void SetOnItemClickListener(final HistoryAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public class Myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title, tv_date, tv_words;


        Myviewholder(View itemView, final Context context) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_words = (TextView) itemView.findViewById(R.id.tv_words);

            tv_title.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/din_alternatebold.ttf"), Typeface.NORMAL);
            tv_date.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/din_alternatebold.ttf"), Typeface.NORMAL);
            tv_words.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/din_alternatebold.ttf"), Typeface.NORMAL);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position is read when the click happens rather than captured at bind time,
                // so reordered rows report their current index; it may be -1
                // (RecyclerView.NO_POSITION) while updates are pending.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }


    }
}
