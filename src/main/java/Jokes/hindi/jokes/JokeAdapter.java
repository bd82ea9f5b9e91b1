/*
 * Shows jokes in the cardview layout; tapping a row first passes through an interstitial and then
 * opens the WebView activity for that row. The ads-status flag in AdPrefs decides whether the
 * AdMob or Facebook manager handles the tap. Navigation runs inside the manager's callback, so it
 * happens at once when no ad is shown, or after the shown ad is closed. Both managers must be
 * initialised before any tap.
 */
package Jokes.hindi.jokes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Random;

import tarike.hindi.bhabhikopatana.R;

public class JokeAdapter extends RecyclerView.Adapter<JokeAdapter.JokeViewHolder> {

    private List<Joke> jokes;
    Context context;
    AdPrefs prefs;
    Joke currentJoke;
    /**
     * Sent as the "id" extra; the WebView activity shown reads only "position".
     */
    int categoryId;
    int randomMin = 0;
    int randomMax =9;

    public JokeAdapter(Context context, List<Joke> jokes, int categoryId) {
        this.jokes = jokes;
        this.context = context;
        this.categoryId =categoryId;
    }

    @Override
    public int getItemCount() {
        return jokes.size();
    }

    @Override
    public void onBindViewHolder(JokeViewHolder jokeViewHolder, final int position) {

        // Gives 0 to 8, since nextInt's bound is exclusive and randomMax - randomMin is 9.
        int random = new Random().nextInt((randomMax-randomMin));

        // If position is out of range the exception is swallowed and the holder keeps its earlier
        // text.
        try {
            currentJoke = this.jokes.get(position);
            jokeViewHolder.nameText.setText(currentJoke.getText());
        }
        catch (IndexOutOfBoundsException exe){
            exe.fillInStackTrace();

        }


        // Each bind replaces the row's click listener, so a reused holder carries the position of
        // its latest bind.
        jokeViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prefs is set in onCreateViewHolder, which always runs before a holder is bound.
                if(prefs.getAdsStatus()==0){
                    AdmobInterstitialManager.getInstance().showAd(new AdmobInterstitialManager.AdClosedListener() {
                        @Override
                        public void onClosed() {

                            Intent intent = new Intent(context, WebView.class);
                            // WebView uses "position" to pick its page, so it must be the row
                            // index in this list.
                            intent.putExtra("activity", "main2activity");
                            intent.putExtra("position",position);
                            intent.putExtra("id",categoryId);
                            context.startActivity(intent);


                        }
                    });
                }else {
                    FbInterstitialManager.getInstance().showAd(new FbInterstitialManager.DismissListener() {
                        @Override
                        public void onDone() {
                            Intent intent = new Intent(context, WebView.class);
                            intent.putExtra("activity", "main2activity");
                            intent.putExtra("position",position);
                            intent.putExtra("id",categoryId);
                            context.startActivity(intent);
                        }
                    });

                }
            }
        });
    }

    @Override
    public JokeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview, viewGroup, false);

        // Made again for each new holder and stored in the shared field; every instance reads the
        // same preferences files, so the last one made serves every click.
        prefs = new AdPrefs(context);

        return new JokeViewHolder(itemView);
    }

    public  class JokeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        RelativeLayout mainLayout;


        public JokeViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.Name);
            mainLayout = view.findViewById(R.id.relative_main);
        }

    }


}
