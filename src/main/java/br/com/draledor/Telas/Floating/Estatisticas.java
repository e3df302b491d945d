/*
 * Shows the statistics screen. onCreate sets the layout and header, then starts
 * CarregaEstatisticas. Its background step fetches the ESTATISTICAS_APP JSON and turns it into
 * entries. Its main-thread step then hides the progress bar and fills the list.
 */
package br.com.draledor.Telas.Floating;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Objects;

import br.com.draledor.Adapters.ListView.AdaptersEstatisticas;
import br.com.draledor.Model.Estatistica;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.EstatisticasBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.FormPadrao.FormPadrao;

/**
 * App usage statistics: the entries of ESTATISTICAS_APP, one formatted entry per row.
 */
public class Estatisticas extends FormPadrao {

    private ListView lvEstatisticas;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estatisticas_app);
        // requireNonNull throws if the theme gives no support action bar, so the screen fails at
        // creation.
        FuncoesBo.getInstance().getCabecalho(Objects.requireNonNull(getSupportActionBar()), getString(R.string.estatisticas_app), getResources());
        lvEstatisticas = findViewById(R.id.lvEstatisticas);
        progressBar = findViewById(R.id.progressBar);
        // The views must be found before the task starts, since onPostExecute uses both fields.
        new CarregaEstatisticas().execute();
    }

    public class CarregaEstatisticas extends AsyncTask<Void, Void, ArrayList<Estatistica>> {

        @Override
        protected ArrayList<Estatistica> doInBackground(Void... voids) {
            try {
                return EstatisticasBo.getInstance().getEstatisticas(FuncoesBo.getJSONFromAPI(ServidoresEnderecos.ESTATISTICAS_APP));
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Estatistica> estatisticas) {
            progressBar.setVisibility(View.GONE);
            lvEstatisticas.setAdapter(new AdaptersEstatisticas(Estatisticas.this, estatisticas));
        }
    }
}
