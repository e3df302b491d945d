/*
 * Lists player transfers fetched in the background and lets the user narrow them by status or by a
 * name search. The TransacoesPadrao task loads the data off the UI thread. In onPostExecute it
 * keeps the data as the full list transacoes and copies it into tempTransacoes, the list the
 * adapter is bound to. The radio-button filters and the search each rebuild tempTransacoes from
 * the full list and notify the adapter, so filters never stack on one another. The refresh menu
 * item runs a new task instance, since an AsyncTask can only be executed once.
 */
package br.com.draledor.Telas.Transacoes;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import br.com.draledor.Adapters.ListView.TransacaoAdapters;
import br.com.draledor.Model.JogadorChegando;
import br.com.draledor.Model.Transacao;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.TransacoesBo;
import br.com.draledor.Telas.FormPadrao.FormPadrao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class Transacoes extends FormPadrao implements View.OnClickListener , SearchView.OnQueryTextListener{

    /**
     * Full result of the last successful load, kept when a later load fails; every filter and
     * search reads from it.
     */
    private ArrayList<Transacao> transacoes = new ArrayList<>();
    /**
     * The adapter holds this same list object, so it is only ever cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<Transacao> tempTransacoes = new ArrayList<>();
    private ProgressDialog progressDialog;
    private TransacoesPadrao transacoesPadrao = new TransacoesPadrao();
    private JSONArray jsonArray;
    private ListView listView;
    private TransacaoAdapters transacaoAdapters;
    private TextView qtdTransacoes;

    /**
     * Handled in onClick: rbTodos shows everything, rbOficial keeps status containing "1",
     * rbNegociando "2" and rbRumor "3".
     */
    private RadioButton rbNegociando,rbOficial,rbRumor,rbTodos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transacoes);

        FuncoesBo.getInstance().getCabecalho(getSupportActionBar(),getString(R.string.mercado_da_bola),getResources());

        carregaPropagandas();

        listView = findViewById(R.id.listView23);
        qtdTransacoes = findViewById(R.id.qtdTransacoes);

        // Bound to tempTransacoes, which starts empty, so the list stays blank until the first
        // load finishes.
        transacaoAdapters = new TransacaoAdapters(getApplicationContext(),tempTransacoes);
        listView.setAdapter(transacaoAdapters);


        rbNegociando = findViewById(R.id.radioButton3);
        rbOficial = findViewById(R.id.radioButton2);
        rbRumor = findViewById(R.id.radioButton4);
        rbTodos = findViewById(R.id.radioButton);

        rbNegociando.setOnClickListener(this);
        rbOficial.setOnClickListener(this);
        rbRumor.setOnClickListener(this);
        rbTodos.setOnClickListener(this);


        // Started last, after the adapter, the count view and the listeners exist, because
        // onPostExecute uses them.
        transacoesPadrao.execute();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        carregaPesquisaAtualizar(menu);
        return super.onCreateOptionsMenu(menu);
    }

    private class TransacoesPadrao extends AsyncTask<Void, Void, Void>{

        private ArrayList<Transacao> resultado;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = FuncoesBo.getInstance().showLoadingDialog(Transacoes.this);

            // Cancel dismisses the dialog, cancels the task so onPostExecute is not called, and
            // leaves the screen.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    TransacoesPadrao.this.cancel(true);
                    onBackPressed();
                    finish();
                }
            });

            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Runs off the UI thread; any exception is only printed, leaving resultado null,
                // and a null or empty array also leaves it null.
                jsonArray =  TransacoesBo.getInstance().transacoes();

                if (jsonArray != null){
                    if (jsonArray.length() > 0){
                        resultado = TransacoesBo.getInstance().getTransacoes(jsonArray);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A failed load keeps the previous list: if an earlier load returned 10 transfers and
            // this one fails, the 10 are copied back, the count reads "Terminou com 10 registros
            // inseridos" and no error toast appears.
            if (resultado != null){
                transacoes = resultado;
            }

            // Reloading resets any active filter or search, since the displayed list is refilled
            // from the full list.
            tempTransacoes.clear();
            if (transacoes != null){
                if (transacoes.size() > 0){
                    tempTransacoes.addAll(transacoes);
                }
            }

            if (tempTransacoes != null){
                if (tempTransacoes.size() > 0){
                    transacaoAdapters.notifyDataSetChanged();
                    qtdTransacoes.setText("Terminou com "+tempTransacoes.size()+" registros inseridos");

                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                }else{
                    // When nothing was loaded now or before, the dialog is closed and the
                    // could-not-fetch message is shown.
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    FuncoesBo.getInstance().toastLong(getString(R.string.nao_foi_possivel_obter_os_dados),getApplicationContext()).show();
                }
            }else{
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                FuncoesBo.getInstance().toastLong(getString(R.string.nao_foi_possivel_obter_os_dados),getApplicationContext()).show();

            }


        }

    }

    @Override
    public void onClick(View v) {

        // Clicks before any data has loaded do nothing; each case filters the full list, not the
        // one currently shown.
        if(transacoes.size() > 0 && transacoes != null) {

            switch (v.getId()) {

                case R.id.radioButton:

                    tempTransacoes.clear();
                    tempTransacoes.addAll(transacoes);
                    transacaoAdapters.notifyDataSetChanged();
                    qtdTransacoes.setText("Terminou com "+tempTransacoes.size()+" registros inseridos");
                    FuncoesBo.getInstance().toastShort(getString(R.string.atualizado),getApplicationContext()).show();

                    break;
                case R.id.radioButton2:

                    ArrayList<Transacao> tempOficial = new ArrayList<>();

                    for (Transacao item : transacoes) {

                        // only the first incoming player is considered
                        Iterator<JogadorChegando> chegandosOficial = item.getJogadorChegandos().iterator();
                        // Transfers with no incoming player are never listed by a status filter.
                        // The test is contains, so a status such as "12" passes both the "1" and
                        // the "2" filters.
                        if (chegandosOficial.hasNext()) {
                            JogadorChegando status = chegandosOficial.next();
                            if (status.getStatus() != null) {
                                if (status.getStatus().contains("1")) {
                                    tempOficial.add(item);
                                }
                            }
                        }
                    }

                    tempTransacoes.clear();
                    tempTransacoes.addAll(tempOficial);
                    // The count reports the filtered size: 3 matches out of 40 loaded gives
                    // "Terminou com 3 registros inseridos".
                    transacaoAdapters.notifyDataSetChanged();
                    qtdTransacoes.setText("Terminou com "+tempTransacoes.size()+" registros inseridos");
                    FuncoesBo.getInstance().toastShort(getString(R.string.atualizado),getApplicationContext()).show();

                    break;
                case R.id.radioButton3:

                    ArrayList<Transacao> tempNegociando = new ArrayList<>();

                    for (Transacao item : transacoes) {

                        Iterator<JogadorChegando> chegandosNegociando = item.getJogadorChegandos().iterator();
                        if (chegandosNegociando.hasNext()) {
                            JogadorChegando status = chegandosNegociando.next();
                            if (status.getStatus() != null) {
                                if (status.getStatus().contains("2")) {
                                    tempNegociando.add(item);
                                }
                            }
                        }
                    }

                    tempTransacoes.clear();
                    tempTransacoes.addAll(tempNegociando);
                    transacaoAdapters.notifyDataSetChanged();
                    qtdTransacoes.setText("Terminou com "+tempTransacoes.size()+" registros inseridos");
                    FuncoesBo.getInstance().toastShort(getString(R.string.atualizado),getApplicationContext()).show();

                    break;
                case R.id.radioButton4:
                    ArrayList<Transacao> tempRumor = new ArrayList<>();

                    for (Transacao item : transacoes) {

                        Iterator<JogadorChegando> chegandosRumor = item.getJogadorChegandos().iterator();
                        if (chegandosRumor.hasNext()) {
                            JogadorChegando status = chegandosRumor.next();
                            if (status.getStatus() != null) {
                                if (status.getStatus().contains("3")) {
                                    tempRumor.add(item);
                                }
                            }
                        }
                    }

                    tempTransacoes.clear();
                    tempTransacoes.addAll(tempRumor);
                    transacaoAdapters.notifyDataSetChanged();
                    qtdTransacoes.setText("Terminou com "+tempTransacoes.size()+" registros inseridos");
                    FuncoesBo.getInstance().toastShort(getString(R.string.atualizado),getApplicationContext()).show();

                    break;
            }

        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView carry out its default action after filtering.
        PesquisaPadrao(query);

        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke, so clearing the box reruns the search with an empty query.
        PesquisaPadrao(newText);
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the refresh item reloads; any other item, such as the up arrow, goes back. A new
        // task is created because an AsyncTask instance cannot run twice.
        if (item.getItemId() == R.id.btAtualizarCampeonatos){
            transacoesPadrao = new TransacoesPadrao();
            transacoesPadrao.execute();
        }else{
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Matches against the full list and ignores the selected radio filter. Both the query and the
     * compared names are lowercased and passed through removerAcentos before the contains test.
     */
    public void PesquisaPadrao(String query){
        ArrayList<Transacao> temp = new ArrayList<>();

        for (Transacao item : transacoes){

            // only the first incoming player is considered
            Iterator<JogadorChegando> chegandos = item.getJogadorChegandos().iterator();
            if (chegandos.hasNext()) {
                JogadorChegando nome = chegandos.next();

                // A transfer is kept when its first incoming player's full name or the outgoing
                // player's title contains the query. One whose first incoming name is null is
                // dropped even if the title matches. An empty query matches every remaining
                // transfer, which restores the list when the search is cleared.
                if (nome.getNome_completo() != null) {
                    if (FuncoesBo.getInstance().removerAcentos(nome.getNome_completo().toLowerCase()).contains(FuncoesBo.getInstance().removerAcentos(query.toLowerCase())) || FuncoesBo.getInstance().removerAcentos(item.getJogadorSaindo().getTitulo().toLowerCase()).contains(FuncoesBo.getInstance().removerAcentos(query.toLowerCase()))) {
                        temp.add(item);
                    }
                }
            }

        }

        tempTransacoes.clear();
        tempTransacoes.addAll(temp);
        // temp is a local list, so clearing it after addAll leaves tempTransacoes intact.
        temp.clear();
        transacaoAdapters.notifyDataSetChanged();
        qtdTransacoes.setText("Terminou com "+tempTransacoes.size()+" registros inseridos");


    }
}
