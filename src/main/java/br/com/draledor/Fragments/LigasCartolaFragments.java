/*
 * Shows the user's fantasy-football leagues as an expandable list and fetches team lineups and
 * partial scores from a remote JSON service. The constructor takes leagues, scored players, round
 * status and a clubs JSON string from a bag, and onCreateView groups clubs under league names.
 * Tapping a club opens a dialog and runs CarregaEscalacao for that team, while the partial-scores
 * button opens another dialog and runs CarregaLigasComEscalacao over the leagues. Both tasks use
 * the fragment's view fields, so those fields must be set before execute(), and onPostExecute
 * updates whatever views they point to by then.
 */
package br.com.draledor.Fragments;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.draledor.Adapters.ExpandableListView.AdapterEscalacaoCartolaExpandable;
import br.com.draledor.Adapters.ExpandableListView.AdapterLigasCartolaExpandable;
import br.com.draledor.Adapters.ExpandableListView.AdapterLigasEscalacaoCartolaExpandable;
import br.com.draledor.Model.Atleta;
import br.com.draledor.Model.Clube;
import br.com.draledor.Model.Ligas;
import br.com.draledor.Model.Pontos;
import br.com.draledor.Model.StatusCartola;
import br.com.draledor.Padroes.AlertDialogPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.CartolaBo;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for child taps on the league list and for both buttons, which onClick tells
 * apart by view id.
 */
public class LigasCartolaFragments extends Fragment implements ExpandableListView.OnChildClickListener, View.OnClickListener {
    private ArrayList<Ligas> ligases=new ArrayList<>();
    private AlertDialogPadrao alertDialogPadrao;
    private AdapterEscalacaoCartolaExpandable escalacaoAdapters;
    private ExpandableListView listaEscalacao;
    /**
     * Total points of the lineup last loaded by CarregaEscalacao; set only when that lineup has at
     * least one player.
     */
    private BigDecimal pontuacao;
    private ProgressBar progressBar;
    private Button pontuacaoTotal;
    /**
     * Team id of the last tapped club, read by CarregaEscalacao to build the team URL.
     */
    private String time_id;
    /**
     * Scored-player data from the bag, passed to CarregaLigasComEscalacao's lineup parsing; an
     * empty object when the bag has no such key.
     */
    private JSONObject pontuados;
    private String jsClubes;
    private ExpandableListView expandableListView;
    private Button btCarregaParciaisLigas;
    /**
     * Cached root, so a later onCreateView call returns the same inflated layout without
     * rebuilding the adapter.
     */
    private View view;
    private StatusCartola statusCartola;

    /**
     * Used by the system when it recreates the fragment. The bag is not kept, so onCreateView
     * shows the error view instead of the leagues.
     */
    public LigasCartolaFragments() {
        this.pontuados= new JSONObject();
    }

    /**
     * JSONObject.get throws JSONException for a missing key, so "ligases", "statusCartola" and
     * "jsClubes" are required while "pontuados" is optional; each value must already be of the
     * cast type, or a ClassCastException follows.
     */
    public LigasCartolaFragments(JSONObject cartolaBag) throws JSONException {
        this.ligases=(ArrayList<Ligas>)cartolaBag.get("ligases");
        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("pontuados",cartolaBag.keys())) {
            this.pontuados= (JSONObject) cartolaBag.get("pontuados");
        }else{
            this.pontuados= new JSONObject();
        }
        this.statusCartola=(StatusCartola)cartolaBag.get("statusCartola");
        this.jsClubes=(String)cartolaBag.get("jsClubes");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            if (this.view==null) {

                //carrega o layout WA
                this.view = inflater.inflate(R.layout.activity_ligas, container, false);
                this.expandableListView = this.view.findViewById(R.id.elvCompra);
                this.btCarregaParciaisLigas = this.view.findViewById(R.id.btCarregaParciaisLigas);

                //Monta o adapter da linha da lista
                List<String> lstGrupos = new ArrayList<>();
                HashMap<String, List<Clube>> lstItensGrupo = new HashMap<>();
                // Group i takes its clubs from league i, keyed by name; two leagues with the same
                // name share one map entry, so the later league's clubs replace the earlier one's.
                for (int x = 0; x < this.ligases.size(); x++) {
                    lstGrupos.add(this.ligases.get(x).getNome());
                    lstItensGrupo.put(lstGrupos.get(x), this.ligases.get(x).getClubes());
                }

                //popula o expandable list com o adapter
                AdapterLigasCartolaExpandable menuAdapters = new AdapterLigasCartolaExpandable(requireContext(), lstGrupos, lstItensGrupo);

                //seta o adapter no expandablelistview
                this.expandableListView.setAdapter(menuAdapters);
                this.expandableListView.setOnChildClickListener(this);

                this.btCarregaParciaisLigas.setOnClickListener(this);


                return this.view;
            } else {
                return this.view;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            View error = LogAppDao.getInstance().getLogAppError(inflater,container,ex,getContext());
            return error;
        }
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Date parciais=new Date();

        parciais.setYear(Integer.parseInt(this.statusCartola.getFechamentoAno())-1900);
        parciais.setMonth(Integer.parseInt(this.statusCartola.getFechamentoMes())-1);
        parciais.setDate(Integer.parseInt(this.statusCartola.getFechamentoDia()));
        parciais.setHours(Integer.parseInt(this.statusCartola.getFechamentoHora()));
        parciais.setMinutes(Integer.parseInt(this.statusCartola.getFechamentoMinuto()));

        // groupPosition and childPosition index ligases directly because onCreateView built the
        // adapter in that same order; the dialog title is the tapped club's cartola name.
        this.alertDialogPadrao = new AlertDialogPadrao(requireContext(), R.layout.activity_escalacao_cartola_ligas, this.ligases.get(groupPosition).getClubes().get(childPosition).getNome_cartola(), R.mipmap.cartola, true);
        this.alertDialogPadrao.show();
        // These fields and time_id must be assigned before the task starts, since CarregaEscalacao
        // reads them from the fragment.
        this.listaEscalacao = this.alertDialogPadrao.getView().findViewById(R.id.listaDestaque);
        this.progressBar = this.alertDialogPadrao.getView().findViewById(R.id.progressBar);
        this.pontuacaoTotal = this.alertDialogPadrao.getView().findViewById(R.id.btPontos);
        this.time_id=this.ligases.get(groupPosition).getClubes().get(childPosition).getTime_id();
        // Hidden here and shown again by the task's onPreExecute, which runs on this thread before
        // the background work.
        this.progressBar.setVisibility(View.INVISIBLE);
        new LigasCartolaFragments.CarregaEscalacao().execute();


        // Returning false reports the click as not handled by this listener.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btCarregaParciaisLigas:
                // Stays disabled until CarregaLigasComEscalacao re-enables it in either branch of
                // onPostExecute, so a second tap cannot start a parallel load.
                this.btCarregaParciaisLigas.setEnabled(false);
                this.alertDialogPadrao = new AlertDialogPadrao(requireContext(), R.layout.activity_ligas_pontuacao,false);
                this.alertDialogPadrao.show();

                //prepara o expandale
                this.expandableListView = this.alertDialogPadrao.getView().findViewById(R.id.elvCompra);
                Button btVoltar=this.alertDialogPadrao.getView().findViewById(R.id.btVoltar);
                this.progressBar = this.alertDialogPadrao.getView().findViewById(R.id.progressBar);

                this.progressBar.setVisibility(View.VISIBLE);
                new LigasCartolaFragments.CarregaLigasComEscalacao().execute();
                // The back button reaches the btVoltar case below, which closes whichever dialog
                // alertDialogPadrao holds at that moment.
                btVoltar.setOnClickListener(this);
                break;
            case R.id.btVoltar:
                this.alertDialogPadrao.fechaAlertDialog();
                break;
        }

    }
    private class CarregaEscalacao extends AsyncTask<Void, Void, Void> {
        private ArrayList<Atleta> escalacaoCartola=new ArrayList<>();
        protected void onPreExecute() {
            super.onPreExecute(); progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Posts for fresh scored-player data on each run instead of using the bag's pontuados,
         * then downloads the team JSON and lets CartolaBo turn both into a list of athletes.
         */
        protected Void doInBackground(Void... urls) {
            try {
                this.escalacaoCartola.clear();
                    JSONObject post_pontuados = FuncoesBo.getInstance().postPontuadosCartola();
                    String url ="https://api.cartolafc.globo.com/time/id/"+time_id;
                    String json = FuncoesBo.getInstance().getJSONFromAPI(url);

                    ArrayList<Atleta> pontuacaoCartola=CartolaBo.getInstance().getEscalacao(post_pontuados,json,jsClubes.toString());
                    if (pontuacaoCartola!=null){
                        this.escalacaoCartola.addAll(pontuacaoCartola);

                        // The total is computed only for a non-empty lineup, the same condition
                        // onPostExecute checks before reading pontuacao.
                        if (this.escalacaoCartola!=null && this.escalacaoCartola.size()>0){
                            pontuacao = FuncoesBo.getInstance().getPontuacaoTotalEscalacao(this.escalacaoCartola);
                        }
                    }
                }catch(Exception e){
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e,getContext());
                }

            return null;

        }

        protected void onPostExecute(Void result) {

            // An empty or failed lineup hides the progress bar and closes the dialog.
            if (this.escalacaoCartola==null || this.escalacaoCartola.size()==0) {
                progressBar.setVisibility(View.INVISIBLE);
                alertDialogPadrao.fechaAlertDialog();
            }
            if (this.escalacaoCartola!=null && this.escalacaoCartola.size()>0) {
                List<Atleta> lstAtletas = new ArrayList<>();
                // Each athlete is used both as a group and as its own mapped item.
                HashMap<Atleta,Atleta> lstAtletasGrupo = new HashMap<>();
                for (int x = 0; x < this.escalacaoCartola.size(); x++) {
                    lstAtletas.add(this.escalacaoCartola.get(x));
                    lstAtletasGrupo.put(lstAtletas.get(x), this.escalacaoCartola.get(x));
                }
                //popula o expandable list com o adapter
                escalacaoAdapters = new AdapterEscalacaoCartolaExpandable(getContext(), lstAtletas, lstAtletasGrupo);
                listaEscalacao.setAdapter(escalacaoAdapters);
                listaEscalacao.setEnabled(true);
                escalacaoAdapters.notifyDataSetChanged();

                pontuacaoTotal.setText(FuncoesBo.getInstance().formataBigDecimal(pontuacao));
                // Only a strictly positive total is green; 0.00 or a negative total such as -3.5
                // shows red.
                if (pontuacao.compareTo(BigDecimal.ZERO)>0){
                    pontuacaoTotal.setTextColor(Color.GREEN);
                }else {
                    pontuacaoTotal.setTextColor(Color.RED);
                }

                progressBar.setVisibility(View.INVISIBLE);

            }


        }
    }
    private class CarregaLigasComEscalacao extends AsyncTask<Void, Void, Void> {
        private ArrayList<Ligas> ligasCarregaParcial =new ArrayList<>();
        private ArrayList<Clube> clubes = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Reloads the leagues for the configured user id instead of using the bag's
                // ligases, so the dialog reflects the server's current list.
                this.ligasCarregaParcial= CartolaBo.getInstance().getLigas(ConfiguracaoBo.getInstance().CarregaConfiguracoes(getContext()).getIdCartola());
                if (this.ligasCarregaParcial!=null) {
                    for (Ligas variavel:this.ligasCarregaParcial) {
                        // Only leagues of type "A" get their clubs and lineups fetched here;
                        // others keep the clubs getLigas gave them, and onPostExecute skips those
                        // whose clubs are null.
                        if (variavel.getTipo().equals("A")) {
                            this.clubes = CartolaBo.getInstance().get12ClubesLiga(variavel.getSlug(), ConfiguracaoBo.getInstance().CarregaConfiguracoes(getContext()).getIdCartola());
                            variavel.setClubes(this.clubes);
                            if (this.clubes!=null) {
                                for (Clube clube:clubes) {
                                        String json = FuncoesBo.getInstance().getJSONFromAPI("https://api.cartolafc.globo.com/time/id/" + clube.getTime_id());
                                        // Uses the bag's pontuados, unlike CarregaEscalacao; a
                                        // club whose lineup parses to null gets neither setAtletas
                                        // nor setPontos.
                                        ArrayList<Atleta> pontuacaoCartola=CartolaBo.getInstance().getEscalacao(pontuados,json,jsClubes.toString());
                                        if (pontuacaoCartola!=null){
                                            clube.setAtletas(pontuacaoCartola);
                                            Pontos pontos = new Pontos();
                                            // Round points are the lineup total rounded to two
                                            // places half-even and stored as text, e.g. 12.345
                                            // becomes "12.34" and 12.355 becomes "12.36".
                                            pontos.setRodada(FuncoesBo.getInstance().getPontuacaoTotalEscalacao(clube.getAtletas()).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString());
                                            clube.setPontos(pontos);
                                        }
                                }
                            }
                            if (this.clubes != null) {
                                // Sorts with Clube's natural ordering, after every club's points
                                // are set.
                                Collections.sort(this.clubes);
                                Log.i("PASSOU_AQUI", "Ordenou a lista de clubes");
                            }
                        }
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e,getContext());
            }

                return null;

        }

        protected void onPostExecute(Void result) {
                //Monta o adapter da linha da lista
                List<String> lstGrupos = new ArrayList<>();
                HashMap<String, List<Clube>> lstItensGrupo = new HashMap<>();
                if (this.ligasCarregaParcial!=null) {
                    // tot counts the groups actually added, so lstGrupos.get(tot) is the name just
                    // added even when earlier leagues were skipped; for leagues [A with clubs, B
                    // without, C with clubs], A and C land at indexes 0 and 1.
                    int tot=0;
                    for (int x = 0; x < this.ligasCarregaParcial.size(); x++) {
                            if (ligasCarregaParcial.get(x).getClubes()!=null) {
                                lstGrupos.add(this.ligasCarregaParcial.get(x).getNome());
                                lstItensGrupo.put(lstGrupos.get(tot), this.ligasCarregaParcial.get(x).getClubes());
                                tot++;
                            }
                    }

                    //popula o expandable list com o adapter
                    AdapterLigasEscalacaoCartolaExpandable menuAdapters = new AdapterLigasEscalacaoCartolaExpandable(getContext(), lstGrupos, lstItensGrupo,getResources());

                    //seta o adapter no expandablelistview
                    expandableListView.setAdapter(menuAdapters);
                    menuAdapters.notifyDataSetChanged();

                    progressBar.setVisibility(View.INVISIBLE);
                    btCarregaParciaisLigas.setEnabled(true);

                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    alertDialogPadrao.fechaAlertDialog();
                    btCarregaParciaisLigas.setEnabled(true);
                }



        }
    }
}
