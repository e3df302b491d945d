/*
 * Shows the score and team names of one match, taken from the intent extras, above a message list,
 * and offers a share action that captures the screen once permissions are granted. onCreate fills
 * the header views and binds the list adapter. The options menu either shares or leaves the
 * screen. onRequestPermissionsResult resumes the capture when permission arrives after the menu
 * action.
 */
package br.com.draledor.Telas.AoVivo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.draledor.Adapters.ListView.MensagemJogoAdapters;
import br.com.draledor.Model.Mensagem;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.FormPadrao.FormPadrao;

import java.util.ArrayList;
import java.util.Objects;

public class Comentarios extends FormPadrao implements AdapterView.OnItemClickListener {

    private TextView placarTimeCasa, nomeTimeCasa, nomeTimeVisitante, plcarTimeVisitante;
    private ListView listView;
    /**
     * Not bound to any view. The adapter is built over tempMensagemJogo, so only changes to that
     * list followed by notifyDataSetChanged appear on screen.
     */
    private ArrayList<Mensagem> mensagemJogo = new ArrayList<>();
    private ArrayList<Mensagem> tempMensagemJogo = new ArrayList<>();
    private ProgressDialog progressDialog;
    private MensagemJogoAdapters mensagemJogoAdapters;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comentarios);

        carregaPropagandas();

        listView = findViewById(R.id.listView20);
        mensagemJogoAdapters = new MensagemJogoAdapters(this, tempMensagemJogo);
        listView.setAdapter(mensagemJogoAdapters);

        placarTimeCasa = findViewById(R.id.placarTimeCasa);
        nomeTimeCasa = findViewById(R.id.timeCasa);
        nomeTimeVisitante = findViewById(R.id.timeVisitante);
        plcarTimeVisitante = findViewById(R.id.placartimeVisitante);

        // The activity must be started with extras, because every value below is read from this
        // bundle without a null check.
        Bundle bundle = getIntent().getExtras();

        // An empty score string is shown as "0". For example, PLACARTIMECASA = "" displays 0, and
        // "2" displays 2.
        placarTimeCasa.setText(("".equals(bundle.getString("PLACARTIMECASA")) ? "0" : bundle.getString("PLACARTIMECASA")));
        plcarTimeVisitante.setText(("".equals(bundle.getString("PLACARTIMEVISITANTE")) ? "0" : bundle.getString("PLACARTIMEVISITANTE")));

        nomeTimeCasa.setText(bundle.getString("NOMETIMECASA"));
        nomeTimeVisitante.setText(bundle.getString("NOMETIMEVISITANTE"));

        // getSupportActionBar is wrapped in requireNonNull, so a theme without an action bar fails
        // here with a NullPointerException.
        FuncoesBo.getInstance().getCabecalho(Objects.requireNonNull(getSupportActionBar()),
                "Comentários", getResources());

        listView.setOnItemClickListener(this);
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inherited carregaAtualizar adds the items to the menu before the superclass handles
        // it.
        carregaAtualizar(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items with ids other than the two checked here, including the home button, fall through
        // to onBackPressed.
        if(item.getItemId() == R.id.btAtualizarAvaliar){

        }else if(item.getItemId() == R.id.btCompatilhar){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When checkPermissions returns false, capturaTelaEnvia can be reached only
                    // through onRequestPermissionsResult with request code 0.
                    if(FuncoesBo.getInstance().checkPermissions(Comentarios.this,
                            new int[]{26, 25})){
                        capturaTelaEnvia();
                    }
                }
            });

        }else
            onBackPressed();





        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after the superclass handler so the activity closes even if the
        // superclass does not end it.
        finish();


    }

    public void buiderVideo(String url) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setIcon(R.mipmap.logo1);
        alert.setTitle("Vídeo");
        // The dialog body is inflated from activity_ligas, which must contain a WebView with id
        // video. Passing null as the root means no parent layout params are applied.
        View v = getLayoutInflater().inflate(R.layout.activity_ligas, null);
        ((WebView) v.findViewById(R.id.video)).getSettings().setJavaScriptEnabled(true);
        ((WebView) v.findViewById(R.id.video)).getSettings().setSupportZoom(true);
        ((WebView) v.findViewById(R.id.video)).setWebChromeClient(new WebChromeClient());
        ((WebView) v.findViewById(R.id.video)).setWebViewClient(new WebViewClient());
        ((WebView) v.findViewById(R.id.video)).loadUrl("https://news.google.com/news/section?q=liga%20dos%20campe%C3%B5es");
        // The WebViewClient is needed so that pages and links load inside the dialog's WebView
        // instead of an external browser.
        alert.setInverseBackgroundForced(true);
        alert.setView(v);
        alert.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // Only the first grant result is checked, and 0 equals
            // PackageManager.PERMISSION_GRANTED. A denied request or an empty array shows the
            // refusal toast.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                capturaTelaEnvia();
            } else {
                FuncoesBo.getInstance().toastShort("Você não permitiu a operação", getApplicationContext()).show();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
