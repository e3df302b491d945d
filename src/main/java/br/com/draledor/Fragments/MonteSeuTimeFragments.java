/*
 * Lets the user edit a fantasy-football lineup and submit it. The constructor reads the incoming
 * lineup, club, formation id, captain, matches and club data out of a JSONObject used as a bag,
 * and onCreateView shows them with the remaining budget. Tapping a slot opens a market dialog
 * whose background task loads and filters the market; choosing a player replaces that slot. The
 * buttons submit and store the lineup, clear it, pick a captain, or fill each slot with the
 * best-average player. All of these work on the shared list escalacaoFinal and on capitao, the
 * captain's athlete id, where 0 means none.
 */
package br.com.draledor.Fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Adapters.ListView.EscalacaoAdapters;
import br.com.draledor.Adapters.ListView.FormacaoAdapters;
import br.com.draledor.Adapters.RecyclerView.AdapterRecyclerViewMercadoCartola;
import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Atleta;
import br.com.draledor.Model.Clube;
import br.com.draledor.Model.EscalacaoCartola;
import br.com.draledor.Model.Formacao;
import br.com.draledor.Model.Mercado;
import br.com.draledor.Model.Partidas;
import br.com.draledor.Model.StatusCartola;
import br.com.draledor.Padroes.AlertDialogPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.CartolaBo;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonteSeuTimeFragments extends Fragment implements AdapterRecyclerViewMercadoCartola.OnDataSelected, AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemSelectedListener {
    private View view;
    /**
     * Market cache: CarregaMercado loads it only while it is empty, so later slot taps reuse the
     * same list.
     */
    private ArrayList<Mercado> mercados = new ArrayList<>();
    /**
     * Lineup received from the constructor; it is copied into escalacaoFinal only when that list
     * is empty.
     */
    private ArrayList<Atleta> escalacao = new ArrayList<>();
    private Clube clube;
    private String esquema;
    private ListView listaEscalacao;
    private RecyclerView listaEscalacaoMercado;
    private Spinner formacaoSpinner;
    private AlertDialog.Builder builderSingle;
    /**
     * posicaoClicada is the position name of the tapped slot and filters the market; jsClubes is
     * passed through to market loading and to the market adapter.
     */
    private String densidade, posicaoClicada, jsClubes;
    private TextView totalPontos, txtCapitao, totalPontosDisponiveis;
    private Button btSalvarTime, btVenderTime, btCapitao, btMontarTimeAleatorio;
    private ProgressBar progressBar;
    private AlertDialog alertDialog;
    /**
     * Working lineup bound to escalacaoAdapters. It is changed in place (clear, addAll, set) so
     * the adapter keeps pointing at the same list; assigning a new list here would leave the
     * screen showing the old one.
     */
    private ArrayList<Atleta> escalacaoFinal = new ArrayList<>();
    private EscalacaoAdapters escalacaoAdapters;
    /**
     * Spinner positions map one to one onto this list, so the selected spinner index is used to
     * look up the chosen formation's id and description.
     */
    private final ArrayList<Formacao> formacaos = FuncoesBo.getInstance().getFormacao();
    /**
     * Request body filled by the save button and read later by SalvaEscalacao on its background
     * thread.
     */
    private JSONObject jsonObject = new JSONObject();
    private StatusCartola statusCartola;
    private ProgressDialog progressDialog;
    /**
     * posicaoInicial is the index of the slot being replaced from the market dialog; capitao holds
     * the captain's athlete id, or 0 for none.
     */
    private int posicaoInicial, capitao;
    private ArrayList<Partidas> partidases;
    private AlertDialogPadrao alertDialogPadrao;

    /**
     * Used by the system when it recreates the fragment. The bag is not kept, so onCreateView
     * shows the error view instead of the team.
     */
    public MonteSeuTimeFragments() {
    }

    /**
     * Each key is read with JSONObject.get, which throws JSONException if the key is absent. Each
     * value is then cast, so a value of another type fails with ClassCastException. The capitao
     * value must be an Integer for the int cast to unbox.
     */
    public MonteSeuTimeFragments(JSONObject jsonObject) throws JSONException {
        this.escalacao = (ArrayList<Atleta>) jsonObject.get("escalacaoRodadaAtual");
        this.clube = (Clube) jsonObject.get("clube");
        this.esquema = (String) jsonObject.get("esquema");
        this.jsClubes = (String) jsonObject.get("jsClubes");
        this.statusCartola = (StatusCartola) jsonObject.get("statusCartola");
        this.capitao = (int) jsonObject.get("capitao");
        this.partidases = (ArrayList<Partidas>) jsonObject.get("partidases");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The view is inflated once and kept, so returning to this fragment reuses the same
            // widgets and the edited lineup.
            if (view == null) {
                view = inflater.inflate(R.layout.activity_monte_seu_time, container, false);
                densidade = FuncoesBo.getDensidade();
                listaEscalacao = view.findViewById(R.id.listaEscalacao);
                totalPontos = view.findViewById(R.id.totalPontos);
                txtCapitao = view.findViewById(R.id.txtCapitao);
                totalPontosDisponiveis = view.findViewById(R.id.pontosDisponiveis);
                btSalvarTime = view.findViewById(R.id.btSalvarTime);
                btVenderTime = view.findViewById(R.id.btVenderTime);
                btCapitao = view.findViewById(R.id.btCapitao);
                btMontarTimeAleatorio = view.findViewById(R.id.btMontarTimeAleatorio);
                formacaoSpinner = view.findViewById(R.id.spinnerFormacao);

                formacaoSpinner.setAdapter(new FormacaoAdapters(getContext(), formacaos));
                // Formation ids are taken as 1-based spinner positions, e.g. esquema "3" selects
                // index 2. A non-numeric esquema throws NumberFormatException and ends in the
                // error view.
                formacaoSpinner.setSelection(Integer.parseInt(esquema) - 1);
                totalPontos.setText(clube.getPatrimonio() + " C$");
                // The adapter is bound before the list is filled; the notifyDataSetChanged call
                // below makes it redraw with the copied lineup.
                escalacaoAdapters = new EscalacaoAdapters(getContext(), escalacaoFinal);
                listaEscalacao.setAdapter(escalacaoAdapters);

                if (escalacaoFinal.size() == 0)
                    escalacaoFinal.addAll(escalacao);

                // Slots with a null id are empty positions. The first slot whose id equals the
                // captain id supplies the captain's nickname.
                for (Atleta atleta : escalacaoFinal) {
                    if (atleta.getAtleta_id() == null)
                        continue;
                    if (atleta.getAtleta_id().equals(String.valueOf(capitao))) {
                        txtCapitao.setText(atleta.getApelido());
                        break;
                    }
                }

                // Remaining budget is patrimony minus the lineup's total value, e.g. patrimony
                // "100.50" with a lineup worth 80.25 shows 20.25 C$.
                this.totalPontosDisponiveis.setText(FuncoesBo.getInstance().formataDoubleNumerico(Double.parseDouble(this.clube.getPatrimonio()) - FuncoesBo.getInstance().getValorTotalEscalacao(escalacaoFinal).doubleValue()) + " C$");

                escalacaoAdapters.notifyDataSetChanged();

                listaEscalacao.setOnItemClickListener(this);
                this.btSalvarTime.setOnClickListener(this);
                this.btVenderTime.setOnClickListener(this);
                this.btCapitao.setOnClickListener(this);
                this.formacaoSpinner.setOnItemSelectedListener(this);
                this.btMontarTimeAleatorio.setOnClickListener(this);

                return view;
            }
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            view = inflater.inflate(R.layout.fragments_erro, container, false);
            TextView textView = view.findViewById(R.id.tvErro);
            textView.setText(e.getMessage());
            return view;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Remembers which slot to replace and which position to filter by. CarregaMercado and its
        // onDataSelected callback read these values later.
        posicaoInicial = i;
        posicaoClicada = escalacaoFinal.get(i).getPosicao();
        alertDialogPadrao = new AlertDialogPadrao(requireContext(), R.layout.activity_mercado_cartola, true);
        alertDialogPadrao.show();
        listaEscalacaoMercado = alertDialogPadrao.getView().findViewById(R.id.rvMercado);
        TextView txtTitulo = alertDialogPadrao.getView().findViewById(R.id.txtTitulo);
        txtTitulo.setText("Mercado");
        progressBar = alertDialogPadrao.getView().findViewById(R.id.progressBar);
        // Kept hidden here; the task's onPreExecute shows it while the market loads.
        progressBar.setVisibility(View.INVISIBLE);
        new CarregaMercado().execute();
    }

    @Override
    public void onDataSelected(View view, int i) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btSalvarTime:
                // Only filled slots are sent as ids. Ids are parsed to int outside the try block,
                // so a non-numeric id throws from this handler.
                JSONArray jSonMontar = new JSONArray();
                String[] ids = new String[12];

                for (int i = 0; i < escalacaoFinal.size(); i++) {
                    ids[i] = escalacaoFinal.get(i).getAtleta_id();
                    if (ids[i] != null)
                        jSonMontar.put(Integer.parseInt(ids[i]));
                }
                try {
                    // The formation id is sent as a double, e.g. "3" becomes 3.0. The local copy
                    // stores it as the original string.
                    jsonObject.put("esquema", Double.parseDouble(formacaos.get(formacaoSpinner.getSelectedItemPosition()).getId()));
                    jsonObject.put("atletas", jSonMontar);
                    jsonObject.put("capitao", this.capitao);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                }
                // The request body is updated either way, but the submission starts only once a
                // captain has been chosen.
                if (this.capitao > 0) {
                    new SalvaEscalacao().execute();
                } else {
                    FuncoesBo.getInstance().toastLong("Você não definiu o capitão", getContext()).show();
                }

                break;
            case R.id.btVenderTime:
                escalacaoFinal.clear();
                // Replaces the lineup with empty slots for the selected formation. It then resets
                // the budget to the full patrimony and clears the captain.
                escalacaoFinal.addAll(FuncoesBo.getInstance().montarEscalacaoConformeEsquema(formacaos.get(formacaoSpinner.getSelectedItemPosition()).getDescricao()));
                escalacaoAdapters.notifyDataSetChanged();
                totalPontosDisponiveis.setText(clube.getPatrimonio() + " C$");
                capitao = 0;
                txtCapitao.setText("");
                break;
            case R.id.btCapitao:
                selecionaCapitao(v);
                break;
            case R.id.btMontarTimeAleatorio:
                //Pegando os jogadores com melhor média e formando o time
                new AsyncTask<Void, Void, Void>() {
                    // Private copy of the lineup. The background thread edits only this copy, and
                    // escalacaoFinal changes only in onPostExecute on the UI thread.
                    ArrayList<Atleta> novaEscalacao;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        novaEscalacao = new ArrayList<>(escalacaoFinal);
                        btMontarTimeAleatorio.setEnabled(false);
                        progressDialog = FuncoesBo.getInstance().showLoadingDialog(requireContext(), null, "Localizando jogadores com melhor média", null);
                        if (progressDialog != null)
                            if (!progressDialog.isShowing())
                                progressDialog.show();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            ArrayList<Mercado> mercadoList = new ArrayList<>();
                            // A fresh market load for each run; the mercados cache is neither read
                            // nor updated here.
                            mercadoList = CartolaBo.getInstance().getMercado(partidases, jsClubes, false);
                            BigDecimal maiorM = BigDecimal.ZERO;
                            Mercado m = null;
                            ArrayList<Mercado> mercadoADeletar = new ArrayList<>();

                            // Drops every entry whose club equals that entry's visiting side
                            // before any slot is filled.
                            for (int x = 0; x < mercadoList.size(); x++) {
                                Mercado mercado = mercadoList.get(x);
                                if (mercado.getClube().equals(mercado.getVisitante())) {
                                    mercadoADeletar.add(mercado);
                                }
                            }

                            mercadoList.removeAll(mercadoADeletar);

                            // For each slot, the scan keeps the entry with the strictly greatest
                            // average among those whose position name matches the slot. Ties keep
                            // the earlier entry. Because the search starts at zero and needs
                            // compareTo to return 1, a slot whose candidates all average zero or
                            // less keeps its current player.
                            for (int i = 0; i < novaEscalacao.size(); i++) {
                                for (Mercado a : mercadoList) {
                                    if (FuncoesBo.getInstance().getPosicaoPorId(a.getPosicao_id()).equals(novaEscalacao.get(i).getPosicao())) {
                                        BigDecimal media = new BigDecimal(a.getMedia_num());

                                        if (media.compareTo(maiorM) == 1) {
                                            maiorM = media;
                                            m = a;
                                        }
                                    }
                                }

                                if (m != null) {
                                    novaEscalacao.set(i, transformaMercadoEmAtleta(m));
                                    // Removing the chosen entry stops one player from filling two
                                    // slots of the same position. For example, with two defender
                                    // slots and averages 5.0 and 4.2, the first slot gets 5.0 and
                                    // the second gets 4.2.
                                    mercadoList.remove(m);
                                }
                                // Resets the pick and the best average so the next slot's search
                                // starts from zero.
                                m = null;
                                maiorM = BigDecimal.ZERO;
                            }
                        } catch (Exception e) {
                            // On failure, the slots already replaced stay in novaEscalacao, and
                            // onPostExecute still applies them.
                            e.printStackTrace();
                            LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void unused) {
                        super.onPostExecute(unused);
                        // Money and list are refreshed here on the UI thread, after the background
                        // work has built the new lineup.
                        escalacaoFinal.clear();
                        escalacaoFinal.addAll(novaEscalacao);
                        totalPontosDisponiveis.setText(recalculaCartoletasDisponiveis(escalacaoFinal, new BigDecimal(clube.getPatrimonio())) + " C$");
                        btMontarTimeAleatorio.setEnabled(true);
                        escalacaoAdapters.notifyDataSetChanged();
                        if (progressDialog != null)
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                    }
                }.execute();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The spinner also reports its initial selection. Comparing the selected formation's id
        // with esquema keeps that callback from wiping the loaded lineup; only a real change of
        // formation rebuilds empty slots and clears the captain.
        if (!formacaos.get(formacaoSpinner.getSelectedItemPosition()).getId().equals(esquema)) {
            esquema = formacaos.get(formacaoSpinner.getSelectedItemPosition()).getId();
            escalacaoFinal.clear();
            escalacaoFinal.addAll(FuncoesBo.getInstance().montarEscalacaoConformeEsquema(formacaos.get(i).getDescricao()));
            escalacaoAdapters.notifyDataSetChanged();
            totalPontosDisponiveis.setText(clube.getPatrimonio() + " C$");
            capitao = 0;
            txtCapitao.setText("");
        }
    }

    /**
     * Turns each athlete into a JSON object and wraps them with the formation id and captain. The
     * result is stored as one string in a new EscalacaoCartola row through the DAO's create, so
     * every save adds a row.
     */
    private void salvarTime(ArrayList<Atleta> escalacao) throws JSONException, SQLException {
        JSONObject jEscalacao = new JSONObject();
        EscalacaoCartola escalacaoCartola = new EscalacaoCartola();
        JSONArray jsonArray = new JSONArray();
        for (Atleta e : escalacao) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nome", e.getNome());
            jsonObject.put("posicao", e.getPosicao());
            jsonObject.put("scouts", e.getjScout());
            jsonObject.put("pontuacao", e.getPontuacao());
            jsonObject.put("apelido", e.getApelido());
            jsonObject.put("clube", e.getClube());
            jsonObject.put("clube_id", e.getClube_id());
            jsonObject.put("jogos", e.getJogos());
            jsonObject.put("atleta_id", e.getAtleta_id());
            jsonObject.put("media", e.getMedia());
            jsonObject.put("preco_numerico", e.getPrecoNumerico());
            jsonObject.put("preco_editorial", e.getPreco_editorial());
            jsonObject.put("status_id", e.getStatus_id());
            jsonObject.put("status", e.getStatus());
            jsonObject.put("foto", e.getFoto());
            jsonObject.put("mandante", e.getMandante());
            jsonObject.put("posicaoMandante", e.getPosicaoMandante());
            jsonObject.put("visitante", e.getVisitante());
            jsonObject.put("posicaoVisitante", e.getPosicaoVisitante());
            jsonArray.put(jsonObject);
        }
        jEscalacao.put("escalacao", jsonArray);
        jEscalacao.put("esquema", formacaos.get(formacaoSpinner.getSelectedItemPosition()).getId());
        jEscalacao.put("capitao", this.capitao);
        escalacaoCartola.setEscalacao(jEscalacao.toString());
        DatabaseHelper.getInstace(getContext()).getEscalacaoCartolaDao().create(escalacaoCartola);
    }

    /**
     * Returns true when the id is already in the lineup, and the market filter uses it to hide
     * players who are already picked. Empty slots are skipped, and a null id_mercado matches
     * nothing and returns false.
     */
    public Boolean retiraAtletaMercado(ArrayList<Atleta> escalacao, String id_mercado) {
        for (Atleta a : escalacao) {
            if (a.getAtleta_id() == null)
                continue;
            if (a.getAtleta_id().equals(id_mercado))
                return true;
        }

        return false;
    }

    /**
     * Copies the market entry's fields onto a new Atleta. Both the current and the last score come
     * from pontos_num, and scouts are parsed only when the entry has them. If any step throws, the
     * error is logged and the partly filled Atleta is still returned.
     */
    private Atleta transformaMercadoEmAtleta(Mercado mercado) {
        Atleta atleta = new Atleta();

        try {
            atleta.setAtleta_id(mercado.getAtleta_id());
            atleta.setStatus_id(mercado.getStatus_id());
            atleta.setStatus(FuncoesBo.getInstance().getStatusPorId(atleta.getStatus_id()));
            atleta.setApelido(mercado.getApelido());
            atleta.setNome(mercado.getNome());
            atleta.setPosicao(mercado.getPosicao());
            atleta.setClube(mercado.getClube());
            atleta.setClube_id(mercado.getClube_id());
            atleta.setMedia(mercado.getMedia_num());
            atleta.setPontuacao(mercado.getPontos_num());
            atleta.setPrecoNumerico(mercado.getPreco_num());
            atleta.setJogos(mercado.getJogos_num());
            atleta.setUltima(mercado.getPontos_num());
            atleta.setVariacaoNumerica(mercado.getVariacao_num());
            atleta.setFoto(mercado.getFoto());
            atleta.setMandante(mercado.getMandante());
            atleta.setPosicaoMandante(mercado.getPosicaoMandante());
            atleta.setVisitante(mercado.getVisitante());
            atleta.setPosicaoVisitante(mercado.getPosicaoVisitante());
            if (mercado.getjScouts() != null) {
                atleta.setScouts(FuncoesBo.getInstance().getScouts(mercado.getjScouts()));
                atleta.setjScout(mercado.getjScouts());
            }
            atleta.setPrecoNumerico(mercado.getPreco_num());
        } catch (Exception e) {
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e, getContext());
        }

        return atleta;
    }

    /**
     * Sums the athletes' prices, subtracts the total from the patrimony and rounds up to two
     * decimals. For example, 100 − 87.345 = 12.655 becomes 12.66; RoundingMode.UP rounds away from
     * zero, so −0.001 becomes −0.01.
     */
    private String recalculaCartoletasDisponiveis(ArrayList<Atleta> atletas, BigDecimal patrimonioTotal) {
        BigDecimal restante;

        BigDecimal total = new BigDecimal("0");

        for (Atleta a : atletas) {
            total = total.add(new BigDecimal(a.getPrecoNumerico()));
        }

        restante = patrimonioTotal.subtract(total);
        return FuncoesBo.getInstance().formataBigDecimal(restante.setScale(2, RoundingMode.UP));
    }

    private void removeAtletaMercadoPeloId(ArrayList<Mercado> mercadoTmp, String atleta_id) {
        for (int i = 0; i < mercadoTmp.size(); i++) {
            if (mercadoTmp.get(i).getAtleta_id().equals(atleta_id)) {
                mercadoTmp.remove(i);
            }
        }
    }

    /**
     * The view parameter is replaced by the inflated dialog layout. The dialog lists
     * escalacaoFinal through its own EscalacaoAdapters, so list indexes match lineup slots.
     */
    private void selecionaCapitao(View view) {
        builderSingle = new AlertDialog.Builder(requireContext());
        LayoutInflater inflater = this.getLayoutInflater(this.getArguments());
        view = inflater.inflate(R.layout.activity_escalacao_capitao, null);
        TextView txtTitulo = view.findViewById(R.id.txtTitulo);
        txtTitulo.setText("Defina o capitão");
        progressBar = view.findViewById(R.id.progressBar);
        this.builderSingle.setInverseBackgroundForced(true);
        this.builderSingle.setView(view);
        alertDialog = builderSingle.create();
        alertDialog.show();
        ListView lvEscalacao = view.findViewById(R.id.lvEscalacao);
        lvEscalacao.setAdapter(new EscalacaoAdapters(getContext(), escalacaoFinal));
        progressBar.setVisibility(View.INVISIBLE);

        ((ListView) view.findViewById(R.id.lvEscalacao)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping an empty slot only closes the dialog and leaves the current captain
                // unchanged.
                if (escalacaoFinal.get(i).getAtleta_id() != null) {
                    capitao = Integer.parseInt(escalacaoFinal.get(i).getAtleta_id());
                    txtCapitao.setText(escalacaoFinal.get(i).getApelido());
                }

                alertDialog.cancel();
            }
        });
    }

    /**
     * Sends the prepared request and then stores the lineup locally. The two flags record what
     * succeeded, and onPostExecute picks the toast from them.
     */
    private class SalvaEscalacao extends AsyncTask<Void, Void, Void> {

        String retorno = "";
        Boolean foiEscalado = false, foiSalvo = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The configured id is read on the background thread and passed along with the
                // request body.
                String glbId = String.valueOf(ConfiguracaoBo.getInstance().CarregaConfiguracoes(getContext()).getIdCartola());

                retorno = FuncoesBo.getInstance().salvarEscalacao(jsonObject, glbId);
                if (retorno != null && !retorno.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(retorno);
                    // The reply counts as answered when its JSON text contains "mensagem"
                    // anywhere. Only the exact success message sets foiEscalado; any other message
                    // still stores the lineup locally.
                    if (jsonObject.toString().contains("mensagem")) {
                        if (jsonObject.getString("mensagem").equals("Time Escalado! Boa Sorte!")) {
                            salvarTime(escalacaoFinal);
                            foiEscalado = true;
                            foiSalvo = true;

                        } else {
                            foiEscalado = false;
                            salvarTime(escalacaoFinal);
                            foiSalvo = true;
                        }
                    }
                } else {
                    foiEscalado = false;
                    salvarTime(escalacaoFinal);
                    foiSalvo = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getContext());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (foiEscalado && foiSalvo)
                FuncoesBo.getInstance().toastLong("Time Foi Escalado e Salvo! Boa Sorte!", getContext()).show();
            else if (!foiEscalado && foiSalvo)
                FuncoesBo.getInstance().toastLong("Seu time foi salvo\nmas não foi escalado", getContext()).show();
            else if (!foiSalvo && !foiSalvo)
                FuncoesBo.getInstance().toastLong("Seu time não foi salvo e\n não foi escalado", getContext()).show();
        }
    }

    /**
     * Implements the adapter's selection callback itself, so a picked position indexes
     * mercadosAux, the same filtered list the adapter displays.
     */
    private class CarregaMercado extends AsyncTask<Void, Void, Void> implements AdapterRecyclerViewMercadoCartola.OnDataSelected {
        ArrayList<Mercado> mercadosAux = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Loads the market only when the cache is empty; later taps filter the cached
                // list.
                if (mercados.size() <= 0)
                    mercados = CartolaBo.getInstance().getMercado(partidases, jsClubes, false);

                // Cleared first so each run holds only the candidates for the current slot.
                mercadosAux.clear();

                // Keeps entries whose position name equals the tapped slot's and whose id is not
                // already in the lineup.
                for (Mercado atleta : mercados) {
                    if (atleta.getPosicao().equals(posicaoClicada))
                        if (!retiraAtletaMercado(escalacaoFinal, atleta.getAtleta_id()))
                            mercadosAux.add(atleta);
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getContext());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The adapter is set only when both lists exist. After a failed load it may show an
            // empty list.
            if (mercados != null && partidases != null) {
                try {
                    listaEscalacaoMercado.setAdapter(new AdapterRecyclerViewMercadoCartola(getContext(), this, mercadosAux, partidases, jsClubes));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onDataSelected(View v, int position) {
            // Replaces the slot tapped in onItemClick with the chosen player. It then recalculates
            // the budget from all prices, redraws the lineup and closes the market dialog.
            escalacaoFinal.set(posicaoInicial, transformaMercadoEmAtleta(mercadosAux.get(position)));
            totalPontosDisponiveis.setText(recalculaCartoletasDisponiveis(escalacaoFinal, new BigDecimal(clube.getPatrimonio())) + " C$");
            escalacaoAdapters.notifyDataSetChanged();
            alertDialogPadrao.fechaAlertDialog();
        }
    }
}
