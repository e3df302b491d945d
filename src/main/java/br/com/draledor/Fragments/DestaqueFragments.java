/*
 * Shows a list of highlights handed in through the constructor, plus a button that opens a dialog
 * listing the current round's scored players. The constructor unpacks a JSONObject bag into
 * fields. onCreateView binds the highlights to a ListView. A click disables the button and builds
 * the dialog. An AsyncTask then builds athletes from the market data, matches them against the
 * scores object off the main thread, and fills the dialog's expandable list. onPostExecute
 * re-enables the button, and on an empty result it closes the dialog.
 */
package br.com.draledor.Fragments;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.draledor.Adapters.ExpandableListView.AdapterEscalacaoCartolaExpandable;
import br.com.draledor.Adapters.ListView.DestaqueAdapters;
import br.com.draledor.Model.Atleta;
import br.com.draledor.Model.Destaque;
import br.com.draledor.Model.Mercado;
import br.com.draledor.Padroes.AlertDialogPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.CartolaBo;
import br.com.draledor.Regras.FuncoesBo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

    public class DestaqueFragments extends Fragment implements View.OnClickListener {

        private View view;
        private ExpandableListView expandableListView;
        private Button btPontuadosRodadaAtual;
        private AlertDialogPadrao alertDialogPadrao;
        private ProgressBar progressBar;
        /**
         * These three fields are set only by the constructor that takes the bag, so they stay null
         * when the fragment is created through the no-argument constructor.
         */
        private ArrayList<Destaque> destaques;
        private JSONObject pontuados;
        private String jsClubes;

        /**
         * Used by the system when it recreates the fragment. The bag is not kept, so the list
         * shows no highlights.
         */
        public DestaqueFragments() {
        }

        /**
         * "destaques" is cast straight to ArrayList, so the bag must carry a Java list put in as a
         * value, not a JSON array. A missing "destaques" or "jsClubes" key throws JSONException,
         * while a missing "pontuados" key falls back to an empty JSONObject.
         */
        public DestaqueFragments(JSONObject retornoDestaqueBusiness) throws JSONException {
            this.destaques = (ArrayList<Destaque>) retornoDestaqueBusiness.get("destaques");
            this.pontuados = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("pontuados", retornoDestaqueBusiness.keys()).booleanValue() ? (JSONObject) retornoDestaqueBusiness.get("pontuados") : new JSONObject();
            this.jsClubes = (String) retornoDestaqueBusiness.get("jsClubes");
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            try {
                // The inflated view is cached in the field, so later calls return it without
                // rebuilding the adapter or listener.
                if (this.view == null) {
                    this.view = inflater.inflate(R.layout.activity_destaque_cartola, container, false);
                    DestaqueAdapters adapters;
                    btPontuadosRodadaAtual = view.findViewById(R.id.btPontuadosRodadaAtual);
                    ListView listaDestaque = this.view.findViewById(R.id.listaDestaque);
                    adapters = new DestaqueAdapters(getContext(), destaques);
                    listaDestaque.setAdapter(adapters);
                    this.btPontuadosRodadaAtual.setOnClickListener(this);
                }
                return this.view;
            } catch (Exception e) {
                this.view = inflater.inflate(R.layout.fragments_erro, container, false);
                TextView tvErro = this.view.findViewById(R.id.tvErro);
                tvErro.setText(e.getMessage());
                return this.view;
            }

        }

        @Override
        public void onClick(View v) {
            // The button stays disabled until onPostExecute re-enables it, so repeated taps can't
            // open a second dialog while one load is running.
            this.btPontuadosRodadaAtual.setEnabled(false);
            carregaAlertDialogPontuadosRodadaAtual(this.pontuados);
        }

        /**
         * Copies each market entry's fields into a new Atleta, keeping the input order. An empty
         * list gives an empty result.
         */
        private ArrayList<Atleta> getAtletas(ArrayList<Mercado> mercados) {

            ArrayList<Atleta> atletas = new ArrayList<>();

            for (Mercado m : mercados) {
                Atleta atleta = new Atleta();
                atleta.setAtleta_id(m.getAtleta_id());
                atleta.setClube(m.getClube());
                atleta.setNome(m.getNome());
                atleta.setApelido(m.getApelido());
                atleta.setPosicao(m.getPosicao());
                atleta.setMedia(m.getMedia_num());
                atleta.setJogos(m.getJogos_num());
                atleta.setFoto(m.getFoto());
                atleta.setBitmap(m.getBitmap());

                atletas.add(atleta);
            }

            return atletas;
        }

        private void carregaAlertDialogPontuadosRodadaAtual(final JSONObject pontuados) {

            // This step fills the expandableListView and progressBar fields that
            // carregaDadosAlertDialogPontuadosRodadaAtual and its task use, so it must run before
            // that method.
            this.alertDialogPadrao = new AlertDialogPadrao(requireContext(), R.layout.activity_pontuados_rodada_atual, false);

            this.alertDialogPadrao.show();

            Button btVoltar = this.alertDialogPadrao.getView().findViewById(R.id.btVoltar);
            this.expandableListView = this.alertDialogPadrao.getView().findViewById(R.id.listaDestaque);
            this.progressBar = this.alertDialogPadrao.getView().findViewById(R.id.progressBar);

            btVoltar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialogPadrao.fechaAlertDialog();
                }
            });

            carregaDadosAlertDialogPontuadosRodadaAtual(pontuados);
        }

        private void carregaDadosAlertDialogPontuadosRodadaAtual(final JSONObject pontuados) {

            // Both collections are captured by the adapter and the task. Each loaded athlete is
            // stored as a group and also as its own map value.
            final List<Atleta> lstGrupos = new ArrayList<>();
            final HashMap<Atleta, Atleta> lstItensGrupo = new HashMap<>();

            final AdapterEscalacaoCartolaExpandable escalacaoAdapters = new AdapterEscalacaoCartolaExpandable(getContext(), lstGrupos, lstItensGrupo);
            // The adapter is bound to empty lists now. They are filled and the adapter is
            // refreshed in onPostExecute.
            expandableListView.setAdapter(escalacaoAdapters);

            @SuppressLint("StaticFieldLeak") AsyncTask<JSONObject, ArrayList<Atleta>, ArrayList<Atleta>> asyncTask = new AsyncTask<JSONObject, ArrayList<Atleta>, ArrayList<Atleta>>() {

                // Written in doInBackground and read in onPostExecute, so a failure can be told
                // apart from an empty result.
                private Exception erro;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                protected ArrayList<Atleta> doInBackground(JSONObject... params) {

                    ArrayList<Atleta> pontuadosRodadaAtual = new ArrayList<>();
                    ArrayList<Atleta> atletas;
                    ArrayList<Mercado> mercado;

                    try {

                        atletas = new ArrayList<>();

                        mercado = CartolaBo.getInstance().getMercado(null, jsClubes, true);

                        // If the scores object or the market list is null, the empty list is
                        // returned unchanged and the user sees the no-scores message.
                        if (params[0] != null && mercado != null) {
                            atletas = getAtletas(mercado);
                            pontuadosRodadaAtual = CartolaBo.getInstance().getPontuados(atletas, params[0]);

                            if (pontuadosRodadaAtual != null && pontuadosRodadaAtual.size() > 0) {

                                // Orders by Atleta's natural ordering, which Collections.sort
                                // requires Atleta to provide.
                                Collections.sort(pontuadosRodadaAtual);
                            }

                        }
                    } catch (Exception e) {
                        erro = e;
                        final String s = e.getMessage();
                        Log.i("PASSOU_AQUI", s != null ? s : e.toString());
                    }

                    // Returns an empty list after an exception, or null if getPontuados gave null.
                    // onPostExecute reports an exception as an error and otherwise treats both as
                    // "no scores".
                    return pontuadosRodadaAtual;
                }

                @Override
                protected void onPostExecute(ArrayList<Atleta> atletas) {
                    // Index i works in both lists only because lstGrupos starts empty for each
                    // dialog. For example, with three athletes, groups 0 to 2 are added and each
                    // is mapped to itself before the adapter is notified.
                    if (atletas != null && atletas.size() > 0) {
                        for(int i = 0; i < atletas.size(); i++) {
                            lstGrupos.add(atletas.get(i));

                            lstItensGrupo.put(lstGrupos.get(i), atletas.get(i));
                        }
                        escalacaoAdapters.notifyDataSetChanged();
                        progressBar.setVisibility(View.INVISIBLE);
                        btPontuadosRodadaAtual.setEnabled(true);
                    }
                    else {
                        btPontuadosRodadaAtual.setEnabled(true);
                        // An exception gives the "could not get the data" string. Otherwise, a
                        // null or empty result gives the fixed no-scores text.
                        final Toast toast = FuncoesBo.getInstance().toastLong(erro != null ? getString(R.string.nao_foi_possivel_obter_os_dados) : "Não há pontuações para detalhar", getContext());
                        toast.show();
                        // The dialog is closed on an empty or failed load, so it never stays open
                        // with an empty list.
                        alertDialogPadrao.fechaAlertDialog();
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

            };

            // The scores object becomes params[0] in doInBackground. The market lookup uses the
            // jsClubes field directly.
            asyncTask.execute(pontuados);
        }
}
