/*
 * Shows one match's live score, team names, optional broadcast channel and a list with incident
 * rows followed by head-to-head rows, plus a running match clock. A constructor fills the fields
 * and the shared `objects` list from saved JSON, `onCreate` wraps that list in the adapter, and
 * `onCreateView` inflates once, binds the views and posts the first clock tick. `temporizador`
 * reposts itself on `cronometro` every second and calls `atualizadados` when the elapsed minute
 * count grows, and the floating button also calls it. `atualizadados` fetches incidents, match
 * data and head-to-head games off the main thread, then refills `objects` in place and rewrites
 * the score labels and the static fields of `PrincipalLanceLance`. `onResume` posts the tick
 * again, while `onStop` and `onDestroy` remove pending ticks.
 */
package br.com.draledor.Telas.LanceLance;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import br.com.draledor.Adapters.ListView.AdaptersPadrao;
import br.com.draledor.Model.Divisor;
import br.com.draledor.Model.Jogo;
import br.com.draledor.Model.Mensagem;
import br.com.draledor.Model.Tabela;
import br.com.draledor.Padroes.FragmentPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.TabelaBo;
import br.com.draledor.Regras.TransmissaoBo;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.Seconds;
import org.json.JSONException;
import org.json.JSONObject;

public class ComentariosJogo extends FragmentPadrao implements View.OnClickListener {

    /**
     * Delay in milliseconds used for every post of `temporizador`, so the clock updates about once
     * per second.
     */
    private static final long UM_SEGUNDO = 1000;
    /**
     * Holds the views bound once in `onCreateView` and the progress dialog that `atualizadados`
     * creates and later dismisses.
     */
    private final ViewHolder mViewHolder = new ViewHolder();
    private AdaptersPadrao adaptersPadrao;
    private View view;
    /**
     * The reference is final, but `onPostExecute` changes its scores through setters, so the
     * labels always read from this object.
     */
    private final Jogo jogo;
    private final String idJogo;
    private final String canalTransmissao;
    /**
     * Start instant in epoch milliseconds; `temporizador` measures the elapsed clock from it
     * through `new Date(long)`.
     */
    private final Long dataPartida;
    private String status;
    /**
     * Status description; `temporizador` runs the clock only while it equals "1st half" or "2nd
     * half" and otherwise shows this text as is. It is replaced from the background thread in
     * `atualizadados`.
     */
    private String tempoDeJogo;
    public final Handler cronometro = new Handler();
    /**
     * Last whole elapsed minute seen by `temporizador`; 0 means no baseline yet, so the first tick
     * stores the minute without refreshing.
     */
    private int ultimoTempo = 0;
    /**
     * Used only for the head-to-head request, while `idJogo` is used for the incidents and
     * match-data requests.
     */
    private final String customId;
    /**
     * The adapter keeps this same list, so later updates must clear and refill it rather than
     * assign a new list, or the list view would stop seeing changes.
     */
    private ArrayList<Object> objects = new ArrayList<>();

    /**
     * Reads the last saved data for this class. Unlike the other constructor it adds no
     * "Incidentes" divider, because the parsed narration list replaces `objects` outright. A
     * missing `idJogo`, `dataPartida`, `jogo` or `customId` key throws `JSONException`.
     */
    public ComentariosJogo() throws JSONException {
        dados = carregaUltimosDadosActivity(this.getClass());
        objects = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("narracao", dados.keys()) ? new Gson().fromJson(dados.getString("narracao"), new TypeToken<ArrayList<Mensagem>>() {
        }.getType()) : new ArrayList<>();
        idJogo = dados.getString("idJogo");
        dataPartida = dados.getLong("dataPartida");
        status = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("status", dados.keys()) ? dados.getString("status") : "";
        tempoDeJogo = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("tempoDeJogo", dados.keys()) ? dados.getString("tempoDeJogo") : "";
        jogo = new Gson().fromJson(dados.getString("jogo"), Jogo.class);
        canalTransmissao = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("canalTransmissao", dados.keys()) ? (String) dados.get("canalTransmissao") : "";
        // The "H2H" divider is added even when `eventosH2H` is absent, so the list always ends
        // with that divider followed by zero or more `Tabela` rows.
        objects.add(new Divisor("H2H"));
        objects.addAll(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("eventosH2H", dados.keys()) ? new Gson().fromJson(dados.getString("eventosH2H"), new TypeToken<ArrayList<Tabela>>() {
        }.getType()) : new ArrayList<>());
        customId = dados.getString("customId");
    }

    /**
     * A null argument falls back to the saved data. The list is built as "Incidentes" divider,
     * `Mensagem` rows, "H2H" divider and `Tabela` rows, which is the same order `doInBackground`
     * rebuilds.
     */
    public ComentariosJogo(JSONObject jsonObject) throws JSONException {
        dados = jsonObject == null ? carregaUltimosDadosActivity(this.getClass()) : jsonObject;
        objects.add(new Divisor("Incidentes"));
        objects.addAll(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("narracao", dados.keys()) ? new Gson().fromJson(dados.getString("narracao"), new TypeToken<ArrayList<Mensagem>>() {
        }.getType()) : new ArrayList<>());
        idJogo = dados.getString("idJogo");
        dataPartida = dados.getLong("dataPartida");
        status = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("status", dados.keys()) ? dados.getString("status") : "";
        tempoDeJogo = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("tempoDeJogo", dados.keys()) ? dados.getString("tempoDeJogo") : "";
        jogo = new Gson().fromJson(dados.getString("jogo"), Jogo.class);
        canalTransmissao = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("canalTransmissao", dados.keys()) ? (String) dados.get("canalTransmissao") : "";
        objects.add(new Divisor("H2H"));
        objects.addAll(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("eventosH2H", dados.keys()) ? new Gson().fromJson(dados.getString("eventosH2H"), new TypeToken<ArrayList<Tabela>>() {
        }.getType()) : new ArrayList<>());
        customId = dados.getString("customId");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter gets the `objects` reference itself, which is why the list's contents, not
        // the field, change on refresh.
        adaptersPadrao = new AdaptersPadrao(getContext(), objects);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The inflated view is cached, so a repeated `onCreateView` returns it without binding
            // the views again or posting another tick.
            if (view == null) {
                view = inflater.inflate(R.layout.activity_comentario_tabela, container, false);

                mViewHolder.txtPlacaTimeMandante = view.findViewById(R.id.placarTimeCasa);
                mViewHolder.txtPlacaTimeVisitante = view.findViewById(R.id.placartimeVisitante);
                mViewHolder.floatingActionButton = view.findViewById(R.id.fab);
                mViewHolder.tvTempoJogo = view.findViewById(R.id.tvTempoJogo);
                mViewHolder.lvIncidentes = view.findViewById(R.id.listView20);
                mViewHolder.lvIncidentes.setAdapter(adaptersPadrao);
                mViewHolder.tvTimeCasa = view.findViewById(R.id.timeCasa);
                mViewHolder.tvTimeCasa.setText(jogo.getEquipe_mandante());
                mViewHolder.tvTimeVisitante = view.findViewById(R.id.timeVisitante);
                mViewHolder.tvTimeVisitante.setText(jogo.getEquipe_visitante());
                mViewHolder.tvCanalTransmissao = view.findViewById(R.id.canalTransmissao);
                mViewHolder.tvAssista = view.findViewById(R.id.tvAssista);
                // With no channel, both the channel text and its "watch" label are hidden.
                if (canalTransmissao.isEmpty()) {
                    mViewHolder.tvCanalTransmissao.setVisibility(View.GONE);
                    mViewHolder.tvAssista.setVisibility(View.GONE);
                } else {
                    mViewHolder.tvCanalTransmissao.setText(canalTransmissao);
                }
                // When both penalty values parse to 0 or less, each label shows the plain score.
                // Otherwise home "1" with penalties "4" becomes "1 (4", and away "1" with
                // penalties "3" becomes "3) 1". A null or non-numeric penalty makes `parseInt`
                // throw, and the catch below returns the error view.
                mViewHolder.txtPlacaTimeMandante.setText(Integer.parseInt(jogo.getPlacarPenaltiMandante()) <= 0 && Integer.parseInt(jogo.getPlacarPenaltiVisitante()) <= 0 ? jogo.getPlacarMandante() : (jogo.getPlacarMandante() + " (" + jogo.getPlacarPenaltiMandante()));
                mViewHolder.txtPlacaTimeVisitante.setText(Integer.parseInt(jogo.getPlacarPenaltiMandante()) <= 0 && Integer.parseInt(jogo.getPlacarPenaltiVisitante()) <= 0 ? jogo.getPlacarVisitante() : (jogo.getPlacarPenaltiVisitante() + ") " + jogo.getPlacarVisitante()));
                mViewHolder.floatingActionButton.setOnClickListener(this);
                cronometro.postDelayed(temporizador, UM_SEGUNDO);
            }
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return LogAppDao.getInstance().getLogAppError(inflater, container, e, getContext());
        }
    }

    @Override
    public void onClick(View view) {
        // The button stays disabled until `onPostExecute` enables it again, so repeated taps don't
        // start overlapping refreshes.
        mViewHolder.floatingActionButton.setEnabled(false);
        atualizadados();
    }

    /**
     * `onPreExecute` shows the dialog on the UI thread, `doInBackground` runs the requests, and
     * `onPostExecute` applies the results on the UI thread. The score values travel between the
     * two through the task's own fields.
     */
    public void atualizadados() {
        new AsyncTask<Void, Void, ArrayList<Object>>() {
            // Each of these fields stays null unless its nested key is found, and `onPostExecute`
            // relies on that null to skip the update.
            String placarMandante, placarVisitante, placarPenaltiMandante, placarPenaltiVisitante;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is kept in the holder so `onPostExecute` can dismiss it, and each
                // refresh overwrites the reference with a new dialog.
                mViewHolder.progressBar = FuncoesBo.getInstance().showLoadingDialog(getContext(), getString(R.string.carregando), getString(R.string.dados_jogo), null);
                mViewHolder.progressBar.show();
            }

            @Override
            protected ArrayList<Object> doInBackground(Void... voids) {
                // A new list is filled in the same order the constructors build: the
                // incidents divider and rows, then the H2H divider and rows. If a request throws,
                // the list keeps whatever was added before the failure.
                ArrayList<Object> novos = new ArrayList<>();
                novos.add(new Divisor("Incidentes"));
                try {
                    // A null response only skips the narration rows; the match-data and
                    // head-to-head requests still run.
                    String response = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/event/" + idJogo + "/incidents");
                    if (response != null) {
                        novos.addAll(TransmissaoBo.getInstance().narracao(new JSONObject(response), getContext()));
                    }
                    JSONObject jsonObject = TransmissaoBo.getInstance().dadosJogo(idJogo);
                    // Each check walks `event`, then `homeScore`, `awayScore` or `status`, then
                    // the final key. A missing key leaves a score field null, and it leaves
                    // `status` or `tempoDeJogo` at its previous value.
                    if (jsonObject != null && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("event", jsonObject.keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("homeScore", jsonObject.getJSONObject("event").keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("display", jsonObject.getJSONObject("event").getJSONObject("homeScore").keys())) {
                        placarMandante = jsonObject.getJSONObject("event").getJSONObject("homeScore").getString("display");
                    }
                    if (jsonObject != null && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("event", jsonObject.keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("status", jsonObject.getJSONObject("event").keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("type", jsonObject.getJSONObject("event").getJSONObject("status").keys())) {
                        status = jsonObject.getJSONObject("event").getJSONObject("status").getString("type");
                    }
                    if (jsonObject != null && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("event", jsonObject.keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("status", jsonObject.getJSONObject("event").keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("description", jsonObject.getJSONObject("event").getJSONObject("status").keys())) {
                        // This value decides in `temporizador` whether the clock counts or the
                        // text is shown, so a new description switches the clock mode at the next
                        // tick.
                        tempoDeJogo = jsonObject.getJSONObject("event").getJSONObject("status").getString("description");
                    }
                    if (jsonObject != null && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("event", jsonObject.keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("homeScore", jsonObject.getJSONObject("event").keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("penalties", jsonObject.getJSONObject("event").getJSONObject("homeScore").keys())) {
                        placarPenaltiMandante = jsonObject.getJSONObject("event").getJSONObject("homeScore").getString("penalties");
                    }
                    if (jsonObject != null && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("event", jsonObject.keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("awayScore", jsonObject.getJSONObject("event").keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("display", jsonObject.getJSONObject("event").getJSONObject("awayScore").keys())) {
                        placarVisitante = jsonObject.getJSONObject("event").getJSONObject("awayScore").getString("display");
                    }
                    if (jsonObject != null && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("event", jsonObject.keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("awayScore", jsonObject.getJSONObject("event").keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("penalties", jsonObject.getJSONObject("event").getJSONObject("awayScore").keys())) {
                        placarPenaltiVisitante = jsonObject.getJSONObject("event").getJSONObject("awayScore").getString("penalties");
                    }
                    // Unlike the constructors, the "H2H" divider is added here only when this
                    // response is non-null.
                    String responseEventosH2H = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/event/" + customId + "/h2h/events");
                    if (responseEventosH2H != null) {
                        JSONObject jsonObjectEventosH2H = new JSONObject(responseEventosH2H);
                        novos.add(new Divisor("H2H"));
                        ArrayList<Tabela> jogosPorRodada = TabelaBo.getInstance().jogosPorRodada(jsonObjectEventosH2H, null, null, getContext());
                        // The rows from `jogosPorRodada` are reversed before they are added to the
                        // list.
                        Collections.reverse(jogosPorRodada);
                        novos.addAll(jogosPorRodada);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The error is recorded through `LogAppDao`, and the partial list is still
                    // returned.
                    LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                }
                // The new list is returned; the score and status are passed through the task's fields.
                return novos;
            }

            @Override
            protected void onPostExecute(ArrayList<Object> joJogosPartida) {
                try {
                    super.onPostExecute(joJogosPartida);
                    // Clearing and refilling the adapter's own list, then notifying it, redraws
                    // the rows. Even a partial result from a failed request replaces all earlier
                    // rows.
                    objects.clear();
                    objects.addAll(joJogosPartida);
                    adaptersPadrao.notifyDataSetChanged();
                    // The score is replaced only when both display values are non-empty. The
                    // penalty values from the same response are applied with them when present.
                    if (placarMandante != null && placarVisitante != null && !placarMandante.isEmpty() && !placarVisitante.isEmpty()) {
                        jogo.setPlacarMandante(placarMandante);
                        // A penalty value is replaced only when one was found. Otherwise the
                        // earlier value stays, and with it the penalty format of the label.
                        if (placarPenaltiMandante != null) jogo.setPlacarPenaltiMandante(placarPenaltiMandante);
                        mViewHolder.txtPlacaTimeMandante.setText(Integer.parseInt(jogo.getPlacarPenaltiMandante()) <= 0 && Integer.parseInt(jogo.getPlacarPenaltiVisitante()) <= 0 ? jogo.getPlacarMandante() : (jogo.getPlacarMandante() + " (" + jogo.getPlacarPenaltiMandante()));
                        // The static field receives the same text as the home label, so it keeps
                        // the score that `PrincipalLanceLance` holds in step with this screen.
                        PrincipalLanceLance.placarMandande = Integer.parseInt(jogo.getPlacarPenaltiMandante()) <= 0 && Integer.parseInt(jogo.getPlacarPenaltiVisitante()) <= 0 ? jogo.getPlacarMandante() : (jogo.getPlacarMandante() + " (" + jogo.getPlacarPenaltiMandante());
                        jogo.setPlacarVisitante(placarVisitante);
                        if (placarPenaltiVisitante != null) jogo.setPlacarPenaltiVisitante(placarPenaltiVisitante);
                        mViewHolder.txtPlacaTimeVisitante.setText(Integer.parseInt(jogo.getPlacarPenaltiMandante()) <= 0 && Integer.parseInt(jogo.getPlacarPenaltiVisitante()) <= 0 ? jogo.getPlacarVisitante() : (jogo.getPlacarPenaltiVisitante() + ") " + jogo.getPlacarVisitante()));
                        PrincipalLanceLance.placarVisitante = Integer.parseInt(jogo.getPlacarPenaltiMandante()) <= 0 && Integer.parseInt(jogo.getPlacarPenaltiVisitante()) <= 0 ? jogo.getPlacarVisitante() : (jogo.getPlacarPenaltiVisitante() + ") " + jogo.getPlacarVisitante());
                    }
                    // The button is enabled and the dialog dismissed whether or not the score
                    // changed.
                    mViewHolder.floatingActionButton.setEnabled(true);
                    if (mViewHolder.progressBar != null && mViewHolder.progressBar.isShowing()) {
                        mViewHolder.progressBar.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                }
            }
        }.execute();
    }

    /**
     * Each run posts itself again in both branches, which keeps the loop going. After a
     * `ParseException` no repost happens, and the clock stays stopped until `onResume` posts it
     * again.
     */
    public final Runnable temporizador = new Runnable() {
        @Override
        public void run() {
            try {
                Log.i("PASSOU_AQUI", "Temporizador ativo " + tempoDeJogo);
                // The clock counts only for these exact status strings. Any other status,
                // including half time, shows the description instead.
                if (tempoDeJogo != null && (tempoDeJogo.equals("1st half") || tempoDeJogo.equals("2nd half"))) {
                    // The current time is formatted by `FuncoesBo` and parsed back with this
                    // pattern, so the two formats must match or `parse` throws. The parsed time
                    // has whole-second precision.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyy HH:mm:ss", Locale.getDefault());
                    DateTime dt1 = new DateTime(new Date(dataPartida));
                    DateTime dt2 = new DateTime(sdf.parse(FuncoesBo.dataFormatadaComHoraMinutoSegundo(new Date())));
                    // Example: start 20:00:00 and now 20:47:30 give 47 minutes.
                    int minutos = Minutes.minutesBetween(dt1, dt2).getMinutes();
                    if (ultimoTempo == 0) {
                        ultimoTempo = minutos;
                    }
                    // When the minute grows, for example from 47 to 48, a refresh runs, so the
                    // data updates about once per elapsed minute during a half.
                    if (ultimoTempo < minutos) {
                        ultimoTempo = minutos;
                        atualizadados();
                    }

                    int segundos = Seconds.secondsBetween(dt1, dt2).getSeconds();
                    // Only the seconds within the current minute are shown; 2850 seconds gives 30.
                    // The value is not zero-padded, so 5 seconds shows as "5".
                    segundos = segundos % 60;
                    // In the second half 15 minutes are subtracted. Start 20:00:00 and now
                    // 21:02:30 give 62 minutes and 3750 % 60 = 30 seconds, which is shown as "47 :
                    // 30".
                    minutos = tempoDeJogo != null && tempoDeJogo.equals("2nd half") ? (minutos - 15) : minutos;
                    mViewHolder.tvTempoJogo.setText(minutos + " : " + segundos);
                    cronometro.postDelayed(temporizador, UM_SEGUNDO);
                } else {
                    // Outside a half the loop keeps running, so a status change brought by a later
                    // refresh restarts the count.
                    cronometro.postDelayed(temporizador, UM_SEGUNDO);
                    mViewHolder.tvTempoJogo.setText(tempoDeJogo);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getContext());
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Removing pending posts stops the runnable from updating the views while the fragment is
        // stopped.
        cronometro.removeCallbacks(temporizador);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cronometro.removeCallbacks(temporizador);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the one-second loop that `onStop` cancelled.
        cronometro.postDelayed(temporizador, UM_SEGUNDO);
    }

    /**
     * Plain holder for views found once in `onCreateView`, plus the dialog of the current refresh.
     */
    private static class ViewHolder {
        ListView lvIncidentes;
        TextView tvTempoJogo;
        TextView txtPlacaTimeMandante;
        TextView txtPlacaTimeVisitante;
        TextView tvCanalTransmissao;
        TextView tvTimeCasa;
        TextView tvTimeVisitante;
        TextView tvAssista;
        FloatingActionButton floatingActionButton;
        ProgressDialog progressBar;
    }
}
