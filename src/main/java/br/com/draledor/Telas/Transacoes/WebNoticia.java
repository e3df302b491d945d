/*
 * Displays the page whose address arrives in the "URL" intent extra, in a WebView with JavaScript
 * and zoom enabled and the action bar hidden. Setting a plain WebViewClient keeps the links the
 * user follows loading inside this WebView rather than opening another app.
 */
package br.com.draledor.Telas.Transacoes;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import br.com.draledor.R;

public class WebNoticia extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_noticias);
        getSupportActionBar().hide();
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        ((WebView) findViewById(R.id.video)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findViewById(R.id.video)).getSettings().setSupportZoom(true);
        ((WebView) findViewById(R.id.video)).setWebChromeClient(new WebChromeClient());
        ((WebView) findViewById(R.id.video)).setWebViewClient(new WebViewClient());
        ((WebView) findViewById(R.id.video)).loadUrl(getIntent().getStringExtra("URL"));

    }

}
