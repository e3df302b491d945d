/*
 * Lists recorded games through TransmissoaAdapters, which is bound to tempTransmissaos, and routes
 * search text to PesquisaPadrao. Any menu item closes the screen.
 */
package br.com.draledor.Telas.AoVivo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import br.com.draledor.Adapters.ListView.TransmissoaAdapters;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.FormPadrao.FormPadrao;

import java.util.ArrayList;

public class ConsultarJogosGravados extends FormPadrao {

    private ListView listaJogosGravados;

    private TransmissoaAdapters transmissoaAdapters;

    private ArrayList<Object> transmissaos = new ArrayList<>();
    /**
     * The adapter holds this exact list instance, so it is updated in place rather than
     * reassigned.
     */
    private ArrayList<Object> tempTransmissaos = new ArrayList<>();
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultar_jogos_gravados);

        FuncoesBo.getInstance().getCabecalho(getSupportActionBar(), "Jogos gravados", getResources());

        listaJogosGravados = findViewById(R.id.listaJogosGravados);
        transmissoaAdapters = new TransmissoaAdapters(this, tempTransmissaos);
        listaJogosGravados.setAdapter(transmissoaAdapters);

        carregaPropagandas();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Submitting a query and changing the query text both go to the same handler.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        PesquisaPadrao(query);
        return false;
    }

    private void PesquisaPadrao(String query) {

        ArrayList<Object> pesquisa = new ArrayList<>();

        // Clear followed by addAll keeps the list object the adapter already holds.
        // notifyDataSetChanged then redraws the rows from it.
        tempTransmissaos.clear();;
        tempTransmissaos.addAll(pesquisa);
        transmissoaAdapters.notifyDataSetChanged();
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        PesquisaPadrao(newText);
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the home button, leaves the screen.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs after the superclass handler, so the activity closes even if the superclass
        // does not end it.
        finish();


    }
}
