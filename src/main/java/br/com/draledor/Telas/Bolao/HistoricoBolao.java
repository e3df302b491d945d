/*
 * Loads a pool's history for one championship and shows the participants' scores grouped by season
 * in an expandable list. onCreate builds the request from two extras and starts
 * ConsultaHistoricoBolao. The task posts it off the UI thread and keeps the raw reply in retorno.
 * onPostExecute parses it into season groups, sorts the seasons in descending order and binds the
 * adapter. Both onPostExecute branches and its catch dismiss the loading dialog.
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
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoricoBolao extends FormaPadraoBolao {

    private ProgressDialog progressDialog;
    private ExpandableListView expandableListView;
    private AdapterExpandablePadrao adapterExpandablePadrao;
    /**
     * Written by doInBackground and read in onPostExecute; it stays null when the request throws.
     */
    private String retorno;
    private List<Object> lstGrupos = new ArrayList<Object>();
    /**
     * Maps each season name to its score rows; filled together with lstGrupos in onPostExecute.
     */
    private HashMap<Object, List<Object>> lstItensGrupo = new HashMap<Object, List<Object>>();
    private JSONObject jsonObject = new JSONObject();
    /**
     * Holds the rows of the season being parsed and is replaced each time the season name changes.
     */
    private ArrayList<Object> pontuacaoBolaos = new ArrayList<Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regras_bolao);
        FuncoesBo.getInstance().getCabecalho(getSupportActionBar(),
                "Historicos Bolão", getResources());
        try {
            // Only the championship id and the pool id, as a long, are sent.
            jsonObject.put("IDCAMPEONATO", getIntent().getExtras().getString("IDCAMPEONATO"));
            jsonObject.put("IDBOLAO", getIntent().getExtras().getLong("IDBOLAO"));
        } catch (Exception e) {
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
        }

        carregaPropagandas();
        expandableListView = findViewById(R.id.listaRegras);
        progressDialog = FuncoesBo.getInstance().showLoadingDialog(HistoricoBolao.this);
        new ConsultaHistoricoBolao().execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public class ConsultaHistoricoBolao extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelling dismisses the dialog and stops the task, but unlike the score screen the
            // activity stays open.
            progressDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancelar),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            ConsultaHistoricoBolao.this.cancel(true);
                        }
                    });
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                retorno = FuncoesBo.getInstance().getJSONFromApiPorPost(ServidoresEnderecos.SERVIDOR_BOLAO_HISTORICO, jsonObject);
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
                    // The reply must be a JSON array; any other text throws here, is logged, and
                    // the dialog closes without a toast.
                    JSONArray jsonArray = new JSONArray(retorno);
                    HashMap<Object, List<Object>> temp = new HashMap<Object, List<Object>>();
                    PontuacaoBolao pontuacaoBolao = new PontuacaoBolao();
                    if (jsonArray.length() > 0) {
                        String nomeTemporada = "";
                        int index = 0;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            pontuacaoBolao = new PontuacaoBolao();
                            // Rows without NOMETEMPORADA are grouped under an empty season name.
                            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("NOMETEMPORADA", jsonArray.getJSONObject(i).keys()))
                                pontuacaoBolao.setNomeTemporada(jsonArray.getJSONObject(i).getString("NOMETEMPORADA"));
                            else pontuacaoBolao.setNomeTemporada("");

                            // A new list starts only when the season differs from the previous
                            // row, so rows of one season must arrive together; with seasons A, B,
                            // A the second A list replaces the first in temp, keeping only the
                            // last A row.
                            if (!nomeTemporada.equals(pontuacaoBolao.getNomeTemporada())) {
                                nomeTemporada = pontuacaoBolao.getNomeTemporada();
                                pontuacaoBolaos = new ArrayList<Object>();
                            }
                            pontuacaoBolao.setEmail(jsonArray.getJSONObject(i).getString("EMAIL"));
                            pontuacaoBolao.setUsuario(jsonArray.getJSONObject(i).getString("USUARIO"));
                            // PONTUACAO arrives as a string and is parsed; a non-numeric value
                            // throws and is handled by the catch below.
                            pontuacaoBolao.setPontucao(Integer.parseInt(jsonArray.getJSONObject(i).getString("PONTUACAO")));
                            pontuacaoBolao.setIdTimefavorito(jsonArray.getJSONObject(i).getString("IDTIMEFAVORITO"));
                            pontuacaoBolaos.add(pontuacaoBolao);
                            // Runs for every row, storing the same list under the same key again,
                            // so each season ends up pointing at its complete list.
                            temp.put(pontuacaoBolao.getNomeTemporada(), pontuacaoBolaos);
                        }
                        Iterator iterator = temp.keySet().iterator();
                        while (iterator.hasNext()) {
                            Object objectKey = iterator.next();
                            lstGrupos.add(objectKey);
                            // lstGrupos.get(index) is the key just added, since groups are
                            // appended in step with index from an empty list.
                            lstItensGrupo.put(lstGrupos.get(index), temp.get(objectKey));
                            index++;
                        }
                        Collections.reverse(lstGrupos);

                        // Ordena as temporadas em ordem decrescente
                        Collections.sort(lstGrupos, new Comparator() {
                            @Override
                            public int compare(Object s1, Object s2) {
                                // Season names compare as text, so "2021" comes before "2020",
                                // while "9" comes before "10".
                                String fone1 = (String) s1;
                                String fone2 = (String) s2;
                                return fone2.compareTo(fone1);
                            }
                        });

                        adapterExpandablePadrao = new AdapterExpandablePadrao(getApplicationContext(),
                                lstGrupos, lstItensGrupo);
                        expandableListView.setAdapter(adapterExpandablePadrao);
                    }
                    // An empty array leaves no groups and reaches this toast.
                    if(lstGrupos != null && lstGrupos.size() == 0){
                        FuncoesBo.getInstance().
                                toastLong( getString(R.string.nao_ha_dados_a_serem_exibidos),
                                        getApplicationContext()).show();
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(exc, getApplicationContext());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                FuncoesBo.getInstance().
                        toastLong( getString(R.string.nao_ha_dados_a_serem_exibidos),
                                getApplicationContext()).show();
            }
        }
    }
}
