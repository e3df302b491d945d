/*
 * Shows the day's football matches in a RecyclerView, grouped by championship with a divider row
 * before each one, and opens a play-by-play screen when a started match is tapped. Three HTTP
 * feeds are requested together. Each reply is merged into a shared map, then sorted and regrouped
 * into tempTransmissaos, the list the adapter displays. A background poller waits until all three
 * feeds have reported, then hides the progress bar and posts the listed matches to a supporters
 * server, writing the returned counts onto each team. A second poller runs between
 * onStart/onResume and onStop and reloads everything whenever the static goal flag is raised.
 */
package br.com.draledor.Fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Adapters.RecyclerView.AdapterRecyclerViewTransmissao;
import br.com.draledor.Model.Divisor;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.Transmissao;
import br.com.draledor.Padroes.FragmentPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.TransmissaoBo;
import br.com.draledor.Telas.LanceLance.PrincipalLanceLance;
import br.com.draledor.Telas.Principal.Principal;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class DestaqueMenuFragments extends FragmentPadrao implements AdapterRecyclerViewTransmissao.OnDataSelected, View.OnClickListener {
    private View view;
    /**
     * Sorted snapshot of hashTransmissao's values. It is replaced on every feed reply and used
     * only to build tempTransmissaos.
     */
    private ArrayList<Transmissao> transmissaos = new ArrayList<>();
    /**
     * Merge target shared by all three feeds. It is emptied at the start of each load, so a reload
     * starts from nothing.
     */
    private HashMap<Long, Transmissao> hashTransmissao = new HashMap<>();
    private AdapterRecyclerViewTransmissao transmissoaAdapters;
    /**
     * Rows the adapter renders, with Divisor headers mixed among Transmissao items. The adapter
     * receives this same instance in onCreate, so it is only cleared and refilled in place, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private final ArrayList<Object> tempTransmissaos = new ArrayList<>();
    private ProgressBar progressBar;
    /**
     * Public and static, so it can be raised from outside this instance. The tempoReal loop
     * reloads on its next tick when this is true, then clears it.
     */
    public static boolean teveGolJogosDestaques = false;
    /**
     * Computed once when the fragment is constructed and appended to both scheduled-events
     * requests.
     */
    private final String dataMaisJogos = FuncoesBo.getInstance().diaAtualComTracos();
    /**
     * Set by onStop to end the tempoReal loop and cleared again in onResume.
     */
    private boolean finalizaTempoReal = false;
    /**
     * Identifies the current tempoReal thread. It is volatile so that a loop on an older thread
     * sees the replacement and exits.
     */
    private volatile Thread threadTempoReal;
    private FloatingActionButton ftBolao;
    /**
     * Bound to the main looper, so both polling threads run their checks on the UI thread, where
     * the views and row lists are touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds one entry per feed that answered, under keys "1", "2" and "3". Size 3 means all three
     * responses were handled. Each feed adds its entry when it answers or fails.
     */
    private HashMap<String, String> finalizou = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The adapter is built once and shares tempTransmissaos. If construction throws, the
            // field stays null, which is why every notifyDataSetChanged call is guarded.
            transmissoaAdapters = new AdapterRecyclerViewTransmissao(requireContext(), this, tempTransmissaos, ((AppCompatActivity) requireActivity()).getSupportActionBar(), ConfiguracaoBo.getInstance().CarregaConfiguracoes(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e, requireContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The inflated view is kept in a field, so when the fragment's view is recreated the
            // same tree is returned without loading again.
            if (view == null) {
                view = inflater.inflate(R.layout.fragment_destaque_menu_fragments, container, false);
                RecyclerView lvDestaque = view.findViewById(R.id.lvDestaque);
                progressBar = view.findViewById(R.id.progressBar4);
                progressBar.setVisibility(View.VISIBLE);
                // progressBar must already be assigned because finalizouDestaques shows it. The
                // poller is started before carregaDestaques, and its first check comes after a 500
                // ms sleep, by which point it sees the fresh map that carregaDestaques installs.
                finalizouDestaques();
                FloatingActionButton ftAtualizar = view.findViewById(R.id.ftAtualizar);
                ftBolao = view.findViewById(R.id.ftBolao);

                lvDestaque.setHasFixedSize(false);
                lvDestaque.setAdapter(transmissoaAdapters);
                lvDestaque.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Scrolling toward later rows (positive dy) hides the pool button; any
                        // other movement, including a dy of 0, shows it again.
                        if (dy > 0) {
                            ftBolao.hide(true);
                        } else {
                            ftBolao.show(true);
                        }
                    }
                });
                ftAtualizar.setOnClickListener(this);
                ftBolao.setOnClickListener(this);
                carregaDestaques();
                // Enables onCreateOptionsMenu and onOptionsItemSelected for this fragment.
                setHasOptionsMenu(true);
            }
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return LogAppDao.getInstance().getLogAppError(inflater, container, e, getContext());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ftAtualizar) {
            // Same order as in onCreateView: the poller starts first and ends up watching the new
            // finalizou map that carregaDestaques installs.
            finalizouDestaques();
            carregaDestaques();
        } else if (view.getId() == R.id.ftBolao) {
            startActivity(new Intent(getContext(), Principal.class));
        }
    }

    /**
     * Fires three independent requests: the day's scheduled events, the same day's inverse
     * listing, and live events. All of them feed one map. Each response rebuilds the whole grouped
     * list from everything received so far, so arrival order does not matter. When offline, a
     * toast is shown and finalizou is marked complete.
     */
    private void carregaDestaques() {
        if (FuncoesBo.getInstance().estaConectado(getContext())) {
            // Both collections are emptied so that matches from an earlier load do not survive a
            // refresh.
            transmissaos.clear();
            hashTransmissao.clear();
            // A new map rather than clear(). The poller reads the field on each check, so it stops
            // seeing the old round's three entries as soon as this runs.
            this.finalizou = new HashMap<>();
            AndroidNetworking.get("https://api.sofascore.com/api/v1/sport/football/scheduled-events/" + dataMaisJogos).build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    // Parsing needs an attached context. A reply that arrives after the fragment
                    // is detached skips parsing but still records completion below.
                    if (DestaqueMenuFragments.this.isAdded()) {
                        try {
                            TransmissaoBo.getInstance().getTramissoesCampeonatosLideres(response, null, null, FuncoesBo.getInstance().getDistribuicaoApp(getContext()), requireContext(), hashTransmissao);
                            // Rebuilt from the whole map rather than just this reply, so the rows
                            // reflect every feed received so far, whatever the arrival order.
                            transmissaos = new ArrayList<>(hashTransmissao.values());
                            if (transmissaos.size() > 0) {
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                    // Sorted by championship name, then date. Below API level 24
                                    // the list stays in hash order, so one championship can
                                    // produce several Divisor rows.
                                    transmissaos.sort(Comparator.comparing(Transmissao::getNomeCapeonado).thenComparing(Transmissao::getData));
                                }
                                tempTransmissaos.clear();
                                // A header is emitted only when the name differs from the previous
                                // row's. Example: sorted entries (A, 10:00), (A, 12:00), (B,
                                // 11:00) give the rows Divisor A, A 10:00, A 12:00, Divisor B, B
                                // 11:00.
                                String campeonas = null;
                                for (Transmissao obj : transmissaos) {
                                    if (campeonas == null || !campeonas.equals(obj.getNomeCapeonado())) {
                                        campeonas = obj.getNomeCapeonado();
                                        tempTransmissaos.add(new Divisor(campeonas));
                                    }
                                    tempTransmissaos.add(obj);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                        }
                    }
                    // Runs even when the fragment is detached or parsing failed, so the adapter
                    // redraws whatever the row list currently holds.
                    if (transmissoaAdapters != null) {
                        transmissoaAdapters.notifyDataSetChanged();
                    }

                    // Marked after the UI update and also on failure, so the poller reaches three
                    // entries even when a feed errors.
                    finalizou.put("1", "FINALIZOU");
                }

                @Override
                public void onError(ANError anError) {
                    Log.i("PASSOU_AQUI", String.valueOf(anError.getMessage()));
                    finalizou.put("1", "FINALIZOU");
                }
            });

            // Handled the same way as the first feed. Its own key means it counts once toward the
            // three entries.
            AndroidNetworking.get("https://api.sofascore.com/api/v1/sport/football/scheduled-events/" + dataMaisJogos + "/inverse").build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    if (DestaqueMenuFragments.this.isAdded()) {
                        try {
                            TransmissaoBo.getInstance().getTramissoesCampeonatosLideres(response, null, null, FuncoesBo.getInstance().getDistribuicaoApp(getContext()), requireContext(), hashTransmissao);
                            transmissaos = new ArrayList<>(hashTransmissao.values());
                            if (transmissaos.size() > 0) {
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                    transmissaos.sort(Comparator.comparing(Transmissao::getNomeCapeonado).thenComparing(Transmissao::getData));
                                }
                                tempTransmissaos.clear();
                                String campeonas = null;
                                for (Transmissao obj : transmissaos) {
                                    if (campeonas == null || !campeonas.equals(obj.getNomeCapeonado())) {
                                        campeonas = obj.getNomeCapeonado();
                                        tempTransmissaos.add(new Divisor(campeonas));
                                    }
                                    tempTransmissaos.add(obj);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                        }
                    }
                    if (transmissoaAdapters != null) {
                        transmissoaAdapters.notifyDataSetChanged();
                    }
                    // Only the key counts toward completion; the stored value is never read.
                    finalizou.put("2", "FINALZOU");
                }

                @Override
                public void onError(ANError anError) {
                    Log.i("PASSOU_AQUI", String.valueOf(anError.getMessage()));
                    finalizou.put("2", "FINALZOU");
                }
            });

            // Third feed, for live events, merged into the same map; its entry under "3" completes
            // the set.
            AndroidNetworking.get("https://api.sofascore.com/api/v1/sport/football/events/live").build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    if (DestaqueMenuFragments.this.isAdded()) {
                        try {
                            TransmissaoBo.getInstance().getTramissoesCampeonatosLideres(response, null, null, FuncoesBo.getInstance().getDistribuicaoApp(getContext()), requireContext(), hashTransmissao);
                            transmissaos = new ArrayList<>(hashTransmissao.values());
                            if (transmissaos.size() > 0) {
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                    transmissaos.sort(Comparator.comparing(Transmissao::getNomeCapeonado).thenComparing(Transmissao::getData));
                                }
                                tempTransmissaos.clear();
                                String campeonas = null;
                                for (Transmissao obj : transmissaos) {
                                    if (campeonas == null || !campeonas.equals(obj.getNomeCapeonado())) {
                                        campeonas = obj.getNomeCapeonado();
                                        tempTransmissaos.add(new Divisor(campeonas));
                                    }
                                    tempTransmissaos.add(obj);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                        }
                    }
                    if (transmissoaAdapters != null) {
                        transmissoaAdapters.notifyDataSetChanged();
                    }
                    finalizou.put("3", "FINALIZOU");
                }

                @Override
                public void onError(ANError anError) {
                    Log.i("PASSOU_AQUI", String.valueOf(anError.getMessage()));
                    finalizou.put("3", "FINALIZOU");
                }
            });
        } else {
            // Without a connection no request is made. All three keys are set at once, so the
            // poller hides the progress bar without waiting.
            FuncoesBo.getInstance().toastShort(getString(R.string.voce_nao_esta_conectado), getContext()).show();
            finalizou.put("1", "FINALIZOU");
            finalizou.put("2", "FINALZOU");
            finalizou.put("3", "FINALIZOU");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_item_principal, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btCompatilhar) {
            FuncoesBo.getInstance().compartilhar(requireContext());
        } else if (item.getItemId() == R.id.btAtualizarAvaliar) {
            FuncoesBo.getInstance().ratingApp(getContext());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDataSelected(View view, int posicao) {
        if (tempTransmissaos.size() > 0 && posicao <= tempTransmissaos.size() && posicao >= 0) {
            Bundle bundle = new Bundle();
            // Divisor rows fail this check, so tapping a championship header does nothing.
            if (tempTransmissaos.get(posicao) instanceof Transmissao) {
                Transmissao obj = (Transmissao) tempTransmissaos.get(posicao);
                bundle.putLong("idJogo", obj.getId());
                bundle.putString("campeonato", obj.getNomeCapeonado());
                bundle.putInt("idMandante", obj.getTimeCasa().getId());
                bundle.putInt("idVisitante", obj.getVisitante().getId());
                bundle.putString("nomeMandante", obj.getTimeCasa().getNome());
                bundle.putString("nomeVisitante", obj.getVisitante().getNome());
                bundle.putString("placarMandante", obj.getTimeCasa().getPlacar());
                bundle.putString("placarPenaltiMandante", obj.getTimeCasa().getPenalti());
                bundle.putString("placarVisitante", obj.getVisitante().getPlacar());
                bundle.putString("placarPenaltiVisitante", obj.getVisitante().getPenalti());
                bundle.putLong("dataPartida", obj.getDataTransmissao().getTime());
                bundle.putString("status", obj.getStatus(getContext()));
                bundle.putString("tempoDeJogo", obj.getDecricaoStatus(requireContext()));
                bundle.putString("customId", obj.getCustomId());
                // isShowActionBar records whether the host's action bar is visible; true is sent
                // when the activity has none.
                if (((AppCompatActivity) requireActivity()).getSupportActionBar() != null) {
                    ActionBar suportActinBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
                    bundle.putBoolean("isShowActionBar", Objects.requireNonNull(suportActinBar).isShowing());
                } else {
                    bundle.putBoolean("isShowActionBar", true);
                }
                // The play-by-play screen opens only when the status is none of not started,
                // cancelled or postponed. All three excluded cases show the same not-started
                // toast.
                if (!obj.getStatus(getContext()).equals(requireContext().getString(R.string.partida_nao_iniciada)) && !obj.getStatus(requireContext()).equals(requireContext().getString(R.string.cancelada)) && !obj.getStatus(requireContext()).equals(requireContext().getString(R.string.adiado))) {
                    Intent it = new Intent(getContext(), PrincipalLanceLance.class);
                    it.putExtras(bundle);
                    startActivity(it);
                } else {
                    FuncoesBo.getInstance().toastShort(getString(R.string.partida_nao_iniciada), getContext()).show();
                }
            }
        }
    }

    /**
     * Builds a JSON array with ID_TRANSMISSAO, TIME_CASA and TIME_VISITANTE for each match in the
     * given rows, skipping Divisor rows, and posts it to the supporters server. The reply's counts
     * are matched by id against tempTransmissaos, not the parameter, and stored on each team
     * through setN_rank. The adapter is then refreshed.
     */
    private void carregaQtdTorcida(final ArrayList<Object> transmissaos) {
        JSONObject transmissao = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (Object object : transmissaos) {
            try {
                if (object instanceof Transmissao) {
                    Transmissao temp = (Transmissao) object;
                    transmissao = new JSONObject();
                    transmissao.put("ID_TRANSMISSAO", temp.getId());
                    transmissao.put("TIME_CASA", temp.getTimeCasa().getNome());
                    transmissao.put("TIME_VISITANTE", temp.getVisitante().getNome());
                    jsonArray.put(transmissao);
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getContext());
            }
        }
        AndroidNetworking.post(ServidoresEnderecos.SERVIDOR_TORCIDA + "gettorcedores").setPriority(Priority.IMMEDIATE).addJSONArrayBody(jsonArray).build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // A null body, the literal text "null" or an empty body leaves the rows
                    // unchanged, though the adapter is still refreshed.
                    if (response != null && !response.equals("null") && response.length() > 0) {
                        // The reply's shape is chosen by whether the text contains '[' anywhere.
                        // Without one, "torcedor" is read as a single object; with one, it is read
                        // as an array of such objects.
                        if (!response.contains("[")) {
                            final JSONObject myData = new JSONObject(response);
                            // A missing idTransmissao becomes 0 and a missing count becomes null.
                            // Example:
                            // {"torcedor":{"idTransmissao":"42","qtdTorcedorTimeCasa":"10","qtdTorcedorTimeVisitante":"7"}}
                            // stores 10 on the home team and 7 on the visitor of match 42.
                            int idTRansmissao = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("idTransmissao", myData.getJSONObject("torcedor").keys()) ? Integer.parseInt(myData.getJSONObject("torcedor").getString("idTransmissao")) : 0;
                            String qtdCasa;
                            String qtdVisitante = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("qtdTorcedorTimeVisitante", myData.getJSONObject("torcedor").keys()) ? myData.getJSONObject("torcedor").getString("qtdTorcedorTimeVisitante") : null;
                            qtdCasa = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("qtdTorcedorTimeCasa", myData.getJSONObject("torcedor").keys()) ? myData.getJSONObject("torcedor").getString("qtdTorcedorTimeCasa") : null;
                            for (Object transmissaoj : tempTransmissaos) {
                                if (transmissaoj instanceof Transmissao) {
                                    Transmissao transmissao = (Transmissao) transmissaoj;
                                    // Only the first row with a matching id is updated.
                                    if (transmissao.getId() == idTRansmissao) {
                                        transmissao.getTimeCasa().setN_rank(qtdCasa);
                                        transmissao.getVisitante().setN_rank(qtdVisitante);
                                        break;
                                    }
                                }
                            }
                        } else {
                            final JSONObject myData = new JSONObject(response);
                            JSONArray jsonArray = myData.getJSONArray("torcedor");
                            // Each array element is handled exactly like the single-object case
                            // above.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                int idTRansmissao = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("idTransmissao", jsonArray.getJSONObject(i).keys()) ? Integer.parseInt(jsonArray.getJSONObject(i).getString("idTransmissao")) : 0;
                                String qtdCasa;
                                String qtdVisitante = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("qtdTorcedorTimeVisitante", jsonArray.getJSONObject(i).keys()) ? jsonArray.getJSONObject(i).getString("qtdTorcedorTimeVisitante") : null;
                                qtdCasa = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("qtdTorcedorTimeCasa", jsonArray.getJSONObject(i).keys()) ? jsonArray.getJSONObject(i).getString("qtdTorcedorTimeCasa") : null;
                                for (Object transmissaoj : tempTransmissaos) {
                                    if (transmissaoj instanceof Transmissao) {
                                        Transmissao transmissao = (Transmissao) transmissaoj;
                                        if (transmissao.getId() == idTRansmissao) {
                                            transmissao.getTimeCasa().setN_rank(qtdCasa);
                                            transmissao.getVisitante().setN_rank(qtdVisitante);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (transmissoaAdapters != null) {
                        transmissoaAdapters.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                }
            }

            @Override
            public void onError(ANError anError) {
                // getString needs an attached fragment, so a failure that arrives after detaching
                // shows nothing.
                if (isAdded()) {
                    FuncoesBo.getInstance().toastShort(getString(R.string.nao_foi_possivel_obter_os_dados), getContext()).show();
                }
            }
        });
    }

    /**
     * Starts a thread that posts a check of teveGolJogosDestaques to the main thread every 500 ms.
     * When the flag is set, the check restarts the completion poller, reloads all feeds and clears
     * the flag. The thread loops until onStop sets finalizaTempoReal or a later call replaces
     * threadTempoReal. Because both onStart and onResume call this, the older loop exits at its
     * next check and one keeps running.
     */
    private void tempoReal() {
        final Thread handleThread = (new Thread() {
            public void run() {
                do {
                    SystemClock.sleep(500L);
                    //O método post() irá rodar o seu código na thread principal (main-thread)
                    handler.post(new Runnable() {
                        public void run() {
                            if (teveGolJogosDestaques) {
                                finalizouDestaques();
                                carregaDestaques();
                                teveGolJogosDestaques = false;
                            }

                        }
                    });
                } while (!finalizaTempoReal && threadTempoReal == this);
            }
        });
        // Assigned before start so the new loop's identity check holds. Any previous thread now
        // fails that check and exits.
        threadTempoReal = handleThread;
        handleThread.start();
    }

    /**
     * Shows the progress bar and starts a thread that posts a completion check to the main thread
     * every 500 ms. Once finalizou holds three entries, the check hides the bar and runs
     * carregaQtdTorcida with the current rows. The thread itself stops looping when it reads three
     * entries.
     */
    private void finalizouDestaques() {
        progressBar.setVisibility(View.VISIBLE);
        final Thread handleThread = (new Thread() {
            public void run() {
                do {
                    SystemClock.sleep(500L);
                    //O método post() irá rodar o seu código na thread principal (main-thread)
                    handler.post(new Runnable() {
                        public void run() {
                            if (finalizou.size() == 3) {
                                progressBar.setVisibility(View.INVISIBLE);
                                carregaQtdTorcida(tempTransmissaos);
                            }
                        }
                    });
                } while (finalizou.size() != 3);
            }
        });
        handleThread.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the reload loop; the tempoReal call in onResume replaces it.
        tempoReal();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared so that a goal flagged before stopping does not trigger a reload when the loop
        // restarts.
        teveGolJogosDestaques = false;
        // Ends the current loop at its next check, within about 500 ms.
        finalizaTempoReal = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        tempoReal();
        // Reset so that the loop just started keeps running, since onStop left the flag true.
        finalizaTempoReal = false;
    }
}
