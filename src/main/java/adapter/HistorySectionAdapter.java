/*
 * Shows History entries grouped under headed sections, built on the project's
 * SectionedRecyclerViewAdapter base, which calls back here for header and item rows.
 * section_item_name gives each header's text and the number of sections, and sections gives how
 * many items each section holds. details is looked up by the absolute position that the base class
 * passes to item binding. The constructor initialises Database_details, which each item bind then
 * queries for the entry's tweet count, and item clicks go to the listener set through
 * SetOnItemClickListener.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import database.Database_details;
import database.History;

import in.lorvevex.stormit.R;

import java.util.ArrayList;
import java.util.List;

import models.Date_and_time_json;
import models.SectionedRecyclerViewAdapter;

public class HistorySectionAdapter extends SectionedRecyclerViewAdapter<HistorySectionAdapter.ViewHolder> {
    Context context;
    List<History> details;
    List<String> section_item_name;
    List<Integer> sections;
    Date_and_time_json date_formater;
    OnItemClickListener mItemClickListener;
    public HistorySectionAdapter(Context context, ArrayList<History> details,List<Integer> sections,List<String> section_item_name) {
        this.context=context;
        this.details=details;
        this.sections=sections;
        this.section_item_name=section_item_name;
        date_formater=new Date_and_time_json();
        // Called here so the database helper is set up before any onBindViewHolder call asks it
        // for a count.
        Database_details.init(context);
    }

    @Override
    public int getSectionCount() {
        return section_item_name.size();
    }

    @Override
    public int getItemCount(int section) {
        // Reads sections at the same index as section_item_name, so sections needs at least as
        // many entries as there are names or this throws.
        return sections.get(section);
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int section) {
        holder.tv_header.setText("" + section_item_name.get(section));
        holder.tv_header.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/din_alternatebold.ttf"), Typeface.NORMAL);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int section, final int relativePosition,final int absolutePosition) {
        holder.tv_title.setText("" + details.get(absolutePosition).title);
        holder.tv_date.setText(date_formater.date_format(details.get(absolutePosition).datetime, "MMMM dd,yyyy | h:mm aaa", "MMMM dd, yyyy "));
        int count= Database_details.stromed_count(details.get(absolutePosition).getParent_id());
        // The singular is used only for exactly one: a count of 0 reads " | 0 Tweets  ", 1 reads "
        // | 1 Tweet  " and 5 reads " | 5 Tweets  ".
        if(count==1)
        {
            holder.tv_words.setText(" | " + count + " Tweet  ");
        }
        else {
            holder.tv_words.setText(" | " + count + " Tweets  ");
        }
        // New listeners are attached on every bind and capture absolutePosition as it was then, so
        // a click reports the bind-time position rather than looking it up again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, absolutePosition );
                }
            }
        });
        // The title gets its own listener with the same position, so a click that the title
        // handles itself still reaches mItemClickListener.
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, absolutePosition );
                }
            }
        });
        // Fonts are loaded from assets on every item bind, not once per holder.
        holder.tv_title.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/din_alternatebold.ttf"), Typeface.NORMAL);
        holder.tv_date.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/proximanovalight.otf"), Typeface.NORMAL);
        holder.tv_words.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/proximanovalight.otf"), Typeface.NORMAL);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // VIEW_TYPE_HEADER comes from the base class; header rows and item rows use different
        // layouts but share one ViewHolder class.
        if (viewType == VIEW_TYPE_HEADER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.av_next_ammavaasai_header,parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_history_item, parent, false);
        }

        ViewHolder holder = new ViewHolder(v,context);
        return holder;
    }


    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_header,tv_title,tv_date, tv_words;

        ViewHolder(View itemView,final Context context) {
            super(itemView);
            // All four lookups run whichever layout was inflated, so views missing from it are
            // left null; header binding touches only tv_header, and item binding touches only the
            // other three.
            tv_header = (TextView)itemView.findViewById(R.id.tv_header);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_words = (TextView) itemView.findViewById(R.id.tv_words);

        }
    }
}
