package Jokes.hindi.jokes;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import tarike.hindi.bhabhikopatana.R;

public class WebView extends AppCompatActivity {
    android.webkit.WebView webView;
    int position;



    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web_view);

        AdPrefs prefs = new AdPrefs(this);

         position = getIntent().getIntExtra("position",0);
        // Pages are numbered from 1 while positions start at 0, hence the +1.
        String htmlPath = "file:///android_asset/www/fast ("+(position+1)+").html";
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(htmlPath);

    }
}
