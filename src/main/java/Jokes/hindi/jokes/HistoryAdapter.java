/*
 * Binds a list of HistoryItem rows into the history_item layout: the title goes to a text view and
 * the image URL is loaded by Glide, with the launcher icon shown until it arrives. The adapter
 * keeps a reference to the caller's list, so the row count follows that list. Both item ID and
 * view type equal the row index.
 */
package Jokes.hindi.jokes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import tarike.hindi.bhabhikopatana.R;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    private Context context;
    private List<HistoryItem> items;

    public HistoryAdapter(Context context, List<HistoryItem> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();

    }

    /**
     * The ID is the index, so it changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position; onCreateViewHolder ignores viewType, so every row still gets the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(HistoryViewHolder viewHolder, int position) {

        HistoryItem item = items.get(position);

        viewHolder.titleText.setText(item.title);
        // Glide clears any earlier request into this ImageView, so a reused holder doesn't show a
        // stale image.
        Glide.with(context).load(item.imageUrl).centerCrop().placeholder(R.mipmap.ic_launcher_foreground).into(viewHolder.imageView);



    }

    public  class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        ImageView imageView;
        Button actionButton;
        CardView cardView;

        public HistoryViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.name);
            // A TextView must be selected for a marquee ellipsize, if the layout sets one, to
            // scroll without focus.
            titleText.setSelected(true);
            imageView = view.findViewById(R.id.icon);
            actionButton = view.findViewById(R.id.button);
            cardView = view.findViewById(R.id.cardview);

        }

    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // gives correct layout params.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.history_item, viewGroup, false);

        return new HistoryViewHolder(itemView);
    }
}
