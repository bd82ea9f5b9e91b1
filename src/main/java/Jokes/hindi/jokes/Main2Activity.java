/*
 * Shows a fullscreen list of jokes read from a string array resource, with one banner ad. onCreate
 * builds AdPrefs and finds the banner container first, because both banner methods read ad unit
 * ids from AdPrefs and add their view to that container. A stored ads status of 0 picks AdMob, and
 * any other value picks Facebook. It then finds the RecyclerView before calling loadJokes, which
 * wraps each string in a Joke and hands the list and categoryId to JokeAdapter.
 */
package Jokes.hindi.jokes;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tarike.hindi.bhabhikopatana.R;

public class Main2Activity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Shared by every call to animationPopUp; the overshoot lets the view grow slightly past full
     * size before it settles at 1.
     */
    public static Interpolator interpolator = new OvershootInterpolator();
    RelativeLayout bannerContainer;
    AppBarLayout appBar;
    AdPrefs adConfig;
    RecyclerView recyclerView;
    /**
     * Not assigned anywhere in this class, so JokeAdapter receives the int default of 0.
     */
    int categoryId;
    private JokeAdapter adapter;
    private List<String> jokeTexts;
    TextView titleView;
    private List<Joke> jokes = new ArrayList<>();

    /**
     * Starts the view at 90% of its size and scales it back to 100% over 200 ms; a null view is
     * ignored and nothing is animated.
     */
    public static void animationPopUp(View itemRefreshButton) {
        if (itemRefreshButton != null) {

            itemRefreshButton.setScaleY(0.9f);
            itemRefreshButton.setScaleX(0.9f);

            itemRefreshButton.animate()
                    .scaleY(1)
                    .scaleX(1)
                    .setDuration(200)
                    .setInterpolator(interpolator)
                    .start();
        }
    }

    public void showAdMobBanner() {

        PublisherAdView mAdView = new PublisherAdView(this);
        mAdView.setAdSizes(com.google.android.gms.ads.AdSize.BANNER);
        // The unit id comes from AdPrefs, so adConfig must be set before this runs, as onCreate
        // does.
        mAdView.setAdUnitId(adConfig.getString(AdPrefs.bannerKey));
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        bannerContainer.addView(mAdView);
    }

    public void showFacebookBanner() {

        // The Facebook placement id is read from AdPrefs under fbBannerKey; the view is added to
        // the container before loadAd is called.
        AdView adView = new AdView(this, adConfig.getString(AdPrefs.fbBannerKey), AdSize.BANNER_HEIGHT_50);

        bannerContainer.addView(adView);

        adView.loadAd();
    }

    public void loadJokes() {
        // Copies the resource array into a mutable list; an empty array leaves the list empty and
        // the RecyclerView shows nothing.
        jokeTexts = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.list)));

        // preparing jokes list
        for (int i = 0; i < jokeTexts.size(); i++) {
            Joke joke = new Joke();

            joke.setText(jokeTexts.get(i));

            // Entries are appended to the jokes field, which starts empty and is not cleared here,
            // so each call adds the whole array again.
            jokes.add(joke);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new JokeAdapter(this, jokes, categoryId);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main2);

        bannerContainer = findViewById(R.id.banner_container);
        adConfig = new AdPrefs(this);
        appBar = findViewById(R.id.appBarLayout);

        if (adConfig.getAdsStatus() == 0) {
            showAdMobBanner();
        } else {
            showFacebookBanner();
        }

        // Found before loadJokes, which sets the layout manager and adapter on it.
        recyclerView = findViewById(R.id.recycler_view);
        titleView = findViewById(R.id.txt_name);

        loadJokes();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
