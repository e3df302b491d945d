/*
 * Screen that shows pool rankings grouped by the NOMETEMPORADA value of each row. onCreate builds
 * a request holding the championship and pool ids and creates the loading dialog, then starts
 * ConsultaHistoricoBolao. That task posts the request in the background and on the UI thread
 * parses the answer into PontuacaoBolao rows. It groups the rows by name, sorts the names in
 * descending order and binds them to an expandable list. A missing or empty answer shows a no-data
 * message.
 */
package br.com.draledor.Telas.Bolao;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ExpandableListView;

import br.com.draledor.Adapters.ExpandableListView.AdapterExpandablePadrao;
import br.com.draledor.Model.PontuacaoBolao;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe que exibe os ranks de melhores jogadores por mes no bolao
 */
public class MelhoresPorMes extends FormaPadraoBolao {

    private ExpandableListView expandableListView;
    /**
     * Group names shown as headers, kept sorted descending after loading.
     */
    private ArrayList<Object> lstGrupos = new ArrayList<>();
    /**
     * Rows of each group, keyed by the group name object itself.
     */
    private HashMap<Object, List<Object>> lstItensGrupo = new HashMap<>();
    /**
     * Request body; if adding a value throws, the request is sent with whatever keys were added.
     */
    private JSONObject jsonObject = new JSONObject();
    private AdapterExpandablePadrao adapterExpandablePadrao;
    private ProgressDialog progressDialog;
    private String retorno;
    /**
     * List of the group being read, replaced each time the group name changes.
     */
    private ArrayList<Object> pontuacaoBolaos = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regras_bolao);
        FuncoesBo.getInstance().getCabecalho(Objects.requireNonNull(getSupportActionBar()), getString(R.string.melhores_por_mes), this.getResources());

        try {
            jsonObject.put("IDCAMPEONATO", getIntent().getExtras().getString("IDCAMPEONATO"));
            jsonObject.put("IDBOLAO", getIntent().getExtras().getLong("IDBOLAO"));
        } catch (JSONException e) {
            LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
        }
        carregaPropagandas();
        expandableListView = findViewById(R.id.listaRegras);
        // Created here so onPreExecute can attach a cancel button to it before showing it.
        progressDialog = FuncoesBo.getInstance().showLoadingDialog(MelhoresPorMes.this);
        new ConsultaHistoricoBolao().execute();
    }

    public class ConsultaHistoricoBolao extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancel closes the dialog, cancels the task with interruption and runs the back
            // action. A cancelled AsyncTask does not run onPostExecute, so nothing is bound
            // afterwards.
            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    cancel(true);
                    onBackPressed();
                }
            });
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // If the request throws, retorno stays null and onPostExecute shows the no-data
                // message.
                retorno = FuncoesBo.getInstance().getJSONFromApiPorPost(ServidoresEnderecos.SERVIDOR_BOLAO_MELHORES_POR_MES, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (retorno != null) {

                try {
                    // An answer that is not a JSON array throws JSONException, which closes the
                    // dialog and logs without a message.
                    JSONArray jsonArray = new JSONArray(retorno);
                    String temp = "";
                    HashMap<Object, Object> grupoTemp = new HashMap<>();


                    PontuacaoBolao pontuacaoBolao = new PontuacaoBolao();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            PontuacaoBolao pacao = new PontuacaoBolao();

                            pacao.setNomeTemporada(jsonArray.getJSONObject(i).getString("NOMETEMPORADA"));

                            // Rows of one group must arrive together. Example: names A, A, B, A
                            // give A a new list on its second run, and the map then keeps only
                            // that last A row.
                            if (!temp.equals(pacao.getNomeTemporada())) {
                                temp = pacao.getNomeTemporada();
                                pontuacaoBolaos = new ArrayList<>();
                            }

                            pacao.setEmail(jsonArray.getJSONObject(i).getString("EMAIL"));
                            pacao.setUsuario(jsonArray.getJSONObject(i).getString("USUARIO"));
                            pacao.setPontucao(Integer.parseInt(jsonArray.getJSONObject(i).getString("PONTUACAO")));
                            pacao.setIdTimefavorito(jsonArray.getJSONObject(i).getString("IDTIMEFAVORITO"));
                            pontuacaoBolaos.add(pacao);
                            // Re-storing the same list on every row is harmless; the map always
                            // points to the current list of that name.
                            grupoTemp.put(pacao.getNomeTemporada(), pontuacaoBolaos);
                        }

                        // HashMap keys come out in no set order, so the group list is sorted
                        // afterwards.
                        for (Object key : grupoTemp.keySet()) {
                            lstGrupos.add(key);
                            // indexOf finds the key just added, so the map is keyed by that same
                            // object.
                            lstItensGrupo.put(lstGrupos.get(lstGrupos.indexOf(key)), (List<Object>) grupoTemp.get(key));
                        }
                        // Compares the names as strings in reverse, so "2020" is listed before
                        // "2019"; group names must be Strings for the cast.
                        Collections.sort(lstGrupos, new Comparator() {
                            public int compare(Object o1, Object o2) {
                                String x1 = (String) o1;
                                String x2 = (String) o2;

                                return x2.compareTo(x1);
                            }
                        });
                        adapterExpandablePadrao = new AdapterExpandablePadrao(getApplicationContext(), lstGrupos, lstItensGrupo);
                        expandableListView.setAdapter(adapterExpandablePadrao);
                    }

                    // Also covers an empty array, where no group was added.
                    if (lstGrupos != null && lstGrupos.size() == 0) {
                        FuncoesBo.getInstance().toastLong(getString(R.string.nao_ha_dados_a_serem_exibidos), getApplicationContext()).show();
                    }

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                FuncoesBo.getInstance().toastLong(getString(R.string.nao_ha_dados_a_serem_exibidos), getApplicationContext()).show();
            }
        }
    }
}
